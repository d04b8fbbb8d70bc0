// Stand-in for WorkManager (getInstance, enqueue, unique work with its continuation): runs each
// worker's doWork on a background thread; a unique work name under KEEP is not run again while
// its work is pending.
package j1;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n_2 {
    private static n_2 instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "work-manager");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> pendingUniqueWork = new HashSet<>();

    private n_2(Context context) {
        this.context = context;
    }

    public static synchronized n_2 e(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new n_2(app);
        }
        return instance;
    }

    public void c(OneTimeWorkRequest request) {
        executor.execute(() -> run(request));
    }

    public Continuation a(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return new Continuation(() -> {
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
            request.createWorker(context).doWork();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static final class Continuation {
        private final Runnable enqueue;

        private Continuation(Runnable enqueue) {
            this.enqueue = enqueue;
        }

        public void a() {
            enqueue.run();
        }
    }
}
