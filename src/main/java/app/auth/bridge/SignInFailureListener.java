package app.auth.bridge;

import android.content.Context;

import tasks.CompletionSource;
import tasks.FailureListener;

/** Fails the caller's sign-in task and releases the shared receiver. */
final class SignInFailureListener implements FailureListener {
    final CompletionSource callback;

    final Context context;

    SignInFailureListener(SignInIntentHandler signInHandler, CompletionSource callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        callback.setException(exception);
        SignInIntentHandler.unregisterReceiver(this.context);
    }
}
