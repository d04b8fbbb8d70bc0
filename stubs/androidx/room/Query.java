// Stand-in for Room's @Query annotation (androidx.room).
package androidx.room;

public @interface Query {
    String value();
}
