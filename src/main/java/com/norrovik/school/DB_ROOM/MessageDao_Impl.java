package com.norrovik.school.DB_ROOM;

import a1.f_2;
import a1.g_2;
import a1.k_2;
import a1.l_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.h0_2;

import data.Message;
import data.MessageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
    private final h0_2 __db;

    private final g_2<Message> __insertionAdapterOfMessage;

    private final f_2<Message> __deletionAdapterOfMessage;

    private final f_2<Message> __updateAdapterOfMessage;

    private final l_2 __preparedStmtOfDeleteMessages;

    public MessageDao_Impl(h0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessage = new g_2<Message>(__db) {
            @Override
            public String d() {
                // Column order here fixes the bind indexes used in g below, so a column added or
                // moved must shift every index after it. A zero id passes through nullif as NULL,
                // so an unsaved message never stores a literal 0 and the database can pick the key
                // itself. For example, id 0 goes in as NULL, while id 7 goes in as 7. OR ABORT
                // makes a row that clashes on a unique key fail the statement rather than replace
                // the existing row.
                return "INSERT OR ABORT INTO `Messages` (`message_id`,`message_type`,`message_direction`,`sender_id`,`sender_aid`,`sender_token`,`sender_name`,`receiver_id`,`stu_id`,`is_topic`,`content`,`content_type`,`message_time`,`receiving_time`,`id`,`is_seen`,`is_sent`,`is_deliverd`,`is_remote_see`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(d1.f_2 stmt, Message value) {
                if (value.messageId == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.messageId);
                }
                // The byte is widened to a long without any change in value, so -1 is stored as -1
                // and reads back as -1 through getShort.
                stmt.V(2, value.messageType);
                stmt.V(3, value.messageDirection);
                if (value.senderId == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.senderId);
                }
                if (value.senderAid == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.senderAid);
                }
                if (value.senderToken == null) {
                    stmt.C(6);
                } else {
                    stmt.t(6, value.senderToken);
                }
                if (value.senderName == null) {
                    stmt.C(7);
                } else {
                    stmt.t(7, value.senderName);
                }
                if (value.receiverId == null) {
                    stmt.C(8);
                } else {
                    stmt.t(8, value.receiverId);
                }
                if (value.stuId == null) {
                    stmt.C(9);
                } else {
                    stmt.t(9, value.stuId);
                }
                stmt.V(10, (long) (value.isTopic));
                if (value.content == null) {
                    stmt.C(11);
                } else {
                    stmt.t(11, value.content);
                }
                if (value.contentType == null) {
                    stmt.C(12);
                } else {
                    stmt.t(12, value.contentType);
                }
                final Long _tmp;
                // A null Date becomes a null timestamp and is stored as NULL. Any other Date is
                // stored as the long the converter returns.
                _tmp = Converters.dateToTimestamp(value.messageTime);
                if (_tmp == null) {
                    stmt.C(13);
                } else {
                    stmt.V(13, (long) (_tmp));
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.receivingTime);
                if (_tmp_1 == null) {
                    stmt.C(14);
                } else {
                    stmt.V(14, (long) (_tmp_1));
                }
                // This index pairs with nullif(?, 0) in the SQL, so the id must stay at index 15.
                stmt.V(15, (long) (value.id));
                stmt.V(16, (long) (value.isSeen));
                stmt.V(17, (long) (value.isSent));
                stmt.V(18, (long) (value.isDeliverd));
                stmt.V(19, (long) (value.isRemoteSee));
            }
        };
        // Replace-on-conflict adapter; constructed but never kept
        new g_2<Message>(__db) {
            @Override
            public String d() {
                // Same column list and binding as the insert above. Only the conflict rule
                // differs, replacing the existing row instead of aborting.
                return "INSERT OR REPLACE INTO `Messages` (`message_id`,`message_type`,`message_direction`,`sender_id`,`sender_aid`,`sender_token`,`sender_name`,`receiver_id`,`stu_id`,`is_topic`,`content`,`content_type`,`message_time`,`receiving_time`,`id`,`is_seen`,`is_sent`,`is_deliverd`,`is_remote_see`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(d1.f_2 stmt, Message value) {
                if (value.messageId == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.messageId);
                }
                stmt.V(2, value.messageType);
                stmt.V(3, value.messageDirection);
                if (value.senderId == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.senderId);
                }
                if (value.senderAid == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.senderAid);
                }
                if (value.senderToken == null) {
                    stmt.C(6);
                } else {
                    stmt.t(6, value.senderToken);
                }
                if (value.senderName == null) {
                    stmt.C(7);
                } else {
                    stmt.t(7, value.senderName);
                }
                if (value.receiverId == null) {
                    stmt.C(8);
                } else {
                    stmt.t(8, value.receiverId);
                }
                if (value.stuId == null) {
                    stmt.C(9);
                } else {
                    stmt.t(9, value.stuId);
                }
                stmt.V(10, (long) (value.isTopic));
                if (value.content == null) {
                    stmt.C(11);
                } else {
                    stmt.t(11, value.content);
                }
                if (value.contentType == null) {
                    stmt.C(12);
                } else {
                    stmt.t(12, value.contentType);
                }
                final Long _tmp;
                _tmp = Converters.dateToTimestamp(value.messageTime);
                if (_tmp == null) {
                    stmt.C(13);
                } else {
                    stmt.V(13, (long) (_tmp));
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.receivingTime);
                if (_tmp_1 == null) {
                    stmt.C(14);
                } else {
                    stmt.V(14, (long) (_tmp_1));
                }
                stmt.V(15, (long) (value.id));
                stmt.V(16, (long) (value.isSeen));
                stmt.V(17, (long) (value.isSent));
                stmt.V(18, (long) (value.isDeliverd));
                stmt.V(19, (long) (value.isRemoteSee));
            }
        };
        // Deletes match on id alone, so a message whose id is still 0 matches no stored row.
        this.__deletionAdapterOfMessage = new f_2<Message>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `Messages` WHERE `id` = ?";
            }

            @Override
            public void g(d1.f_2 stmt, Message value) {
                stmt.V(1, (long) (value.id));
            }
        };
        this.__updateAdapterOfMessage = new f_2<Message>(__db) {
            @Override
            public String d() {
                // Parameter 20 in the WHERE clause binds the same id as parameter 15, so an update
                // rewrites every column of the matching row but can never move that row to another
                // id.
                return "UPDATE OR ABORT `Messages` SET `message_id` = ?,`message_type` = ?,`message_direction` = ?,`sender_id` = ?,`sender_aid` = ?,`sender_token` = ?,`sender_name` = ?,`receiver_id` = ?,`stu_id` = ?,`is_topic` = ?,`content` = ?,`content_type` = ?,`message_time` = ?,`receiving_time` = ?,`id` = ?,`is_seen` = ?,`is_sent` = ?,`is_deliverd` = ?,`is_remote_see` = ? WHERE `id` = ?";
            }

            @Override
            public void g(d1.f_2 stmt, Message value) {
                if (value.messageId == null) {
                    stmt.C(1);
                } else {
                    stmt.t(1, value.messageId);
                }
                stmt.V(2, value.messageType);
                stmt.V(3, value.messageDirection);
                if (value.senderId == null) {
                    stmt.C(4);
                } else {
                    stmt.t(4, value.senderId);
                }
                if (value.senderAid == null) {
                    stmt.C(5);
                } else {
                    stmt.t(5, value.senderAid);
                }
                if (value.senderToken == null) {
                    stmt.C(6);
                } else {
                    stmt.t(6, value.senderToken);
                }
                if (value.senderName == null) {
                    stmt.C(7);
                } else {
                    stmt.t(7, value.senderName);
                }
                if (value.receiverId == null) {
                    stmt.C(8);
                } else {
                    stmt.t(8, value.receiverId);
                }
                if (value.stuId == null) {
                    stmt.C(9);
                } else {
                    stmt.t(9, value.stuId);
                }
                stmt.V(10, (long) (value.isTopic));
                if (value.content == null) {
                    stmt.C(11);
                } else {
                    stmt.t(11, value.content);
                }
                if (value.contentType == null) {
                    stmt.C(12);
                } else {
                    stmt.t(12, value.contentType);
                }
                final Long _tmp;
                _tmp = Converters.dateToTimestamp(value.messageTime);
                if (_tmp == null) {
                    stmt.C(13);
                } else {
                    stmt.V(13, (long) (_tmp));
                }
                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimestamp(value.receivingTime);
                if (_tmp_1 == null) {
                    stmt.C(14);
                } else {
                    stmt.V(14, (long) (_tmp_1));
                }
                stmt.V(15, (long) (value.id));
                stmt.V(16, (long) (value.isSeen));
                stmt.V(17, (long) (value.isSent));
                stmt.V(18, (long) (value.isDeliverd));
                stmt.V(19, (long) (value.isRemoteSee));
                // The id is bound a second time to fill the WHERE id = ? placeholder after the 19
                // SET values.
                stmt.V(20, (long) (value.id));
            }
        };
        this.__preparedStmtOfDeleteMessages = new l_2(__db) {
            @Override
            public String d() {
                // Rows with a NULL sender_id are never matched, because sender_id = NULL is never
                // true in SQL.
                final String _query = "DELETE FROM Messages where message_type=? and sender_id=?;";
                return _query;
            }
        };
    }

    // Reports no converter classes here, because Converters is called through its static methods.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertMessage(Message message) {
        __db.d();
        __db.e();
        try {
            final long _result = __insertionAdapterOfMessage.j(message);
            // This call sits after the write and before the finally block, so it runs only when
            // the write did not throw.
            __db.B();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public int updateMessage(Message message) {
        // Rewrites the stored row whose id equals message.id and returns the int from the update
        // adapter.
        final int result;
        __db.d();
        __db.e();
        try {
            result = __updateAdapterOfMessage.h(message) + 0;
            __db.B();
            return result;
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteMessage(Message message) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfMessage.h(message);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteMessages(final byte messageType, final String senderId) {
        __db.d();
        // The shared statement is bound before the try block. The finally block below hands it
        // back even if execution throws, so a later call is not left without it.
        final d1.f_2 _stmt = __preparedStmtOfDeleteMessages.a();
        int _argIndex = 1;
        // The byte widens to a long, so a negative type such as -1 matches rows stored as -1.
        _stmt.V(_argIndex, (long) messageType);
        _argIndex = 2;
        // A null senderId binds NULL, which matches no row, so the delete then removes nothing.
        if (senderId == null) {
            _stmt.C(_argIndex);
        } else {
            _stmt.t(_argIndex, senderId);
        }
        __db.e();
        try {
            _stmt.z();
            __db.B();
        } finally {
            __db.i();
            // The statement is returned after the database call in the finally block, in the same
            // order on the success path and the failure path.
            __preparedStmtOfDeleteMessages.f(_stmt);
        }
    }

    @Override
    public LiveData<List<Message>> observeMessages(final String receiverId, final byte messageType, final String senderId) {
        final String _sql = "SELECT * FROM Messages where receiver_id=? and message_type=? and sender_id=?;";
        final k_2 _statement = k_2.c(_sql, 3);
        int _argIndex = 1;
        if (receiverId == null) {
            _statement.C(_argIndex);
        } else {
            _statement.t(_argIndex, receiverId);
        }
        _argIndex = 2;
        _statement.V(_argIndex, (long) messageType);
        _argIndex = 3;
        if (senderId == null) {
            _statement.C(_argIndex);
        } else {
            _statement.t(_argIndex, senderId);
        }
        // The table names given here decide which writes cause the query to run again. A query
        // that also read from another table would need that table listed too.
        return __db.k().e(new String[]{"Messages"}, false, new Callable<List<Message>>() {
            @Override
            public List<Message> call() throws Exception {
                final Cursor _cursor;
                // The same bound statement is reused on every rerun, so its arguments stay fixed
                // for the life of this LiveData.
                _cursor = c1.c_2.b(__db, _statement, false, null);
                try {
                    // Columns are looked up by name rather than position, so SELECT * keeps
                    // working if the column order of the table changes.
                    final int _cursorIndexOfMessageId = c1.b_2.e(_cursor, "message_id");
                    final int _cursorIndexOfMessageType = c1.b_2.e(_cursor, "message_type");
                    final int _cursorIndexOfMessageDirection = c1.b_2.e(_cursor, "message_direction");
                    final int _cursorIndexOfSenderId = c1.b_2.e(_cursor, "sender_id");
                    final int _cursorIndexOfSenderAid = c1.b_2.e(_cursor, "sender_aid");
                    final int _cursorIndexOfSenderToken = c1.b_2.e(_cursor, "sender_token");
                    final int _cursorIndexOfSenderName = c1.b_2.e(_cursor, "sender_name");
                    final int _cursorIndexOfReceiverId = c1.b_2.e(_cursor, "receiver_id");
                    final int _cursorIndexOfStuId = c1.b_2.e(_cursor, "stu_id");
                    final int _cursorIndexOfIsTopic = c1.b_2.e(_cursor, "is_topic");
                    final int _cursorIndexOfContent = c1.b_2.e(_cursor, "content");
                    final int _cursorIndexOfContentType = c1.b_2.e(_cursor, "content_type");
                    final int _cursorIndexOfMessageTime = c1.b_2.e(_cursor, "message_time");
                    final int _cursorIndexOfReceivingTime = c1.b_2.e(_cursor, "receiving_time");
                    final int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
                    final int _cursorIndexOfIsSeen = c1.b_2.e(_cursor, "is_seen");
                    final int _cursorIndexOfIsSent = c1.b_2.e(_cursor, "is_sent");
                    final int _cursorIndexOfIsDeliverd = c1.b_2.e(_cursor, "is_deliverd");
                    final int _cursorIndexOfIsRemoteSee = c1.b_2.e(_cursor, "is_remote_see");
                    // The list is sized to the row count up front. With no matching rows it is an
                    // empty list, never null.
                    final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Message _item;
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final byte _tmpMessageType;
                        // The value is read as a short and then narrowed to a byte. Values written
                        // from a byte fit without loss, but a stored 300 would come back as 44.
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
                        // A NULL column gives a null Long, which is passed to the converter as
                        // null rather than as 0.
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
                        _item = new Message(_tmpMessageId,_tmpMessageType,_tmpMessageDirection,_tmpSenderId,_tmpSenderAid,_tmpSenderToken,_tmpSenderName,_tmpReceiverId,_tmpStuId,_tmpIsTopic,_tmpContent,_tmpContentType,_tmpMessageTime,_tmpReceivingTime,_tmpIsSeen,_tmpIsSent,_tmpIsDeliverd,_tmpIsRemoteSee);
                        // The id is set after construction because the constructor takes every
                        // column except id.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws, so a failed run does
                    // not leave it open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when this callable is reclaimed, because every
                // rerun of the query needs it until then.
                _statement.f();
            }
        });
    }

    @Override
    public LiveData<List<Message>> observeMessagesByStudent(final String receiverId, final byte messageType,
                                                             long stuId) {
        final String _sql = "SELECT * FROM Messages where receiver_id=? and message_type=? and stu_id=?;";
        final k_2 _statement = k_2.c(_sql, 3);
        int _argIndex = 1;
        if (receiverId == null) {
            _statement.C(_argIndex);
        } else {
            _statement.t(_argIndex, receiverId);
        }
        _argIndex = 2;
        _statement.V(_argIndex, (long) messageType);
        _argIndex = 3;
        _statement.V(_argIndex, (long) stuId);
        return __db.k().e(new String[]{"Messages"}, false, new Callable<List<Message>>() {
            @Override
            public List<Message> call() throws Exception {
                // Same column-by-name mapping and cursor handling as observeMessages. Any change
                // to the Message columns must be made in both methods.
                final Cursor _cursor = c1.c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageId = c1.b_2.e(_cursor, "message_id");
                    final int _cursorIndexOfMessageType = c1.b_2.e(_cursor, "message_type");
                    final int _cursorIndexOfMessageDirection = c1.b_2.e(_cursor, "message_direction");
                    final int _cursorIndexOfSenderId = c1.b_2.e(_cursor, "sender_id");
                    final int _cursorIndexOfSenderAid = c1.b_2.e(_cursor, "sender_aid");
                    final int _cursorIndexOfSenderToken = c1.b_2.e(_cursor, "sender_token");
                    final int _cursorIndexOfSenderName = c1.b_2.e(_cursor, "sender_name");
                    final int _cursorIndexOfReceiverId = c1.b_2.e(_cursor, "receiver_id");
                    final int _cursorIndexOfStuId = c1.b_2.e(_cursor, "stu_id");
                    final int _cursorIndexOfIsTopic = c1.b_2.e(_cursor, "is_topic");
                    final int _cursorIndexOfContent = c1.b_2.e(_cursor, "content");
                    final int _cursorIndexOfContentType = c1.b_2.e(_cursor, "content_type");
                    final int _cursorIndexOfMessageTime = c1.b_2.e(_cursor, "message_time");
                    final int _cursorIndexOfReceivingTime = c1.b_2.e(_cursor, "receiving_time");
                    final int _cursorIndexOfId = c1.b_2.e(_cursor, "id");
                    final int _cursorIndexOfIsSeen = c1.b_2.e(_cursor, "is_seen");
                    final int _cursorIndexOfIsSent = c1.b_2.e(_cursor, "is_sent");
                    final int _cursorIndexOfIsDeliverd = c1.b_2.e(_cursor, "is_deliverd");
                    final int _cursorIndexOfIsRemoteSee = c1.b_2.e(_cursor, "is_remote_see");
                    final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Message _item;
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final byte _tmpMessageType;
                        // The same short-to-byte narrowing as in observeMessages applies here.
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
                        _item = new Message(_tmpMessageId,_tmpMessageType,_tmpMessageDirection,_tmpSenderId,_tmpSenderAid,_tmpSenderToken,_tmpSenderName,_tmpReceiverId,_tmpStuId,_tmpIsTopic,_tmpContent,_tmpContentType,_tmpMessageTime,_tmpReceivingTime,_tmpIsSeen,_tmpIsSent,_tmpIsDeliverd,_tmpIsRemoteSee);
                        // The id is set after construction, as in observeMessages.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when this callable is reclaimed, because reruns
                // of the query reuse it.
                _statement.f();
            }
        });
    }
}
