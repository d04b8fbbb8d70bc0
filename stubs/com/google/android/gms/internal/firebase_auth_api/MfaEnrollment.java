// Stand-in for Firebase Auth's second-factor enrollment record from the server.
package com.google.android.gms.internal.firebase_auth_api;

public abstract class MfaEnrollment {
    /** Enrollment id. */
    public abstract String getMfaEnrollmentId();

    /** Display name. */
    public abstract String getDisplayName();

    /** Phone number. */
    public abstract String getPhoneNumber();

    /** Enrolled at (ms). */
    public abstract long getEnrolledAtMillis();
}
