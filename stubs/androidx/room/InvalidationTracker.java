// Stand-in for Room's InvalidationTracker (androidx.room): temporary SQLite triggers mark the
// tables a transaction wrote; after the commit, the LiveData queries that read those tables run
// again off the main thread and post their fresh rows.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InvalidationTracker {
    /**
     * Runs on its own single thread, while the library uses the database's query executor.
     */
    private static final Executor QUERY_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "room-query");
        thread.setDaemon(true);
        return thread;
    });

    private final String[] tableNames;
    private final Set<TrackingLiveData<?>> activeQueries = new CopyOnWriteArraySet<>();
    private SQLiteDatabase installedOn;

    InvalidationTracker(String[] tableNames) {
        this.tableNames = tableNames;
    }

    synchronized void install(SQLiteDatabase db) {
        if (installedOn == db) {
            return;
        }
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int i = 0; i < tableNames.length; i++) {
            db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", new Object[]{i});
            for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableNames[i] + "_" + op
                        + "` AFTER " + op + " ON `" + tableNames[i] + "` BEGIN UPDATE room_table_modification_log"
                        + " SET invalidated = 1 WHERE table_id = " + i + " AND invalidated = 0; END");
            }
        }
        installedOn = db;
    }

    void refresh(SQLiteDatabase db) {
        Set<String> changed = new HashSet<>();
        db.beginTransaction();
        try {
            try (Cursor cursor = db.rawQuery("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", null)) {
                while (cursor.moveToNext()) {
                    changed.add(tableNames[cursor.getInt(0)]);
                }
            }
            if (!changed.isEmpty()) {
                db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (TrackingLiveData<?> query : activeQueries) {
            if (!Collections.disjoint(query.tables, changed)) {
                query.run();
            }
        }
    }

    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        // Unknown table names are not checked and inTransaction is ignored, while the library
        // throws IllegalArgumentException for an unknown table and uses inTransaction to choose
        // the executor.
        return new TrackingLiveData<>(Arrays.asList(tableNames), computeFunction);
    }

    private class TrackingLiveData<T> extends LiveData<T> {
        final List<String> tables;
        private final Callable<T> computeFunction;

        TrackingLiveData(List<String> tables, Callable<T> computeFunction) {
            this.tables = tables;
            this.computeFunction = computeFunction;
        }

        @Override
        protected void onActive() {
            activeQueries.add(this);
            // Recomputes on each activation, while the library recomputes on activation only if a
            // watched table changed since the last computation.
            run();
        }

        @Override
        protected void onInactive() {
            activeQueries.remove(this);
        }

        void run() {
            QUERY_EXECUTOR.execute(() -> {
                try {
                    postValue(computeFunction.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            });
        }
    }
}
