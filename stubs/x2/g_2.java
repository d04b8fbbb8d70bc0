// Stand-in for FirebaseUI Auth's IdpResponse: what the sign-in screen answered.
package x2;

import android.content.Intent;

public class g_2 {

    /** The response in the screen's result, or null when it has none (backed out). */
    public static g_2 h(Intent data) {
        if (data == null || !data.hasExtra(SignInActivity.EXTRA_PHONE)) {
            return null;
        }
        return new g_2();
    }
}
