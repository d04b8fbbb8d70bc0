/*
 * Handles the result of a first identity-provider attempt: a successful response ends the caller's
 * task with a ProviderResult, while any other response hands the same state to ProviderHelper to
 * continue the flow.
 */
package app.auth.bridge;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import idp.IdpResponse;
import tasks.CompletionSource;
import tasks.SuccessListener;

final class ProviderSuccessListener implements SuccessListener {
    final CompletionSource callback;

    final FirebaseAuth auth;

    final ProviderConfig provider;

    final Activity activity;

    final ProviderHelper helper;

    ProviderSuccessListener(ProviderHelper helper, CompletionSource callback,
            FirebaseAuth auth, ProviderConfig provider, Activity activity) {
        this.helper = helper;
        this.callback = callback;
        this.auth = auth;
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        IdpResponse idpResponse = (IdpResponse) result;
        if (IdpResponses.isSuccessful(idpResponse)) {
            ProviderResult providerResult = new ProviderResult(idpResponse.getResult(), null);
            callback.setResult(providerResult);
        } else {
            // The same completion source is passed on, so the caller's task stays pending until
            // the helper's path completes it.
            helper.continueWithProvider(this.auth, this.provider, this.activity, callback);
        }
    }
}
