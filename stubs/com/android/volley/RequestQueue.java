// Stand-in for Volley (com.android.volley.RequestQueue): sends each request with HttpURLConnection
// on a pool thread and hands its answer or error to the listeners on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final int TIMEOUT_MS = 2500;

    private final Set<Request<?>> current = ConcurrentHashMap.newKeySet();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService network = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "volley-network");
        t.setDaemon(true);
        return t;
    });

    /**
     * Sending starts at once here; Volley's queue sends nothing until start() is called, and it
     * also keeps a response cache.
     */
    public <T> Request<T> add(Request<T> request) {
        current.add(request);
        network.execute(() -> perform(request));
        return request;
    }

    public void cancelAll(Object tag) {
        for (Request<?> request : current) {
            if (tag != null && tag.equals(request.getTag())) request.cancel();
        }
    }

    private <T> void perform(Request<T> request) {
        if (request.isCanceled()) {
            current.remove(request);
            return;
        }
        T response = null;
        VolleyError error = null;
        try {
            response = request.parseNetworkResponse(fetch(request));
        } catch (VolleyError e) {
            error = e;
        }
        final T answer = response;
        final VolleyError failure = error;
        mainHandler.post(() -> {
            current.remove(request);
            if (request.isCanceled()) return;
            if (failure != null) request.deliverError(failure);
            else request.deliverResponse(answer);
        });
    }

    private static byte[] fetch(Request<?> request) throws VolleyError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // Each request gets one try here; Volley's default retry policy sends a timed-out
            // request again.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) throw new AuthFailureError();
            if (status < 200 || status > 299) throw new ServerError();
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NetworkError(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
