package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.ActionCodeInfo;

/**
 * The token is checked by Preconditions.checkNotEmpty but is not stored.
 */
public final class TokenCredential extends ActionCodeInfo {
    public TokenCredential(String token) {
        Preconditions.checkNotEmpty(token);
    }
}
