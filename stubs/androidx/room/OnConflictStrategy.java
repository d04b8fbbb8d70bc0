// Stand-in for Room's OnConflictStrategy (androidx.room).
package androidx.room;

public final class OnConflictStrategy {
    public static final int REPLACE = 1;
}
