// Stand-in for Firebase Auth's GoogleAuthCredential, one of its provider credentials.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public abstract class GoogleAuthCredential extends AuthCredential {
    /** The request that signs in with the credential. */
    public static VerifyAssertionRequest toVerifyAssertionRequest(GoogleAuthCredential credential, String tenantId) {
        return credential.toRequest(tenantId);
    }
}
