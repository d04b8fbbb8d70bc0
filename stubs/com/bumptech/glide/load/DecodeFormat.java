// Stand-in for Glide (com.bumptech.glide.load.DecodeFormat).
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888
}
