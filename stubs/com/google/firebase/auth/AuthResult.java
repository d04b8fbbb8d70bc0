// Stand-in for Firebase Auth's AuthResult.
package com.google.firebase.auth;

import android.os.Parcelable;

public interface AuthResult extends Parcelable {
    /** The user. */
    FirebaseUser getUser();

    /** The credential. */
    AuthCredential getCredential();

    /** The additional user info. */
    AdditionalUserInfo getAdditionalUserInfo();
}
