package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.ActionCodeMultiFactorInfo;
import com.google.firebase.auth.MultiFactorInfo;

/**
 * The provider id goes through Preconditions.checkNotEmpty and the provider info through
 * Preconditions.checkNotNull before construction. Neither is stored.
 */
public final class ProviderCredential extends ActionCodeMultiFactorInfo {
    public ProviderCredential(String providerId, MultiFactorInfo providerInfo) {
        Preconditions.checkNotEmpty(providerId);
        Preconditions.checkNotNull(providerInfo);
    }
}
