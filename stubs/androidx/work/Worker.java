// Stand-in for WorkManager's Worker and its Result (androidx.work): doWork runs on a background
// thread of WorkManager.
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private final Context context;
    private final WorkerParameters workerParams;

    public Worker(Context context, WorkerParameters workerParams) {
        this.context = context;
        this.workerParams = workerParams;
    }

    public abstract Result doWork();

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public final Data getInputData() {
        return workerParams.inputData;
    }

    /**
     * Success and failure give indistinguishable objects here, unlike WorkManager's Result types.
     */
    public static final class Result {
        public static Result success() {
            return new Result();
        }

        public static Result failure() {
            return new Result();
        }
    }
}
