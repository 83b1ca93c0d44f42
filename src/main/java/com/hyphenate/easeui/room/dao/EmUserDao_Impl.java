/*
 * Stores and reads user rows of the em_users table through Room. Writes go through one insertion
 * adapter, which does insert-or-replace over all 17 columns, and four shared statements. These are
 * built once in the constructor, reused on every call, and each call wraps them in its own
 * transaction. Every read acquires a pooled query, maps each cursor row into an EaseUser or a
 * username string, and releases the query afterwards. Three reads instead return LiveData that
 * re-runs the query whenever em_users is written. The integer contact column selects rows: 0 for
 * loadUsers and loadContacts, 1 for the black-list reads, clearBlackUsers and
 * loadTimeOutFriendUser, and either value for the two contact-user reads.
 */
package com.hyphenate.easeui.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.entity.EmUserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmUserDao_Impl implements EmUserDao {
  /**
   * Database that every statement and query runs on; its beginTransaction/endTransaction pair
   * brackets each write method, and its invalidation tracker drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insert overloads; its bind method maps one EmUserEntity onto the
   * 17 placeholders of the insert statement.
   */
  private final EntityInsertionAdapter<EmUserEntity> __insertionAdapterOfEmUserEntity;

  /**
   * Each SharedSQLiteStatement holds one SQL text and hands out a reusable compiled statement
   * through acquire/release, so repeated calls do not re-prepare the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUsers;

  private final SharedSQLiteStatement __preparedStmtOfClearBlackUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContact;

  /**
   * Only wires the adapter and statements to the database; the SQL text is supplied through each
   * createQuery override, which the Room base classes call when they need a compiled statement.
   */
  public EmUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmUserEntity = new EntityInsertionAdapter<EmUserEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary key replaces the stored row
        // instead of aborting the insert. The column order here fixes the placeholder positions
        // 1..17 used in bind below.
        return "INSERT OR REPLACE INTO `em_users` (`groupId`,`title`,`username`,`nickname`,`userStyle`,`userRole`,`initialLetter`,`avatar`,`contact`,`lastModifyTimestamp`,`modifyInitialLetterTimestamp`,`email`,`phone`,`gender`,`sign`,`birth`,`ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity by the adapter. Positions must match the column list above:
      // swapping two positions would store values in the wrong columns without any error.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmUserEntity entity) {
        // String fields are null-checked because SQLiteStatement.bindString rejects a null value;
        // a null field is stored as SQL NULL instead.
        if (entity.getGroupId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGroupId());
        }
        // title is read as a field rather than through a getter, and is mapped back the same way
        // on every read below.
        if (entity.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.title);
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUsername());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNickname());
        }
        // userStyle is bound with bindLong and no null check, as are contact, the two timestamps
        // and gender; these getters return primitive values.
        statement.bindLong(5, entity.getUserStyle());
        if (entity.getUserRole() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserRole());
        }
        if (entity.getInitialLetter() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getInitialLetter());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAvatar());
        }
        // The stored contact value is what every filtered read and clearBlackUsers compare against
        // (0 or 1).
        statement.bindLong(9, entity.getContact());
        // lastModifyTimestamp is the column the two time-out queries add an offset to and compare
        // with a caller-supplied time.
        statement.bindLong(10, entity.getLastModifyTimestamp());
        statement.bindLong(11, entity.getModifyInitialLetterTimestamp());
        if (entity.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhone());
        }
        // gender is the last primitive column; positions 15 to 17 are nullable strings again.
        statement.bindLong(14, entity.getGender());
        if (entity.getSign() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSign());
        }
        if (entity.getBirth() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBirth());
        }
        // ext is position 17, the last placeholder. Adding a column means changing the insert
        // text, this bind, and the index list or fixed indices in every reader.
        if (entity.getExt() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getExt());
        }
      }
    };
    // No WHERE clause, so executing it removes every row of em_users whatever its contact value.
    this.__preparedStmtOfClearUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from em_users";
        return _query;
      }
    };
    // Removes only rows whose contact is 1, leaving contact 0 rows and any other values in place.
    this.__preparedStmtOfClearBlackUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from em_users where contact = 1";
        return _query;
      }
    };
    // One placeholder, bound to the username in deleteUser before execution.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from em_users where username = ?";
        return _query;
      }
    };
    // Two placeholders in order: the new contact value first, then the username whose row changes.
    // updateContact binds them in that order.
    this.__preparedStmtOfUpdateContact = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update em_users set contact = ?  where username = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole varargs batch in one transaction and returns the row id of each entity in
   * input order. If any row throws, setTransactionSuccessful is skipped and endTransaction rolls
   * back every row of the batch. An empty array returns an empty list.
   */
  @Override
  public List<Long> insert(final EmUserEntity... entity) {
    // Room's guard that stops this blocking call from running inside a suspending transaction it
    // does not belong to; it comes before beginTransaction so nothing is opened when it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally commits only when setTransactionSuccessful was reached, so an
      // exception from the adapter leaves the table unchanged.
      __db.endTransaction();
    }
  }

  /**
   * Same flow as the varargs overload, for a List. Every entity in the list shares one transaction
   * and one result list of row ids.
   */
  @Override
  public List<Long> insert(final List<EmUserEntity> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were deleted, taken from executeUpdateDelete; an empty table gives 0.
   */
  @Override
  public int clearUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the try and released in the outer finally, so it goes back
    // to the shared slot even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsers.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the statement changed, which becomes the
        // method's result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearUsers.release(_stmt);
    }
  }

  /**
   * Same acquire/transaction/release sequence as clearUsers. The count returned covers only rows
   * that had contact = 1.
   */
  @Override
  public int clearBlackUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBlackUsers.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearBlackUsers.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed for that username, normally 0 or 1. A null username is
   * bound as SQL NULL; since "username = NULL" is never true in SQL, nothing is deleted and 0 is
   * returned.
   */
  @Override
  public int deleteUser(final String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    int _argIndex = 1;
    // Binding happens after acquire and before the transaction starts. The value stays bound on
    // the shared statement until release.
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  /**
   * Sets contact for every row with that username and returns how many rows changed. For example,
   * updateContact(1, "a") moves row "a" out of loadUsers' results and into loadBlackUsers'
   * results, and returns 1 if that row exists or 0 if not.
   */
  @Override
  public int updateContact(final int contact, final String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContact.acquire();
    int _argIndex = 1;
    // Index 1 is the contact placeholder and index 2 the username, matching their left-to-right
    // order in the update text.
    _stmt.bindLong(_argIndex, contact);
    _argIndex = 2;
    // A null username binds NULL, which matches no row, so the update changes nothing.
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateContact.release(_stmt);
    }
  }

  /**
   * Observable lookup by username. The LiveData emits a list of zero or more EaseUser rows and
   * emits again after each write to em_users while it is observed. A null id binds NULL and yields
   * an empty list.
   */
  @Override
  public LiveData<List<EaseUser>> loadUserById(final String userId) {
    final String _sql = "select * from em_users where username = ?";
    // Acquires a pooled query sized for one argument. Unlike the synchronous reads, it is not
    // released after the first run, because the callable below reuses it on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // createLiveData watches the em_users table. false means the query is not wrapped in a
    // transaction. Each invalidation of em_users re-invokes call() off the main thread and posts
    // the new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"em_users"}, false, new Callable<List<EaseUser>>() {
      @Override
      public List<EaseUser> call() throws Exception {
        // The cursor is not copied and has no cancellation signal. It is opened fresh on every
        // re-run and closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because the SQL is select *, column positions are looked up by name.
          // getColumnIndexOrThrow fails the query if a column named here is missing from the
          // table.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfUserStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "userStyle");
          final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
          final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
          final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          // The row count from the cursor only sizes the list up front; the list still grows one
          // element per moveToNext.
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EaseUser _item;
            // groupId is read into a local before the EaseUser is created and then passed to
            // setGroupId; the other columns are set straight onto the object.
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            _item = new EaseUser();
            _item.setGroupId(_tmpGroupId);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              // Every nullable string column is checked with isNull first, so a stored NULL
              // becomes a null field rather than whatever getString would return.
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _item.setUsername(null);
            } else {
              _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
            }
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _item.setNickname(null);
            } else {
              _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
            }
            // Primitive columns (userStyle, contact, gender and the two timestamps) are read
            // without a null check, using getInt or getLong to match the setter types.
            _item.setUserStyle(_cursor.getInt(_cursorIndexOfUserStyle));
            if (_cursor.isNull(_cursorIndexOfUserRole)) {
              _item.setUserRole(null);
            } else {
              _item.setUserRole(_cursor.getString(_cursorIndexOfUserRole));
            }
            if (_cursor.isNull(_cursorIndexOfInitialLetter)) {
              _item.setInitialLetter(null);
            } else {
              _item.setInitialLetter(_cursor.getString(_cursorIndexOfInitialLetter));
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.setAvatar(null);
            } else {
              _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
            }
            _item.setContact(_cursor.getInt(_cursorIndexOfContact));
            _item.setLastModifyTimestamp(_cursor.getLong(_cursorIndexOfLastModifyTimestamp));
            _item.setModifyInitialLetterTimestamp(_cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp));
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.setEmail(null);
            } else {
              _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            }
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.setPhone(null);
            } else {
              _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            }
            _item.setGender(_cursor.getInt(_cursorIndexOfGender));
            if (_cursor.isNull(_cursorIndexOfSign)) {
              _item.setSign(null);
            } else {
              _item.setSign(_cursor.getString(_cursorIndexOfSign));
            }
            if (_cursor.isNull(_cursorIndexOfBirth)) {
              _item.setBirth(null);
            } else {
              _item.setBirth(_cursor.getString(_cursorIndexOfBirth));
            }
            if (_cursor.isNull(_cursorIndexOfExt)) {
              _item.setExt(null);
            } else {
              _item.setExt(_cursor.getString(_cursorIndexOfExt));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound query stays held by the callable for the
          // next invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable itself is garbage collected, which happens
      // after the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous form of loadUserById with the same SQL, binding and row mapping. It runs on the
   * calling thread, returns a plain list, and does not observe later changes.
   */
  @Override
  public List<EaseUser> loadUserByUserId(final String userId) {
    final String _sql = "select * from em_users where username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The guard runs after binding but before the cursor opens, so a rejected call never touches
    // the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfUserStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "userStyle");
      final int _cursorIndexOfUserRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userRole");
      final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      // Zero matching rows leave the loop immediately and return an empty list.
      while (_cursor.moveToNext()) {
        final EaseUser _item;
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item = new EaseUser();
        _item.setGroupId(_tmpGroupId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _item.setUsername(null);
        } else {
          _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item.setNickname(null);
        } else {
          _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
        }
        _item.setUserStyle(_cursor.getInt(_cursorIndexOfUserStyle));
        if (_cursor.isNull(_cursorIndexOfUserRole)) {
          _item.setUserRole(null);
        } else {
          _item.setUserRole(_cursor.getString(_cursorIndexOfUserRole));
        }
        if (_cursor.isNull(_cursorIndexOfInitialLetter)) {
          _item.setInitialLetter(null);
        } else {
          _item.setInitialLetter(_cursor.getString(_cursorIndexOfInitialLetter));
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.setAvatar(null);
        } else {
          _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        }
        _item.setContact(_cursor.getInt(_cursorIndexOfContact));
        _item.setLastModifyTimestamp(_cursor.getLong(_cursorIndexOfLastModifyTimestamp));
        _item.setModifyInitialLetterTimestamp(_cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp));
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.setEmail(null);
        } else {
          _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _item.setPhone(null);
        } else {
          _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        }
        _item.setGender(_cursor.getInt(_cursorIndexOfGender));
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _item.setSign(null);
        } else {
          _item.setSign(_cursor.getString(_cursorIndexOfSign));
        }
        if (_cursor.isNull(_cursorIndexOfBirth)) {
          _item.setBirth(null);
        } else {
          _item.setBirth(_cursor.getString(_cursorIndexOfBirth));
        }
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _item.setExt(null);
        } else {
          _item.setExt(_cursor.getString(_cursorIndexOfExt));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query in finally returns both resources even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of rows whose contact is 0. Because the SELECT names its 17 columns
   * explicitly, the reader uses fixed indices 0..16 in that same order instead of looking them up
   * by name.
   */
  @Override
  public LiveData<List<EaseUser>> loadUsers() {
    final String _sql = "select `groupId`, `title`, `username`, `nickname`, `userStyle`, `userRole`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0";
    // No placeholders, so the query is acquired with an argument count of 0 and needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"em_users"}, false, new Callable<List<EaseUser>>() {
      @Override
      public List<EaseUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EaseUser _item;
            final String _tmpGroupId;
            // Index 0 is groupId, the first column in the SELECT list; reordering that list would
            // require renumbering every index below.
            if (_cursor.isNull(0)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(0);
            }
            _item = new EaseUser();
            _item.setGroupId(_tmpGroupId);
            if (_cursor.isNull(1)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.setUsername(null);
            } else {
              _item.setUsername(_cursor.getString(2));
            }
            if (_cursor.isNull(3)) {
              _item.setNickname(null);
            } else {
              _item.setNickname(_cursor.getString(3));
            }
            _item.setUserStyle(_cursor.getInt(4));
            if (_cursor.isNull(5)) {
              _item.setUserRole(null);
            } else {
              _item.setUserRole(_cursor.getString(5));
            }
            if (_cursor.isNull(6)) {
              _item.setInitialLetter(null);
            } else {
              _item.setInitialLetter(_cursor.getString(6));
            }
            if (_cursor.isNull(7)) {
              _item.setAvatar(null);
            } else {
              _item.setAvatar(_cursor.getString(7));
            }
            // Index 8 is contact. It is always 0 here because of the WHERE clause, but it is still
            // copied onto the object.
            _item.setContact(_cursor.getInt(8));
            // Indices 9 and 10 are the two timestamp columns, read as long values.
            _item.setLastModifyTimestamp(_cursor.getLong(9));
            _item.setModifyInitialLetterTimestamp(_cursor.getLong(10));
            if (_cursor.isNull(11)) {
              _item.setEmail(null);
            } else {
              _item.setEmail(_cursor.getString(11));
            }
            if (_cursor.isNull(12)) {
              _item.setPhone(null);
            } else {
              _item.setPhone(_cursor.getString(12));
            }
            // Index 13 is gender; 14 to 16 are sign, birth and ext, all nullable strings.
            _item.setGender(_cursor.getInt(13));
            if (_cursor.isNull(14)) {
              _item.setSign(null);
            } else {
              _item.setSign(_cursor.getString(14));
            }
            if (_cursor.isNull(15)) {
              _item.setBirth(null);
            } else {
              _item.setBirth(_cursor.getString(15));
            }
            if (_cursor.isNull(16)) {
              _item.setExt(null);
            } else {
              _item.setExt(_cursor.getString(16));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in loadUserById, only the cursor closes after each run; the query object is reused
          // on the next invalidation.
          _cursor.close();
        }
      }

      // Releases the zero-argument query once the callable is collected, mirroring loadUserById.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same SQL and mapping as loadUsers (contact = 0) but executed once on the calling thread and
   * returned as a plain list.
   */
  @Override
  public List<EaseUser> loadContacts() {
    final String _sql = "select `groupId`, `title`, `username`, `nickname`, `userStyle`, `userRole`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query runs; the query was acquired above, so an exception here skips the
    // finally below.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EaseUser _item;
        final String _tmpGroupId;
        if (_cursor.isNull(0)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(0);
        }
        _item = new EaseUser();
        _item.setGroupId(_tmpGroupId);
        if (_cursor.isNull(1)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.setUsername(null);
        } else {
          _item.setUsername(_cursor.getString(2));
        }
        if (_cursor.isNull(3)) {
          _item.setNickname(null);
        } else {
          _item.setNickname(_cursor.getString(3));
        }
        _item.setUserStyle(_cursor.getInt(4));
        if (_cursor.isNull(5)) {
          _item.setUserRole(null);
        } else {
          _item.setUserRole(_cursor.getString(5));
        }
        if (_cursor.isNull(6)) {
          _item.setInitialLetter(null);
        } else {
          _item.setInitialLetter(_cursor.getString(6));
        }
        if (_cursor.isNull(7)) {
          _item.setAvatar(null);
        } else {
          _item.setAvatar(_cursor.getString(7));
        }
        _item.setContact(_cursor.getInt(8));
        _item.setLastModifyTimestamp(_cursor.getLong(9));
        _item.setModifyInitialLetterTimestamp(_cursor.getLong(10));
        if (_cursor.isNull(11)) {
          _item.setEmail(null);
        } else {
          _item.setEmail(_cursor.getString(11));
        }
        if (_cursor.isNull(12)) {
          _item.setPhone(null);
        } else {
          _item.setPhone(_cursor.getString(12));
        }
        _item.setGender(_cursor.getInt(13));
        if (_cursor.isNull(14)) {
          _item.setSign(null);
        } else {
          _item.setSign(_cursor.getString(14));
        }
        if (_cursor.isNull(15)) {
          _item.setBirth(null);
        } else {
          _item.setBirth(_cursor.getString(15));
        }
        if (_cursor.isNull(16)) {
          _item.setExt(null);
        } else {
          _item.setExt(_cursor.getString(16));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released; both happen even if mapping fails
      // partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of rows whose contact is 1. It uses the same column order and fixed indices as
   * loadUsers and emits again after each write to em_users.
   */
  @Override
  public LiveData<List<EaseUser>> loadBlackUsers() {
    final String _sql = "select `groupId`, `title`, `username`, `nickname`, `userStyle`, `userRole`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching em_users means calls such as updateContact, deleteUser or clearBlackUsers cause a
    // fresh emission here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"em_users"}, false, new Callable<List<EaseUser>>() {
      @Override
      public List<EaseUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EaseUser _item;
            final String _tmpGroupId;
            if (_cursor.isNull(0)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(0);
            }
            _item = new EaseUser();
            _item.setGroupId(_tmpGroupId);
            if (_cursor.isNull(1)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.setUsername(null);
            } else {
              _item.setUsername(_cursor.getString(2));
            }
            if (_cursor.isNull(3)) {
              _item.setNickname(null);
            } else {
              _item.setNickname(_cursor.getString(3));
            }
            _item.setUserStyle(_cursor.getInt(4));
            if (_cursor.isNull(5)) {
              _item.setUserRole(null);
            } else {
              _item.setUserRole(_cursor.getString(5));
            }
            if (_cursor.isNull(6)) {
              _item.setInitialLetter(null);
            } else {
              _item.setInitialLetter(_cursor.getString(6));
            }
            if (_cursor.isNull(7)) {
              _item.setAvatar(null);
            } else {
              _item.setAvatar(_cursor.getString(7));
            }
            _item.setContact(_cursor.getInt(8));
            _item.setLastModifyTimestamp(_cursor.getLong(9));
            _item.setModifyInitialLetterTimestamp(_cursor.getLong(10));
            if (_cursor.isNull(11)) {
              _item.setEmail(null);
            } else {
              _item.setEmail(_cursor.getString(11));
            }
            if (_cursor.isNull(12)) {
              _item.setPhone(null);
            } else {
              _item.setPhone(_cursor.getString(12));
            }
            _item.setGender(_cursor.getInt(13));
            if (_cursor.isNull(14)) {
              _item.setSign(null);
            } else {
              _item.setSign(_cursor.getString(14));
            }
            if (_cursor.isNull(15)) {
              _item.setBirth(null);
            } else {
              _item.setBirth(_cursor.getString(15));
            }
            if (_cursor.isNull(16)) {
              _item.setExt(null);
            } else {
              _item.setExt(_cursor.getString(16));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases this query when the callable is collected, as in the other two LiveData reads.
        _statement.release();
      }
    });
  }

  /**
   * One-shot counterpart of loadBlackUsers: the same contact = 1 filter, run synchronously and
   * returned as a list.
   */
  @Override
  public List<EaseUser> loadBlackEaseUsers() {
    final String _sql = "select `groupId`, `title`, `username`, `nickname`, `userStyle`, `userRole`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EaseUser _item;
        final String _tmpGroupId;
        if (_cursor.isNull(0)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(0);
        }
        _item = new EaseUser();
        _item.setGroupId(_tmpGroupId);
        if (_cursor.isNull(1)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.setUsername(null);
        } else {
          _item.setUsername(_cursor.getString(2));
        }
        if (_cursor.isNull(3)) {
          _item.setNickname(null);
        } else {
          _item.setNickname(_cursor.getString(3));
        }
        _item.setUserStyle(_cursor.getInt(4));
        if (_cursor.isNull(5)) {
          _item.setUserRole(null);
        } else {
          _item.setUserRole(_cursor.getString(5));
        }
        if (_cursor.isNull(6)) {
          _item.setInitialLetter(null);
        } else {
          _item.setInitialLetter(_cursor.getString(6));
        }
        if (_cursor.isNull(7)) {
          _item.setAvatar(null);
        } else {
          _item.setAvatar(_cursor.getString(7));
        }
        _item.setContact(_cursor.getInt(8));
        _item.setLastModifyTimestamp(_cursor.getLong(9));
        _item.setModifyInitialLetterTimestamp(_cursor.getLong(10));
        if (_cursor.isNull(11)) {
          _item.setEmail(null);
        } else {
          _item.setEmail(_cursor.getString(11));
        }
        if (_cursor.isNull(12)) {
          _item.setPhone(null);
        } else {
          _item.setPhone(_cursor.getString(12));
        }
        _item.setGender(_cursor.getInt(13));
        if (_cursor.isNull(14)) {
          _item.setSign(null);
        } else {
          _item.setSign(_cursor.getString(14));
        }
        if (_cursor.isNull(15)) {
          _item.setBirth(null);
        } else {
          _item.setBirth(_cursor.getString(15));
        }
        if (_cursor.isNull(16)) {
          _item.setExt(null);
        } else {
          _item.setExt(_cursor.getString(16));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the username of every row regardless of contact, in the order SQLite yields them. Only
   * one column is selected, so the cursor index is always 0.
   */
  @Override
  public List<String> loadAllUsers() {
    final String _sql = "select username from em_users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A row with a NULL username adds a null entry rather than being skipped, so the list
        // length always equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Usernames of rows with contact 0 or 1; a row with any other contact value is left out. NULL
   * usernames are kept as null entries, as in loadAllUsers.
   */
  @Override
  public List<String> loadContactUsers() {
    final String _sql = "select username from em_users where contact = 0 or contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every row of em_users mapped to EaseUser with no filter. It uses the same fixed index order
   * 0..16 as the filtered reads.
   */
  @Override
  public List<EaseUser> loadAllEaseUsers() {
    final String _sql = "select `groupId`, `title`, `username`, `nickname`, `userStyle`, `userRole`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, never null.
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EaseUser _item;
        final String _tmpGroupId;
        if (_cursor.isNull(0)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(0);
        }
        _item = new EaseUser();
        _item.setGroupId(_tmpGroupId);
        if (_cursor.isNull(1)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.setUsername(null);
        } else {
          _item.setUsername(_cursor.getString(2));
        }
        if (_cursor.isNull(3)) {
          _item.setNickname(null);
        } else {
          _item.setNickname(_cursor.getString(3));
        }
        _item.setUserStyle(_cursor.getInt(4));
        if (_cursor.isNull(5)) {
          _item.setUserRole(null);
        } else {
          _item.setUserRole(_cursor.getString(5));
        }
        if (_cursor.isNull(6)) {
          _item.setInitialLetter(null);
        } else {
          _item.setInitialLetter(_cursor.getString(6));
        }
        if (_cursor.isNull(7)) {
          _item.setAvatar(null);
        } else {
          _item.setAvatar(_cursor.getString(7));
        }
        _item.setContact(_cursor.getInt(8));
        _item.setLastModifyTimestamp(_cursor.getLong(9));
        _item.setModifyInitialLetterTimestamp(_cursor.getLong(10));
        if (_cursor.isNull(11)) {
          _item.setEmail(null);
        } else {
          _item.setEmail(_cursor.getString(11));
        }
        if (_cursor.isNull(12)) {
          _item.setPhone(null);
        } else {
          _item.setPhone(_cursor.getString(12));
        }
        _item.setGender(_cursor.getInt(13));
        if (_cursor.isNull(14)) {
          _item.setSign(null);
        } else {
          _item.setSign(_cursor.getString(14));
        }
        if (_cursor.isNull(15)) {
          _item.setBirth(null);
        } else {
          _item.setBirth(_cursor.getString(15));
        }
        if (_cursor.isNull(16)) {
          _item.setExt(null);
        } else {
          _item.setExt(_cursor.getString(16));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Full EaseUser rows for contact 0 or 1, matching the username set that loadContactUsers returns
   * for the same table state.
   */
  @Override
  public List<EaseUser> loadAllContactUsers() {
    final String _sql = "select `groupId`, `title`, `username`, `nickname`, `userStyle`, `userRole`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0 or contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EaseUser _item;
        final String _tmpGroupId;
        if (_cursor.isNull(0)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(0);
        }
        _item = new EaseUser();
        _item.setGroupId(_tmpGroupId);
        if (_cursor.isNull(1)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.setUsername(null);
        } else {
          _item.setUsername(_cursor.getString(2));
        }
        if (_cursor.isNull(3)) {
          _item.setNickname(null);
        } else {
          _item.setNickname(_cursor.getString(3));
        }
        _item.setUserStyle(_cursor.getInt(4));
        if (_cursor.isNull(5)) {
          _item.setUserRole(null);
        } else {
          _item.setUserRole(_cursor.getString(5));
        }
        if (_cursor.isNull(6)) {
          _item.setInitialLetter(null);
        } else {
          _item.setInitialLetter(_cursor.getString(6));
        }
        if (_cursor.isNull(7)) {
          _item.setAvatar(null);
        } else {
          _item.setAvatar(_cursor.getString(7));
        }
        _item.setContact(_cursor.getInt(8));
        _item.setLastModifyTimestamp(_cursor.getLong(9));
        _item.setModifyInitialLetterTimestamp(_cursor.getLong(10));
        if (_cursor.isNull(11)) {
          _item.setEmail(null);
        } else {
          _item.setEmail(_cursor.getString(11));
        }
        if (_cursor.isNull(12)) {
          _item.setPhone(null);
        } else {
          _item.setPhone(_cursor.getString(12));
        }
        _item.setGender(_cursor.getInt(13));
        if (_cursor.isNull(14)) {
          _item.setSign(null);
        } else {
          _item.setSign(_cursor.getString(14));
        }
        if (_cursor.isNull(15)) {
          _item.setBirth(null);
        } else {
          _item.setBirth(_cursor.getString(15));
        }
        if (_cursor.isNull(16)) {
          _item.setExt(null);
        } else {
          _item.setExt(_cursor.getString(16));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Usernames of rows where lastModifyTimestamp + timeOffset <= currentTime, across all contact
   * values. For example, timeOffset 1000 and currentTime 5000 select rows stamped 4000 or earlier:
   * 4000 is included because the comparison is <=, while 4001 is not.
   */
  @Override
  public List<String> loadTimeOutEaseUsers(final long timeOffset, final long currentTime) {
    // The addition is done by SQLite on the stored integer, so both arguments must use the same
    // unit as lastModifyTimestamp for the comparison to mean anything.
    final String _sql = "select username from em_users where lastModifyTimestamp + ?  <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // timeOffset fills the first placeholder and currentTime the second; swapping them would
    // compare against the offset instead of the time.
    _statement.bindLong(_argIndex, timeOffset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // As in the other username reads, a NULL username is kept as a null element.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same time test as loadTimeOutEaseUsers, further limited to rows with contact = 1. With
   * timeOffset 1000 and currentTime 5000, a contact 0 row stamped 3000 is not returned, but a
   * contact 1 row stamped 3000 is.
   */
  @Override
  public List<String> loadTimeOutFriendUser(final long timeOffset, final long currentTime) {
    final String _sql = "select username from em_users where lastModifyTimestamp + ?  <= ? and contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeOffset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here is either a string or an integral primitive,
   * so no type converters are needed to read or write rows.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
