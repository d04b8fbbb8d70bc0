// Stand-in for Firebase Auth's FirebaseUser: the signed-in user;
// app.auth.bridge.FirebaseUserImpl is the one kind there is.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.firebase.FirebaseApp;

import java.util.List;

import tasks.Task;

public abstract class FirebaseUser implements Parcelable {

    /** Links the credential's provider to this user. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().link(this, credential);
    }

    /** Signs this user in again with the credential. */
    public Task<AuthResult> reauthenticateAndRetrieveData(AuthCredential credential) {
        return FirebaseAuth.getInstance().reauthenticate(this, credential);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** App. */
    public abstract FirebaseApp getFirebaseApp();

    /** Marks the user as not anonymous. */
    public abstract FirebaseUser setNotAnonymous();

    /** Sets the provider data. */
    public abstract FirebaseUser setProviderData(List<? extends UserInfo> userInfos);

    /** Token. */
    public abstract TokenResponse getTokenResponse();

    /** Id token. */
    public abstract String getRawIdToken();

    /** Refresh token. */
    public abstract String getRefreshToken();

    /** Linked provider ids. */
    public abstract List<String> getProviderIds();

    /** Sets the token. */
    public abstract void setTokenResponse(TokenResponse token);

    /** Sets the enrolled second factors. */
    public abstract void setEnrolledFactors(List<MultiFactorInfo> factors);

    /** Provider id. */
    public abstract String getProviderId();

    /** Display name. */
    public abstract String getDisplayName();

    /** Email. */
    public abstract String getEmail();

    /** Second factors. */
    public abstract MultiFactor getMultiFactor();

    /** Uid. */
    public abstract String getUid();

    /** Photo. */
    public abstract Uri getPhotoUrl();

    /** Provider data. */
    public abstract List<? extends UserInfo> getProviderData();

    /** Tenant id. */
    public abstract String getTenantId();

    /** Phone number. */
    public abstract String getPhoneNumber();

    /** Anonymous. */
    public abstract boolean isAnonymous();
}
