/*
 * Implements the ECG record DAO on a Room database. Writes run inside a transaction and go through
 * either a shared insert adapter or compiled DELETE statements. One-shot reads run a cursor and
 * copy each row into an ElectroCardioGramData through its setters, then close the cursor and
 * release the pooled query in a finally block. LiveData and paged reads wrap the same kind of
 * query so it reruns when the ElectroCardioGramData table changes, and they share one row
 * converter. Two list queries also left-join EcgChartData to report the chart row linked to each
 * record.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.samsung.android.shealthmonitor.dataroom.data.CommonBaseData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElectroCardioGramDataDao_Impl extends ElectroCardioGramDataDao {
  // The database that every statement, query and transaction here runs against; the constructor
  // receives it and passes it to every statement holder.
  private final RoomDatabase __db;

  // Insert statement filled from an entity; built once in the constructor and reused by insert.
  private final EntityInsertionAdapter<ElectroCardioGramData> __insertionAdapterOfElectroCardioGramData;

  private final EntityDeletionOrUpdateAdapter<ElectroCardioGramData> __deletionAdapterOfElectroCardioGramData;

  private final EntityDeletionOrUpdateAdapter<ElectroCardioGramData> __updateAdapterOfElectroCardioGramData;

  // Reusable DELETE statement for deleteByPeriod; acquire hands it out and release returns it for
  // the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPeriod;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Builds the statement holders once; each one keeps its SQL and is bound again on every use.
  public ElectroCardioGramDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfElectroCardioGramData = new EntityInsertionAdapter<ElectroCardioGramData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record that has no id yet gets a fresh
        // rowid from SQLite, while a non-zero id targets that row. OR REPLACE then overwrites a
        // row that clashes on a key instead of failing.
        return "INSERT OR REPLACE INTO `ElectroCardioGramData` (`sample_rate`,`avg_hr`,`classification`,`data`,`symptoms`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElectroCardioGramData value) {
        // Bind positions follow the INSERT column list: 1 to 5 hold this class's fields, 6 the id,
        // and 7 to 14 the base record's fields. Nullable object fields bind NULL, and primitives
        // bind directly.
        stmt.bindDouble(1, value.getSampleRate());
        stmt.bindLong(2, value.getAvgHr());
        stmt.bindLong(3, value.getClassifications());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          // The compressed voltage bytes are stored as they are, as a blob.
          stmt.bindBlob(4, value.getData());
        }
        if (value.getSymptoms() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSymptoms());
        }
        stmt.bindLong(6, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceUuid());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPkgName());
        }
        stmt.bindLong(10, value.getCreateTime());
        stmt.bindLong(11, value.getStartTime());
        stmt.bindLong(12, value.getUpdateTime());
        stmt.bindLong(13, value.getTimeOffset());
        if (value.getComment() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getComment());
        }
      }
    };
    this.__deletionAdapterOfElectroCardioGramData = new EntityDeletionOrUpdateAdapter<ElectroCardioGramData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ElectroCardioGramData` WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElectroCardioGramData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfElectroCardioGramData = new EntityDeletionOrUpdateAdapter<ElectroCardioGramData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `ElectroCardioGramData` SET `sample_rate` = ?,`avg_hr` = ?,`classification` = ?,`data` = ?,`symptoms` = ?,`mId` = ?,`datauuid` = ?,`deviceuuid` = ?,`pkg_name` = ?,`create_time` = ?,`start_time` = ?,`update_time` = ?,`time_offset` = ?,`comment` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElectroCardioGramData value) {
        stmt.bindDouble(1, value.getSampleRate());
        stmt.bindLong(2, value.getAvgHr());
        stmt.bindLong(3, value.getClassifications());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getData());
        }
        if (value.getSymptoms() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSymptoms());
        }
        stmt.bindLong(6, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceUuid());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPkgName());
        }
        stmt.bindLong(10, value.getCreateTime());
        stmt.bindLong(11, value.getStartTime());
        stmt.bindLong(12, value.getUpdateTime());
        stmt.bindLong(13, value.getTimeOffset());
        if (value.getComment() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getComment());
        }
        stmt.bindLong(15, value.getId());
      }
    };
    // Half-open range: with 1000 and 2000, a record starting at 1000 is deleted and one starting
    // at 2000 is kept.
    this.__preparedStmtOfDeleteByPeriod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ElectroCardioGramData WHERE start_time >= ? and start_time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE ElectroCardioGramData SET update_time = ?, symptoms = ? WHERE datauuid = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ElectroCardioGramData ecgData) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replaced row.
      long _result = __insertionAdapterOfElectroCardioGramData.insertAndReturnId(ecgData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByPeriod(final long startTime, final long endTime) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement and binds startTime to the lower bound and endTime to the upper
    // bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPeriod.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Inside finally, so the shared statement is returned even when the delete throws.
      __preparedStmtOfDeleteByPeriod.release(_stmt);
    }
  }

  @Override
  public ElectroCardioGramData getDataSync(final String dataUUID) {
    final String _sql = "SELECT * FROM ElectroCardioGramData WHERE datauuid = ?";
    // Pooled query with one argument, released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and datauuid = NULL is never true in SQL, so the call then returns
    // null.
    if (dataUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataUUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before any row is read; a missing column throws.
      final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_rate");
      final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
      final int _cursorIndexOfClassifications = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSymptoms = CursorUtil.getColumnIndexOrThrow(_cursor, "symptoms");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
      final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final ElectroCardioGramData _result;
      // Only the first matching row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ElectroCardioGramData();
        _result.setSampleRate(_cursor.getDouble(_cursorIndexOfSampleRate));
        _result.setAvgHr(_cursor.getInt(_cursorIndexOfAvgHr));
        _result.setClassifications(_cursor.getInt(_cursorIndexOfClassifications));
        final byte[] _tmp;
        // Nullable columns are tested with isNull so a NULL column becomes a null field.
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfData);
        }
        _result.setData(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSymptoms)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSymptoms);
        }
        _result.setSymptoms(_tmp_1);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceUuid)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceUuid);
        }
        _result.setDeviceUuid(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPkgName);
        }
        _result.setPkgName(_tmp_4);
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setTimeOffset(_cursor.getLong(_cursorIndexOfTimeOffset));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfComment);
        }
        _result.setComment(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getDataUUIDs() {
    final String _sql = "SELECT datauuid FROM ElectroCardioGramData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count so the list does not grow while filling; a NULL uuid is kept as a
      // null entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  @Override
  public int deleteByUuid(final List<String> datauuids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per uuid: three uuids give IN(?,?,?), bound in list order starting at 1.
    _stringBuilder.append("DELETE FROM ElectroCardioGramData WHERE datauuid IN(");
    final int _inputSize = datauuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the number of placeholders changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : datauuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction; only the delete runs inside it, and it returns the
    // number of rows removed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same SQL form as deleteByUuid, on the row ids.
   */
  @Override
  public int deleteById(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ElectroCardioGramData WHERE mId IN(");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getDataCount(final int classification) {
    // Counts only rows with exactly this classification value.
    final String _sql = "SELECT COUNT(*) FROM ElectroCardioGramData WHERE classification = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, classification);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row; the 0 fallback covers only an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Newest first, limit rows after skipping offset.
   */
  @Override
  public LiveData<List<ElectroCardioGramData>> getData(final int limit, final long offset) {
    final String _sql = "SELECT * FROM ElectroCardioGramData ORDER BY start_time DESC LIMIT ? OFFSET ?";
    // For example, limit 10 with offset 20 returns the 21st to 30th most recent records.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    // From here the statement belongs to __liveList, which releases it.
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<ElectroCardioGramData>> getLatestData() {
    // A list of at most one record, the one with the greatest start_time; it is empty when the
    // table is empty.
    final String _sql = "SELECT * FROM ElectroCardioGramData ORDER BY start_time DESC LIMIT 1";
    return __liveList(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public DataSource.Factory<Integer, ElectroCardioGramData> getAllDataPaged() {
    final String _sql = "SELECT * FROM ElectroCardioGramData ORDER BY start_time DESC";
    // null tells the factory to bind no argument.
    return __pagedFactory(_sql, null);
  }

  @Override
  public DataSource.Factory<Integer, ElectroCardioGramData> getDataPaged(final int classification) {
    final String _sql = "SELECT * FROM ElectroCardioGramData WHERE classification = ? ORDER BY start_time DESC";
    // Autoboxed into the factory's Integer, so each source binds one argument.
    return __pagedFactory(_sql, classification);
  }

  @Override
  public List<CommonBaseData> getAllDataUuidList() {
    // The LEFT JOIN keeps records that have no chart data, and a record matched by two
    // EcgChartData rows appears twice.
    final String _sql = "SELECT e.mId, e.datauuid, e.deviceuuid, e.pkg_name, e.update_time, c.mId AS data_id FROM ElectroCardioGramData e LEFT JOIN EcgChartData c ON c.datauuid = e.datauuid";
    return __readBaseList(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public List<CommonBaseData> getDataUuidList(final int classification) {
    final String _sql = "SELECT e.mId, e.datauuid, e.deviceuuid, e.pkg_name, e.update_time, c.mId AS data_id FROM ElectroCardioGramData e LEFT JOIN EcgChartData c ON c.datauuid = e.datauuid WHERE e.classification = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Filters on the record's classification, not on the chart table.
    _statement.bindLong(1, classification);
    return __readBaseList(_statement);
  }

  /**
   * Each record as its row id, uuids, package, update time and the row id of its chart data (0
   * when it has none).
   */
  private List<CommonBaseData> __readBaseList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CommonBaseData> _result = new ArrayList<CommonBaseData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Reads by position in the SELECT's column order: 0 mId, 1 datauuid, 2 deviceuuid, 3
        // pkg_name, 4 update_time, 5 data_id.
        _result.add(new CommonBaseData(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2),
                _cursor.getString(3), _cursor.getLong(4), _cursor.getLong(5)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private LiveData<List<ElectroCardioGramData>> __liveList(final RoomSQLiteQuery _statement) {
    // The tracker watches ElectroCardioGramData and reruns call while the LiveData is observed and
    // the table changes, giving observers a fresh list. false means the query does not run inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ElectroCardioGramData"}, false, new Callable<List<ElectroCardioGramData>>() {
      @Override
      public List<ElectroCardioGramData> call() throws Exception {
        // Each run opens a new cursor on the same statement, and __readList closes it.
        return __readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Each data source made by the factory runs the query with the classification bound, when one
   * is given.
   */
  private DataSource.Factory<Integer, ElectroCardioGramData> __pagedFactory(final String _sql, final Integer classification) {
    return new DataSource.Factory<Integer, ElectroCardioGramData>() {
      @Override
      public LimitOffsetDataSource<ElectroCardioGramData> create() {
        // Each source gets a statement of its own rather than one shared across sources.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, classification == null ? 0 : 1);
        if (classification != null) {
          _statement.bindLong(1, classification);
        }
        // LimitOffsetDataSource pages the query by adding LIMIT and OFFSET, and it invalidates
        // itself when the named table changes.
        return new LimitOffsetDataSource<ElectroCardioGramData>(__db, _statement, false, true, "ElectroCardioGramData") {
          @Override
          protected List<ElectroCardioGramData> convertRows(Cursor cursor) {
            // Receives one page's cursor and turns each of its rows into a record.
            final List<ElectroCardioGramData> _res = new ArrayList<ElectroCardioGramData>(cursor.getCount());
            while (cursor.moveToNext()) {
              _res.add(__entityCursorConverter_comSamsungAndroidShealthmonitorEcgRoomdataDataElectroCardioGramData(cursor));
            }
            return _res;
          }
        };
      }
    };
  }

  /**
   * Reads every row of the cursor, then closes it.
   */
  private List<ElectroCardioGramData> __readList(final Cursor _cursor) {
    try {
      final List<ElectroCardioGramData> _result = new ArrayList<ElectroCardioGramData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comSamsungAndroidShealthmonitorEcgRoomdataDataElectroCardioGramData(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private ElectroCardioGramData __entityCursorConverter_comSamsungAndroidShealthmonitorEcgRoomdataDataElectroCardioGramData(Cursor cursor) {
    // Looks up every column index by name for each row, so any SELECT * layout works; a missing
    // column throws.
    final ElectroCardioGramData _entity = new ElectroCardioGramData();
    _entity.setSampleRate(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "sample_rate")));
    _entity.setAvgHr(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "avg_hr")));
    _entity.setClassifications(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "classification")));
    // Unlike getDataSync, nullable columns are read here without isNull checks.
    _entity.setData(cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "data")));
    _entity.setSymptoms(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "symptoms")));
    _entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "mId")));
    _entity.setUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "datauuid")));
    _entity.setDeviceUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "deviceuuid")));
    _entity.setPkgName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "pkg_name")));
    _entity.setCreateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "create_time")));
    _entity.setStartTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "start_time")));
    _entity.setUpdateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "update_time")));
    _entity.setTimeOffset(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "time_offset")));
    _entity.setComment(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "comment")));
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a primitive, a String
    // or a byte[].
    return Collections.emptyList();
  }
}
