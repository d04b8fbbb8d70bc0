package app.auth.bridge;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import tasks.CompletionSource;

/** Goes on with a provider's sign-in when its first answer was not enough. */
interface ProviderHelper {
    /**
     * The callback is a raw CompletionSource, so its result type is not checked here.
     */
    void continueWithProvider(FirebaseAuth auth, ProviderConfig config, Activity activity, CompletionSource callback);
}
