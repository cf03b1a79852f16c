/*
 * Runs the SQL behind CalibrationConfigDao on Room's database. Writes go through the insertion
 * adapter or a delete statement inside a transaction that commits only if the statement finishes.
 * List reads funnel their cursor through __readList and the entity converter, and the single-row
 * read uses the converter directly. Statements taken with acquire are always released in a
 * finally. getAllData instead hands its query to the invalidation tracker, which reruns it
 * whenever the CalibrationConfig table changes.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalibrationConfigDao_Impl implements CalibrationConfigDao {
    private final RoomDatabase __db;

    // INSERT OR REPLACE: with the unique index on datauuid, inserting a config whose uuid is
    // already stored replaces that row instead of failing.
    private final EntityInsertionAdapter<CalibrationConfig> __insertionAdapterOfCalibrationConfig;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByPeriod;

    public CalibrationConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalibrationConfig = new EntityInsertionAdapter<CalibrationConfig>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new entity gets the next
                // autoincrement mId, while a nonzero id overwrites that row.
                return "INSERT OR REPLACE INTO `CalibrationConfig` (`ref_systolic`,`ref_diastolic`,`feature`,`hr`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalibrationConfig value) {
                // Positions 1 to 13 follow the column list in createQuery; reordering either side
                // shifts every value into the wrong column.
                stmt.bindLong(1, value.getRefSystolic());
                stmt.bindLong(2, value.getRefDiastolic());
                if (value.getFeature() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFeature());
                }
                stmt.bindLong(4, value.getHeartRate());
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
        this.__preparedStmtOfDeleteByPeriod = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Half-open range on create_time: for 1000 to 2000, rows at 1000 and 1999 are
                // deleted but a row at 2000 stays.
                return "DELETE FROM CalibrationConfig WHERE create_time >= ? AND create_time < ?";
            }
        };
    }

    @Override
    public long insert(final CalibrationConfig configData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Commits only when insertAndReturnId returns; if it throws, endTransaction rolls the
            // insert back.
            long _result = __insertionAdapterOfCalibrationConfig.insertAndReturnId(configData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteByPeriod(final long start_time, final long finish_time) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released after endTransaction, so
        // the next caller gets it back even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPeriod.acquire();
        _stmt.bindLong(1, start_time);
        _stmt.bindLong(2, finish_time);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPeriod.release(_stmt);
        }
    }

    @Override
    public int deleteByUuid(final List<String> uuid) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM CalibrationConfig WHERE datauuid IN ( ");
        // One placeholder per uuid, e.g. three uuids give IN ( ?,?,? ); the statement is compiled
        // on every call because its size varies.
        StringUtil.appendPlaceholders(_stringBuilder, uuid.size());
        _stringBuilder.append(" )");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : uuid) {
            // A null item binds NULL, which an SQL IN list never matches, so it deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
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
    public List<CalibrationConfig> getDataSync(final long start_time, final long end_time) {
        // Same half-open range as deleteByPeriod; with no ORDER BY, the row order is whatever
        // SQLite returns.
        final String _sql = "SELECT * FROM CalibrationConfig WHERE create_time >= ? and create_time < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, start_time);
        _statement.bindLong(2, end_time);
        __db.assertNotSuspendingTransaction();
        try {
            // __readList closes the cursor, and the finally releases the query even if reading
            // throws.
            return __readList(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public CalibrationConfig getDataSync(final String uuid) {
        // IN with a single placeholder acts as an equality test; a null uuid matches no row and
        // yields null.
        final String _sql = "SELECT * FROM CalibrationConfig WHERE datauuid IN ( ? )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first row is read; the unique datauuid index allows at most one match for a
            // non-null uuid.
            return _cursor.moveToFirst() ? __entityCursorConverter_comSamsungAndroidShealthmonitorBpRoomdataDataCalibrationConfig(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CalibrationConfig> getLatestConfigDataSync() {
        // Returns a list of at most one config, the newest by create_time, and an empty list when
        // the table is empty.
        final String _sql = "SELECT * FROM CalibrationConfig order by create_time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            return __readList(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CalibrationConfig>> getAllData() {
        final String _sql = "SELECT * FROM CalibrationConfig ORDER BY create_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query runs outside a transaction; Room reruns call() on a background
        // executor whenever the table is invalidated, reusing the same statement each time.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CalibrationConfig"}, false, new Callable<List<CalibrationConfig>>() {
            @Override
            public List<CalibrationConfig> call() throws Exception {
                return __readList(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads every row of the cursor, then closes it.
     */
    private List<CalibrationConfig> __readList(final Cursor _cursor) {
        try {
            // getCount sizes the list up front; the finally closes the cursor whether or not
            // conversion throws.
            final List<CalibrationConfig> _result = new ArrayList<CalibrationConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comSamsungAndroidShealthmonitorBpRoomdataDataCalibrationConfig(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private CalibrationConfig __entityCursorConverter_comSamsungAndroidShealthmonitorBpRoomdataDataCalibrationConfig(Cursor cursor) {
        final CalibrationConfig _entity = new CalibrationConfig();
        // Columns are found by name, so the column order of SELECT * does not matter, but a
        // missing column throws IllegalArgumentException; nullable TEXT columns come back as null.
        _entity.setRefSystolic(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ref_systolic")));
        _entity.setRefDiastolic(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ref_diastolic")));
        _entity.setFeature(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "feature")));
        _entity.setHeartRate(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hr")));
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

    // No type converters are needed; SHealthMonitorBpDatabase_Impl reports this list for
    // CalibrationConfigDao.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
