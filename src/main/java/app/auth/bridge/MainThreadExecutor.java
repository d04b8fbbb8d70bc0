/*
 * Process-wide executor that runs each submitted Runnable later on the main thread by posting it
 * to a handler bound to the main looper, so execute never runs the command inline.
 */
package app.auth.bridge;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.InternalHandler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    private final Handler handler;

    private MainThreadExecutor() {
        handler = new InternalHandler(Looper.getMainLooper());
    }

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
