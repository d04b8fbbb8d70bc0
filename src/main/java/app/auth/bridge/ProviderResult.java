package app.auth.bridge;

/** What a provider's sign-in returns: its token and, when there is one, a second value. */
final class ProviderResult {
    final String token;
    final String other;

    ProviderResult(String token, String other) {
        this.token = token;
        this.other = other;
    }
}
