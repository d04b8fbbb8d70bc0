// Stand-in for AndroidX AppCompat (androidx.appcompat.app.AlertDialog): its Builder, over the framework's.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class AlertDialog {

    public static class Builder {

        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** setTitle. */
        public Builder m(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** setMessage. */
        public Builder f(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** setPositiveButton. */
        public Builder j(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            builder.setIcon(icon);
            return this;
        }

        /** show. */
        public android.app.AlertDialog n() {
            return builder.show();
        }
    }
}
