package app.json.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norrovik.AelamAlhuda.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.SchoolServer;
import u2.d_2;

@RunWith(RobolectricTestRunner.class)
public class ServerImageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = "http://localhost:" + SchoolServer.start(0) + "/";
    }

    @After
    public void tearDown() {
        SchoolServer.stop();
    }

    /** Waits for the server's 120 x 60 picture. */
    private boolean loaded(ImageView view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120)
                return true;
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void imageUrlFromTheServerIsDrawnIntoTheView() throws Exception {
        ImageView view = new ImageView(context);
        ImageAttributes.applyImageAttributes(view, new JSONObject().put("src", base + "img/news_1_b.png"));
        assertTrue(loaded(view));
    }

    @Test
    public void placeholderFirstThenImageAndClearingEmptiesTheCache() throws Exception {
        ImageView view = new ImageView(context);
        Glide.with(context).g().load(base + "img/stu_5001.png").Y(R.drawable.r01)
                .diskCacheStrategy(DiskCacheStrategy.a).f0(new d_2("1")).into(view);
        int placeholderWidth = context.getDrawable(R.drawable.r01).getIntrinsicWidth();
        assertEquals(placeholderWidth, view.getDrawable().getIntrinsicWidth());
        assertTrue(loaded(view));
        File cacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
        assertEquals(1, cacheDir.listFiles().length);

        Glide.d(context).b();
        assertEquals(0, cacheDir.listFiles().length);
        Glide.with(context).g().load(base + "img/stu_5001.png").Y(R.drawable.r01)
                .diskCacheStrategy(DiskCacheStrategy.a).f0(new d_2("1")).into(view);
        assertEquals(placeholderWidth, view.getDrawable().getIntrinsicWidth());
    }
}
