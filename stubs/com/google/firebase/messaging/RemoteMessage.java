// Stand-in for Firebase Cloud Messaging's RemoteMessage: a pushed message and its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's data: the bundle's string entries. */
    public Map<String, String> getData() {
        // Unlike FCM's RemoteMessage, this stub does not leave out reserved keys such as those
        // starting with google. or gcm.
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        return data;
    }
}
