package com.norrovik.school.ACTIVITIES;

import static com.norrovik.school.ACTIVITIES.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.DB_ROOM.App_DB;
import com.norrovik.school.SERVICES.FCM_Service;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.student.DivisionDao;
import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesTest {

    private FCM_Service service;

    @Before
    public void signedIn() throws Exception {
        SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.website_base)).getPort());
        prefs().edit().putString("REF_USER_ID", "1001").apply();
        service = Robolectric.buildService(FCM_Service.class).create().get();
    }

    @After
    public void stopServer() {
        SchoolServer.stop();
    }

    private void push(String receiver, String content) {
        Bundle data = new Bundle();
        data.putString("r_id", receiver);
        data.putString("m_t", "2");
        data.putString("s_id", "T1");
        data.putString("s_name", "إدارة المدرسة");
        data.putString("m_c", content);
        data.putString("s_time", String.valueOf(System.currentTimeMillis()));
        service.onMessageReceived(new RemoteMessage(data));
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static DivisionDao summaries() {
        return App_DB.getInstance(RuntimeEnvironment.getApplication()).divisionDao();
    }

    private static View row(View root, String text, int parentId) {
        View v = withText(root, text);
        while (v != null && v.getId() != parentId) v = (View) v.getParent();
        return v;
    }

    // Job 16
    @Test
    public void pushIsStoredNotifiedAndNewTokenReachesServer() throws Exception {
        push("1001", "غداً إجازة رسمية");
        await(() -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals("إدارة المدرسة", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("غداً إجازة رسمية", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, n.number);
        assertEquals(1, (int) summaries().countDivisions("1001"));

        service.onNewToken("token-new-7890");
        await(() -> prefs().getBoolean("REF_IS_TOKEN_SENT", false) && prefs().getBoolean("REF_IS_TOPIC_SUBSCRIBE", false));
        assertEquals("token-new-7890", prefs().getString("TOKEN_ID", ""));
    }

    // Job 14
    @Test
    public void messagesTabShowsOpensAndDeletesConversation() throws Exception {
        push("1001", "اجتماع أولياء الأمور يوم الخميس");
        await(() -> notifications().size() == 1);
        AC_MAIN main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(0).select();
        settle();
        TextView badge = ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabAt(0).getCustomView().findViewById(R.id.badge_counter);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        shot(main, "messages_tab");

        View conversation = row(main.findViewById(R.id.viewPager1), "إدارة المدرسة", R.id.V_PARENT);
        conversation.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AC_CHAT.class.getName(), chat.getComponent().getClassName());
        assertEquals("T1", chat.getStringExtra("sender_id"));

        conversation.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bs_delete_student).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> withText(main.findViewById(R.id.viewPager1), "إدارة المدرسة") == null);
        assertNull(summaries().getDivision((byte) 2, "T1", "1001"));
    }

    // Job 15
    @Test
    public void chatShowsMarksSeenAndDeletes() throws Exception {
        push("1001", "تم رفع نتائج الشهر");
        await(() -> notifications().size() == 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AC_CHAT.class)
                .putExtra("message_type", (byte) 2).putExtra("sender_id", "T1").putExtra("sender_name", "إدارة المدرسة");
        AC_CHAT chat = Robolectric.buildActivity(AC_CHAT.class, open).setup().get();
        await(() -> withText(chat.findViewById(R.id.reyclerview_message_list), "تم رفع نتائج الشهر") != null);
        await(() -> summaries().countDivisions("1001") == 0);
        settle();
        View message = row(chat.findViewById(R.id.reyclerview_message_list), "تم رفع نتائج الشهر", R.id.V_ITEM_PARENT);
        assertNotNull(message);
        shot(chat, "chat");

        message.performLongClick();
        withText(chat.getWindow().getDecorView(), "حذف").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> withText(chat.findViewById(R.id.reyclerview_message_list), "تم رفع نتائج الشهر") == null);
        assertEquals("تمت عملية الحذف بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.card_no_data).getVisibility());
    }

    @Test
    public void pushForAnotherUserIsNotStored() throws Exception {
        push("2002", "رسالة لمستخدم آخر");
        push("1001", "رسالة لي");
        await(() -> notifications().size() == 1);
        settle();
        assertEquals(1, notifications().size());
        assertEquals(1, (int) summaries().countDivisions("1001"));
        assertNull(summaries().getDivision((byte) 2, "T1", "2002"));
    }

    @Test
    public void pushToOpenChatIsStoredWithoutNotification() throws Exception {
        prefs().edit().putBoolean("IS_CHAT_STARTED", true).putString("CHAT_SENDER_ID", "T1").apply();
        push("1001", "رسالة والمحادثة مفتوحة");
        await(() -> summaries().getDivision((byte) 2, "T1", "1001") != null);
        settle();
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void secondPushRaisesUnreadCount() throws Exception {
        push("1001", "الأولى");
        await(() -> notifications().size() == 1);
        push("1001", "الثانية");
        await(() -> notifications().get(0).number == 2);
        assertEquals("الثانية", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
