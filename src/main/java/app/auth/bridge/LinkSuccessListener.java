/*
 * Success callback for linking an intent credential to a user: it completes the caller's
 * completion source with the resulting AuthResult, then unregisters the shared receiver so
 * startSignIn or startResultListener can register again.
 */
package app.auth.bridge;

import android.content.Context;

import com.google.firebase.auth.AuthResult;

import tasks.CompletionSource;
import tasks.SuccessListener;

final class LinkSuccessListener implements SuccessListener {
    final CompletionSource callback;

    final Context context;

    LinkSuccessListener(SignInIntentHandler signInHandler, CompletionSource callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        AuthResult linkedAuthResult = (AuthResult) result;
        callback.setResult(linkedAuthResult);
        SignInIntentHandler.unregisterReceiver(this.context);
    }
}
