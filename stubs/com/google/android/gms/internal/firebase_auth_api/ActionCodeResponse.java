// Stand-in for Firebase Auth's action-code (out-of-band code) reply from the server.
package com.google.android.gms.internal.firebase_auth_api;

public abstract class ActionCodeResponse {
    /** Has a new email. */
    public abstract boolean hasNewEmail();

    /** Has an operation type. */
    public abstract boolean hasOperationType();

    /** Has a second factor to revert. */
    public abstract boolean hasSecondFactor();

    /** Has an email. */
    public abstract boolean hasEmail();

    /** New email. */
    public abstract String getNewEmail();

    /** Email. */
    public abstract String getEmail();

    /** Operation type. */
    public abstract String getOperationType();

    /** The second factor to revert. */
    public abstract MfaEnrollment getSecondFactor();
}
