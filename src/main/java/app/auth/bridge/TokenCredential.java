package app.auth.bridge;

import com.google.android.gms.common.internal.l_2;
import com.google.firebase.auth.b_2;

/**
 * The token is checked by l_2.g but is not stored.
 */
public final class TokenCredential extends b_2 {
    public TokenCredential(String token) {
        l_2.g(token);
    }
}
