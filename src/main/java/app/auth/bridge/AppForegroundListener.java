/*
 * Turns foreground and background changes into calls on the owning TokenRefreshManager: coming to
 * the foreground marks it foreground and starts its scheduler.
 */
package app.auth.bridge;

import com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener;

final class AppForegroundListener implements BackgroundStateChangeListener {
    final TokenRefreshManager owner;

    AppForegroundListener(TokenRefreshManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        if (!isInBackground) {
            owner.isForeground = true;
            owner.startRefresh();
        } else {
            owner.isForeground = false;
            // Background scheduling also needs a positive retryCount, and isForeground is cleared
            // first so that this check can pass.
            if (owner.canRefreshInBackground()) {
                owner.scheduler.schedule();
            }
        }
    }

}
