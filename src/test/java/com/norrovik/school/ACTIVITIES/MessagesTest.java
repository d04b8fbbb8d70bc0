/*
 * Feeds push messages straight into FCM_Service.onMessageReceived and checks what follows. That
 * covers the conversation summaries stored in the Room division table, the posted notification and
 * its unread number, token updates, and the messages tab and chat screen that read those rows. The
 * @Before step stores user 1001 and then creates the service, so every push is judged against that
 * receiver. Results show up asynchronously and are polled with Ui.await.
 */
package com.norrovik.school.ACTIVITIES;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ui.await;
import static testing.Ui.prefs;
import static testing.Ui.withText;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.DB_ROOM.App_DB;
import com.norrovik.school.SERVICES.FCM_Service;

import org.junit.Before;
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

import java.util.List;
import java.util.concurrent.CountDownLatch;

import adapters.MainPagerAdapter;
import app.student.DivisionDao;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final TestRule server = Ui.server();

    /**
     * One service instance per test, created in signedIn; the tests call its callbacks directly
     * rather than through a real delivery.
     */
    private FCM_Service service;

    @Before
    public void signedIn() {
        // Stored before the service is created; only pushes with r_id 1001 are notified and
        // counted for this user.
        prefs().edit().putString("REF_USER_ID", "1001").apply();
        // create() runs only onCreate; the tests then call onMessageReceived and onNewToken
        // themselves.
        service = Robolectric.buildService(FCM_Service.class).create().get();
    }

    /** Delivers a push from the school's sender T1 about student 5001, as the push service does. */
    private void push(String receiver, String content) {
        Bundle data = new Bundle();
        // Every push comes from sender T1 about student 5001. m_t 2 matches the byte 2 that
        // summaries are looked up by and the message_type extra the chat is opened with.
        data.putString("r_id", receiver);
        data.putString("m_t", "2");
        data.putString("s_id", "T1");
        data.putString("s_name", "إدارة المدرسة");
        data.putString("stu_id", "5001");
        data.putString("m_c", content);
        data.putString("s_time", String.valueOf(System.currentTimeMillis()));
        // RemoteMessage wraps the data bundle, so the service reads these keys as it would from a
        // delivered push.
        service.onMessageReceived(new RemoteMessage(data));
    }

    private static List<Notification> notifications() {
        // All notifications that the shadow NotificationManager has recorded for the test
        // application.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static DivisionDao summaries() {
        // The Room DAO whose getDivision looks up a summary by message type, sender and receiver.
        return App_DB.getInstance(RuntimeEnvironment.getApplication()).divisionDao();
    }

    private static View row(View root, String text, int parentId) {
        // Walks up from the view showing text to its first ancestor with parentId, the row that
        // owns the click listeners; returns null when the text is not shown.
        View v = withText(root, text);
        while (v != null && v.getId() != parentId) v = (View) v.getParent();
        return v;
    }

    @Test
    public void pushIsStoredNotifiedAndNewTokenReachesServer() throws Exception {
        push("1001", "غداً إجازة رسمية");
        await(() -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals("إدارة المدرسة", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("غداً إجازة رسمية", n.extras.getString(Notification.EXTRA_TEXT));
        // number holds the unread count, 1 after one push, and user 1001 now has one conversation
        // in the summaries.
        assertEquals(1, n.number);
        assertEquals(1, (int) summaries().countDivisions("1001"));

        // A new token is stored as TOKEN_ID and sent, which sets the token and topic flags.
        service.onNewToken("token-new-7890");
        await(() -> prefs().getBoolean("REF_IS_TOKEN_SENT", false) && prefs().getBoolean("REF_IS_TOPIC_SUBSCRIBE", false));
        assertEquals("token-new-7890", prefs().getString("TOKEN_ID", ""));
    }

    @Test
    public void unreadAddsUpAndPushesForAnotherUserOrTheOpenChatAreNotNotified() throws Exception {
        // The push for 2002 is sent first and yields no notification, so the single notification
        // awaited is the push for 1001; no summary exists for 2002.
        push("2002", "رسالة لمستخدم آخر");
        push("1001", "الأولى");
        await(() -> notifications().size() == 1);
        // A second push from the same sender updates that notification: number goes from 1 to 2
        // and the text becomes the newest message.
        push("1001", "الثانية");
        await(() -> notifications().get(0).number == 2);
        assertEquals("الثانية", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertNull(summaries().getDivision((byte) 2, "T1", "2002"));

        // With the chat for T1 marked open, the push still counts as unread, 3 in all, but no
        // notification is posted, so the text stays at the second message.
        prefs().edit().putBoolean("IS_CHAT_STARTED", true).putString("CHAT_SENDER_ID", "T1").apply();
        push("1001", "والمحادثة مفتوحة");
        await(() -> summaries().getDivision((byte) 2, "T1", "1001").countOfUnread == 3);
        assertEquals("الثانية", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void messagesTabShowsOpensAndDeletesConversation() throws Exception {
        push("1001", "اجتماع أولياء الأمور يوم الخميس");
        await(() -> notifications().size() == 1);
        // Built after the push, so the messages tab finds the stored summary.
        AC_MAIN main = Robolectric.buildActivity(AC_MAIN.class).setup().get();
        TabLayout.Tab tab = ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(0);
        tab.select();
        // The badge in the custom tab view shows 1 for the single unread push.
        TextView badge = tab.getCustomView().findViewById(R.id.badge_counter);
        await(() -> badge.getVisibility() == View.VISIBLE
                && row(main.findViewById(R.id.viewPager1), "إدارة المدرسة", R.id.V_PARENT) != null);
        assertEquals("1", badge.getText().toString());
        // The page's view is made again, as a pager does for a page that it let go.
        ViewPager pager = main.findViewById(R.id.viewPager1);
        // destroyItem then instantiateItem on position 0 drops and rebuilds the page, which must
        // then load the conversation again.
        pager.getAdapter().destroyItem(pager, 0, ((MainPagerAdapter) pager.getAdapter()).getFragment(0));
        pager.getAdapter().instantiateItem(pager, 0);
        await(() -> row(pager, "إدارة المدرسة", R.id.V_PARENT) != null);

        View conversation = row(main.findViewById(R.id.viewPager1), "إدارة المدرسة", R.id.V_PARENT);
        // A tap opens AC_CHAT with the summary's sender T1 as sender_id.
        conversation.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AC_CHAT.class.getName(), chat.getComponent().getClassName());
        assertEquals("T1", chat.getStringExtra("sender_id"));

        // A long-press opens a sheet whose delete entry uses the bs_delete_student id; after the
        // confirm, the row leaves the list and its summary leaves the table.
        conversation.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bs_delete_student).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> withText(main.findViewById(R.id.viewPager1), "إدارة المدرسة") == null);
        assertNull(summaries().getDivision((byte) 2, "T1", "1001"));
    }

    @Test
    public void chatShowsMarksSeenAndDeletes() throws Exception {
        push("1001", "تم رفع نتائج الشهر");
        await(() -> notifications().size() == 1);
        // Opened by sender, as a conversation row would open it; countDivisions for 1001 falling
        // to 0 is how marking the messages seen shows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AC_CHAT.class)
                .putExtra("message_type", (byte) 2).putExtra("sender_id", "T1").putExtra("sender_name", "إدارة المدرسة");
        AC_CHAT chat = Robolectric.buildActivity(AC_CHAT.class, open).setup().get();
        await(() -> summaries().countDivisions("1001") == 0
                && row(chat.findViewById(R.id.reyclerview_message_list), "تم رفع نتائج الشهر", R.id.V_ITEM_PARENT) != null);
        // The student's messages, as the students tab opens them.
        Intent student = new Intent(RuntimeEnvironment.getApplication(), AC_CHAT.class)
                .putExtra("message_type", (byte) 2).putExtra("stu_id", 5001L).putExtra("stu_name", "محمد أحمد علي");
        // The same message shows when the chat is opened by stu_id 5001, which each push carries.
        AC_CHAT byStudent = Robolectric.buildActivity(AC_CHAT.class, student).setup().get();
        await(() -> withText(byStudent.findViewById(R.id.reyclerview_message_list), "تم رفع نتائج الشهر") != null);

        row(chat.findViewById(R.id.reyclerview_message_list), "تم رفع نتائج الشهر", R.id.V_ITEM_PARENT).performLongClick();
        // A long-press starts a selection mode; its delete entry is looked up in the decor view
        // because the action bar sits outside the message list.
        withText(chat.getWindow().getDecorView(), "حذف").performClick();
        // The selection is closed before the delete ends.
        CountDownLatch busy = new CountDownLatch(1);
        // Occupies AsyncTask.SERIAL_EXECUTOR until countDown, so work queued there after it, such
        // as a delete the confirm starts, cannot finish before the close button is clicked.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        chat.findViewById(R.id.action_mode_close_button).performClick();
        busy.countDown();
        await(() -> withText(chat.findViewById(R.id.reyclerview_message_list), "تم رفع نتائج الشهر") == null);
        // Success is reported by a toast, and with its only message gone the chat shows the
        // no-data card.
        assertEquals("تمت عملية الحذف بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.card_no_data).getVisibility());
    }
}
