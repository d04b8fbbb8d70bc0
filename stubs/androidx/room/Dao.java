// Stand-in for Room's @Dao annotation (androidx.room).
package androidx.room;

public @interface Dao {
}
