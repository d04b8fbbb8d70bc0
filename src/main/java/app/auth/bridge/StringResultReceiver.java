/*
 * Receives an auth-intent broadcast carrying a token string and completes the caller with it, or
 * fails the caller when the token extra is missing. The receiver is unregistered after either
 * outcome.
 */
package app.auth.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tasks.CompletionSource;

/** Takes the auth-intent broadcast that carries a token, and completes the caller with it. */
final class StringResultReceiver extends BroadcastReceiver {
    static final String EXTRA_TOKEN = "com.google.firebase.auth.internal.TOKEN";

    private final Activity activity;
    private final CompletionSource<String> callback;

    /**
     * Only the activity and the callback are kept.
     */
    StringResultReceiver(SignInIntentHandler handler, Activity activity, CompletionSource<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            callback.setResult(token);
        } else {
            callback.setException(new Exception("The flow returned no token"));
        }
        // Runs after both outcomes, so the callback is completed by one broadcast per
        // registration.
        SignInIntentHandler.unregisterReceiver(activity);
    }
}
