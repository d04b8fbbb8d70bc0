/*
 * Keeps one Volley RequestQueue for the application; screens add tagged requests and cancel them
 * by tag when they close.
 */
package helpers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue; requests are tagged so a screen can cancel its own.
 */
public class RequestManager {
    private static RequestManager instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private RequestManager(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized RequestManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Keyed on the application context, so calls from different activities share one queue; a
        // new RequestManager and queue are built only if that context changes.
        if (instance == null || instance.context != appContext) instance = new RequestManager(appContext);
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
