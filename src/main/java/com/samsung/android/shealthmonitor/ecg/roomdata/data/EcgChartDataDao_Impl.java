/*
 * Implements ECG chart record access on a Room database by binding arguments into SQL and mapping
 * cursor rows back onto EcgChartData through its no-argument constructor and setters. Inserts and
 * deletes run inside a database transaction that is committed only when the statement completes.
 * Reads run a pooled query whose cursor and statement are released in finally blocks. The insert
 * binding and the cursor mapping share the column order mId, datauuid, value. Rows read back carry
 * the payload exactly as stored, so callers get the inflated form only through getDecompressData.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EcgChartDataDao_Impl extends EcgChartDataDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EcgChartData> __insertionAdapterOfEcgChartData;

    private final EntityDeletionOrUpdateAdapter<EcgChartData> __deletionAdapterOfEcgChartData;

    private final EntityDeletionOrUpdateAdapter<EcgChartData> __updateAdapterOfEcgChartData;

    public EcgChartDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binding order matches the column list: id at 1, uuid at 2, payload at 3. A null uuid or
        // payload is bound as SQL NULL.
        this.__insertionAdapterOfEcgChartData = new EntityInsertionAdapter<EcgChartData>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0, the default for a record that was never read from
                // the table, into NULL instead of storing 0 as the id.
                return "INSERT OR IGNORE INTO `EcgChartData` (`mId`,`datauuid`,`value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EcgChartData value) {
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindBlob(3, value.getData());
                }
            }
        };
        this.__deletionAdapterOfEcgChartData = new EntityDeletionOrUpdateAdapter<EcgChartData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EcgChartData` WHERE `mId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EcgChartData value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfEcgChartData = new EntityDeletionOrUpdateAdapter<EcgChartData>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice, at 1 as the new value and at 4 for the WHERE match, so
                // the row keeps its id.
                return "UPDATE OR IGNORE `EcgChartData` SET `mId` = ?,`datauuid` = ?,`value` = ? WHERE `mId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EcgChartData value) {
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindBlob(3, value.getData());
                }
                stmt.bindLong(4, value.getId());
            }
        };
    }

    @Override
    public List<Long> insert(List<EcgChartData> list) {
        // Room rejects this blocking call when the current thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per input element, in list order.
            List<Long> _result = __insertionAdapterOfEcgChartData.insertAndReturnIdsList(list);
            // Without this call endTransaction rolls back, so an exception from the insert leaves
            // no rows behind.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public EcgChartData getDataSync(long id) {
        final String _sql = "SELECT * FROM EcgChartData where mId = ?";
        // The query object comes from a shared pool and must be released in finally so it can be
        // reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final EcgChartData _result;
            // Only the first matching row is used; with no match the method returns null rather
            // than throwing.
            if(_cursor.moveToFirst()) {
                _result = new EcgChartData();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _result.setUuid(_tmpUuid);
                final byte[] _tmpData;
                _tmpData = _cursor.getBlob(_cursorIndexOfData);
                _result.setData(_tmpData);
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
    public List<EcgChartData> getDataSync(List<String> uuids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM EcgChartData where datauuid IN(");
        final int _inputSize = uuids.size();
        // appendPlaceholders writes one ? per uuid, so 3 uuids give IN(?,?,?) bound at positions 1
        // to 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : uuids) {
            // A null uuid binds NULL, which never equals a stored value under IN, so it matches no
            // row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // The list is sized from the cursor count; when no uuid matches, the result is an
            // empty list, not null.
            final List<EcgChartData> _result = new ArrayList<EcgChartData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EcgChartData _item_1;
                _item_1 = new EcgChartData();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item_1.setUuid(_tmpUuid);
                final byte[] _tmpData;
                _tmpData = _cursor.getBlob(_cursorIndexOfData);
                _item_1.setData(_tmpData);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteById(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM EcgChartData WHERE mId IN(");
        final int _inputSize = ids.size();
        // Uses the same placeholder scheme as the uuid lookup, so 2 ids give IN(?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The statement is compiled and bound before the transaction starts; only its execution
        // runs inside it.
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, so ids with no matching row do not count.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // No type converters are needed because every column maps to a long, a String or a byte array.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
