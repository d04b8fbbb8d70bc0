/*
 * Receives the auth-intent broadcast for one sign-in and routes it by the intent's extras. A
 * broadcast without the request extra fails the callback and unregisters at once. With the extra,
 * the operation extra picks linking or reauthenticating the stored user, and anything else signs
 * in through the FirebaseAuth instance. Linking and reauthenticating need a non-null user; without
 * one, those operations also fall through to a plain sign-in.
 */
package app.auth.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthResult;

import tasks.CompletionSource;

/**
 * Takes the auth-intent broadcast: a credential signs in, links or reauthenticates (by the
 * operation extra); a broadcast without one fails the caller.
 */
final class SignInReceiver extends BroadcastReceiver {
    /**
     * The extra whose presence marks a broadcast as carrying a credential; only its presence is
     * checked here.
     */
    static final String EXTRA_REQUEST = "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST";
    static final String EXTRA_OPERATION = "com.google.firebase.auth.internal.OPERATION";
    static final String OPERATION_LINK = "com.google.firebase.auth.internal.LINK";
    static final String OPERATION_REAUTHENTICATE = "com.google.firebase.auth.internal.REAUTHENTICATE";

    private final SignInIntentHandler handler;
    private final Activity activity;
    private final CompletionSource<AuthResult> callback;
    private final FirebaseAuth auth;
    /**
     * May be null, for a plain sign-in; onReceive then never links or reauthenticates.
     */
    private final FirebaseUser user;

    SignInReceiver(SignInIntentHandler handler, Activity activity, CompletionSource<AuthResult> callback,
            FirebaseAuth auth, FirebaseUser user) {
        this.handler = handler;
        this.activity = activity;
        this.callback = callback;
        this.auth = auth;
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a credential nothing can continue, so the callback gets an exception and the
        // receiver is unregistered at once.
        if (!intent.hasExtra(EXTRA_REQUEST)) {
            callback.setException(new Exception("The sign-in returned no credential"));
            SignInIntentHandler.unregisterReceiver(activity);
            return;
        }
        String operation = intent.getStringExtra(EXTRA_OPERATION);
        // The constant is compared first, so a missing operation extra (null) does not throw and
        // simply falls to sign-in.
        if (OPERATION_LINK.equals(operation) && user != null) {
            SignInIntentHandler.linkWithIntent(handler, intent, callback, user, activity);
        } else if (OPERATION_REAUTHENTICATE.equals(operation) && user != null) {
            SignInIntentHandler.reauthenticateWithIntent(handler, intent, callback, user, activity);
        } else {
            // Reached for any other operation value, a missing one, or link and reauthenticate
            // without a user.
            SignInIntentHandler.signInWithIntent(handler, intent, callback, auth, activity);
        }
    }
}
