/*
 * Failure callback for a credential task: it fails the caller's completion source with the task's
 * exception, then drops the shared sign-in receiver so a new flow can register.
 */
package app.auth.bridge;

import android.content.Context;

import tasks.CompletionSource;
import tasks.FailureListener;

final class AuthFailureListener implements FailureListener {
    final CompletionSource callback;

    final Context context;

    AuthFailureListener(SignInIntentHandler signInHandler, CompletionSource callback,
            Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        callback.setException(exception);
        SignInIntentHandler.unregisterReceiver(this.context);
    }
}
