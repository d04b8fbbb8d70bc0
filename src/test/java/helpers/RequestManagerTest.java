package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import app.json.view.JsonViewBuilder;
import server.SchoolServer;
import u1.j_2;
import u1.m_2;
import u1.s_2;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String base;
    private final AtomicReference<Object> delivered = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        base = "http://localhost:" + SchoolServer.start(0) + "/";
    }

    @After
    public void tearDown() {
        SchoolServer.stop();
    }

    private Request<JSONObject> send(String url, String body, String tag) throws Exception {
        Request<JSONObject> request = new JsonObjectRequest(1, url, new JSONObject(body),
                response -> delivered.set(Looper.myLooper() == Looper.getMainLooper() ? response : "off main"),
                error -> delivered.set(error));
        request.setTag(tag);
        request.P(false);
        RequestManager.getInstance(context).addToRequestQueue(request);
        return request;
    }

    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (delivered.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return delivered.getAndSet(null);
    }

    @Test
    public void answerReachesTheListenerOnTheMainThread() throws Exception {
        send(base + "json/login_check.php", "{na:'k',app_version:5,user_id:'1001',user_pwd:'1234',token_id:'t',android_id:'d'}", "LOGIN");
        assertEquals("OK", ((JSONObject) await()).getString("result"));

        send(base + "json/abs_book.php?bran_id=1&stu_id=5001", "{na:'k',app_version:5}", "GET_STU_ABS_BOOK");
        LinearLayout container = new LinearLayout(context);
        JsonViewBuilder.buildViews(await(), container);
        TableLayout table = (TableLayout) container.getChildAt(0);
        assertEquals(1 + 2, table.getChildCount());
    }

    @Test
    public void eachFailureGivesItsErrorClass() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        send("http://localhost:" + closedPort + "/json/logout.php", "{}", "T");
        assertTrue(await() instanceof j_2);
        send(base + "json/no_such.php", "{}", "T");
        assertTrue(await() instanceof s_2);
        send(base + "img/slider_1.png", "{}", "T");
        assertTrue(await() instanceof m_2);
        try (ServerSocket silent = new ServerSocket(0)) {
            send("http://localhost:" + silent.getLocalPort() + "/json/logout.php", "{}", "T");
            assertTrue(await() instanceof TimeoutError);
        }
    }

    @Test
    public void cancelledTagDeliversNothing() throws Exception {
        send(base + "json/news_list.php?key=DSD", "{}", "GET_NEWS_AC");
        RequestManager.getInstance(context).cancelAll("GET_NEWS_AC");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(delivered.get());
    }
}
