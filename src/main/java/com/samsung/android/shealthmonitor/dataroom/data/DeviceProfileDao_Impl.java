/*
 * Stores and reads DeviceProfile rows in a SQLite table through the Room library, mapping the
 * table's seventeen columns to the entity's getters and setters and back. The constructor builds
 * statement adapters tied to one RoomDatabase. The write methods each run in a transaction that
 * commits only when the work returns normally. The direct read methods bind their arguments to
 * pooled queries, copy at most the first matching row into a new DeviceProfile, and return null
 * when nothing matches. getDataByDeviceId instead returns LiveData that re-runs its query whenever
 * the DeviceProfile table changes.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method goes through the database passed to the constructor, so an instance only ever works
 * against that one database.
 */
public final class DeviceProfileDao_Impl extends DeviceProfileDao {
  /**
   * Database that every query and transaction runs on. The write methods pair beginTransaction
   * with endTransaction in a finally block, so an exception rolls the work back instead of leaving
   * a transaction open.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict insert used by the list insert. A row that clashes with an existing row on
   * a key or unique column replaces that row.
   */
  private final EntityInsertionAdapter<DeviceProfile> __insertionAdapterOfDeviceProfile;

  /**
   * Ignore-on-conflict insert used by the single-profile insert. An existing conflicting row is
   * kept unchanged and the new one is dropped without an error.
   */
  private final EntityInsertionAdapter<DeviceProfile> __insertionAdapterOfDeviceProfile_1;

  /**
   * Full-row update matched on mId, used by update().
   */
  private final EntityDeletionOrUpdateAdapter<DeviceProfile> __updateAdapterOfDeviceProfile;

  /**
   * Each adapter is built once and reused on later calls. In every bind method the index order
   * must match the column order of that adapter's SQL string, so adding a column means changing
   * the query text and the bind calls together.
   */
  public DeviceProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceProfile = new EntityInsertionAdapter<DeviceProfile>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 is wrapped in nullif(?, 0), so an id of 0 is written as NULL and any other
        // id as itself: getId() 0 gives NULL, 42 gives 42. The column list, the placeholders and
        // the bind calls below all follow the same order.
        return "INSERT OR REPLACE INTO `DeviceProfile` (`name`,`model`,`manufacturer`,`device_group`,`connectivity_type`,`device_type`,`fixed_name`,`capability`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceProfile value) {
        // Nullable strings and the capability blob bind NULL when absent, because binding a null
        // String or byte array to an Android statement throws.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManufacturer());
        }
        // Group, connectivity and device type are bound as numbers with no null check, so these
        // columns always receive a value.
        stmt.bindLong(4, value.getDeviceGroup());
        stmt.bindLong(5, value.getConnectivityType());
        stmt.bindLong(6, value.getDeviceType());
        if (value.getFixedName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFixedName());
        }
        if (value.getCapability() == null) {
          stmt.bindNull(8);
        } else {
          // capability is stored as a BLOB. The read methods get the bytes back through getBlob,
          // with NULL coming back as null.
          stmt.bindBlob(8, value.getCapability());
        }
        // Bound as a plain long here. The nullif in the SQL is what turns 0 into NULL.
        stmt.bindLong(9, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceUuid());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPkgName());
        }
        // The three times and the offset are bound as longs in the order the read methods read
        // them back.
        stmt.bindLong(13, value.getCreateTime());
        stmt.bindLong(14, value.getStartTime());
        stmt.bindLong(15, value.getUpdateTime());
        stmt.bindLong(16, value.getTimeOffset());
        if (value.getComment() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getComment());
        }
      }
    };
    this.__insertionAdapterOfDeviceProfile_1 = new EntityInsertionAdapter<DeviceProfile>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bind order as the replace insert; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `DeviceProfile` (`name`,`model`,`manufacturer`,`device_group`,`connectivity_type`,`device_type`,`fixed_name`,`capability`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceProfile value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManufacturer());
        }
        stmt.bindLong(4, value.getDeviceGroup());
        stmt.bindLong(5, value.getConnectivityType());
        stmt.bindLong(6, value.getDeviceType());
        if (value.getFixedName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFixedName());
        }
        if (value.getCapability() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getCapability());
        }
        stmt.bindLong(9, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceUuid());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPkgName());
        }
        stmt.bindLong(13, value.getCreateTime());
        stmt.bindLong(14, value.getStartTime());
        stmt.bindLong(15, value.getUpdateTime());
        stmt.bindLong(16, value.getTimeOffset());
        if (value.getComment() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getComment());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DeviceProfile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceProfile` WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceProfile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDeviceProfile = new EntityDeletionOrUpdateAdapter<DeviceProfile>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites every column, mId included, on the row whose mId equals the
        // profile's id. If the new values clash with another row's unique constraint, that other
        // row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `DeviceProfile` SET `name` = ?,`model` = ?,`manufacturer` = ?,`device_group` = ?,`connectivity_type` = ?,`device_type` = ?,`fixed_name` = ?,`capability` = ?,`mId` = ?,`datauuid` = ?,`deviceuuid` = ?,`pkg_name` = ?,`create_time` = ?,`start_time` = ?,`update_time` = ?,`time_offset` = ?,`comment` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceProfile value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManufacturer());
        }
        stmt.bindLong(4, value.getDeviceGroup());
        stmt.bindLong(5, value.getConnectivityType());
        stmt.bindLong(6, value.getDeviceType());
        if (value.getFixedName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFixedName());
        }
        if (value.getCapability() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getCapability());
        }
        // Parameter 9 sets mId to the same id it is matched on, so the key of the row does not
        // move.
        stmt.bindLong(9, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceUuid());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPkgName());
        }
        stmt.bindLong(13, value.getCreateTime());
        stmt.bindLong(14, value.getStartTime());
        stmt.bindLong(15, value.getUpdateTime());
        stmt.bindLong(16, value.getTimeOffset());
        if (value.getComment() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getComment());
        }
        // Parameter 18 feeds the WHERE clause. It must be an id already stored, or no row matches
        // and the update counts 0.
        stmt.bindLong(18, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceProfile WHERE datauuid = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list inside one transaction, so either every row lands or, if one insert
   * throws, none do. The returned ids follow input order, one per profile; an empty list writes
   * nothing and returns an empty list.
   */
  @Override
  public List<Long> insert(final List<DeviceProfile> mDeviceProfile) {
    // Room check that fails fast when called from a context inherited from a suspending
    // transaction. It runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceProfile.insertAndReturnIdsList(mDeviceProfile);
      // Marking success before endTransaction in finally is what makes the commit happen. If the
      // adapter throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the OR IGNORE adapter. On a conflict the stored row stays as it was and the returned id
   * is -1; otherwise the new row id is returned.
   */
  @Override
  public long insert(final DeviceProfile mDeviceProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeviceProfile_1.insertAndReturnId(mDeviceProfile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle binds the profile, runs the UPDATE and returns the number of rows changed. That is 1
   * when a row with that mId existed and 0 when none did; the result is returned only after the
   * transaction is marked successful.
   */
  @Override
  public int update(final DeviceProfile mDeviceProfile) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDeviceProfile.handle(mDeviceProfile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass upsert inside a transaction opened here. Any reads and writes it makes
   * commit together, or roll back together if it throws.
   */
  @Override
  public long upsert(final DeviceProfile mDeviceProfile) {
    __db.beginTransaction();
    try {
      long _result = super.upsert(mDeviceProfile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the profile with this datauuid whose create_time to update_time window strictly
   * contains targetTime, picking the most recently created match. Example with rows (create 100,
   * update 500) and (create 300, update 900): targetTime 400 matches both and returns the 300 row,
   * 600 matches only the second, 300 matches only the first because both bounds are exclusive, and
   * 1000 matches none and returns null.
   */
  @Override
  public DeviceProfile getHistoryData(final String datauuid, final long targetTime) {
    final String _sql = "SELECT * FROM DeviceProfile WHERE datauuid = ? and create_time < ? and update_time > ? order by create_time DESC LIMIT 1";
    // Takes a pooled statement sized for three arguments. It goes back to the pool in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null datauuid binds NULL, and datauuid = NULL is never true in SQL, so the result is then
    // null.
    if (datauuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datauuid);
    }
    // targetTime is bound twice, once for each side of the time window.
    _argIndex = 2;
    _statement.bindLong(_argIndex, targetTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, targetTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so SELECT * works whatever the table's column
      // order is. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfDeviceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group");
      final int _cursorIndexOfConnectivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectivity_type");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFixedName = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_name");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
      final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final DeviceProfile _result;
      // With LIMIT 1 there is at most one row. An empty cursor makes moveToFirst return false and
      // the method return null.
      if(_cursor.moveToFirst()) {
        _result = new DeviceProfile();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        _result.setManufacturer(_tmpManufacturer);
        final int _tmpDeviceGroup;
        // On Android cursors getInt and getLong return 0 for a NULL column, so the numeric fields
        // of a returned profile are never null.
        _tmpDeviceGroup = _cursor.getInt(_cursorIndexOfDeviceGroup);
        _result.setDeviceGroup(_tmpDeviceGroup);
        final int _tmpConnectivityType;
        _tmpConnectivityType = _cursor.getInt(_cursorIndexOfConnectivityType);
        _result.setConnectivityType(_tmpConnectivityType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpFixedName;
        _tmpFixedName = _cursor.getString(_cursorIndexOfFixedName);
        _result.setFixedName(_tmpFixedName);
        final byte[] _tmpCapability;
        _tmpCapability = _cursor.getBlob(_cursorIndexOfCapability);
        _result.setCapability(_tmpCapability);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final String _tmpDeviceUuid;
        _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
        _result.setDeviceUuid(_tmpDeviceUuid);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        _result.setPkgName(_tmpPkgName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpTimeOffset;
        _tmpTimeOffset = _cursor.getLong(_cursorIndexOfTimeOffset);
        _result.setTimeOffset(_tmpTimeOffset);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when mapping a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a profile by deviceuuid and maps it the same way as getHistoryData. The query has no
   * LIMIT or ORDER BY, so when several rows share the deviceuuid only the first row the cursor
   * yields is returned, and SQLite does not promise which one that is.
   */
  @Override
  public DeviceProfile getDataSyncByDeviceId(final String deviceuuid) {
    final String _sql = "SELECT * FROM DeviceProfile WHERE deviceuuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceuuid binds NULL, which no row can equal, so the result is then null.
    if (deviceuuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceuuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfDeviceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group");
      final int _cursorIndexOfConnectivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectivity_type");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFixedName = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_name");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
      final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final DeviceProfile _result;
      // No matching row yields null, not an empty DeviceProfile.
      if(_cursor.moveToFirst()) {
        _result = new DeviceProfile();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        _result.setManufacturer(_tmpManufacturer);
        final int _tmpDeviceGroup;
        _tmpDeviceGroup = _cursor.getInt(_cursorIndexOfDeviceGroup);
        _result.setDeviceGroup(_tmpDeviceGroup);
        final int _tmpConnectivityType;
        _tmpConnectivityType = _cursor.getInt(_cursorIndexOfConnectivityType);
        _result.setConnectivityType(_tmpConnectivityType);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpFixedName;
        _tmpFixedName = _cursor.getString(_cursorIndexOfFixedName);
        _result.setFixedName(_tmpFixedName);
        final byte[] _tmpCapability;
        _tmpCapability = _cursor.getBlob(_cursorIndexOfCapability);
        _result.setCapability(_tmpCapability);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final String _tmpDeviceUuid;
        _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
        _result.setDeviceUuid(_tmpDeviceUuid);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        _result.setPkgName(_tmpPkgName);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpTimeOffset;
        _tmpTimeOffset = _cursor.getLong(_cursorIndexOfTimeOffset);
        _result.setTimeOffset(_tmpTimeOffset);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps the pool intact when
      // mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData instead of querying now. Room's InvalidationTracker runs the Callable when
   * the LiveData becomes active and again after writes that touch the DeviceProfile table, posting
   * the mapped profile or null.
   */
  @Override
  public LiveData<DeviceProfile> getDataByDeviceId(final String deviceuuid) {
    final String _sql = "SELECT * FROM DeviceProfile WHERE deviceuuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceuuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceuuid);
    }
    // The flag false means each run is a plain query outside a transaction. The single bound
    // statement is shared by every run, which is why the Callable does not release it after each
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DeviceProfile"}, false, new Callable<DeviceProfile>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public DeviceProfile call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfDeviceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group");
          final int _cursorIndexOfConnectivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectivity_type");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfFixedName = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_name");
          final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
          final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final DeviceProfile _result;
          // If a later write removes the matching row, the next run reaches this branch and the
          // LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new DeviceProfile();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _result.setModel(_tmpModel);
            final String _tmpManufacturer;
            _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            _result.setManufacturer(_tmpManufacturer);
            final int _tmpDeviceGroup;
            _tmpDeviceGroup = _cursor.getInt(_cursorIndexOfDeviceGroup);
            _result.setDeviceGroup(_tmpDeviceGroup);
            final int _tmpConnectivityType;
            _tmpConnectivityType = _cursor.getInt(_cursorIndexOfConnectivityType);
            _result.setConnectivityType(_tmpConnectivityType);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _result.setDeviceType(_tmpDeviceType);
            final String _tmpFixedName;
            _tmpFixedName = _cursor.getString(_cursorIndexOfFixedName);
            _result.setFixedName(_tmpFixedName);
            final byte[] _tmpCapability;
            _tmpCapability = _cursor.getBlob(_cursorIndexOfCapability);
            _result.setCapability(_tmpCapability);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _result.setUuid(_tmpUuid);
            final String _tmpDeviceUuid;
            _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
            _result.setDeviceUuid(_tmpDeviceUuid);
            final String _tmpPkgName;
            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            _result.setPkgName(_tmpPkgName);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
            final long _tmpTimeOffset;
            _tmpTimeOffset = _cursor.getLong(_cursorIndexOfTimeOffset);
            _result.setTimeOffset(_tmpTimeOffset);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _result.setComment(_tmpComment);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list: every column maps directly to a String, int, long or byte[], so the
   * mapping needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
