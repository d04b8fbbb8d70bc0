// Stand-in for Firebase Auth's PlayGamesAuthCredential, one of its provider credentials.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public abstract class PlayGamesAuthCredential extends AuthCredential {
    /** The request that signs in with the credential. */
    public static VerifyAssertionRequest toVerifyAssertionRequest(PlayGamesAuthCredential credential, String tenantId) {
        return credential.toRequest(tenantId);
    }
}
