// Stand-in for Room's RoomDatabase (androidx.room): runs on the framework's SQLite through an
// SQLiteOpenHelper; after each committed outermost transaction the invalidation tracker tells the
// LiveData queries over the written tables.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RoomDatabase {
    private final SQLiteOpenHelper openHelper;
    private final InvalidationTracker invalidationTracker;

    protected RoomDatabase(SQLiteOpenHelper openHelper, String... tableNames) {
        this.openHelper = openHelper;
        this.invalidationTracker = new InvalidationTracker(tableNames);
    }

    SQLiteDatabase getDatabase() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        invalidationTracker.install(db);
        return db;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /**
     * Empty here, so it never throws; Room's version throws when a blocking call is made from
     * inside a suspending (coroutine) transaction.
     */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        SQLiteDatabase db = getDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refresh(db);
        }
    }

    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public Cursor query(RoomSQLiteQuery query, CancellationSignal signal) {
        return getDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(sqliteQuery);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.sql, null, null, signal);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(getDatabase().compileStatement(sql));
    }
}
