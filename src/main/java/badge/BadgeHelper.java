package badge;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the unread count for the launcher icon; the launcher shows it from the notification's number.
 */
public class BadgeHelper {

    public static void setBadgeCount(Context context, int count) {
        // apply writes in the background. Readers must use the same "BADGE_COUNT" key in the
        // default preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("BADGE_COUNT", count).apply();
    }
}
