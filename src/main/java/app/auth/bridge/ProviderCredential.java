package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.c_2;
import com.google.firebase.auth.f0_2;

/**
 * The provider id goes through Preconditions.g and the provider info through
 * Preconditions.checkNotNull before construction. Neither is stored.
 */
public final class ProviderCredential extends c_2 {
    public ProviderCredential(String providerId, f0_2 providerInfo) {
        Preconditions.g(providerId);
        Preconditions.checkNotNull(providerInfo);
    }
}
