/*
 * Implements StudentDao against a RoomDatabase, spelling out each SQL statement and row mapping.
 * The constructor prepares an insert-or-replace adapter and a delete adapter, both bound to the
 * same database. Each write method runs one adapter call inside a database transaction. Each read
 * method binds its arguments to a pooled RoomSQLiteQuery, opens a cursor, maps the seventeen
 * columns of each row into a Student, and then closes the cursor and releases the statement in
 * finally. Every DAO method runs synchronously on the calling thread.
 */
package app.student;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-call state, only the database and two adapters, so one instance serves any number
 * of calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDaoImpl implements StudentDao {
  // Database shared by both adapters and every query; all statements, cursors and transactions go
  // through it.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement that binds all seventeen Student fields; it backs both
  // insertStudent and insertStudents.
  private final EntityInsertionAdapter<Student> __insertionAdapterOfStudent;

  // Reusable DELETE matched on USER_ID, BRAN_ID and STU_ID; it backs both deleteStudent and
  // deleteStudents.
  private final EntityDeletionOrUpdateAdapter<Student> __deletionAdapterOfStudent;

  // Builds both adapters once, so every later write reuses them instead of preparing SQL per call.
  public StudentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudent = new EntityInsertionAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is removed and this one
        // written, so the insert also serves as an update. Placeholders are numbered 1 to 17 in
        // the column order listed here, and bind must fill them in exactly that order.
        return "INSERT OR REPLACE INTO `Students` (`USER_ID`,`BRAN_ID`,`STU_ID`,`STU_NAME`,`BRAN_NAME`,`DEP_ID`,`DEP_NAME`,`LEVEL_ID`,`LEVEL_NAME`,`CLASS_ID`,`CLASS_NAME`,`DIV_ID`,`DIV_NAME`,`GENDER`,`BRAN_DEP`,`CLASS_DIV`,`IMG_URL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        // Reference fields bind NULL explicitly because bindString does not accept a null value;
        // primitive ids need no such check.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        // A byte id widens to long for binding, so a branchId of -5 is stored as the integer -5
        // and reads back unchanged.
        stmt.bindLong(2, value.branchId);
        stmt.bindLong(3, value.studentId);
        if (value.studentName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.studentName);
        }
        if (value.branchName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.branchName);
        }
        // depId, levelId, classId and divId are bytes too and are stored the same way, as plain
        // integers.
        stmt.bindLong(6, value.depId);
        if (value.depName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.depName);
        }
        stmt.bindLong(8, value.levelId);
        if (value.levelName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.levelName);
        }
        stmt.bindLong(10, value.classId);
        if (value.className == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.className);
        }
        stmt.bindLong(12, value.divId);
        if (value.divName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.divName);
        }
        // gender is a Character: when present it is unboxed and widened to its code, so 'F' is
        // stored as the integer 70, and reads turn that back into a char.
        if (value.gender == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.gender);
        }
        if (value.branchDep == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.branchDep);
        }
        if (value.classDiv == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.classDiv);
        }
        if (value.imgUrl == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.imgUrl);
        }
      }
    };
    // Binds only the three key columns and ignores every other field, so a Student holding just
    // the right userId, branchId and studentId deletes each row that matches those values.
    this.__deletionAdapterOfStudent = new EntityDeletionOrUpdateAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Students` WHERE `USER_ID` = ? AND `BRAN_ID` = ? AND `STU_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        // A null userId binds NULL, and USER_ID = NULL is never true in SQL, so such a Student
        // deletes nothing.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        stmt.bindLong(2, value.branchId);
        stmt.bindLong(3, value.studentId);
      }
    };
    // The update adapter is built but never kept or used.
    new EntityDeletionOrUpdateAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Students` SET `USER_ID` = ?,`BRAN_ID` = ?,`STU_ID` = ?,`STU_NAME` = ?,`BRAN_NAME` = ?,`DEP_ID` = ?,`DEP_NAME` = ?,`LEVEL_ID` = ?,`LEVEL_NAME` = ?,`CLASS_ID` = ?,`CLASS_NAME` = ?,`DIV_ID` = ?,`DIV_NAME` = ?,`GENDER` = ?,`BRAN_DEP` = ?,`CLASS_DIV` = ?,`IMG_URL` = ? WHERE `USER_ID` = ? AND `BRAN_ID` = ? AND `STU_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        stmt.bindLong(2, value.branchId);
        stmt.bindLong(3, value.studentId);
        if (value.studentName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.studentName);
        }
        if (value.branchName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.branchName);
        }
        stmt.bindLong(6, value.depId);
        if (value.depName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.depName);
        }
        stmt.bindLong(8, value.levelId);
        if (value.levelName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.levelName);
        }
        stmt.bindLong(10, value.classId);
        if (value.className == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.className);
        }
        stmt.bindLong(12, value.divId);
        if (value.divName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.divName);
        }
        if (value.gender == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.gender);
        }
        if (value.branchDep == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.branchDep);
        }
        if (value.classDiv == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.classDiv);
        }
        if (value.imgUrl == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.imgUrl);
        }
        if (value.userId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.userId);
        }
        stmt.bindLong(19, value.branchId);
        stmt.bindLong(20, value.studentId);
      }
    };
  }

  // Empty because every column maps to a String, a primitive or a Character, none of which needs a
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Student> getAllStudents() {
    final String _sql = "SELECT * FROM Students;";
    // Takes a statement with zero arguments from Room's shared pool; it must be handed back, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // rather than letting the loop read the wrong column.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_ID");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "STU_ID");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "STU_NAME");
      final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_NAME");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEP_ID");
      final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEP_NAME");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_ID");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_NAME");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_ID");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_NAME");
      final int _cursorIndexOfDivId = CursorUtil.getColumnIndexOrThrow(_cursor, "DIV_ID");
      final int _cursorIndexOfDivName = CursorUtil.getColumnIndexOrThrow(_cursor, "DIV_NAME");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfBranchDep = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_DEP");
      final int _cursorIndexOfClassDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_DIV");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_URL");
      // Capacity is preset to the row count; an empty table yields an empty list, never null.
      final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Student _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final byte _tmpBranchId;
        // Integer columns are read as short and narrowed to byte. Values written from a byte come
        // back exactly, while a stored 300 would wrap to 44.
        _tmpBranchId = (byte) _cursor.getShort(_cursorIndexOfBranchId);
        final long _tmpStudentId;
        _tmpStudentId = _cursor.getLong(_cursorIndexOfStudentId);
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpBranchName;
        if (_cursor.isNull(_cursorIndexOfBranchName)) {
          _tmpBranchName = null;
        } else {
          _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
        }
        final byte _tmpDepId;
        _tmpDepId = (byte) _cursor.getShort(_cursorIndexOfDepId);
        final String _tmpDepName;
        if (_cursor.isNull(_cursorIndexOfDepName)) {
          _tmpDepName = null;
        } else {
          _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
        }
        final byte _tmpLevelId;
        _tmpLevelId = (byte) _cursor.getShort(_cursorIndexOfLevelId);
        final String _tmpLevelName;
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        final byte _tmpClassId;
        _tmpClassId = (byte) _cursor.getShort(_cursorIndexOfClassId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final byte _tmpDivId;
        _tmpDivId = (byte) _cursor.getShort(_cursorIndexOfDivId);
        final String _tmpDivName;
        if (_cursor.isNull(_cursorIndexOfDivName)) {
          _tmpDivName = null;
        } else {
          _tmpDivName = _cursor.getString(_cursorIndexOfDivName);
        }
        final Character _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          // NULL stays a null Character; otherwise the stored int becomes a char, so 77 gives 'M'.
          _tmpGender = (char) _cursor.getInt(_cursorIndexOfGender);
        }
        final String _tmpBranchDep;
        if (_cursor.isNull(_cursorIndexOfBranchDep)) {
          _tmpBranchDep = null;
        } else {
          _tmpBranchDep = _cursor.getString(_cursorIndexOfBranchDep);
        }
        final String _tmpClassDiv;
        if (_cursor.isNull(_cursorIndexOfClassDiv)) {
          _tmpClassDiv = null;
        } else {
          _tmpClassDiv = _cursor.getString(_cursorIndexOfClassDiv);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        // Arguments are positional and pass branch name before student name, unlike the column
        // order. Any change to the Student constructor's parameters must be mirrored here and in
        // the two other mapping blocks.
        _item = new Student(_tmpUserId,_tmpBranchId,_tmpStudentId,_tmpBranchName,_tmpStudentName,_tmpDepId,_tmpDepName,_tmpLevelId,_tmpLevelName,_tmpClassId,_tmpClassName,_tmpDivId,_tmpDivName,_tmpGender,_tmpBranchDep,_tmpClassDiv,_tmpImgUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its statement returns to the pool, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteStudent(Student student) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudent.handle(student);
      // Success is marked only after the adapter returns; if it throws, endTransaction rolls the
      // delete back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, so the database is never left
      // inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insertStudent(Student student) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudent.insert(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStudents(List<Student> students) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudent.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Student> getStudentsByUser(String userId) {
    final String _sql = "SELECT * FROM Students where USER_ID=? ORDER BY STU_NAME;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholder indexes start at 1, so the single ? is index 1.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_ID");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "STU_ID");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "STU_NAME");
      final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_NAME");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEP_ID");
      final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEP_NAME");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_ID");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_NAME");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_ID");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_NAME");
      final int _cursorIndexOfDivId = CursorUtil.getColumnIndexOrThrow(_cursor, "DIV_ID");
      final int _cursorIndexOfDivName = CursorUtil.getColumnIndexOrThrow(_cursor, "DIV_NAME");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfBranchDep = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_DEP");
      final int _cursorIndexOfClassDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_DIV");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_URL");
      // As in getAllStudents, an empty result gives an empty list rather than null.
      final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Student _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final byte _tmpBranchId;
        // Same short-to-byte narrowing as in getAllStudents, with the same wrap for values outside
        // -128 to 127.
        _tmpBranchId = (byte) _cursor.getShort(_cursorIndexOfBranchId);
        final long _tmpStudentId;
        _tmpStudentId = _cursor.getLong(_cursorIndexOfStudentId);
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpBranchName;
        if (_cursor.isNull(_cursorIndexOfBranchName)) {
          _tmpBranchName = null;
        } else {
          _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
        }
        final byte _tmpDepId;
        _tmpDepId = (byte) _cursor.getShort(_cursorIndexOfDepId);
        final String _tmpDepName;
        if (_cursor.isNull(_cursorIndexOfDepName)) {
          _tmpDepName = null;
        } else {
          _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
        }
        final byte _tmpLevelId;
        _tmpLevelId = (byte) _cursor.getShort(_cursorIndexOfLevelId);
        final String _tmpLevelName;
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        final byte _tmpClassId;
        _tmpClassId = (byte) _cursor.getShort(_cursorIndexOfClassId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final byte _tmpDivId;
        _tmpDivId = (byte) _cursor.getShort(_cursorIndexOfDivId);
        final String _tmpDivName;
        if (_cursor.isNull(_cursorIndexOfDivName)) {
          _tmpDivName = null;
        } else {
          _tmpDivName = _cursor.getString(_cursorIndexOfDivName);
        }
        final Character _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = (char) _cursor.getInt(_cursorIndexOfGender);
        }
        final String _tmpBranchDep;
        if (_cursor.isNull(_cursorIndexOfBranchDep)) {
          _tmpBranchDep = null;
        } else {
          _tmpBranchDep = _cursor.getString(_cursorIndexOfBranchDep);
        }
        final String _tmpClassDiv;
        if (_cursor.isNull(_cursorIndexOfClassDiv)) {
          _tmpClassDiv = null;
        } else {
          _tmpClassDiv = _cursor.getString(_cursorIndexOfClassDiv);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        // Same positional order as in getAllStudents, branch name before student name; the three
        // mapping blocks must change together.
        _item = new Student(_tmpUserId,_tmpBranchId,_tmpStudentId,_tmpBranchName,_tmpStudentName,_tmpDepId,_tmpDepName,_tmpLevelId,_tmpLevelName,_tmpClassId,_tmpClassName,_tmpDivId,_tmpDivName,_tmpGender,_tmpBranchDep,_tmpClassDiv,_tmpImgUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close first, then release, as in the other reads, so the pooled statement is never reused
      // while its cursor is open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteStudents(List<Student> students) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudent.handleMultiple(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Student getStudent(String userId, byte branchId, long studentId) {
    final String _sql = "SELECT * FROM Students where USER_ID=? AND BRAN_ID=? AND STU_ID=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The three placeholders are filled in SQL order: userId at 1, branchId at 2, studentId at 3.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // branchId widens to long, the same way the insert adapter stores it, so a branch written as
    // -5 is found by passing -5.
    _statement.bindLong(_argIndex, branchId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, studentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
      final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_ID");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "STU_ID");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "STU_NAME");
      final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_NAME");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEP_ID");
      final int _cursorIndexOfDepName = CursorUtil.getColumnIndexOrThrow(_cursor, "DEP_NAME");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_ID");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_NAME");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_ID");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_NAME");
      final int _cursorIndexOfDivId = CursorUtil.getColumnIndexOrThrow(_cursor, "DIV_ID");
      final int _cursorIndexOfDivName = CursorUtil.getColumnIndexOrThrow(_cursor, "DIV_NAME");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfBranchDep = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAN_DEP");
      final int _cursorIndexOfClassDiv = CursorUtil.getColumnIndexOrThrow(_cursor, "CLASS_DIV");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMG_URL");
      final Student _result;
      // Only the first row is mapped; if the key matched several rows, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final byte _tmpBranchId;
        _tmpBranchId = (byte) _cursor.getShort(_cursorIndexOfBranchId);
        final long _tmpStudentId;
        _tmpStudentId = _cursor.getLong(_cursorIndexOfStudentId);
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpBranchName;
        if (_cursor.isNull(_cursorIndexOfBranchName)) {
          _tmpBranchName = null;
        } else {
          _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
        }
        final byte _tmpDepId;
        _tmpDepId = (byte) _cursor.getShort(_cursorIndexOfDepId);
        final String _tmpDepName;
        if (_cursor.isNull(_cursorIndexOfDepName)) {
          _tmpDepName = null;
        } else {
          _tmpDepName = _cursor.getString(_cursorIndexOfDepName);
        }
        final byte _tmpLevelId;
        _tmpLevelId = (byte) _cursor.getShort(_cursorIndexOfLevelId);
        final String _tmpLevelName;
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        final byte _tmpClassId;
        _tmpClassId = (byte) _cursor.getShort(_cursorIndexOfClassId);
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final byte _tmpDivId;
        _tmpDivId = (byte) _cursor.getShort(_cursorIndexOfDivId);
        final String _tmpDivName;
        if (_cursor.isNull(_cursorIndexOfDivName)) {
          _tmpDivName = null;
        } else {
          _tmpDivName = _cursor.getString(_cursorIndexOfDivName);
        }
        final Character _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = (char) _cursor.getInt(_cursorIndexOfGender);
        }
        final String _tmpBranchDep;
        if (_cursor.isNull(_cursorIndexOfBranchDep)) {
          _tmpBranchDep = null;
        } else {
          _tmpBranchDep = _cursor.getString(_cursorIndexOfBranchDep);
        }
        final String _tmpClassDiv;
        if (_cursor.isNull(_cursorIndexOfClassDiv)) {
          _tmpClassDiv = null;
        } else {
          _tmpClassDiv = _cursor.getString(_cursorIndexOfClassDiv);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result = new Student(_tmpUserId,_tmpBranchId,_tmpStudentId,_tmpBranchName,_tmpStudentName,_tmpDepId,_tmpDepName,_tmpLevelId,_tmpLevelName,_tmpClassId,_tmpClassName,_tmpDivId,_tmpDivName,_tmpGender,_tmpBranchDep,_tmpClassDiv,_tmpImgUrl);
      } else {
        // With no matching row the result is null rather than an exception, so callers must check
        // for it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and the not-found paths, and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
