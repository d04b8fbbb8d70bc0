package app.auth.bridge;

import com.google.android.gms.common.internal.l_2;
import com.google.firebase.auth.c_2;
import com.google.firebase.auth.f0_2;

/**
 * The provider id goes through l_2.g and the provider info through l_2.k before construction.
 * Neither is stored.
 */
public final class ProviderCredential extends c_2 {
    public ProviderCredential(String providerId, f0_2 providerInfo) {
        l_2.g(providerId);
        l_2.k(providerInfo);
    }
}
