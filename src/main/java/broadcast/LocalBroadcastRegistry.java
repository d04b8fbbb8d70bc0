/*
 * Registry for delivering intents within the app process. getInstance keeps one registry per
 * application context, and receivers are stored with their filters in registration order.
 * sendBroadcast picks the receivers whose filter takes the intent's action, then calls each one at
 * once on the calling thread.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Broadcasts inside the app process only: one registry per application. */
public final class LocalBroadcastRegistry {
    /**
     * Shared across callers; getInstance may replace it.
     */
    private static LocalBroadcastRegistry instance;

    private final Context appContext;
    /**
     * Keeps registration order, so receivers are called in that order. Registering a receiver
     * again replaces its filter without adding a second entry.
     */
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcastRegistry(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcastRegistry getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // When the application context differs from the stored one, a new registry replaces it,
        // and receivers registered with the old one are no longer reached.
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcastRegistry(appContext);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Delivers the intent at once to every receiver whose filter takes its action. */
    public void sendBroadcast(Intent intent) {
        // Matches are gathered under the lock and called after it is released, so a receiver may
        // register or unregister during delivery without a ConcurrentModificationException.
        List<BroadcastReceiver> matching = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
                // Only the action is matched; the filter's categories and data are not checked.
                if (entry.getValue().matchAction(intent.getAction())) {
                    matching.add(entry.getKey());
                }
            }
        }
        for (BroadcastReceiver receiver : matching) {
            // Runs synchronously on the sender's thread and gets the application context, not the
            // sender's.
            receiver.onReceive(appContext, intent);
        }
    }
}
