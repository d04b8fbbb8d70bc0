// Stand-in for Glide (com.bumptech.glide.request.BaseRequestOptions): the options shared by
// RequestOptions and RequestBuilder.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.signature.ObjectKey;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected int placeholderId;
    protected int overrideWidth;
    protected int overrideHeight;
    protected boolean centerCrop;
    protected DiskCacheStrategy diskCacheStrategy;
    protected ObjectKey signature;
    protected DecodeFormat decodeFormat;
    protected Bitmap.CompressFormat encodeFormat;

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return (T) this;
    }

    public T centerCrop() {
        centerCrop = true;
        return (T) this;
    }

    /** Keeps the image's own proportions (the default fit). */
    public T fitCenter() {
        centerCrop = false;
        return (T) this;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return (T) this;
    }

    public T signature(ObjectKey key) {
        signature = key;
        return (T) this;
    }

    public T format(DecodeFormat format) {
        decodeFormat = format;
        return (T) this;
    }

    public T encodeFormat(Bitmap.CompressFormat format) {
        encodeFormat = format;
        return (T) this;
    }

    protected void copyFrom(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0) placeholderId = o.placeholderId;
        if (o.overrideWidth != 0) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        // OR lets options turn center-crop on but never off, unlike Glide's apply, where a
        // fit-center in the options replaces it.
        centerCrop |= o.centerCrop;
        if (o.diskCacheStrategy != null) diskCacheStrategy = o.diskCacheStrategy;
        if (o.signature != null) signature = o.signature;
        if (o.decodeFormat != null) decodeFormat = o.decodeFormat;
        if (o.encodeFormat != null) encodeFormat = o.encodeFormat;
    }
}
