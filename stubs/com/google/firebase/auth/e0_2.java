// Stand-in for Firebase Auth's MultiFactor: the user's enrolled second factors.
package com.google.firebase.auth;

import java.util.List;

public abstract class e0_2 {
    /** Enrolled factors. */
    public abstract List<f0_2> a();
}
