// Stand-in for Room's @Insert annotation (androidx.room).
package androidx.room;

public @interface Insert {
    /**
     * No default here; Room's onConflict defaults to ABORT.
     */
    int onConflict();
}
