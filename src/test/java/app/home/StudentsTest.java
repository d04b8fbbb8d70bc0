/*
 * Tests the students tab for a signed-in user. It covers listing the server's students and storing
 * them in the Room database, opening a student's page and chat, deleting one, and listing from
 * storage when the server is gone. It also covers keeping both list and store when a refresh
 * returns an unreadable student, and the add-student form's checks. Helpers sign in through
 * preferences, find the tab's list and count stored rows.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.await;
import static testing.Ui.item;
import static testing.Ui.prefs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_CHAT;
import com.norrovik.school.ACTIVITIES.AC_MAIN;
import com.norrovik.school.ACTIVITIES.AC_ST_MAIN;
import com.norrovik.school.DB_ROOM.App_DB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import adapters.MainPagerAdapter;
import server.SchoolServer;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class StudentsTest {
    @Rule
    public final TestRule server = Ui.server();

    private static AC_MAIN signedIn(String userId) {
        // commit writes synchronously, so the id is in place before the activity is built and
        // reads it.
        prefs().edit().putString("REF_USER_ID", userId).commit();
        AC_MAIN main = Robolectric.buildActivity(AC_MAIN.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager1)).setCurrentItem(1);
        return main;
    }

    private static RecyclerView list(AC_MAIN main) {
        ViewPager tabs = main.findViewById(R.id.viewPager1);
        return ((MainPagerAdapter) tabs.getAdapter()).getFragment(1).getView().findViewById(R.id.RV);
    }

    private static int stored(String userId) {
        // Counts the stored rows for the user, independently of what the list shows.
        return App_DB.getInstance(RuntimeEnvironment.getApplication()).studentDao().getStudentsByUser(userId).size();
    }

    @Test
    public void studentsTabListsTheServersStudentsOpensThemAndDeletesOne() throws Exception {
        AC_MAIN main = signedIn("1001");
        RecyclerView students = list(main);
        await(() -> students.getAdapter().getItemCount() == 2);
        assertEquals(2, stored("1001"));

        item(students, 0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AC_ST_MAIN.class.getName(), page.getComponent().getClassName());
        // The id is kept to check that the chat opens for the same student.
        long first = page.getLongExtra("stu_id", 0);

        item(students, 0).performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bs_display_stu_messages).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AC_CHAT.class.getName(), chat.getComponent().getClassName());
        assertEquals(first, chat.getLongExtra("stu_id", 0));

        item(students, 0).performLongClick();
        sheet.findViewById(R.id.bs_delete_student).performClick();
        // Deleting needs confirmation through the alert's positive button; after it, both list and
        // store drop to one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> students.getAdapter().getItemCount() == 1);
        assertEquals(1, stored("1001"));

        // After a restart, with the server gone, the stored student is listed.
        SchoolServer.stop();
        // With the server stopped, the new screen can only list the student kept in the database.
        RecyclerView again = list(signedIn("1001"));
        await(() -> again.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRefreshWithAnUnreadableStudentKeepsTheStoredAndShownStudents() throws Exception {
        AC_MAIN main = signedIn("1001");
        RecyclerView students = list(main);
        await(() -> students.getAdapter().getItemCount() == 2);

        // The second student's gender is empty.
        HttpServer server = Ui.answering("{\"result\":[{\"BRAN_ID\":\"1\",\"STU_ID\":\"5001\",\"GENDER\":\"M\"},"
                + "{\"BRAN_ID\":\"2\",\"STU_ID\":\"5002\",\"GENDER\":\"\"}]}");
        // The server is stopped in finally, so a failed assertion does not leave it running.
        try {
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) students.getParent();
            // A press at y 10 dragged to y 600 is a 590-pixel downward pull, which starts the
            // swipe refresh.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
                refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
            assertTrue(refresh.isRefreshing());
            await(() -> !refresh.isRefreshing());
            // The unreadable answer has replaced neither the two shown students nor the two stored
            // ones.
            assertEquals(2, students.getAdapter().getItemCount());
            assertEquals(2, stored("1001"));
        } finally {
            server.stop(0);
        }
    }

    private static Fragment openAddStudent(AC_MAIN main) {
        main.findViewById(R.id.FAB).performClick();
        // Idling runs the pending fragment transaction so the form tagged modal2 can be found.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag("modal2");
    }

    private static void submit(Fragment form, String id, String password) {
        ((EditText) form.getView().findViewById(R.id.editText1)).setText(id);
        ((EditText) form.getView().findViewById(R.id.editText2)).setText(password);
        form.getView().findViewById(R.id.button1).performClick();
    }

    @Test
    public void addStudentChecksItsFieldsAndPasswordAddsOnTheServerAndRefusesOneAlreadyThere() throws Exception {
        AC_MAIN main = signedIn("1002");
        RecyclerView students = list(main);
        // This key marks that the first list load for user 1002 has finished.
        await(() -> prefs().contains("STU_LIST_COUNT"));

        Fragment form = openAddStudent(main);
        submit(form, "", "111");
        // An empty student number is refused at once, with a toast asking for it.
        assertEquals("يجب إدخال رقم الطالب", ShadowToast.getTextOfLatestToast());
        submit(form, "5001", "9");
        // A wrong password is refused only after the server answers, with a toast saying the
        // number or password is wrong, and nothing is stored.
        await(() -> "رقم الطالب أو كلمة المرور غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stored("1002"));
        submit(form, "5001", "111");
        // The right password adds the student to list and store and closes the form.
        await(() -> students.getAdapter().getItemCount() == 1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("modal2"));
        assertEquals(1, stored("1002"));

        submit(openAddStudent(main), "5001", "111");
        // Adding the same student again is refused with a toast saying the student already exists.
        await(() -> "الطالب موجود مسبقاً".equals(ShadowToast.getTextOfLatestToast()));
    }
}
