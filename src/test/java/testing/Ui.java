package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

/** What the tests share: the stand-in server, waiting for the app's background work, finding views. */
public final class Ui {
    private Ui() {
    }

    /** The stand-in server on the app's port, with fresh data for each test. */
    public static TestRule server() {
        // after() runs even when the test fails, so the port is freed for the next test.
        return new ExternalResource() {
            @Override
            protected void before() {
                SchoolServer.start(SchoolServer.PORT);
            }

            @Override
            protected void after() {
                SchoolServer.stop();
            }
        };
    }

    /** In the stand-in server's place, one that gives every request the same reply; stop it when done. */
    public static HttpServer answering(String json) throws IOException {
        SchoolServer.stop();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), SchoolServer.PORT), 0);
        http.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent up front. An empty json gives 0, which HttpServer takes as
            // a chunked reply rather than as no body.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        return http;
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until done holds, for 10 seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Tasks posted to the main looper run here, and the sleep gives background threads
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // This is checked after done, so a condition met right at the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The view the list's adapter made for the item at position. */
    public static View item(RecyclerView list, int position) {
        return item(list, list, position);
    }

    private static View item(RecyclerView list, View view, int position) {
        // Searches depth first; null when no view under the list has that adapter position.
        if (list.getChildAdapterPosition(view) == position) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = item(list, ((ViewGroup) view).getChildAt(i), position);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view under v showing text (or described by it), or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // A view with no description gives the string "null" here, so searching for "null" matches
        // it.
        if (v != null && text.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
