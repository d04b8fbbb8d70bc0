package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.ActionCodeMultiFactorInfo;
import com.google.firebase.auth.MultiFactorInfo;

/**
 * The email goes through Preconditions.checkNotEmpty and the second factor through
 * Preconditions.checkNotNull before construction. Neither is stored.
 */
public final class ProviderCredential extends ActionCodeMultiFactorInfo {
    public ProviderCredential(String email, MultiFactorInfo multiFactorInfo) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotNull(multiFactorInfo);
    }
}
