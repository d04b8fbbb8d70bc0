// Stand-in for AndroidX Lifecycle (androidx.lifecycle.LiveData): a value whose observers are called on
// the main thread with each new value while their owner is at least STARTED.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ObserverWrapper> observers = new ArrayList<>();
    /**
     * No getValue reads this here, while the library offers one.
     */
    private T data;
    private int version = -1;
    private int activeCount;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        checkMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        ObserverWrapper wrapper = new ObserverWrapper(owner.getLifecycle(), observer);
        // The same observer added twice gets two wrappers, while the library ignores it for the
        // same owner and throws IllegalArgumentException for a different owner.
        observers.add(wrapper);
        owner.getLifecycle().addListener(wrapper);
        wrapper.run();
    }

    protected void setValue(T value) {
        checkMainThread("setValue");
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers)) wrapper.considerNotify();
    }

    protected void postValue(T value) {
        // Each post is delivered, while the library delivers only the last value posted before the
        // main thread runs.
        mainHandler.post(() -> setValue(value));
    }

    /** Called when the number of active observers goes from 0 to 1. */
    protected void onActive() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    protected void onInactive() {
    }

    private static void checkMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
    }

    private class ObserverWrapper implements Runnable {
        final Lifecycle lifecycle;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        ObserverWrapper(Lifecycle lifecycle, Observer<? super T> observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        /** Follows the owner's state changes. */
        @Override
        public void run() {
            Lifecycle.State state = lifecycle.getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                observers.remove(this);
                lifecycle.removeListener(this);
                setActive(false);
                return;
            }
            setActive(state.isAtLeast(Lifecycle.State.STARTED));
        }

        void setActive(boolean newActive) {
            if (active == newActive) return;
            active = newActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) onActive();
            if (!active && activeCount == 0) onInactive();
            if (active) considerNotify();
        }

        void considerNotify() {
            if (!active || lastVersion >= version) return;
            lastVersion = version;
            observer.onChanged(data);
        }
    }
}
