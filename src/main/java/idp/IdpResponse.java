package idp;

/** An identity provider's answer: the token it returned, if any. */
public interface IdpResponse {
    /**
     * The token the provider returned.
     */
    String getResult();
}
