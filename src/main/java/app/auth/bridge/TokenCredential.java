package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.b_2;

/**
 * The token is checked by Preconditions.g but is not stored.
 */
public final class TokenCredential extends b_2 {
    public TokenCredential(String token) {
        Preconditions.g(token);
    }
}
