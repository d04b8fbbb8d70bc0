// Stand-in for Firebase Auth's second-factor enrollment record from the server.
package com.google.android.gms.internal.firebase_auth_api;

public abstract class MfaEnrollment {
    /** Enrollment id. */
    public abstract String t0();

    /** Display name. */
    public abstract String s0();

    /** Phone number. */
    public abstract String u0();

    /** Enrolled at (ms). */
    public abstract long q0();
}
