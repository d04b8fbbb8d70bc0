// Stand-in for AndroidX AppCompat (androidx.appcompat.app.ActionBar): the support action bar, over the
// framework's ActionBar of the activity.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setTitle. */
    public void x(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setSubtitle. */
    public void w(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
