/*
 * Token result that holds an access token, a refresh token and verified and complete flags, all
 * exposed through read-only getters; hasTokens is true only when both tokens are non-null.
 */
package app.auth.bridge;

import com.google.firebase.auth.GetTokenResult;

public final class AuthTokenInfo extends GetTokenResult {
    private String accessToken;
    private String refreshToken;

    private boolean verified = false;
    private boolean complete = false;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final boolean isComplete() {
        return complete;
    }

    public final boolean hasTokens() {
        return accessToken != null && refreshToken != null;
    }

    public final boolean isVerified() {
        return verified;
    }
}
