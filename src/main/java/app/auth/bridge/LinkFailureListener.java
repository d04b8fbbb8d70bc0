/*
 * Failure callback for a credential task: it passes the exception to the caller's completion
 * source, then unregisters the shared receiver, freeing SignInIntentHandler for the next flow.
 */
package app.auth.bridge;

import android.content.Context;

import tasks.CompletionSource;
import tasks.FailureListener;

final class LinkFailureListener implements FailureListener {
    final CompletionSource callback;

    final Context context;

    LinkFailureListener(SignInIntentHandler signInHandler, CompletionSource callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        callback.setException(exception);
        SignInIntentHandler.unregisterReceiver(this.context);
    }
}
