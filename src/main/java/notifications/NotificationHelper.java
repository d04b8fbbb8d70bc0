/*
 * Posts the new-message notification that reopens AC_MAIN when tapped, and clears the app's
 * notifications. On Android O and later it first registers the messages channel, which the builder
 * then targets.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_MAIN;

public class NotificationHelper {

    private static final String CHANNEL_ID = "messages";
    /**
     * A fixed id, so each new notification replaces the one before rather than stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    public static void showNotification(Context context, String sender, String text, int unreadCount) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps the user's settings for it, so this can
            // run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "الرسائل", NotificationManager.IMPORTANCE_HIGH));
        }
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP closes the screens
        // above an AC_MAIN already in the task.
        Intent intent = new Intent(context, AC_MAIN.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required from Android 12; UPDATE_CURRENT refreshes an earlier pending
        // intent with the same request code.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_round)
                .setContentTitle(sender)
                .setContentText(text)
                .setSubText("رسائل غير مقروءة: " + unreadCount)
                .setNumber(unreadCount)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Removes every notification this app has posted, not only the message one.
     */
    public static void clearNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
