/*
 * Keeps one broadcast receiver at a time for the Firebase auth intent and turns a received intent
 * into a credential used to sign in, link or reauthenticate. startSignIn or startResultListener
 * registers a receiver and sets a flag that blocks a second registration, and each completion
 * listener later calls unregisterReceiver, which clears both the flag and the receiver. The static
 * helpers build the credential from the intent and attach the matching success and failure
 * listeners, so the caller's completion source is settled and the registry released in one step.
 */
package app.auth.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import broadcast.LocalBroadcastRegistry;
import parcel.ParcelSerializer;
import tasks.CompletionSource;

public final class SignInIntentHandler {
    /**
     * Lazily created by getInstance; unregisterReceiver reads it directly, so getInstance must
     * have run before any listener fires.
     */
    private static SignInIntentHandler instance;
    private BroadcastReceiver receiver;
    /**
     * True from a successful start until unregisterReceiver; while it is set, both start methods
     * return false and register nothing.
     */
    private boolean receiverRegistered = false;

    private SignInIntentHandler() {
    }

    public static SignInIntentHandler getInstance() {
        if (instance == null) {
            instance = new SignInIntentHandler();
        }
        return instance;
    }

    static void signInWithIntent(SignInIntentHandler handler, Intent intent, CompletionSource callback,
            FirebaseAuth auth, Context context) {
        // credentialFromIntent runs before the task exists, so a null intent fails here
        // synchronously rather than through the failure listener.
        auth.signInWithCredential(credentialFromIntent(intent))
                .addSuccessListener(new AuthSuccessListener(handler, callback, context))
                .addFailureListener(new AuthFailureListener(handler, callback, context));
    }

    static void linkWithIntent(SignInIntentHandler handler, Intent intent, CompletionSource callback,
            FirebaseUser user, Context context) {
        user.linkWithCredential(credentialFromIntent(intent))
                .addSuccessListener(new LinkSuccessListener(handler, callback, context))
                .addFailureListener(new AuthFailureListener(handler, callback, context));
    }

    static void reauthenticateWithIntent(SignInIntentHandler handler, Intent intent, CompletionSource callback,
            FirebaseUser user, Context context) {
        user.reauthenticateAndRetrieveData(credentialFromIntent(intent))
                .addSuccessListener(new ReauthSuccessListener(handler, callback, context))
                .addFailureListener(new LinkFailureListener(handler, callback, context));
    }

    /**
     * The flag is cleared before the null check, so a later start works even when no receiver was
     * stored; the registry is asked to unregister only a non-null receiver.
     */
    static void unregisterReceiver(Context context) {
        instance.receiverRegistered = false;
        if (instance.receiver != null) {
            LocalBroadcastRegistry.getInstance(context)
                    .unregisterReceiver(instance.receiver);
        }
        instance.receiver = null;
    }

    private final void registerReceiver(Activity activity, BroadcastReceiver r) {
        // Stored first so unregisterReceiver can find the same object to remove.
        this.receiver = r;
        LocalBroadcastRegistry.getInstance(activity)
                .registerReceiver(r,
                        new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"));
    }

    /**
     * The intent must be non-null. The request is read from the intent extra, flagged through
     * setReturnSecureToken(true), and wrapped as a credential.
     */
    static final AuthCredential credentialFromIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        VerifyAssertionRequest request = ParcelSerializer.readFromIntent(intent, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", VerifyAssertionRequest.CREATOR);
        request.setReturnSecureToken(true);
        return DefaultOAuthCredential.fromVerifyAssertionRequest(request);
    }

    public final boolean startSignIn(Activity activity,
            CompletionSource<AuthResult> callback,
            FirebaseAuth firebaseAuth,
            FirebaseUser tenantId) {
        if (!receiverRegistered) {
            registerReceiver(activity,
                    new SignInReceiver(this, activity, callback, firebaseAuth, tenantId)
            );
            // Set only after registration, so a second call before unregisterReceiver returns
            // false instead of stacking receivers.
            receiverRegistered = true;
            return true;
        }
        return false;
    }

    public final boolean startResultListener(Activity activity, CompletionSource<String> callback) {
        if (!receiverRegistered) {
            registerReceiver(activity, new StringResultReceiver(this, activity, callback));
            receiverRegistered = true;
            return true;
        }
        return false;
    }
}
