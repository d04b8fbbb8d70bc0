// Stand-in for Room's @Delete annotation (androidx.room).
package androidx.room;

public @interface Delete {
}
