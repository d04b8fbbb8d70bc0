// Stand-in for Firebase Auth's FacebookAuthCredential, one of its provider credentials.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public abstract class FacebookAuthCredential extends AuthCredential {
    /** The request that signs in with the credential. */
    public static VerifyAssertionRequest toVerifyAssertionRequest(FacebookAuthCredential credential, String tenantId) {
        return credential.toRequest(tenantId);
    }
}
