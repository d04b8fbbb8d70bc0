/*
 * Holds the app's SQLite database and its three DAOs. getInstance returns one shared instance tied
 * to the application context. Its constructor hands RoomDatabase an open helper that creates the
 * Students, Messages and Messages_Summery tables on first open, and each accessor returns the DAO
 * built once with this instance.
 */
package com.norrovik.school.DB_ROOM;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomDatabase;

import app.student.BranchDao;
import app.student.DivisionDao;
import app.student.StudentDao;
import app.student.StudentDaoImpl;

/**
 * The app's database: the tables Students, Messages and Messages_Summery and their DAOs.
 */
public class App_DB extends RoomDatabase {
    private static App_DB instance;

    private final Context context;
    private final StudentDao studentDao = new StudentDaoImpl(this);
    private final BranchDao branchDao = new MessageDao_Impl(this);
    private final DivisionDao divisionDao = new MessageSummaryDaoImpl(this);

    private App_DB(Context context) {
        // Database file App_DB at schema version 1; onCreate runs only when the file does not yet
        // exist, and IF NOT EXISTS keeps a repeat from failing.
        super(new SQLiteOpenHelper(context, "App_DB", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // One row per student for each user account and branch, keyed on USER_ID, BRAN_ID
                // and STU_ID together, so saving the same three values again hits the same key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Students` (`USER_ID` TEXT NOT NULL, `BRAN_ID` INTEGER NOT NULL, `STU_ID` INTEGER NOT NULL, `STU_NAME` TEXT, `BRAN_NAME` TEXT, `DEP_ID` INTEGER NOT NULL, `DEP_NAME` TEXT, `LEVEL_ID` INTEGER NOT NULL, `LEVEL_NAME` TEXT, `CLASS_ID` INTEGER NOT NULL, `CLASS_NAME` TEXT, `DIV_ID` INTEGER NOT NULL, `DIV_NAME` TEXT, `GENDER` INTEGER, `BRAN_DEP` TEXT, `CLASS_DIV` TEXT, `IMG_URL` TEXT, PRIMARY KEY(`USER_ID`, `BRAN_ID`, `STU_ID`))");
                // Rows are keyed by the autoincrement id rather than message_id, which may be
                // null; the is_ flags are INTEGER because SQLite has no boolean type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`message_id` TEXT, `message_type` INTEGER NOT NULL, `message_direction` INTEGER NOT NULL, `sender_id` TEXT, `sender_aid` TEXT, `sender_token` TEXT, `sender_name` TEXT, `receiver_id` TEXT, `stu_id` TEXT, `is_topic` INTEGER NOT NULL, `content` TEXT, `content_type` TEXT, `message_time` INTEGER, `receiving_time` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_seen` INTEGER NOT NULL, `is_sent` INTEGER NOT NULL, `is_deliverd` INTEGER NOT NULL, `is_remote_see` INTEGER NOT NULL)");
                // One summary row per message type, sender and receiver, holding the last message,
                // its time and the unread count.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Messages_Summery` (`message_type` INTEGER NOT NULL, `sender_id` TEXT NOT NULL, `receiver_id` TEXT NOT NULL, `sender_name` TEXT, `sender_img_url` TEXT, `last_message` TEXT, `last_message_time` INTEGER, `count_of_unread` INTEGER NOT NULL, PRIMARY KEY(`message_type`, `sender_id`, `receiver_id`))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }, "Students", "Messages", "Messages_Summery");
        this.context = context;
    }

    public static synchronized App_DB getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt only when the application context differs from the one held, so screens share
        // one instance; synchronized so two threads can't both build it.
        if (instance == null || instance.context != app) {
            instance = new App_DB(app);
        }
        return instance;
    }

    public StudentDao studentDao() {
        return studentDao;
    }

    public BranchDao branchDao() {
        return branchDao;
    }

    public DivisionDao divisionDao() {
        return divisionDao;
    }
}
