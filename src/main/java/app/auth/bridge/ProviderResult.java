package app.auth.bridge;

/** What a provider's sign-in hands on as its result; nothing reads its values, so none is kept. */
final class ProviderResult {
    /**
     * Both arguments are dropped, so passing null for either changes nothing.
     */
    ProviderResult(String token, String other) {
    }
}
