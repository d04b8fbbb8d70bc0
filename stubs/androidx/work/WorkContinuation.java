// Stand-in for WorkManager's WorkContinuation (androidx.work): the unique work begun by
// WorkManager.beginUniqueWork, started by enqueue.
package androidx.work;

public final class WorkContinuation {
    private final Runnable enqueue;

    WorkContinuation(Runnable enqueue) {
        this.enqueue = enqueue;
    }

    public void enqueue() {
        enqueue.run();
    }
}
