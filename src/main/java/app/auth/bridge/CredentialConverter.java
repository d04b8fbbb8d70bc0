/*
 * Turns a provider-specific AuthCredential into a VerifyAssertionRequest by finding its runtime
 * type among six credential classes and delegating to that class's own conversion, passing the
 * string value through unchanged.
 */
package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;

public final class CredentialConverter {
    /**
     * A null credential fails at the precondition, and a type matching none of the six branches
     * throws IllegalArgumentException, so supporting another provider needs a new branch here.
     */
    public static VerifyAssertionRequest toProviderCredential(AuthCredential credential, String value) {
        Preconditions.checkNotNull(credential);
        // isAssignableFrom also matches subclasses and the branches are tried in order, so a class
        // that is a subtype of more than one listed type takes the first matching branch;
        // DefaultOAuthCredential is checked last, after the specific providers.
        if (GoogleAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GoogleAuthCredential typedCredential = (GoogleAuthCredential) credential;
            return GoogleAuthCredential.toVerifyAssertionRequest(typedCredential, value);
        } else if (FacebookAuthCredential.class.isAssignableFrom(credential.getClass())) {
            FacebookAuthCredential typedCredential = (FacebookAuthCredential) credential;
            return FacebookAuthCredential.toVerifyAssertionRequest(typedCredential, value);
        } else if (TwitterAuthCredential.class.isAssignableFrom(credential.getClass())) {
            TwitterAuthCredential typedCredential = (TwitterAuthCredential) credential;
            return TwitterAuthCredential.toVerifyAssertionRequest(typedCredential, value);
        } else if (GithubAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GithubAuthCredential typedCredential = (GithubAuthCredential) credential;
            return GithubAuthCredential.toVerifyAssertionRequest(typedCredential, value);
        } else if (PlayGamesAuthCredential.class.isAssignableFrom(credential.getClass())) {
            PlayGamesAuthCredential typedCredential = (PlayGamesAuthCredential) credential;
            return PlayGamesAuthCredential.toVerifyAssertionRequest(typedCredential, value);
        } else if (DefaultOAuthCredential.class.isAssignableFrom(credential.getClass())) {
            DefaultOAuthCredential typedCredential = (DefaultOAuthCredential) credential;
            return DefaultOAuthCredential.toVerifyAssertionRequest(typedCredential, value);
        } else {
            // Reached for any credential outside the six listed types, including other
            // AuthCredential subclasses.
            throw new IllegalArgumentException("Unsupported credential type.");
        }
    }
}
