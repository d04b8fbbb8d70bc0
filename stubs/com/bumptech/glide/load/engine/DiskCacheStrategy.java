// Stand-in for Glide (com.bumptech.glide.load.engine.DiskCacheStrategy).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    /** Downloaded images are kept in the cache folder. */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
