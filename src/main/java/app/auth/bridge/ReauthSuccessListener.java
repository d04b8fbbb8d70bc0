package app.auth.bridge;

import android.content.Context;

import com.google.firebase.auth.h_2;

import tasks.CompletionSource;
import tasks.SuccessListener;

/**
 * Completes the caller's task with the result of reauthenticating the user, then releases the
 * shared receiver.
 */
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
        h_2 authResult = (h_2) result;
        callback.setResult(authResult);
        SignInIntentHandler.unregisterReceiver(this.context);
    }
}
