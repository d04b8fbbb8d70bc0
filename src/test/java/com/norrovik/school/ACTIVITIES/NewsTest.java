/*
 * Runs the news list and news detail screens. A tap on a list row opens the detail for that row's
 * n_id, and a reply whose item lacks fields must end loading without caching it. With the server
 * stopped, both screens offer their reload view.
 */
package com.norrovik.school.ACTIVITIES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.await;
import static testing.Ui.item;
import static testing.Ui.prefs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrovik.AelamAlhuda.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import server.SchoolServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public final TestRule server = Ui.server();

    @Test
    public void allNewsListsTheServersNewsAndATapShowsThatItem() throws Exception {
        AC_NEWS_LIST list = Robolectric.buildActivity(AC_NEWS_LIST.class).setup().get();
        RecyclerView news = list.findViewById(R.id.RV);
        // Loading is asynchronous, so the test waits for the three items the server returns.
        await(() -> news.getAdapter().getItemCount() == 3);

        item(news, 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The first row carries n_id 3, the extra the detail screen is then built with.
        assertEquals(3, open.getLongExtra("n_id", 0));
        AC_NEWS_DETAIL detail = Robolectric.buildActivity(AC_NEWS_DETAIL.class, open).setup().get();
        TextView title = detail.findViewById(R.id.TXT_TITLE);
        await(() -> title.getText().length() > 0);
        // The detail title must equal the title that the list row shows for the same item.
        assertEquals(((TextView) item(news, 0).findViewById(R.id.txt_TITLE)).getText(), title.getText());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.GC).getVisibility());
        // IMG1 gets its drawable only after the image loads, so it is awaited separately from the
        // text checks.
        await(() -> ((ImageView) detail.findViewById(R.id.IMG1)).getDrawable() != null);
        assertNotNull(((TextView) detail.findViewById(R.id.TXT_CONTENT)).getText());
    }

    @Test
    public void aReplyWithAnUnreadableItemStopsTheSpinnerAndIsNotCached() throws Exception {
        // The item has no N_TIME, INTRO, CONTENT or images.
        HttpServer server = Ui.answering("{\"result\":[{\"N_ID\":\"4\",\"TITLE\":\"خبر\"}]}");
        // The server from Ui.answering is stopped with no delay in finally, even when an assertion
        // fails.
        try {
            AC_NEWS_LIST list = Robolectric.buildActivity(AC_NEWS_LIST.class).setup().get();
            // PB becoming GONE shows that loading ended despite the bad item, and the absent
            // REF_LAST_NEWS key shows that nothing was cached.
            await(() -> list.findViewById(R.id.PB).getVisibility() == View.GONE);
            assertFalse(prefs().contains("REF_LAST_NEWS"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withTheServerDownBothNewsScreensShowTheirReloadView() throws Exception {
        SchoolServer.stop();
        AC_NEWS_LIST list = Robolectric.buildActivity(AC_NEWS_LIST.class).setup().get();
        await(() -> list.findViewById(R.id.L_RELOAD).getVisibility() == View.VISIBLE);
        // The detail is given n_id 1 directly, since no list row can be tapped with the server
        // down.
        AC_NEWS_DETAIL detail = Robolectric.buildActivity(AC_NEWS_DETAIL.class,
                new Intent().putExtra("n_id", 1L)).setup().get();
        await(() -> detail.findViewById(R.id.L_RELOAD).getVisibility() == View.VISIBLE);
    }
}
