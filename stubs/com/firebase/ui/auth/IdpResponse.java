// Stand-in for FirebaseUI Auth's IdpResponse: what the sign-in screen answered.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    /** The response in the screen's result, or null when it has none (backed out). */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInActivity.EXTRA_PHONE)) {
            return null;
        }
        return new IdpResponse();
    }
}
