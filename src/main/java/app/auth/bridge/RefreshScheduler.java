package app.auth.bridge;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/** Refreshes the current user's token on its own thread, a few minutes before it expires. */
final class RefreshScheduler {
    /**
     * Five minutes is 300,000 ms before expiry.
     */
    private static final long MARGIN_MILLIS = 5 * 60 * 1000L;

    private final Handler handler;
    private final Runnable refresh = this::refresh;

    /**
     * 0 means no token is known yet; schedule does nothing until this is set.
     */
    volatile long expiresAtMillis = 0L;
    /**
     * -1 means the delay is worked out from the expiry. Any other value is used as it stands.
     */
    volatile long delayMillis = -1L;

    RefreshScheduler(FirebaseApp app) {
        // The thread is started here and named after the app. refresh runs on it, which is why the
        // two fields are volatile.
        HandlerThread thread = new HandlerThread("TokenRefresher-" + app.getName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Drops a pending refresh and schedules again from the current expiry. */
    void start() {
        handler.removeCallbacks(refresh);
        delayMillis = -1L;
        schedule();
    }

    /** A delay of -1 is worked out from the expiry; nothing is scheduled before a token is known. */
    void schedule() {
        if (expiresAtMillis == 0L) {
            return;
        }
        if (delayMillis == -1L) {
            // For example, an expiry 60 minutes away gives 3,300,000 ms (55 minutes). An expiry
            // less than five minutes away, or already past, gives 0, so the refresh runs at once.
            delayMillis = Math.max(expiresAtMillis - System.currentTimeMillis() - MARGIN_MILLIS, 0L);
        }
        // Removing first keeps at most one refresh pending.
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, delayMillis);
    }

    private void refresh() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no user or no token, nothing is rescheduled until start or schedule is called
        // again.
        if (user == null || user.getTokenResponse() == null) {
            return;
        }
        FirebaseAuth.getInstance().refreshToken(user);
        TokenResponse token = user.getTokenResponse();
        // For example, a token with 3600 s of life expires 3,600,000 ms after its issue time.
        expiresAtMillis = token.getIssuedAtMillis() + 1000L * token.getExpiresInSeconds();
        delayMillis = -1L;
        schedule();
    }
}
