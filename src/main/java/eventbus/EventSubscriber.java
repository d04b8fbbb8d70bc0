package eventbus;

import java.util.concurrent.Executor;

/** Lets a component hear the events of one type, on the given executor. */
public interface EventSubscriber {
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
