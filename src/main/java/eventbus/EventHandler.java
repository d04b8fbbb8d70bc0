/*
 * Callback run with each Event whose payload has type T.
 */
package eventbus;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
