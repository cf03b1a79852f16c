/*
 * Implements DeleteTableDao on a RoomDatabase with hand-bound SQL statements. Inserts go through
 * one EntityInsertionAdapter that writes every DeleteTable column with INSERT OR REPLACE inside a
 * transaction. The range read maps each cursor row back into a DeleteTable through its setters.
 * Parameters and columns are matched by position and by name, so a column added to the entity must
 * be added to the query, the bind order and the row mapping together.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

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

public final class DeleteTableDao_Impl implements DeleteTableDao {
  private final RoomDatabase __db;

  /**
   * Reusable insert statement for DeleteTable, shared by both insert overloads.
   */
  private final EntityInsertionAdapter<DeleteTable> __insertionAdapterOfDeleteTable;

  /**
   * Prepares the insert adapter against the given database before any DAO call is made.
   */
  public DeleteTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeleteTable = new EntityInsertionAdapter<DeleteTable>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below. nullif turns an id of 0 into NULL,
        // so a record whose id was never set is not written with key 0. OR REPLACE removes any row
        // that clashes on a unique key before it inserts.
        return "INSERT OR REPLACE INTO `DeleteTable` (`table_name`,`data_uuid`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeleteTable value) {
        // Null strings go through bindNull because bindString does not accept null.
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        if (value.getDataUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataUuid());
        }
        stmt.bindLong(3, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceUuid());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPkgName());
        }
        // Primitive longs are bound directly, so these columns are never NULL.
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getStartTime());
        stmt.bindLong(9, value.getUpdateTime());
        stmt.bindLong(10, value.getTimeOffset());
        if (value.getComment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getComment());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DeleteTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeleteTable` WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeleteTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<DeleteTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `DeleteTable` SET `table_name` = ?,`data_uuid` = ?,`mId` = ?,`datauuid` = ?,`deviceuuid` = ?,`pkg_name` = ?,`create_time` = ?,`start_time` = ?,`update_time` = ?,`time_offset` = ?,`comment` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeleteTable value) {
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        if (value.getDataUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataUuid());
        }
        stmt.bindLong(3, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceUuid());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPkgName());
        }
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getStartTime());
        stmt.bindLong(9, value.getUpdateTime());
        stmt.bindLong(10, value.getTimeOffset());
        if (value.getComment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getComment());
        }
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public List<Long> insert(final List<DeleteTable> deleteTableList) {
    // Fails fast when called inside a suspending coroutine transaction on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the whole batch back. Returns one row id per input
      // entity, in list order.
      List<Long> _result = __insertionAdapterOfDeleteTable.insertAndReturnIdsList(deleteTableList);
      // Must come before endTransaction, or the finally block would roll back even a successful
      // insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DeleteTable deleteTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row that was written.
      long _result = __insertionAdapterOfDeleteTable.insertAndReturnId(deleteTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeleteTable> getDataSync(final long startTime, final long endTime) {
    // The range is half-open: with startTime 1000 and endTime 2000, a row at start_time 1000 is
    // returned and a row at 2000 is not, and equal bounds give an empty list.
    final String _sql = "SELECT * FROM DeleteTable where start_time >= ? and start_time < ?";
    // Takes a pooled query object sized for two arguments, which the finally block releases back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "table_name");
      final int _cursorIndexOfDataUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "data_uuid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
      final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      // Sized from the row count; with no rows the result is an empty list, never null.
      final List<DeleteTable> _result = new ArrayList<DeleteTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeleteTable _item;
        // Each row starts from the no-argument DeleteTable and then has every column set, so the
        // empty-string defaults are overwritten and NULL text columns give null.
        _item = new DeleteTable();
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _item.setTableName(_tmpTableName);
        final String _tmpDataUuid;
        _tmpDataUuid = _cursor.getString(_cursorIndexOfDataUuid);
        _item.setDataUuid(_tmpDataUuid);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpDeviceUuid;
        _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
        _item.setDeviceUuid(_tmpDeviceUuid);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        _item.setPkgName(_tmpPkgName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpTimeOffset;
        // getLong on a NULL column yields 0 on Android cursors.
        _tmpTimeOffset = _cursor.getLong(_cursorIndexOfTimeOffset);
        _item.setTimeOffset(_tmpTimeOffset);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps to a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
