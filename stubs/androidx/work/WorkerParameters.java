// Stand-in for WorkManager's WorkerParameters (androidx.work): what a worker is started with.
package androidx.work;

public final class WorkerParameters {
    final Data inputData;

    public WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
