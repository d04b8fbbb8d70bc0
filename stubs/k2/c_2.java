// Stand-in for Glide's DrawableTransitionOptions (k2.c_2): a cross-fade when the image arrives.
package k2;

import android.widget.ImageView;

public class c_2 {
    private static final int DURATION_MS = 300;

    /** withCrossFade */
    public static c_2 h() {
        return new c_2();
    }

    public void run(ImageView view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION_MS);
    }
}
