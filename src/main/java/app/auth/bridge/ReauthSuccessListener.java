/*
 * Success callback for reauthenticating a user with an intent credential: the AuthResult completes
 * the caller's completion source, and unregistering the shared receiver afterwards clears the flag
 * that blocks new sign-in flows.
 */
package app.auth.bridge;

import android.content.Context;

import com.google.firebase.auth.AuthResult;

import tasks.CompletionSource;
import tasks.SuccessListener;

final class ReauthSuccessListener implements SuccessListener {
    final CompletionSource callback;

    final Context context;

    ReauthSuccessListener(SignInIntentHandler signInHandler, CompletionSource callback,
            Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        AuthResult authResult = (AuthResult) result;
        callback.setResult(authResult);
        SignInIntentHandler.unregisterReceiver(this.context);
    }
}
