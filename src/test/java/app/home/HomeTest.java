/*
 * Drives the home tab of the main screen. It checks the auto-advancing slider, the news list
 * loaded from the server, the screen each tile opens, the social links, and the slider list saved
 * for the next start. A second test checks that the slider's timer stops with the activity.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.await;
import static testing.Ui.prefs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_BRAN_MAIN;
import com.norrovik.school.ACTIVITIES.AC_CONTENT;
import com.norrovik.school.ACTIVITIES.AC_MAIN;
import com.norrovik.school.ACTIVITIES.AC_NEWS_LIST;
import com.norrovik.school.ACTIVITIES.AC_SCHOOL_PROGRAMS;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import adapters.MainPagerAdapter;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final TestRule server = Ui.server();

    /**
     * The home tab is the fragment at index 2 of the main pager's adapter.
     */
    private static View homeView(AC_MAIN main) {
        ViewPager tabs = main.findViewById(R.id.viewPager1);
        return ((MainPagerAdapter) tabs.getAdapter()).getFragment(2).getView();
    }

    @Test
    public void homeTabShowsSliderAndServerNewsAndItsTilesOpenTheirScreens() throws Exception {
        AC_MAIN main = Robolectric.buildActivity(AC_MAIN.class).setup().get();
        View home = homeView(main);
        ViewPager slider = home.findViewById(R.id.pager);
        // The adapter holds two pages more than the seven built-in slides, and the slider starts
        // at index 1, not 0.
        assertEquals(7 + 2, slider.getAdapter().getCount());
        assertEquals(1, slider.getCurrentItem());
        // Idling the main looper for 5 seconds moves the slider one page on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, slider.getCurrentItem());

        RecyclerView news = home.findViewById(R.id.RV);
        await(() -> news.getAdapter().getItemCount() == 3 && prefs().contains("REF_MAIN_SLIDER_URLS"));

        home.findViewById(R.id.V_1).performClick();
        Intent content = shadowOf(main).getNextStartedActivity();
        assertEquals(AC_CONTENT.class.getName(), content.getComponent().getClassName());
        assertEquals("manager_essay", content.getStringExtra("content_code"));
        home.findViewById(R.id.V_3).performClick();
        // The modal fragment is added by a transaction that runs on the main looper, so the looper
        // is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("modal"));
        // Parallel arrays: clicking each tile must start the screen at the same index.
        int[] tiles = {R.id.V_4, R.id.V_5, R.id.V_ALL_NEWS};
        Class<?>[] screens = {AC_SCHOOL_PROGRAMS.class, AC_BRAN_MAIN.class, AC_NEWS_LIST.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.SO_FACEBOOK).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        home.findViewById(R.id.SO_WHATSAPP).performClick();
        assertEquals("https://wa.me/15555550100", shadowOf(main).getNextStartedActivity().getDataString());

        // The slider list refreshed from the server is used from the next start on.
        AC_MAIN again = Robolectric.buildActivity(AC_MAIN.class).setup().get();
        // The saved list has three slides, so the new screen's adapter holds 3 + 2 pages.
        assertEquals(3 + 2, ((ViewPager) homeView(again).findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void sliderStopsWhenTheMainScreenCloses() {
        ActivityController<AC_MAIN> main = Robolectric.buildActivity(AC_MAIN.class).setup();
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Duration.ZERO means no task is left on the main looper, so the destroyed screen's slider
        // no longer reposts itself.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
