// Stand-in for Firebase Auth's TwitterAuthCredential, one of its provider credentials.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public abstract class TwitterAuthCredential extends AuthCredential {
    /** The request that signs in with the credential. */
    public static VerifyAssertionRequest toVerifyAssertionRequest(TwitterAuthCredential credential, String tenantId) {
        return credential.toRequest(tenantId);
    }
}
