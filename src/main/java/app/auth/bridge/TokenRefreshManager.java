/*
 * Ties token refresh scheduling to app visibility. The constructor builds a RefreshScheduler for
 * the app and registers an AppForegroundListener with BackgroundDetector, which then flips
 * isForeground and starts or schedules refreshes. scheduleFromResponse turns a token response into
 * an absolute expiry time on the scheduler.
 */
package app.auth.bridge;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.firebase.FirebaseApp;

/** Manages token refresh operations for authentication state */
public final class TokenRefreshManager {
    final RefreshScheduler scheduler;

    /**
     * Written by AppForegroundListener on visibility changes and read by canRefreshInBackground,
     * so it is volatile.
     */
    volatile boolean isForeground = false;
    private volatile int retryCount = 0;

    public TokenRefreshManager(FirebaseApp firebaseApp) {
        Context applicationContext = firebaseApp.getApplicationContext();
        // Init a scheduler for auth flow.
        RefreshScheduler scheduler = new RefreshScheduler(firebaseApp);
        this.scheduler = scheduler;

        // The cast needs the context's application context to be an Application.
        BackgroundDetector.initialize((Application) applicationContext.getApplicationContext());
        AppForegroundListener appForegroundListener =
            new AppForegroundListener(this);
        BackgroundDetector.getInstance().addListener(appForegroundListener);
    }

    final boolean canRefreshInBackground() {
        return retryCount > 0 && !isForeground;
    }

    public final void startRefresh() {
        scheduler.start();
    }

    /** Updates the token expiry from the response and reschedules if needed */
    public final void scheduleFromResponse(TokenResponse response) {
        if (response == null) {
            return;
        }

        // TimeUnit:second, defaults to one hour when not positive
        long expiresInSec = response.getExpiresInSeconds();
        if (expiresInSec <= 0) {
            expiresInSec = 3600L;
        }

        // TimeUnit.Millisecond
        long startTimeInMilli = response.getIssuedAtMillis();
        // Example: a response issued at 1,000,000 ms with an expiry of 3600 s gives 1,000,000 +
        // 3,600,000 = 4,600,000 ms.
        this.scheduler.expiresAtMillis = startTimeInMilli + 1000L * expiresInSec; 
        scheduler.delayMillis = -1L;
        if (canRefreshInBackground()) {
            this.scheduler.schedule();
        }
    }
}
