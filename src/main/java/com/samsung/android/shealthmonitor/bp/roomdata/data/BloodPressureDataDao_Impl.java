/*
 * Implements the blood-pressure DAO against a RoomDatabase. Writes go through prepared insert and
 * delete statements inside transactions; reads bind their arguments into a pooled RoomSQLiteQuery,
 * run it, and map each cursor row onto a BloodPressureData through its setters. Synchronous reads
 * close the cursor and release the query before returning. LiveData reads keep their query for the
 * life of their Callable, rerun it whenever the invalidation tracker reports a change to the
 * BloodPressureData table, and release it when the Callable is finalized. Rows are mapped inline
 * in getDataSync and getLatestMeasuredData, and through __readList and the shared converter
 * elsewhere.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodPressureDataDao_Impl extends BloodPressureDataDao {
    // Every statement, transaction and query in this class runs on this database.
    private final RoomDatabase __db;

    // Binds all thirteen columns of one entity into the INSERT OR IGNORE statement.
    private final EntityInsertionAdapter<BloodPressureData> __insertionAdapterOfBloodPressureData;

    // Deletes one entity, matched by its mId alone.
    private final EntityDeletionOrUpdateAdapter<BloodPressureData> __deletionAdapterOfBloodPressureData;

    private final EntityDeletionOrUpdateAdapter<BloodPressureData> __updateAdapterOfBloodPressureData;

    // Compiled once and shared between calls; each use acquires it and must release it afterwards
    // so the next call can take it again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPeriod;

    public BloodPressureDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBloodPressureData = new EntityInsertionAdapter<BloodPressureData>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the table assigns mId itself; a
                // nonzero id is stored as given, and if that id already exists OR IGNORE skips the
                // row.
                return "INSERT OR IGNORE INTO `BloodPressureData` (`systolic`,`diastolic`,`hr`,`calibration_datauuid`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 13 follow the column list in the query above, so reordering the
            // columns there means reordering these binds; null strings go through bindNull because
            // bindString does not accept null.
            @Override
            public void bind(SupportSQLiteStatement stmt, BloodPressureData value) {
                stmt.bindLong(1, value.getSystolic());
                stmt.bindLong(2, value.getDiastole());
                stmt.bindLong(3, value.getHeartRate());
                if (value.getCalUuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCalUuid());
                }
                stmt.bindLong(5, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUuid());
                }
                if (value.getDeviceUuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDeviceUuid());
                }
                if (value.getPkgName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPkgName());
                }
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getStartTime());
                stmt.bindLong(11, value.getUpdateTime());
                stmt.bindLong(12, value.getTimeOffset());
                if (value.getComment() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getComment());
                }
            }
        };
        this.__deletionAdapterOfBloodPressureData = new EntityDeletionOrUpdateAdapter<BloodPressureData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `BloodPressureData` WHERE `mId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodPressureData value) {
                // An entity whose id matches no row deletes nothing and adds 0 to the count.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfBloodPressureData = new EntityDeletionOrUpdateAdapter<BloodPressureData>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `BloodPressureData` SET `systolic` = ?,`diastolic` = ?,`hr` = ?,`calibration_datauuid` = ?,`mId` = ?,`datauuid` = ?,`deviceuuid` = ?,`pkg_name` = ?,`create_time` = ?,`start_time` = ?,`update_time` = ?,`time_offset` = ?,`comment` = ? WHERE `mId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BloodPressureData value) {
                stmt.bindLong(1, value.getSystolic());
                stmt.bindLong(2, value.getDiastole());
                stmt.bindLong(3, value.getHeartRate());
                if (value.getCalUuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCalUuid());
                }
                stmt.bindLong(5, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUuid());
                }
                if (value.getDeviceUuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDeviceUuid());
                }
                if (value.getPkgName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPkgName());
                }
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getStartTime());
                stmt.bindLong(11, value.getUpdateTime());
                stmt.bindLong(12, value.getTimeOffset());
                if (value.getComment() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getComment());
                }
                stmt.bindLong(14, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByPeriod = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The same half-open range as the declaration: start_time inside [first argument,
                // second argument).
                return "DELETE FROM BloodPressureData where start_time >= ? and start_time < ?";
            }
        };
    }

    @Override
    public long insert(final BloodPressureData data) {
        // Throws if this thread is inside a suspending Room transaction, before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row; without
            // setTransactionSuccessful, endTransaction below would roll the insert back.
            long _result = __insertionAdapterOfBloodPressureData.insertAndReturnId(data);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteByPeriod(final long start_time, final long finish_time) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens, and the finally block releases the
        // shared statement whether or not the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPeriod.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start_time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, finish_time);
        __db.beginTransaction();
        try {
            // Returns the number of rows removed; it is 0 for an empty window, for example start
            // 2000 and finish 1000, where no start_time can satisfy both bounds.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPeriod.release(_stmt);
        }
    }

    // Each returned reading carries every stored column; the list is ordered by update_time and is
    // empty, never null, when no row falls in the range.
    @Override
    public List<BloodPressureData> getDataSync(final long start_time, final long end_time) {
        final String _sql = "SELECT * FROM BloodPressureData where start_time >= ? and start_time < ? order by update_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start_time);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end_time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once, before the loop, and getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks a column.
            final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
            final int _cursorIndexOfDiastole = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
            final int _cursorIndexOfCalUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_datauuid");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
            final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            // Sized to the row count, so adding the rows never grows the list.
            final List<BloodPressureData> _result = new ArrayList<BloodPressureData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BloodPressureData _item;
                // The -1 defaults of this constructor are overwritten below, because every column
                // is set on every row.
                _item = new BloodPressureData();
                final int _tmpSystolic;
                _tmpSystolic = _cursor.getInt(_cursorIndexOfSystolic);
                _item.setSystolic(_tmpSystolic);
                final int _tmpDiastole;
                _tmpDiastole = _cursor.getInt(_cursorIndexOfDiastole);
                _item.setDiastole(_tmpDiastole);
                final int _tmpHeartRate;
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                _item.setHeartRate(_tmpHeartRate);
                final String _tmpCalUuid;
                // A NULL text column is mapped to a Java null explicitly instead of being read
                // with getString.
                if (_cursor.isNull(_cursorIndexOfCalUuid)) {
                    _tmpCalUuid = null;
                } else {
                    _tmpCalUuid = _cursor.getString(_cursorIndexOfCalUuid);
                }
                _item.setCalUuid(_tmpCalUuid);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final String _tmpDeviceUuid;
                if (_cursor.isNull(_cursorIndexOfDeviceUuid)) {
                    _tmpDeviceUuid = null;
                } else {
                    _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
                }
                _item.setDeviceUuid(_tmpDeviceUuid);
                final String _tmpPkgName;
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _tmpPkgName = null;
                } else {
                    _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                }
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
                _tmpTimeOffset = _cursor.getLong(_cursorIndexOfTimeOffset);
                _item.setTimeOffset(_tmpTimeOffset);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                _item.setComment(_tmpComment);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to the shared pool; both
            // happen even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<BloodPressureData> getLatestMeasuredData(final long start_time) {
        final String _sql = "SELECT * FROM BloodPressureData where start_time >= ? order by mId DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start_time);
        // The query acquired above is kept and reused by every rerun of the Callable; false means
        // those reruns are not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "BloodPressureData"}, false, new Callable<BloodPressureData>() {
            @Override
            public BloodPressureData call() throws Exception {
                // Each rerun reads at most one row because of LIMIT 1.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
                    final int _cursorIndexOfDiastole = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
                    final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
                    final int _cursorIndexOfCalUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_datauuid");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
                    final int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
                    final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    final BloodPressureData _result;
                    // With no row at or after start_time the LiveData receives null, so observers
                    // must handle a missing reading.
                    if (_cursor.moveToFirst()) {
                        _result = new BloodPressureData();
                        final int _tmpSystolic;
                        _tmpSystolic = _cursor.getInt(_cursorIndexOfSystolic);
                        _result.setSystolic(_tmpSystolic);
                        final int _tmpDiastole;
                        _tmpDiastole = _cursor.getInt(_cursorIndexOfDiastole);
                        _result.setDiastole(_tmpDiastole);
                        final int _tmpHeartRate;
                        _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
                        _result.setHeartRate(_tmpHeartRate);
                        final String _tmpCalUuid;
                        if (_cursor.isNull(_cursorIndexOfCalUuid)) {
                            _tmpCalUuid = null;
                        } else {
                            _tmpCalUuid = _cursor.getString(_cursorIndexOfCalUuid);
                        }
                        _result.setCalUuid(_tmpCalUuid);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        _result.setUuid(_tmpUuid);
                        final String _tmpDeviceUuid;
                        if (_cursor.isNull(_cursorIndexOfDeviceUuid)) {
                            _tmpDeviceUuid = null;
                        } else {
                            _tmpDeviceUuid = _cursor.getString(_cursorIndexOfDeviceUuid);
                        }
                        _result.setDeviceUuid(_tmpDeviceUuid);
                        final String _tmpPkgName;
                        if (_cursor.isNull(_cursorIndexOfPkgName)) {
                            _tmpPkgName = null;
                        } else {
                            _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                        }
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
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _result.setComment(_tmpComment);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query stays held for the next rerun.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is garbage-collected, not after
            // each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int delete(final List<BloodPressureData> list) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity and sums the affected rows; they all
            // share one transaction, so an exception partway leaves endTransaction to roll back
            // every delete in the list.
            _total += __deletionAdapterOfBloodPressureData.handleMultiple(list);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Live form of getDataSync with the same range and order; each rerun builds a new list through
    // __readList.
    @Override
    public LiveData<List<BloodPressureData>> getData(final long start_time, final long end_time) {
        final String _sql = "SELECT * FROM BloodPressureData where start_time >= ? and start_time < ? order by update_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, start_time);
        _statement.bindLong(2, end_time);
        return __db.getInvalidationTracker().createLiveData(new String[]{"BloodPressureData"}, false, new Callable<List<BloodPressureData>>() {
            @Override
            public List<BloodPressureData> call() throws Exception {
                // __readList closes the cursor, so no cursor stays open between reruns.
                return __readList(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // The query takes no arguments, so it is acquired with zero bindings; each rerun yields up to
    // three readings, fewer while the table holds fewer.
    @Override
    public LiveData<List<BloodPressureData>> getLatestData() {
        final String _sql = "SELECT * FROM BloodPressureData order by start_time DESC LIMIT 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"BloodPressureData"}, false, new Callable<List<BloodPressureData>>() {
            @Override
            public List<BloodPressureData> call() throws Exception {
                return __readList(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public BloodPressureData getDataSync(final String uuid) {
        final String _sql = "SELECT * FROM BloodPressureData where datauuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null uuid binds NULL, and since datauuid = NULL is never true in SQL, the method then
        // returns null.
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // If several rows share the uuid only the first is mapped; no match gives null.
            return _cursor.moveToFirst() ? __entityCursorConverter_comSamsungAndroidShealthmonitorBpRoomdataDataBloodPressureData(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Pages forward by row id: startId 0 with limit 50 returns the first 50 rows with mId above 0,
    // and the next call passes the last mId of that batch; SQLite treats a negative limit as no
    // limit.
    @Override
    public List<BloodPressureData> getDataSyncFrom(final long startId, final int limit) {
        final String _sql = "SELECT * FROM BloodPressureData where mId > ? order by mId ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, startId);
        _statement.bindLong(2, limit);
        __db.assertNotSuspendingTransaction();
        try {
            // __readList closes the cursor, and the finally block then releases the query, also
            // when reading throws.
            return __readList(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public int getCountFrom(final long startId) {
        final String _sql = "SELECT COUNT(*) FROM BloodPressureData where mId > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, startId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always yields exactly one row, so the 0 fallback only guards an empty
            // cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row of the cursor, then closes it.
     */
    private List<BloodPressureData> __readList(final Cursor _cursor) {
        try {
            // Capacity is the row count, and the finally block closes the cursor even if a row
            // fails to map.
            final List<BloodPressureData> _result = new ArrayList<BloodPressureData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comSamsungAndroidShealthmonitorBpRoomdataDataBloodPressureData(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Maps the cursor's current row; every column index is looked up again on each call, and a
    // missing column throws IllegalArgumentException.
    private BloodPressureData __entityCursorConverter_comSamsungAndroidShealthmonitorBpRoomdataDataBloodPressureData(Cursor cursor) {
        final BloodPressureData _entity = new BloodPressureData();
        _entity.setSystolic(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "systolic")));
        _entity.setDiastole(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "diastolic")));
        _entity.setHeartRate(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hr")));
        _entity.setCalUuid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "calibration_datauuid")));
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

    // No type converters are needed, because every column maps to an int, long or String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
