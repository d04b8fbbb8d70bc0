// Stand-in for Firebase Auth's FirebaseUser (also named com.google.firebase.auth.y_2): the
// signed-in user; app.auth.bridge.FirebaseUserImpl is the one kind there is.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.firebase.FirebaseApp;

import java.util.List;

import tasks.Task;

public abstract class FirebaseUser implements Parcelable {

    /** Links the credential's provider to this user. */
    public Task<AuthResult> z0(AuthCredential credential) {
        return FirebaseAuth.getInstance().link(this, credential);
    }

    /** Signs this user in again with the credential. */
    public Task<AuthResult> A0(AuthCredential credential) {
        return FirebaseAuth.getInstance().reauthenticate(this, credential);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** App. */
    public abstract FirebaseApp D0();

    /** Marks the user as not anonymous. */
    public abstract FirebaseUser E0();

    /** Sets the provider data. */
    public abstract FirebaseUser F0(List<? extends UserInfo> userInfos);

    /** Token. */
    public abstract TokenResponse G0();

    /** Id token. */
    public abstract String H0();

    /** Refresh token. */
    public abstract String I0();

    /** Linked provider ids. */
    public abstract List<String> J0();

    /** Sets the token. */
    public abstract void K0(TokenResponse token);

    /** Sets the enrolled second factors. */
    public abstract void L0(List<MultiFactorInfo> factors);

    /** Provider id. */
    public abstract String l0();

    /** Display name. */
    public abstract String q0();

    /** Email. */
    public abstract String r0();

    /** Second factors. */
    public abstract MultiFactor s0();

    /** Uid. */
    public abstract String t0();

    /** Photo. */
    public abstract Uri u0();

    /** Provider data. */
    public abstract List<? extends UserInfo> v0();

    /** Tenant id. */
    public abstract String w0();

    /** Phone number. */
    public abstract String x0();

    /** Anonymous. */
    public abstract boolean y0();
}
