package app.auth.bridge;

import android.content.Context;

import com.google.firebase.auth.h_2;

import tasks.CompletionSource;
import tasks.SuccessListener;

/**
 * Completes the caller's sign-in task with the auth result and then releases the shared broadcast
 * receiver. This lets a later sign-in register a new one.
 */
final class AuthSuccessListener implements SuccessListener {
    final CompletionSource callback;

    final Context context;

    AuthSuccessListener(SignInIntentHandler signInHandler, CompletionSource callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        h_2 authResult = (h_2) result;
        callback.setResult(authResult);
        // Clears the registered flag so startSignIn and startResultListener will accept a new
        // receiver.
        SignInIntentHandler.unregisterReceiver(this.context);
    }
}
