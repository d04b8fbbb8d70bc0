/*
 * Success callback for a credential sign-in task: it casts the result to AuthResult, completes the
 * caller's completion source with it, then unregisters the shared sign-in receiver so another flow
 * can start.
 */
package app.auth.bridge;

import android.content.Context;

import com.google.firebase.auth.AuthResult;

import tasks.CompletionSource;
import tasks.SuccessListener;

final class AuthSuccessListener implements SuccessListener {
    final CompletionSource callback;

    final Context context;

    AuthSuccessListener(SignInIntentHandler signInHandler, CompletionSource callback, Context context) {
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
