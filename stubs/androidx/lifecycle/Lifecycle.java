// Stand-in for AndroidX Lifecycle (androidx.lifecycle.Lifecycle): the state of an activity or fragment.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's Lifecycle is abstract; LifecycleRegistry holds setCurrentState.
 */
public class Lifecycle {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private State state = State.INITIALIZED;
    private final List<Runnable> listeners = new ArrayList<>();

    public State getCurrentState() {
        return state;
    }

    /** Moves to the given state; called by the owner as it goes through its own lifecycle. */
    public void setCurrentState(State state) {
        if (this.state == state) return;
        this.state = state;
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
