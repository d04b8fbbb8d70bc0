// Stand-in for Firebase's FirebaseApp: the default app, made for the running Application in place
// of the library's init provider.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        // Made on first use from the running application, where the library throws until it is
        // initialized.
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    /** The app of that name; only the default app exists. */
    public static FirebaseApp getInstance(String name) {
        if (!DEFAULT_APP_NAME.equals(name)) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return getInstance();
    }

    /** Name. */
    public String getName() {
        return DEFAULT_APP_NAME;
    }

    /** Application context. */
    public Context getApplicationContext() {
        return context;
    }

    /** Whether this is the default app. */
    public boolean isDefaultApp() {
        return true;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return true;
    }
}
