// Stand-in for Glide (com.bumptech.glide.load.engine.DiskCacheStrategy).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    /** ALL: downloaded images are kept in the cache folder. */
    public static final DiskCacheStrategy a = new DiskCacheStrategy();
}
