// Stand-in for Volley's RequestFuture (v1.p_2): a listener pair that a worker thread waits on.
package v1;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;

public class p_2<T> implements Response.Listener<T>, Response.ErrorListener {
    private T result;
    private VolleyError error;
    private boolean done;

    /** newFuture */
    public static <E> p_2<E> e() {
        return new p_2<>();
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
