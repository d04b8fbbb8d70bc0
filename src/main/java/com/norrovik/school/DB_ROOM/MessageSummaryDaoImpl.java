/*
 * Reads and writes conversation summary rows in the Messages_Summery table as Division objects,
 * and identifies each row by message type, sender id and receiver id. The constructor prepares an
 * insertion, an update and a deletion adapter plus one shared decrement statement against the
 * given RoomDatabase, and each write method runs one of these in its own transaction. Reads either
 * run once on the calling thread and release their query at once, or return LiveData that the
 * invalidation tracker re-runs whenever a watched table changes. Dates cross the database as long
 * timestamps through Converters in both directions.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.student.Division;
import app.student.DivisionDao;

public final class MessageSummaryDaoImpl implements DivisionDao {
  /**
   * Every method uses this handle for transactions, queries and the invalidation tracker, and all
   * adapters below are bound to this same database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Division> __insertionAdapterOfDivision;

  private final EntityDeletionOrUpdateAdapter<Division> __deletionAdapterOfDivision;

  private final EntityDeletionOrUpdateAdapter<Division> __updateAdapterOfDivision;

  /**
   * Compiled once and reused across calls; each use pairs acquire with release, as
   * decrementUnreadCount does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDecrementUnread;

  public MessageSummaryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDivision = new EntityInsertionAdapter<Division>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that violates a table constraint fail with an exception, and
        // because insertDivision wraps the call in a transaction nothing from that call is kept.
        return "INSERT OR ABORT INTO `Messages_Summery` (`message_type`,`sender_id`,`receiver_id`,`sender_name`,`sender_img_url`,`last_message`,`last_message_time`,`count_of_unread`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Division value) {
        // Placeholders follow the column order of the INSERT text above, so changing that column
        // list means renumbering every bind here.
        stmt.bindLong(1, value.messageType);
        if (value.senderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.senderId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.receiverId);
        }
        if (value.senderName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.senderName);
        }
        if (value.senderImgUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.senderImgUrl);
        }
        if (value.lastMessage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lastMessage);
        }
        // The Date is stored as a long, and a null Date becomes SQL NULL instead of a number.
        final Long _tmp = Converters.dateToTimestamp(value.lastMessageTime);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        stmt.bindLong(8, value.countOfUnread);
      }
    };
    this.__deletionAdapterOfDivision = new EntityDeletionOrUpdateAdapter<Division>(__db) {
      @Override
      public String createQuery() {
        // Because SQL equality with NULL is never true, an object with a null senderId or
        // receiverId matches and deletes nothing.
        return "DELETE FROM `Messages_Summery` WHERE `message_type` = ? AND `sender_id` = ? AND `receiver_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Division value) {
        stmt.bindLong(1, value.messageType);
        if (value.senderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.senderId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.receiverId);
        }
      }
    };
    this.__updateAdapterOfDivision = new EntityDeletionOrUpdateAdapter<Division>(__db) {
      @Override
      public String createQuery() {
        // The object's own key both selects the row in WHERE and is written back in SET, so
        // changing the key on the object targets the row that has the new key rather than moving
        // the old row.
        return "UPDATE OR ABORT `Messages_Summery` SET `message_type` = ?,`sender_id` = ?,`receiver_id` = ?,`sender_name` = ?,`sender_img_url` = ?,`last_message` = ?,`last_message_time` = ?,`count_of_unread` = ? WHERE `message_type` = ? AND `sender_id` = ? AND `receiver_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Division value) {
        stmt.bindLong(1, value.messageType);
        if (value.senderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.senderId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.receiverId);
        }
        if (value.senderName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.senderName);
        }
        if (value.senderImgUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.senderImgUrl);
        }
        if (value.lastMessage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lastMessage);
        }
        final Long _tmp = Converters.dateToTimestamp(value.lastMessageTime);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        stmt.bindLong(8, value.countOfUnread);
        // Positions 9 to 11 repeat the key for the WHERE clause and are read from the same fields
        // as positions 1 to 3.
        stmt.bindLong(9, value.messageType);
        if (value.senderId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.senderId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.receiverId);
        }
      }
    };
    this.__preparedStmtOfDecrementUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The CASE keeps the counter from going below zero: a stored 3 becomes 2, while a stored 0
        // stays 0 however often this runs.
        final String _query = "UPDATE Messages_Summery set count_of_unread=(CASE WHEN count_of_unread>0 THEN count_of_unread-1 ELSE 0 END) where message_type=? and sender_id=? and receiver_id=?;";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list, so adding to the result throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList(){
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Division>> observeDivisions(final String id, final byte messageType) {
    // The inner query folds all summary rows of one sender to the given receiver and type into one
    // row and adds up their unread counts. It takes the newest content and time from Messages by
    // highest id rather than from the summary row, and sender_name and the image url come from one
    // of the grouped rows. The outer query drops senders with no row in Messages, whose time comes
    // back null, and sorts newest first. For example, two summary rows for one sender with unread
    // counts 2 and 3 give one entry with count 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM(SELECT message_type,sender_id,sender_name,sender_img_url,receiver_id,(SELECT content from Messages where message_type=AA.message_type and sender_id=AA.sender_id and receiver_id=AA.receiver_id order by id desc limit 1) as 'last_message',(SELECT message_time from Messages where message_type=AA.message_type and sender_id=AA.sender_id and receiver_id=AA.receiver_id order by id desc limit 1) as 'last_message_time' ,SUM(AA.count_of_unread) as count_of_unread  FROM Messages_Summery AA where receiver_id=? and message_type=? group by message_type,sender_id) CC WHERE last_message_time is not null ORDER BY last_message_time DESC;", 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, messageType);
    // Both tables are watched because the subqueries read Messages, so a write to either one
    // re-runs call() and pushes a fresh list to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Messages",
        "Messages_Summery"}, false, new Callable<List<Division>>() {
      @Override
      public List<Division> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_img_url");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
          final int _cursorIndexOfCountOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "count_of_unread");
          // An empty result set gives an empty list, never null.
          final List<Division> _result = new ArrayList<Division>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Division _item;
            final byte _tmpMessageType;
            // The stored type is narrowed to a byte, so a stored value outside -128..127 wraps;
            // for example, 200 becomes -56.
            _tmpMessageType = (byte) _cursor.getShort(_cursorIndexOfMessageType);
            final String _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            final String _tmpSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _tmpSenderName = null;
            } else {
              _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            final String _tmpSenderImgUrl;
            if (_cursor.isNull(_cursorIndexOfSenderImgUrl)) {
              _tmpSenderImgUrl = null;
            } else {
              _tmpSenderImgUrl = _cursor.getString(_cursorIndexOfSenderImgUrl);
            }
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final Date _tmpLastMessageTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastMessageTime);
            }
            _tmpLastMessageTime = Converters.fromTimestamp(_tmp);
            final int _tmpCountOfUnread;
            _tmpCountOfUnread = _cursor.getInt(_cursorIndexOfCountOfUnread);
            // The constructor takes the unread count before the last message and its time, which
            // is not the order in which the columns are read above.
            _item = new Division(_tmpMessageType,_tmpSenderId,_tmpReceiverId,_tmpSenderName,_tmpSenderImgUrl,_tmpCountOfUnread,_tmpLastMessage,_tmpLastMessageTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every re-run of call(), so it is released only when the
        // callable itself is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public void insertDivision(final Division divisionSummery) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDivision.insert(divisionSummery);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDivision(final Division obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With no row matching the object's key, the update changes nothing and does not insert a
      // row.
      __updateAdapterOfDivision.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDivision(final Division obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With no matching row, the call completes without error and deletes nothing.
      __deletionAdapterOfDivision.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No row is deleted. The shared statement only lowers count_of_unread for the matching row.
   */
  @Override
  public void decrementUnreadCount(final byte messageType, final String senderId,
      final String receiverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementUnread.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageType);
    _argIndex = 2;
    if (senderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, senderId);
    }
    _argIndex = 3;
    if (receiverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receiverId);
    }
    // Parameters are bound before the transaction begins, and the finally block releases the
    // statement so it can be handed out again even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecrementUnread.release(_stmt);
    }
  }

  @Override
  public Integer countDivisions(final String id) {
    // Sums unread counts over all message types for the receiver. An aggregate always returns one
    // row, and when no row has unread messages SUM is NULL, the CASE test is not true and 0 is
    // returned. Counts of 2, 0 and 3 give 5, because the filter excludes the 0 row without
    // changing the sum.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN sum(count_of_unread)>0 THEN SUM(count_of_unread) else 0 end  FROM Messages_Summery where receiver_id=? and count_of_unread>0;", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // The null branches apply only when the cursor has no row or column 0 is NULL, and the CASE
      // above prevents a NULL.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query is released right after use, unlike the LiveData queries, which keep
      // theirs until the callable is finalized.
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> observeDivisionCount(final String id, final byte msgType) {
    // Counts rows, not messages: rows with unread counts 2, 0 and 3 for the receiver and type give
    // 2. Only Messages_Summery is watched, since the query reads nothing else.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(1) FROM Messages_Summery where receiver_id=? and message_type=? and count_of_unread>0;", 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, msgType);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Messages_Summery"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Division getDivision(final byte messageType, final String senderId,
      final String receiverId) {
    // select * returns the stored summary row itself, so last_message and its time are whatever
    // was last written here, not looked up in Messages as in observeDivisions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Messages_Summery where message_type=? and sender_id=? and receiver_id=?;", 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageType);
    _argIndex = 2;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    _argIndex = 3;
    if (receiverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
      final int _cursorIndexOfSenderImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_img_url");
      final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
      final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
      final int _cursorIndexOfCountOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "count_of_unread");
      final Division _result;
      // Only the first row is used, and with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final byte _tmpMessageType;
        _tmpMessageType = (byte) _cursor.getShort(_cursorIndexOfMessageType);
        final String _tmpSenderId;
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        final String _tmpReceiverId;
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _tmpReceiverId = null;
        } else {
          _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
        }
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpSenderImgUrl;
        if (_cursor.isNull(_cursorIndexOfSenderImgUrl)) {
          _tmpSenderImgUrl = null;
        } else {
          _tmpSenderImgUrl = _cursor.getString(_cursorIndexOfSenderImgUrl);
        }
        final String _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfLastMessage)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        }
        final Date _tmpLastMessageTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastMessageTime);
        }
        _tmpLastMessageTime = Converters.fromTimestamp(_tmp);
        final int _tmpCountOfUnread;
        _tmpCountOfUnread = _cursor.getInt(_cursorIndexOfCountOfUnread);
        _result = new Division(_tmpMessageType,_tmpSenderId,_tmpReceiverId,_tmpSenderName,_tmpSenderImgUrl,_tmpCountOfUnread,_tmpLastMessage,_tmpLastMessageTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
