/*
 * Carries one payload of type T, read back through getPayload.
 */
package eventbus;

public interface Event<T> {
    T getPayload();
}
