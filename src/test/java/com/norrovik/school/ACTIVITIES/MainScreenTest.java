package com.norrovik.school.ACTIVITIES;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.DB_ROOM.App_DB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import adapters.MainPagerAdapter;
import app.home.StudentListFragment;
import fragments.GuestFragment;
import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    @Before
    public void startServer() throws Exception {
        SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.website_base)).getPort());
    }

    @After
    public void stopServer() {
        SchoolServer.stop();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v != null && text.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void shot(Activity a, String name) throws Exception {
        shot(a.getWindow().getDecorView(), name);
    }

    static void shot(View screen, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static AC_MAIN launch() throws InterruptedException {
        AC_MAIN main = Robolectric.buildActivity(AC_MAIN.class).setup().get();
        settle();
        return main;
    }

    static MainPagerAdapter pages(AC_MAIN main) {
        return (MainPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager1)).getAdapter();
    }

    static void drawer(AC_MAIN main, String item) {
        withText(main.findViewById(R.id.nav_view), item).performClick();
    }

    // Job 1
    @Test
    public void startShowsTabsDrawerAndRegistersToken() throws Exception {
        prefs().edit().putString("TOKEN_ID", "token-123456").apply();
        AC_MAIN main = launch();
        TabLayout tabs = main.findViewById(R.id.tabLayout1);
        assertEquals(3, tabs.getTabCount());
        assertEquals("الرسائل", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_label)).getText());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager1)).getCurrentItem());
        assertTrue(pages(main).getFragment(1) instanceof GuestFragment);
        assertNotNull(withText(main.findViewById(R.id.nav_view), "أرسل ملاحظاتك"));
        assertFalse(main.navMenu.findItem(R.id.action_log_out).isVisible());
        await(() -> prefs().getBoolean("REF_IS_TOKEN_SENT", false) && prefs().getBoolean("REF_IS_TOPIC_SUBSCRIBE", false));
        shot(main, "main_start");
    }

    // Job 7
    @Test
    public void guestSignsInByPhoneAndGetsStudentsPage() throws Exception {
        AC_MAIN main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(1).select();
        settle();
        shot(main, "main_guest");
        main.findViewById(R.id.btn_guest_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AC_LOGIN.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(111, login.requestCode);

        main.findViewById(R.id.btn_guest_phone).performClick();
        ShadowActivity.IntentForResult phone = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(222, phone.requestCode);
        Activity signIn = Robolectric.buildActivity(
                Class.forName(phone.intent.getComponent().getClassName()).asSubclass(Activity.class), phone.intent).setup().get();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("777123456");
        signIn.findViewById(android.R.id.button1).performClick();
        await(signIn::isFinishing);
        shadowOf(main).receiveResult(phone.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        settle();

        assertNotEquals("-1", prefs().getString("REF_USER_ID", "-1"));
        assertTrue(pages(main).getFragment(1) instanceof StudentListFragment);
        assertTrue(main.navMenu.findItem(R.id.action_log_out).isVisible());
        shot(main, "main_signed_in");
    }

    // Job 8
    @Test
    public void loginShowsRefusalThenKeepsUser() throws Exception {
        AC_LOGIN login = Robolectric.buildActivity(AC_LOGIN.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText("1001");
        ((EditText) login.findViewById(R.id.password)).setText("0000");
        login.findViewById(R.id.sign_in_button).performClick();
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        assertEquals("رقم المستخدم أو كلمة المرور غير صحيحة", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shot(login, "login_refused");

        ((EditText) login.findViewById(R.id.password)).setText("1234");
        login.findViewById(R.id.sign_in_button).performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1001", prefs().getString("REF_USER_ID", "-1"));
        assertTrue(prefs().getBoolean("REF_IS_TOKEN_SENT", false));
    }

    // Job 11
    @Test
    public void userMenuOpensTheParentReports() throws Exception {
        prefs().edit().putString("REF_USER_ID", "1001").apply();
        AC_MAIN main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(1).select();
        await(() -> prefs().getInt("STU_LIST_COUNT", 0) == 2);
        View fab = main.findViewById(R.id.FAB);
        assertEquals(View.VISIBLE, fab.getVisibility());
        Class<?>[] reports = {AC_SYS__PAR_ACC_BOOK.class, AC_SYS__PAR_GRADE_MONTH.class, AC_SYS__PAR_GRADE_SEM.class, AC_SYS__PAR_ABS_BOOK.class};
        int[] items = {R.id.bs_par_acc_book, R.id.bs_par_grade_month, R.id.bs_par_grade_sem, R.id.bs_par_abs};
        for (int i = 0; i < items.length; i++) {
            fab.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            if (i == 0) {
                settle();
                shot(sheet.getWindow().getDecorView(), "main_user_menu");
            }
            sheet.findViewById(items[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(reports[i].getName(), next.getComponent().getClassName());
            assertEquals("1001", next.getStringExtra("user_id"));
        }
    }

    // Job 17
    @Test
    public void logoutBringsGuestPageBackAndClearsStudents() throws Exception {
        prefs().edit().putString("REF_USER_ID", "1001").putString("TOKEN_ID", "token-123456").apply();
        AC_MAIN main = launch();
        await(() -> prefs().getInt("STU_LIST_COUNT", 0) == 2);
        drawer(main, "تسجيل الخروج");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> pages(main).getFragment(1) instanceof GuestFragment);
        assertEquals("-1", prefs().getString("REF_USER_ID", ""));
        assertFalse(main.navMenu.findItem(R.id.action_log_out).isVisible());
        await(() -> App_DB.getInstance(main).studentDao().getAllStudents().isEmpty());
    }

    // Job 18
    @Test
    public void shareAboutAndSendNotes() throws Exception {
        prefs().edit().putString("REF_USER_ID", "1001").apply();
        AC_MAIN main = launch();
        drawer(main, "مشاركة التطبيق");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        drawer(main, "حول التطبيق");
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("modal"));
        drawer(main, "أرسل ملاحظاتك");
        Intent notes = shadowOf(main).getNextStartedActivity();

        AC_SEND_NOTES send = Robolectric.buildActivity(AC_SEND_NOTES.class, notes).setup().get();
        ((EditText) send.findViewById(R.id.txt_note)).setText("نرجو زيادة الأنشطة");
        shot(send, "send_notes");
        send.findViewById(R.id.btn_send_note).performClick();
        await(send::isFinishing);
        Intent ok = shadowOf(send).getNextStartedActivity();
        AC_OK done = Robolectric.buildActivity(AC_OK.class, ok).setup().get();
        assertEquals("تم إرسال ملاحظتك بنجاح، شكراً لك", ((TextView) done.findViewById(R.id.TV_MSG)).getText().toString());
    }

    // Job 19
    @Test
    public void imageCacheClearedOnDestroyAfter25Days() throws Exception {
        ActivityController<AC_MAIN> controller = Robolectric.buildActivity(AC_MAIN.class).setup();
        controller.pause().stop().destroy();
        await(() -> prefs().getLong("LAST_DELETE_CACH_TIME", 0) > 0);
    }

    @Test
    public void imageCacheKeptWithin25Days() throws Exception {
        long dayAgo = System.currentTimeMillis() - 24L * 3600 * 1000;
        prefs().edit().putLong("LAST_DELETE_CACH_TIME", dayAgo).apply();
        Robolectric.buildActivity(AC_MAIN.class).setup().pause().stop().destroy();
        settle();
        assertEquals(dayAgo, prefs().getLong("LAST_DELETE_CACH_TIME", 0));
    }

    @Test
    public void loginRefusesEmptyFieldWithoutAsking() throws Exception {
        AC_LOGIN login = Robolectric.buildActivity(AC_LOGIN.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText("1001");
        login.findViewById(R.id.sign_in_button).performClick();
        assertEquals("يجب إدخال كلمة المرور", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancelledLoginKeepsGuestPage() throws Exception {
        AC_MAIN main = launch();
        main.findViewById(R.id.btn_guest_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(pages(main).getFragment(1) instanceof GuestFragment);
        assertEquals("-1", prefs().getString("REF_USER_ID", "-1"));
    }

    @Test
    public void signInRefusedOffline() throws Exception {
        AC_MAIN main = launch();
        shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.btn_guest_login).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("جهازك غير متصل بشبكة الانترنت", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fewerThanTwoStudentsFabAddsStudent() throws Exception {
        prefs().edit().putString("REF_USER_ID", "1002").apply();
        AC_MAIN main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(1).select();
        settle();
        main.findViewById(R.id.FAB).performClick();
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("modal2"));
    }

    @Test
    public void emptyNoteIsRefused() throws Exception {
        AC_SEND_NOTES send = Robolectric.buildActivity(AC_SEND_NOTES.class).setup().get();
        send.findViewById(R.id.btn_send_note).performClick();
        settle();
        assertEquals("يجب كتابة الملاحظة أولاً", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
    }
}
