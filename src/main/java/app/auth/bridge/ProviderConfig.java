package app.auth.bridge;

/** The settings of a provider's sign-in, handed on as is. */
final class ProviderConfig {
}
