// Stand-in for Firebase Auth's action-code (out-of-band code) reply from the server.
package com.google.android.gms.internal.firebase_auth_api;

public abstract class ActionCodeResponse {
    /** Has an email. */
    public abstract boolean w0();

    /** Has an operation type. */
    public abstract boolean x0();

    /** Has a second factor to revert. */
    public abstract boolean v0();

    /** Has a new email. */
    public abstract boolean u0();

    /** New email. */
    public abstract String s0();

    /** Email. */
    public abstract String r0();

    /** Operation type. */
    public abstract String t0();

    /** The second factor to revert. */
    public abstract MfaEnrollment q0();
}
