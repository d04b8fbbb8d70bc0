// Stand-in for AndroidX Core (androidx.core.view.ViewCompat).
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    /** setElevation. */
    public static void x0(View view, float elevation) {
        view.setElevation(elevation);
    }

    /** setTranslationZ. */
    public static void H0(View view, float translationZ) {
        view.setTranslationZ(translationZ);
    }
}
