/*
 * Multi-factor view over a FirebaseUserImpl that holds the user and forwards getEnrolledFactors to
 * it on each call, so it reflects later changes to that user's factors.
 */
package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactor;
import com.google.firebase.auth.MultiFactorInfo;

import java.util.List;

/**
 * Exposes the enrolled factors of a user.
 */
public final class UserInfoListing extends MultiFactor {
    private final FirebaseUserImpl user;

    public UserInfoListing(FirebaseUserImpl user) {
        Preconditions.checkNotNull(user);
        this.user = user;
    }
    
    @Override
    public final List<MultiFactorInfo> getEnrolledFactors() {
        return user.getEnrolledFactors();
    }
}
