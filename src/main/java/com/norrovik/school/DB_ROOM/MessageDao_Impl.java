/*
 * Stores and reads Branch records in the Messages table of a Room database, implementing
 * BranchDao. The constructor builds one statement holder for each kind of write: an
 * abort-on-conflict insert, a delete by id, an update by id, and a shared delete by message type
 * and sender. Each write method wraps its statement in a transaction on the same database. The two
 * observe methods bind their arguments into a pooled query once and hand a callable to the
 * invalidation tracker. The tracker reruns that callable and rebuilds the whole list of Branch
 * objects whenever Messages changes. Fields map one to one onto columns, with dates passed through
 * Converters and char flags stored as their numeric codes.
 */
package com.norrovik.school.DB_ROOM;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.student.Branch;
import app.student.BranchDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapters and the shared statement are created once in the constructor and reused by every
 * call on this instance. Their SQL strings therefore fix the column set and the parameter order
 * for the life of the object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements BranchDao {
    // All adapters, the shared statement and both live queries run against this database, and the
    // write methods open and close transactions on it directly.
    private final RoomDatabase __db;

    // Used by insertBranch. Its bind fills nineteen parameters in the column order of its SQL, and
    // a conflicting row makes the insert fail.
    private final EntityInsertionAdapter<Branch> __insertionAdapterOfMessage;

    // Used by deleteBranch. It matches on the id column alone, so every other field of the passed
    // Branch is ignored.
    private final EntityDeletionOrUpdateAdapter<Branch> __deletionAdapterOfMessage;

    // Used by updateBranch. It rewrites every column, id included, of the row whose id equals the
    // Branch id.
    private final EntityDeletionOrUpdateAdapter<Branch> __updateAdapterOfMessage;

    // Used by deleteBranchesByKey. acquire lends out a compiled statement and release hands it
    // back, so calls made one after another reuse a single compilation.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

    // Only builds the statement holders and keeps the database; no SQL runs until one of the DAO
    // methods is called.
    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // createQuery supplies the SQL text and bind copies one Branch into its placeholders;
        // insertAndReturnId drives both for each insert.
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Branch>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes used in bind below, so a column added or
                // moved must shift every index after it. A zero id passes through nullif as NULL,
                // so an unsaved message never stores a literal 0 and the database can pick the key
                // itself. For example, id 0 goes in as NULL, while id 7 goes in as 7. OR ABORT
                // makes a row that clashes on a unique key fail the statement rather than replace
                // the existing row.
                return "INSERT OR ABORT INTO `Messages` (`message_id`,`message_type`,`message_direction`,`sender_id`,`sender_aid`,`sender_token`,`sender_name`,`receiver_id`,`stu_id`,`is_topic`,`content`,`content_type`,`message_time`,`receiving_time`,`id`,`is_seen`,`is_sent`,`is_deliverd`,`is_remote_see`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            // Placeholders are numbered from one and must line up with the column list in
            // createQuery. A nullable String binds NULL when null, byte fields and char flags
            // widen to long, and the two Date fields pass through Converters first. For example, a
            // Branch with messageType 2 and a null senderAid binds 2 at index 2 and NULL at index
            // 5.
            @Override
            public void bind(SupportSQLiteStatement stmt, Branch value) {
                if (value.messageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.messageId);
                }
                // Widening a byte keeps its sign, so a messageType of -1 is stored as -1 and reads
                // back as -1 after the byte cast in the observe methods.
                stmt.bindLong(2, value.messageType);
                stmt.bindLong(3, value.messageDirection);
                if (value.senderId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.senderId);
                }
                if (value.senderAid == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.senderAid);
                }
                if (value.senderToken == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.senderToken);
                }
                if (value.senderName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.senderName);
                }
                if (value.receiverId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.receiverId);
                }
                if (value.stuId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.stuId);
                }
                // A char widens to its unsigned code unit, so a flag holding code 1 is stored as
                // the integer 1; the observe methods cast the stored integer back to char.
                stmt.bindLong(10, (long) (value.isTopic));
                if (value.content == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.content);
                }
                if (value.contentType == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.contentType);
                }
                final Long _tmp;
                // When the converter returns null the column gets NULL rather than a number, and
                // the read path then passes null back into Converters.fromTimestamp.
                _tmp = Converters.dateToTimestamp(value.messageTime);
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, (long) (_tmp));
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.receivingTime);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long) (_tmp_1));
                }
                // The id goes in as its plain value; swapping zero for NULL happens inside the
                // SQL, so a caller marks a new row only by leaving id at 0.
                stmt.bindLong(15, (long) (value.id));
                // The four status flags fill the last placeholders, 16 to 19, in the same
                // char-to-code form as isTopic.
                stmt.bindLong(16, (long) (value.isSeen));
                stmt.bindLong(17, (long) (value.isSent));
                stmt.bindLong(18, (long) (value.isDeliverd));
                stmt.bindLong(19, (long) (value.isRemoteSee));
            }
        };
        // Replace-on-conflict adapter; constructed but never kept
        new EntityInsertionAdapter<Branch>(__db) {
            @Override
            public String createQuery() {
                // Uses the same columns and placeholders as the abort insert above. On a key clash
                // SQLite deletes the clashing row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `Messages` (`message_id`,`message_type`,`message_direction`,`sender_id`,`sender_aid`,`sender_token`,`sender_name`,`receiver_id`,`stu_id`,`is_topic`,`content`,`content_type`,`message_time`,`receiving_time`,`id`,`is_seen`,`is_sent`,`is_deliverd`,`is_remote_see`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            // This body matches the abort adapter's bind index for index, so a change to the
            // column list has to be made in both.
            @Override
            public void bind(SupportSQLiteStatement stmt, Branch value) {
                if (value.messageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.messageId);
                }
                stmt.bindLong(2, value.messageType);
                stmt.bindLong(3, value.messageDirection);
                if (value.senderId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.senderId);
                }
                if (value.senderAid == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.senderAid);
                }
                if (value.senderToken == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.senderToken);
                }
                if (value.senderName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.senderName);
                }
                if (value.receiverId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.receiverId);
                }
                if (value.stuId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.stuId);
                }
                stmt.bindLong(10, (long) (value.isTopic));
                if (value.content == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.content);
                }
                if (value.contentType == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.contentType);
                }
                final Long _tmp;
                _tmp = Converters.dateToTimestamp(value.messageTime);
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, (long) (_tmp));
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.receivingTime);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long) (_tmp_1));
                }
                stmt.bindLong(15, (long) (value.id));
                stmt.bindLong(16, (long) (value.isSeen));
                stmt.bindLong(17, (long) (value.isSent));
                stmt.bindLong(18, (long) (value.isDeliverd));
                stmt.bindLong(19, (long) (value.isRemoteSee));
            }
        };
        this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Branch>(__db) {
            @Override
            public String createQuery() {
                // Binds a single parameter. A Branch whose id matches no row deletes nothing and
                // raises no error.
                return "DELETE FROM `Messages` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Branch value) {
                // Only the id is read, so a Branch with id 0 removes a row only if one is stored
                // with id 0.
                stmt.bindLong(1, (long) (value.id));
            }
        };
        this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Branch>(__db) {
            @Override
            public String createQuery() {
                // Under UPDATE OR ABORT, a change that breaks a constraint fails the statement and
                // leaves the row as it was. Because SET id and WHERE id receive the same value, a
                // row is never moved to a different id.
                return "UPDATE OR ABORT `Messages` SET `message_id` = ?,`message_type` = ?,`message_direction` = ?,`sender_id` = ?,`sender_aid` = ?,`sender_token` = ?,`sender_name` = ?,`receiver_id` = ?,`stu_id` = ?,`is_topic` = ?,`content` = ?,`content_type` = ?,`message_time` = ?,`receiving_time` = ?,`id` = ?,`is_seen` = ?,`is_sent` = ?,`is_deliverd` = ?,`is_remote_see` = ? WHERE `id` = ?";
            }

            // Indexes 1 to 19 follow the SET list in the same order as the insert bind, and index
            // 20 is the WHERE key.
            @Override
            public void bind(SupportSQLiteStatement stmt, Branch value) {
                if (value.messageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.messageId);
                }
                stmt.bindLong(2, value.messageType);
                stmt.bindLong(3, value.messageDirection);
                if (value.senderId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.senderId);
                }
                if (value.senderAid == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.senderAid);
                }
                if (value.senderToken == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.senderToken);
                }
                if (value.senderName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.senderName);
                }
                if (value.receiverId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.receiverId);
                }
                if (value.stuId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.stuId);
                }
                stmt.bindLong(10, (long) (value.isTopic));
                if (value.content == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.content);
                }
                if (value.contentType == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.contentType);
                }
                final Long _tmp;
                _tmp = Converters.dateToTimestamp(value.messageTime);
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, (long) (_tmp));
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.receivingTime);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long) (_tmp_1));
                }
                // There is no nullif here, so a zero id is written as 0, and with index 20 also 0
                // it matches only a row already stored with id 0.
                stmt.bindLong(15, (long) (value.id));
                stmt.bindLong(16, (long) (value.isSeen));
                stmt.bindLong(17, (long) (value.isSent));
                stmt.bindLong(18, (long) (value.isDeliverd));
                stmt.bindLong(19, (long) (value.isRemoteSee));
                // The WHERE key: only rows whose id equals this value are updated, and their
                // number becomes updateBranch's result.
                stmt.bindLong(20, (long) (value.id));
            }
        };
        // Two placeholders, message_type at index 1 and sender_id at index 2, which
        // deleteBranchesByKey binds before each run.
        this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The column names here must stay in step with the Messages columns used by the
                // adapters and the observe queries.
                final String _query = "DELETE FROM Messages where message_type=? and sender_id=?;";
                return _query;
            }
        };
    }

    // Returns no classes, so no type converter instances need to be supplied for this DAO;
    // Converters is reached only through static calls.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts one Branch in its own transaction and returns the row id that insertAndReturnId
    // reports. If the insert throws, for example on a key clash, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so the exception reaches the caller with nothing
    // written. Inside an outer transaction the write commits only when that outer transaction
    // does.
    @Override
    public long insertBranch(Branch message) {
        // Fails fast when called from inside a suspending transaction, where this blocking call is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
            // Must come after the insert returns, so that a failure before this point leaves the
            // transaction unmarked and it is rolled back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Updates the row matched by the Branch id inside a transaction and returns the number of rows
    // that matched, 0 when none did. A constraint failure rolls back and rethrows, just as in
    // insertBranch.
    @Override
    public int updateBranch(Branch message) {
        final int result;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the Branch, runs the update and returns the count of affected rows.
            result = __updateAdapterOfMessage.handle(message) + 0;
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row with the Branch id inside a transaction. The count returned by handle is
    // dropped, so the caller cannot tell whether a row was removed.
    @Override
    public void deleteBranch(Branch message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMessage.handle(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every message of the given type from the given sender. Arguments are bound before
    // the transaction opens, and the statement is released in the finally block after
    // endTransaction, so it goes back to the shared holder even when the delete throws.
    @Override
    public void deleteBranchesByKey(final byte messageType, final String senderId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
        int _argIndex = 1;
        // messageType widens to long with its sign kept, matching how the adapters store
        // message_type.
        _stmt.bindLong(_argIndex, (long) messageType);
        _argIndex = 2;
        // A null senderId binds NULL, and in SQL sender_id=NULL is never true, so such a call
        // deletes no rows.
        if (senderId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, senderId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // If the statement were not released, the shared holder would still count it as in
            // use, and later calls would compile a fresh statement each time.
            __preparedStmtOfDeleteMessages.release(_stmt);
        }
    }

    // Returns a LiveData holding every message to one receiver, of one type, from one sender. The
    // query is built and bound once here. Room runs the callable below on its query executor when
    // the LiveData becomes active, and again after each change to Messages while it is observed.
    @Override
    public LiveData<List<Branch>> observeBranches(final String receiverId, final byte messageType, final String senderId) {
        // Every argument is compared with =, so a null receiverId or senderId binds NULL and the
        // list stays empty.
        final String _sql = "SELECT * FROM Messages where receiver_id=? and message_type=? and sender_id=?;";
        // Borrows a pooled query with room for three arguments. The callable keeps hold of it
        // until its finalize hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (receiverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, receiverId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long) messageType);
        _argIndex = 3;
        if (senderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, senderId);
        }
        // The table array tells the tracker what to watch, so an invalidation of Messages reruns
        // call. With inTransaction false, each run is a plain read that is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Messages"}, false, new Callable<List<Branch>>() {
            @Override
            public List<Branch> call() throws Exception {
                final Cursor _cursor;
                // Passes no cancellation signal and asks for no cursor copy, so rows are read
                // straight from the database cursor, which the finally block closes.
                _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name rather than by position, so SELECT * still
                    // maps correctly if the table's column order changes. A column missing from
                    // the table throws here, before any row is read.
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
                    final int _cursorIndexOfMessageDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "message_direction");
                    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                    final int _cursorIndexOfSenderAid = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_aid");
                    final int _cursorIndexOfSenderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_token");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
                    final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
                    final int _cursorIndexOfStuId = CursorUtil.getColumnIndexOrThrow(_cursor, "stu_id");
                    final int _cursorIndexOfIsTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_topic");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
                    final int _cursorIndexOfReceivingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiving_time");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
                    final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
                    final int _cursorIndexOfIsDeliverd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deliverd");
                    final int _cursorIndexOfIsRemoteSee = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remote_see");
                    // Sized to the row count. A query with no matches returns an empty list, never
                    // null.
                    final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Branch _item;
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final byte _tmpMessageType;
                        // message_type is read as a short and narrowed to byte. Values written
                        // from a byte, -128 to 127, come back unchanged; for example, a stored 5
                        // reads back as 5.
                        _tmpMessageType = (byte) _cursor.getShort(_cursorIndexOfMessageType);
                        final byte _tmpMessageDirection;
                        _tmpMessageDirection = (byte) _cursor.getShort(_cursorIndexOfMessageDirection);
                        final String _tmpSenderId;
                        if (_cursor.isNull(_cursorIndexOfSenderId)) {
                            _tmpSenderId = null;
                        } else {
                            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
                        }
                        final String _tmpSenderAid;
                        if (_cursor.isNull(_cursorIndexOfSenderAid)) {
                            _tmpSenderAid = null;
                        } else {
                            _tmpSenderAid = _cursor.getString(_cursorIndexOfSenderAid);
                        }
                        final String _tmpSenderToken;
                        if (_cursor.isNull(_cursorIndexOfSenderToken)) {
                            _tmpSenderToken = null;
                        } else {
                            _tmpSenderToken = _cursor.getString(_cursorIndexOfSenderToken);
                        }
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final String _tmpReceiverId;
                        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                            _tmpReceiverId = null;
                        } else {
                            _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
                        }
                        final String _tmpStuId;
                        if (_cursor.isNull(_cursorIndexOfStuId)) {
                            _tmpStuId = null;
                        } else {
                            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
                        }
                        final char _tmpIsTopic;
                        // Casting the stored integer back to char reverses the widening done in
                        // the adapters, so a stored 1 becomes the char with code 1.
                        _tmpIsTopic = (char) _cursor.getInt(_cursorIndexOfIsTopic);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpContentType;
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        final Date _tmpMessageTime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfMessageTime);
                        }
                        // A NULL column yields a null Long, which is passed to
                        // Converters.fromTimestamp unchanged.
                        _tmpMessageTime = Converters.fromTimestamp(_tmp);
                        final Date _tmpReceivingTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfReceivingTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfReceivingTime);
                        }
                        _tmpReceivingTime = Converters.fromTimestamp(_tmp_1);
                        final char _tmpIsSeen;
                        _tmpIsSeen = (char) _cursor.getInt(_cursorIndexOfIsSeen);
                        final char _tmpIsSent;
                        _tmpIsSent = (char) _cursor.getInt(_cursorIndexOfIsSent);
                        final char _tmpIsDeliverd;
                        _tmpIsDeliverd = (char) _cursor.getInt(_cursorIndexOfIsDeliverd);
                        final char _tmpIsRemoteSee;
                        _tmpIsRemoteSee = (char) _cursor.getInt(_cursorIndexOfIsRemoteSee);
                        // The constructor takes every column except id, in table order; id is
                        // filled in on the next line.
                        _item = new Branch(_tmpMessageId,_tmpMessageType,_tmpMessageDirection,_tmpSenderId,_tmpSenderAid,_tmpSenderToken,_tmpSenderName,_tmpReceiverId,_tmpStuId,_tmpIsTopic,_tmpContent,_tmpContentType,_tmpMessageTime,_tmpReceivingTime,_tmpIsSeen,_tmpIsSent,_tmpIsDeliverd,_tmpIsRemoteSee);
                        // The id is read with getInt, so it is taken from the stored value as an
                        // int.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a
                    // conversion throws partway through the rows.
                    _cursor.close();
                }
            }

            // When the callable is garbage collected the pooled query goes back to the pool. Until
            // then every rerun reuses the same bound arguments.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Works like observeBranches but filters on stu_id instead of sender_id, with the long stuId
    // bound as an integer at index 3.
    @Override
    public LiveData<List<Branch>> observeBranchesById(final String receiverId, final byte messageType,
                                                             long stuId) {
        // receiverId is still compared with =, so a null receiverId gives an empty list here as
        // well.
        final String _sql = "SELECT * FROM Messages where receiver_id=? and message_type=? and stu_id=?;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (receiverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, receiverId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long) messageType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, (long) stuId);
        // Watches the same Messages table, so a write anywhere in it, not only to matching rows,
        // reruns this query and emits a new list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Messages"}, false, new Callable<List<Branch>>() {
            @Override
            public List<Branch> call() throws Exception {
                // Same column-by-name mapping and cursor handling as observeBranches. Any change
                // to the Message columns must be made in both methods.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
                    final int _cursorIndexOfMessageDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "message_direction");
                    final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
                    final int _cursorIndexOfSenderAid = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_aid");
                    final int _cursorIndexOfSenderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_token");
                    final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
                    final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
                    final int _cursorIndexOfStuId = CursorUtil.getColumnIndexOrThrow(_cursor, "stu_id");
                    final int _cursorIndexOfIsTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_topic");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
                    final int _cursorIndexOfReceivingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiving_time");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
                    final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
                    final int _cursorIndexOfIsDeliverd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deliverd");
                    final int _cursorIndexOfIsRemoteSee = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remote_see");
                    final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Branch _item;
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final byte _tmpMessageType;
                        // The same short-to-byte narrowing as in observeBranches applies here.
                        _tmpMessageType = (byte) _cursor.getShort(_cursorIndexOfMessageType);
                        final byte _tmpMessageDirection;
                        _tmpMessageDirection = (byte) _cursor.getShort(_cursorIndexOfMessageDirection);
                        final String _tmpSenderId;
                        if (_cursor.isNull(_cursorIndexOfSenderId)) {
                            _tmpSenderId = null;
                        } else {
                            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
                        }
                        final String _tmpSenderAid;
                        if (_cursor.isNull(_cursorIndexOfSenderAid)) {
                            _tmpSenderAid = null;
                        } else {
                            _tmpSenderAid = _cursor.getString(_cursorIndexOfSenderAid);
                        }
                        final String _tmpSenderToken;
                        if (_cursor.isNull(_cursorIndexOfSenderToken)) {
                            _tmpSenderToken = null;
                        } else {
                            _tmpSenderToken = _cursor.getString(_cursorIndexOfSenderToken);
                        }
                        final String _tmpSenderName;
                        if (_cursor.isNull(_cursorIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                        }
                        final String _tmpReceiverId;
                        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
                            _tmpReceiverId = null;
                        } else {
                            _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
                        }
                        final String _tmpStuId;
                        if (_cursor.isNull(_cursorIndexOfStuId)) {
                            _tmpStuId = null;
                        } else {
                            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
                        }
                        final char _tmpIsTopic;
                        _tmpIsTopic = (char) _cursor.getInt(_cursorIndexOfIsTopic);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpContentType;
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        final Date _tmpMessageTime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfMessageTime);
                        }
                        _tmpMessageTime = Converters.fromTimestamp(_tmp);
                        final Date _tmpReceivingTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfReceivingTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfReceivingTime);
                        }
                        _tmpReceivingTime = Converters.fromTimestamp(_tmp_1);
                        final char _tmpIsSeen;
                        _tmpIsSeen = (char) _cursor.getInt(_cursorIndexOfIsSeen);
                        final char _tmpIsSent;
                        _tmpIsSent = (char) _cursor.getInt(_cursorIndexOfIsSent);
                        final char _tmpIsDeliverd;
                        _tmpIsDeliverd = (char) _cursor.getInt(_cursorIndexOfIsDeliverd);
                        final char _tmpIsRemoteSee;
                        _tmpIsRemoteSee = (char) _cursor.getInt(_cursorIndexOfIsRemoteSee);
                        _item = new Branch(_tmpMessageId,_tmpMessageType,_tmpMessageDirection,_tmpSenderId,_tmpSenderAid,_tmpSenderToken,_tmpSenderName,_tmpReceiverId,_tmpStuId,_tmpIsTopic,_tmpContent,_tmpContentType,_tmpMessageTime,_tmpReceivingTime,_tmpIsSeen,_tmpIsSent,_tmpIsDeliverd,_tmpIsRemoteSee);
                        // The id is set after construction, as in observeBranches.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    // Each run builds a new list, so lists already handed to observers are not
                    // changed by later emissions.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the captured query to the pool once nothing refers to this callable any
                // longer.
                _statement.release();
            }
        });
    }
}
