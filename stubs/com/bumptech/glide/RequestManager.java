// Stand-in for Glide (com.bumptech.glide.RequestManager).
package com.bumptech.glide;

import android.widget.ImageView;

public class RequestManager {
    private final Glide glide;

    RequestManager(Glide glide) {
        this.glide = glide;
    }

    /** Every load of the stand-in is decoded to a Bitmap. */
    public RequestBuilder asBitmap() {
        return new RequestBuilder(glide);
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(glide).load(model);
    }

    /** Drops the load the view waits for and empties it. */
    public void clear(ImageView view) {
        glide.pending.remove(view);
        view.setImageDrawable(null);
    }
}
