// Stand-in for AndroidX AppCompat (androidx.appcompat.widget.AppCompatDrawableManager).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {

    private static final AppCompatDrawableManager INSTANCE = new AppCompatDrawableManager();

    public static AppCompatDrawableManager get() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        // Plain framework lookup, without AppCompat's tinting of its drawables.
        return context.getDrawable(resId);
    }
}
