// Stand-in for one of Firebase Auth's provider credentials.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public abstract class TwitterAuthCredential extends AuthCredential {
    /** The request that signs in with the credential. */
    public static VerifyAssertionRequest toVerifyAssertionRequest(TwitterAuthCredential credential, String tenantId) {
        return credential.toRequest(tenantId);
    }
}
