// Stand-in for AndroidX AppCompat (androidx.appcompat.widget.AppCompatDrawableManager, here j_2).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class j_2 {

    private static final j_2 INSTANCE = new j_2();

    /** get. */
    public static j_2 b() {
        return INSTANCE;
    }

    /** getDrawable. */
    public Drawable c(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
