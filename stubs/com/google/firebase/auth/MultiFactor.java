// Stand-in for Firebase Auth's MultiFactor: the user's enrolled second factors.
package com.google.firebase.auth;

import java.util.List;

public abstract class MultiFactor {
    /** Enrolled factors. */
    public abstract List<MultiFactorInfo> getEnrolledFactors();
}
