// Stand-in for Firebase Auth's AuthCredential.
package com.google.firebase.auth;

import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public abstract class AuthCredential implements Parcelable {
    /** The request that signs in with this credential. */
    abstract VerifyAssertionRequest toRequest(String tenantId);
}
