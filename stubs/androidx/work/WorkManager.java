// Stand-in for WorkManager (androidx.work.WorkManager: getInstance, enqueue, beginUniqueWork with
// its WorkContinuation): runs each worker's doWork on a background thread; a unique work name under
// KEEP is not run again while its work is pending.
package androidx.work;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkManager {
    private static WorkManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "work-manager");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> pendingUniqueWork = new HashSet<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WorkManager(app);
        }
        return instance;
    }

    public void enqueue(OneTimeWorkRequest request) {
        executor.execute(() -> run(request));
    }

    public WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return new WorkContinuation(() -> {
            synchronized (pendingUniqueWork) {
                if (!pendingUniqueWork.add(uniqueWorkName)) {
                    return;
                }
            }
            executor.execute(() -> {
                try {
                    run(request);
                } finally {
                    synchronized (pendingUniqueWork) {
                        pendingUniqueWork.remove(uniqueWorkName);
                    }
                }
            });
        });
    }

    private void run(OneTimeWorkRequest request) {
        try {
            // The Result is dropped here, while WorkManager records success or failure; queued
            // work also keeps no record that would outlive the process, unlike WorkManager.
            request.createWorker(context).doWork();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
