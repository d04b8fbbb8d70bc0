// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the app's token is made once and kept
// (in the app's preferences), and so are the topics it subscribes to.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import tasks.CompletionSource;
import tasks.Task;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";

    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final SharedPreferences store;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        store = app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** The token, made on the first call. */
    public synchronized Task<String> getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            // Unlike FCM, whose token comes from its servers, the stub makes a random
            // 64-hex-character token locally.
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
        }
        CompletionSource<String> source = new CompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // The topic is only kept locally, whereas FCM registers the subscription with its servers.
        Set<String> topics = new HashSet<>(store.getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        store.edit().putStringSet("topics", topics).apply();
        CompletionSource<Void> source = new CompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
