/*
 * Drives the main, login, notes and confirmation activities under Robolectric. It checks the tabs,
 * the drawer entries, the swap of pager page 1 between the guest page and the student list,
 * logout, and the image-cache cleanup on destroy. Tests seed shared preferences through Ui.prefs
 * before launching, because what is stored at launch, such as REF_USER_ID or TOKEN_ID, decides
 * which page and menu items appear. Work that the activities finish later is polled with Ui.await
 * rather than asserted at once. Robolectric only records started activities, so a test either
 * builds the next activity from the recorded intent or hands a result back with receiveResult.
 */
package com.norrovik.school.ACTIVITIES;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.await;
import static testing.Ui.prefs;
import static testing.Ui.withText;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.DB_ROOM.App_DB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import adapters.MainPagerAdapter;
import app.auth.bridge.FirebaseUserImpl;
import app.home.StudentListFragment;
import fragments.GuestFragment;
import server.SchoolServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Rule from Ui.server that wraps every test; a test that calls SchoolServer.stop expects the
     * app's later requests to fail.
     */
    @Rule
    public final TestRule server = Ui.server();

    private static AC_MAIN launch() {
        // setup moves the activity through create, start, resume and visible, and idling the main
        // looper then runs the work those steps posted, so the pager and tabs are ready for
        // assertions.
        AC_MAIN main = Robolectric.buildActivity(AC_MAIN.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static MainPagerAdapter pages(AC_MAIN main) {
        // Asks the pager's own adapter for the fragment at a position, so a check sees what the
        // pager holds right now; position 1 is where GuestFragment and StudentListFragment swap.
        return (MainPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager1)).getAdapter();
    }

    private static void drawer(AC_MAIN main, String item) {
        // Finds the drawer entry by its shown text under the navigation view; withText gives null
        // when nothing matches, so a missing entry fails here on the click.
        withText(main.findViewById(R.id.nav_view), item).performClick();
    }

    /** The message of the alert shown last, or null while none (or only the progress dialog) is shown. */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so without the instanceof check the spinner shown
        // during a request would be taken for the alert and its message returned.
        return dialog == null || dialog instanceof ProgressDialog ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void login(AC_LOGIN login, String user, String password) {
        ((EditText) login.findViewById(R.id.user_id)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
    }

    @Test
    public void startShowsTabsDrawerAndRegistersToken() throws Exception {
        // With a token stored before launch, start-up sends it and subscribes to the topic; the
        // await at the end of the test waits for both flags.
        prefs().edit().putString("TOKEN_ID", "token-123456").apply();
        AC_MAIN main = launch();
        TabLayout tabs = main.findViewById(R.id.tabLayout1);
        // Three tabs, each with a custom view that holds a tab_label text.
        assertEquals(3, tabs.getTabCount());
        assertEquals("الرسائل", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_label)).getText());
        // The pager opens on position 2 rather than 0.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager1)).getCurrentItem());
        assertTrue(pages(main).getFragment(1) instanceof GuestFragment);
        assertNotNull(withText(main.findViewById(R.id.nav_view), "أرسل ملاحظاتك"));
        // No REF_USER_ID is stored, so the log-out item is hidden and page 1 holds the guest page.
        assertFalse(main.navMenu.findItem(R.id.action_log_out).isVisible());
        await(() -> prefs().getBoolean("REF_IS_TOKEN_SENT", false) && prefs().getBoolean("REF_IS_TOPIC_SUBSCRIBE", false));
    }

    @Test
    public void guestSignsInByPhoneAndGetsStudentsPage() throws Exception {
        AC_MAIN main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btn_guest_login).performClick();
        // Robolectric records this start without creating AC_LOGIN, so only its class and request
        // code 111 are checked.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AC_LOGIN.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(111, login.requestCode);

        main.findViewById(R.id.btn_guest_phone).performClick();
        // The phone option starts with request code 222. The target class is read from the intent
        // and built with that same intent, so the test follows whatever sign-in screen the app
        // chose.
        ShadowActivity.IntentForResult phone = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(222, phone.requestCode);
        Activity signIn = Robolectric.buildActivity(
                Class.forName(phone.intent.getComponent().getClassName()).asSubclass(Activity.class), phone.intent).setup().get();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("777123456");
        signIn.findViewById(android.R.id.button1).performClick();
        await(signIn::isFinishing);
        // The sign-in result is handed back by hand; receiveResult matches the recorded intent and
        // delivers the result to onActivityResult with request code 222.
        shadowOf(main).receiveResult(phone.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        ShadowLooper.idleMainLooper();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // After the phone result, the current user is the FirebaseUserImpl bridge holding the
        // typed number, and its uid is stored as REF_USER_ID.
        assertTrue(user instanceof FirebaseUserImpl);
        assertEquals("777123456", user.getPhoneNumber());
        assertEquals(user.getUid(), prefs().getString("REF_USER_ID", "-1"));
        // With a user id stored, page 1 becomes the student list and log-out is shown.
        assertTrue(pages(main).getFragment(1) instanceof StudentListFragment);
        assertTrue(main.navMenu.findItem(R.id.action_log_out).isVisible());
    }

    @Test
    public void guestPageStaysWhenLoginIsCancelledOrTheDeviceIsOffline() throws Exception {
        AC_MAIN main = launch();
        main.findViewById(R.id.btn_guest_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled result with null data leaves the guest page and the default user id -1 as
        // they were.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(pages(main).getFragment(1) instanceof GuestFragment);
        assertEquals("-1", prefs().getString("REF_USER_ID", "-1"));

        // Clears the recorded starts, so the assertNull below sees only what the offline click
        // starts.
        shadowOf(main).clearNextStartedActivities();
        // A null active network makes the app's connectivity check fail, so the click shows the
        // offline toast and starts nothing.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.btn_guest_login).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("جهازك غير متصل بشبكة الانترنت", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginShowsRefusalThenKeepsUser() throws Exception {
        AC_LOGIN login = Robolectric.buildActivity(AC_LOGIN.class).setup().get();
        // For user 1001 the server refuses password 0000, and the activity shows the refusal as an
        // alert message rather than a toast.
        login(login, "1001", "0000");
        await(() -> "رقم المستخدم أو كلمة المرور غير صحيحة".equals(alert()));

        // The same activity is reused: with the right password it stores the user id, sends the
        // token and finishes with RESULT_OK.
        login(login, "1001", "1234");
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1001", prefs().getString("REF_USER_ID", "-1"));
        assertTrue(prefs().getBoolean("REF_IS_TOKEN_SENT", false));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndTellsWhenTheServerCannotBeReached() throws Exception {
        AC_LOGIN login = Robolectric.buildActivity(AC_LOGIN.class).setup().get();
        // An empty password stops before any request: a toast appears and no alert does, since
        // alert() also ignores the progress dialog.
        login(login, "1001", "");
        assertEquals("يجب إدخال كلمة المرور", ShadowToast.getTextOfLatestToast());
        assertNull(alert());

        // With the server stopped the request fails, an alert shows the connection message, and
        // the activity stays open for another try.
        SchoolServer.stop();
        login(login, "1001", "1234");
        await(() -> "غير متصل بشبكة الانترنت".equals(alert()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void userMenuOpensTheParentReportsAndAddStudent() throws Exception {
        prefs().edit().putString("REF_USER_ID", "1001").apply();
        AC_MAIN main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(1).select();
        // STU_LIST_COUNT reaching 2 marks the two students of user 1001 as loaded; the floating
        // button is checked only after that.
        await(() -> prefs().getInt("STU_LIST_COUNT", 0) == 2);
        View fab = main.findViewById(R.id.FAB);
        assertEquals(View.VISIBLE, fab.getVisibility());
        Class<?>[] reports = {AC_SYS__PAR_ACC_BOOK.class, AC_SYS__PAR_GRADE_MONTH.class, AC_SYS__PAR_GRADE_SEM.class, AC_SYS__PAR_ABS_BOOK.class};
        int[] items = {R.id.bs_par_acc_book, R.id.bs_par_grade_month, R.id.bs_par_grade_sem, R.id.bs_par_abs};
        // Each pass taps the button again and takes the newest dialog as the sheet; reports[i] and
        // items[i] pair by index, so both arrays must keep the same order.
        for (int i = 0; i < items.length; i++) {
            fab.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(items[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(reports[i].getName(), next.getComponent().getClassName());
            // Every report is started with the signed-in id under user_id.
            assertEquals("1001", next.getStringExtra("user_id"));
        }
        fab.performClick();
        // Adding a student opens a dialog fragment tagged modal2, not an activity; idling lets the
        // fragment transaction commit.
        ShadowDialog.getLatestDialog().findViewById(R.id.bs_par_add_stu).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("modal2"));
    }

    @Test
    public void logoutBringsGuestPageBackAndClearsStudents() throws Exception {
        prefs().edit().putString("REF_USER_ID", "1001").putString("TOKEN_ID", "token-123456").apply();
        AC_MAIN main = launch();
        // Waits for the student rows first, so the empty table at the end shows that logout
        // removed them.
        await(() -> prefs().getInt("STU_LIST_COUNT", 0) == 2);
        drawer(main, "تسجيل الخروج");
        // The drawer item asks for confirmation, and the positive button carries out the logout.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout swaps page 1 back, resets REF_USER_ID to -1 and hides log-out. The Room student
        // table empties in the background, so it is polled.
        await(() -> pages(main).getFragment(1) instanceof GuestFragment);
        assertEquals("-1", prefs().getString("REF_USER_ID", ""));
        assertFalse(main.navMenu.findItem(R.id.action_log_out).isVisible());
        await(() -> App_DB.getInstance(main).studentDao().getAllStudents().isEmpty());
    }

    @Test
    public void shareAboutAndSendNotes() throws Exception {
        prefs().edit().putString("REF_USER_ID", "1001").apply();
        AC_MAIN main = launch();
        drawer(main, "مشاركة التطبيق");
        // Share goes through a chooser intent rather than a fixed target app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        drawer(main, "حول التطبيق");
        ShadowLooper.idleMainLooper();
        // About opens as a dialog fragment tagged modal.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("modal"));
        drawer(main, "أرسل ملاحظاتك");
        Intent notes = shadowOf(main).getNextStartedActivity();

        // AC_SEND_NOTES is built from the recorded notes intent, since Robolectric does not create
        // it.
        AC_SEND_NOTES send = Robolectric.buildActivity(AC_SEND_NOTES.class, notes).setup().get();
        send.findViewById(R.id.btn_send_note).performClick();
        // Sending an empty note only shows a toast and leaves the screen open.
        await(() -> "يجب كتابة الملاحظة أولاً".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        ((EditText) send.findViewById(R.id.txt_note)).setText("نرجو زيادة الأنشطة");
        send.findViewById(R.id.btn_send_note).performClick();
        // Once the note is sent, the screen finishes and starts AC_OK; its message view is read
        // from an activity built with that intent.
        await(send::isFinishing);
        Intent ok = shadowOf(send).getNextStartedActivity();
        AC_OK done = Robolectric.buildActivity(AC_OK.class, ok).setup().get();
        assertEquals("تم إرسال ملاحظتك بنجاح، شكراً لك", ((TextView) done.findViewById(R.id.TV_MSG)).getText().toString());
    }

    @Test
    public void imageCacheIsClearedOnDestroyOnlyAfter25Days() throws Exception {
        // A file placed in this cache subfolder shows whether destroy cleared the image cache.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/kept.png");
        image.getParentFile().mkdirs();
        assertTrue(image.createNewFile());
        // day is 24 × 3600 × 1000 = 86,400,000 ms. A last clearing one day ago is under the 25-day
        // limit, so this destroy must keep the file and leave the stamp unchanged.
        long day = 24L * 3600 * 1000, dayAgo = System.currentTimeMillis() - day;
        prefs().edit().putLong("LAST_DELETE_CACH_TIME", dayAgo).apply();
        // pause, stop and destroy take the activity to onDestroy, where the age of the cache is
        // checked.
        Robolectric.buildActivity(AC_MAIN.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(image.exists());
        assertEquals(dayAgo, prefs().getLong("LAST_DELETE_CACH_TIME", 0));

        // Moving the stamp back 25 more days makes it 26 days old, over the limit, so destroy
        // deletes the file and writes a newer stamp; both happen later, hence the await.
        prefs().edit().putLong("LAST_DELETE_CACH_TIME", dayAgo - 25 * day).apply();
        Robolectric.buildActivity(AC_MAIN.class).setup().pause().stop().destroy();
        await(() -> !image.exists() && prefs().getLong("LAST_DELETE_CACH_TIME", 0) > dayAgo);
    }
}
