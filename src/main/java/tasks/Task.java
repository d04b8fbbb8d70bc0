/*
 * Holds one outcome, a result or an exception, which complete sets once; CompletionSource is what
 * calls complete. The outcome is set under the object's lock, but listeners run outside it.
 * Listeners added before completion are queued and later run on the completing thread. Listeners
 * added after completion run at once on the adding thread. Only listeners of the kind that matches
 * the outcome ever run; a completion with a null exception counts as success, even when the result
 * is null.
 */
package tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that comes later. Listeners added after completion are called at once; the others are
 * called, on the completing thread, when it completes.
 */
public class Task<T> {
    /**
     * Set once, by the first call to complete; it decides whether a new listener is queued or run
     * at once.
     */
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<SuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<FailureListener> failureListeners = new ArrayList<>();

    public Task<T> addSuccessListener(SuccessListener<? super T> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    /** The listener is dropped once the activity is finishing or gone. */
    public Task<T> addSuccessListener(Activity activity, SuccessListener<? super T> listener) {
        return addSuccessListener(result -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addFailureListener(FailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    void complete(T result, Exception exception) {
        synchronized (this) {
            // Later calls return here without effect, so the first outcome stands and its
            // listeners run only once.
            if (complete) {
                return;
            }
            this.result = result;
            this.exception = exception;
            complete = true;
        }
        if (exception == null) {
            for (SuccessListener<? super T> listener : successListeners) {
                listener.onSuccess(result);
            }
        } else {
            for (FailureListener listener : failureListeners) {
                listener.onFailure(exception);
            }
        }
        // Queued listeners are dropped once they have run; later additions never reach the lists
        // because complete is already true.
        successListeners.clear();
        failureListeners.clear();
    }
}
