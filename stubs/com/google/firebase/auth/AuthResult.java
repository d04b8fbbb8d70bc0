// Stand-in for Firebase Auth's AuthResult.
package com.google.firebase.auth;

import android.os.Parcelable;

public interface AuthResult extends Parcelable {
    /** The user. */
    FirebaseUser O();

    /** The credential. */
    AuthCredential g();

    /** The additional user info. */
    AdditionalUserInfo p0();
}
