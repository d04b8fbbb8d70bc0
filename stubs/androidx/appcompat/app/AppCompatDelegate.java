// Stand-in for AndroidX AppCompat (androidx.appcompat.app.AppCompatDelegate).
package androidx.appcompat.app;

public class AppCompatDelegate {

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        // The framework (API 21 and up) inflates vector drawables from resources by itself.
    }
}
