// Stand-in for Glide (com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions): a
// cross-fade when the image arrives.
package com.bumptech.glide.load.resource.drawable;

import android.widget.ImageView;

public class DrawableTransitionOptions {
    private static final int DURATION_MS = 300;

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }

    public void run(ImageView view) {
        // Fades the whole view in, not from the placeholder.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION_MS);
    }
}
