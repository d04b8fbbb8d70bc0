// Stand-in for WorkManager's OneTimeWorkRequest and its Builder (androidx.work).
package androidx.work;

import android.content.Context;

public final class OneTimeWorkRequest {
    private final Class<? extends Worker> workerClass;
    private final Data inputData;

    private OneTimeWorkRequest(Class<? extends Worker> workerClass, Data inputData) {
        this.workerClass = workerClass;
        this.inputData = inputData;
    }

    /**
     * WorkManager's class has no such method; here the worker needs a public constructor taking
     * Context and WorkerParameters.
     */
    public Worker createWorker(Context context) throws ReflectiveOperationException {
        return workerClass.getConstructor(Context.class, WorkerParameters.class)
                .newInstance(context, new WorkerParameters(inputData));
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private Data inputData = new Data.Builder().build();

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, inputData);
        }
    }
}
