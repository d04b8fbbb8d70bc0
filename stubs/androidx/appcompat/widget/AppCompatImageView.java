// Stand-in for AndroidX AppCompat (androidx.appcompat.widget.AppCompatImageView), over the framework ImageView.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context) {
        super(context);
    }
}
