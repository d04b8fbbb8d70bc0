// Stand-in for Room's CursorUtil (androidx.room.util).
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    /**
     * Room's version also tries the name wrapped in backticks before throwing.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
