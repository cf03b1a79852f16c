/*
 * Carries out the sync link queries on a RoomDatabase. Three statement adapters built in the
 * constructor handle insert, delete and update, and the write methods wrap each in a transaction.
 * The lookups bind their string arguments with __bindString and turn the cursor into objects with
 * __readList, which closes the cursor and releases the statement. The two flag helpers run the
 * base class logic inside an outer transaction, so the nested update joins it and commits with it.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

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
public final class HealthSdkSyncedDataDao_Impl extends HealthSdkSyncedDataDao {
    // The database that every statement and transaction here runs against.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HealthSdkSyncedData> __insertionAdapterOfHealthSdkSyncedData;

    private final EntityDeletionOrUpdateAdapter<HealthSdkSyncedData> __deletionAdapterOfHealthSdkSyncedData;

    private final EntityDeletionOrUpdateAdapter<HealthSdkSyncedData> __updateAdapterOfHealthSdkSyncedData;

    public HealthSdkSyncedDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHealthSdkSyncedData = new EntityInsertionAdapter<HealthSdkSyncedData>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL for an id of 0, so a new object gets an id chosen by the
                // database, while a nonzero id replaces that row.
                return "INSERT OR REPLACE INTO `HealthSdkSyncedData` (`mId`,`data_uuid`,`hsdk_id`,`ble_address`,`is_updated`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HealthSdkSyncedData value) {
                __bind(stmt, value);
            }
        };
        this.__deletionAdapterOfHealthSdkSyncedData = new EntityDeletionOrUpdateAdapter<HealthSdkSyncedData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `HealthSdkSyncedData` WHERE `mId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HealthSdkSyncedData value) {
                // Only the id is bound, so rows are deleted by mId alone, whatever the other
                // fields hold.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfHealthSdkSyncedData = new EntityDeletionOrUpdateAdapter<HealthSdkSyncedData>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `HealthSdkSyncedData` SET `mId` = ?,`data_uuid` = ?,`hsdk_id` = ?,`ble_address` = ?,`is_updated` = ?,`is_deleted` = ? WHERE `mId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HealthSdkSyncedData value) {
                __bind(stmt, value);
                // The seventh argument is the WHERE id. The first six set every column, including
                // mId, from the same object.
                stmt.bindLong(7, value.getId());
            }
        };
    }

    private static void __bind(SupportSQLiteStatement stmt, HealthSdkSyncedData value) {
        // Column order matches the INSERT and UPDATE texts: 1 id, 2 data_uuid, 3 hsdk_id, 4
        // ble_address, 5 is_updated, 6 is_deleted.
        stmt.bindLong(1, value.getId());
        if (value.getDataUuid() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getDataUuid());
        }
        if (value.getHsdkId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getHsdkId());
        }
        if (value.getBleAddress() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getBleAddress());
        }
        // Flags are stored as 1 or 0, the values that the is_updated = 1 and is_deleted filters
        // compare with.
        stmt.bindLong(5, value.isUpdated() ? 1 : 0);
        stmt.bindLong(6, value.isDeleted() ? 1 : 0);
    }

    @Override
    public List<Long> insert(final List<HealthSdkSyncedData> list) {
        // Fails when called inside a suspending Room transaction, before any work starts.
        __db.assertNotSuspendingTransaction();
        // All items go in one transaction, so a failure part way leaves none of the list inserted.
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfHealthSdkSyncedData.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final HealthSdkSyncedData data) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has this id.
            _total += __updateAdapterOfHealthSdkSyncedData.handle(data);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final HealthSdkSyncedData data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHealthSdkSyncedData.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public HealthSdkSyncedData getData(final String hsdkId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HealthSdkSyncedData WHERE hsdk_id = ?", 1);
        __bindString(_statement, 1, hsdkId);
        final List<HealthSdkSyncedData> _result = __readList(_statement);
        // Only the first row is returned when several share this hsdk_id, and null is returned
        // when none does.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<HealthSdkSyncedData> getUpdatedList(final String bleAddress) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HealthSdkSyncedData WHERE ble_address = ? AND is_updated = 1 AND is_deleted = 0", 1);
        __bindString(_statement, 1, bleAddress);
        return __readList(_statement);
    }

    @Override
    public List<HealthSdkSyncedData> getDeletedList(final String bleAddress) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HealthSdkSyncedData WHERE ble_address = ? AND is_deleted = 1", 1);
        __bindString(_statement, 1, bleAddress);
        return __readList(_statement);
    }

    @Override
    public List<String> hasDataUuid(final List<String> uuids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT data_uuid FROM HealthSdkSyncedData WHERE data_uuid IN (");
        // There is one placeholder per uuid: three uuids give IN (?,?,?), bound below as arguments
        // 1 to 3.
        StringUtil.appendPlaceholders(_stringBuilder, uuids.size());
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), uuids.size());
        int _argIndex = 1;
        for (String _item : uuids) {
            __bindString(_statement, _argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HealthSdkSyncedData unSetUpdated(final String hsdkId) {
        // The outer transaction makes the read in getData and the write in update one unit. The
        // inner update transaction nests in it and commits only when this one does.
        __db.beginTransaction();
        try {
            HealthSdkSyncedData _result = super.unSetUpdated(hsdkId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public HealthSdkSyncedData setDeleted(final String hsdkId) {
        __db.beginTransaction();
        try {
            // Same pattern as unSetUpdated, here for the deleted mark.
            HealthSdkSyncedData _result = super.setDeleted(hsdkId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // A null value is bound as SQL NULL, and since NULL = x is never true, a null hsdkId or
    // bleAddress matches no row.
    private static void __bindString(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private List<HealthSdkSyncedData> __readList(final RoomSQLiteQuery _statement) {
        // Columns are looked up by name, so their order in SELECT * doesn't matter, and a missing
        // column throws.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<HealthSdkSyncedData> _result = new ArrayList<HealthSdkSyncedData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HealthSdkSyncedData _item = new HealthSdkSyncedData();
                _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "mId")));
                // getString gives null for a NULL column, and the setters keep that null as it is.
                _item.setDataUuid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "data_uuid")));
                _item.setHsdkId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hsdk_id")));
                _item.setBleAddress(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ble_address")));
                // Any nonzero value reads as true.
                _item.setUpdated(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated")) != 0);
                _item.setDeleted(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted")) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool even when reading
            // fails.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, as every column is a number or a string.
        return Collections.emptyList();
    }
}
