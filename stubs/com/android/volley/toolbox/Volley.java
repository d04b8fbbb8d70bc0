// Stand-in for Volley (com.android.volley.toolbox.Volley).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        // Ignores the context; Volley's builds a cache and network and starts the queue.
        return new RequestQueue();
    }
}
