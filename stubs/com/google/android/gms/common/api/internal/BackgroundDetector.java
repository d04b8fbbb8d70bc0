// Stand-in for Play services' BackgroundDetector: tells listeners when the app goes to the
// background (true) or comes to the foreground (false), from the activities' start and stop.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundDetector implements Application.ActivityLifecycleCallbacks {
    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean isInBackground);
    }

    private static BackgroundDetector instance;

    private final Application application;
    private final List<BackgroundStateChangeListener> listeners = new ArrayList<>();
    private int started;

    private BackgroundDetector(Application application) {
        this.application = application;
    }

    /** Starts watching the application's activities. */
    public static synchronized void initialize(Application application) {
        if (instance == null || instance.application != application) {
            instance = new BackgroundDetector(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /** The instance. */
    public static synchronized BackgroundDetector getInstance() {
        // Null until initialize runs, unlike Play services, whose instance always exists.
        return instance;
    }

    /** Adds a listener. */
    public synchronized void addListener(BackgroundStateChangeListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners(boolean isInBackground) {
        List<BackgroundStateChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (BackgroundStateChangeListener listener : copy) {
            listener.onBackgroundStateChanged(isInBackground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started activities: the 0→1 start reports foreground and the 1→0 stop reports
        // background, while Play services uses activity resume and the UI-hidden memory trim.
        if (started++ == 0) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
