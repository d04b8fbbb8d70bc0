// Stand-in for Volley's RequestFuture (com.android.volley.toolbox.RequestFuture): a listener pair that a
// worker thread waits on.
package com.android.volley.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;

public class RequestFuture<T> implements Response.Listener<T>, Response.ErrorListener {
    private T result;
    private VolleyError error;
    private boolean done;

    public static <E> RequestFuture<E> newFuture() {
        return new RequestFuture<>();
    }

    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        if (error != null) throw new ExecutionException(error);
        return result;
    }

    @Override
    public synchronized void onResponse(T response) {
        result = response;
        done = true;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError e) {
        error = e;
        done = true;
        notifyAll();
    }
}
