/*
 * Treats a response as successful only when it is non-null and its result string is non-empty.
 */
package app.auth.bridge;

import android.text.TextUtils;

import idp.IdpResponse;

final class IdpResponses {
    private IdpResponses() {
    }

    static boolean isSuccessful(IdpResponse response) {
        return response != null && !TextUtils.isEmpty(response.getResult());
    }
}
