// Stand-in for Firebase Auth's AuthResult.
package com.google.firebase.auth;

import android.os.Parcelable;

public interface h_2 extends Parcelable {
    /** The user. */
    FirebaseUser O();

    /** The credential. */
    g_2 g();

    /** The additional user info. */
    f_2 p0();
}
