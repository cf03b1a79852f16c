/*
 * Room database implementation over three tables: DeleteTable, DeviceProfile and
 * HealthSdkSyncedData. Room calls createOpenHelper to build the SQLite helper. Its RoomOpenHelper
 * callback creates the schema on a new file and checks it against the expected tables when an
 * existing file opens. On open it also keeps the database and starts the invalidation tracker,
 * which watches the same three tables. Each DAO accessor builds its DAO on first use and then
 * hands the same instance to every caller. clearAllTables empties all three tables in one
 * transaction and then compacts the file.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SHealthMonitorDatabase_Impl extends SHealthMonitorDatabase {
    // Each DAO is set once, by its accessor below; volatile so the unlocked first check in the
    // accessor sees a DAO that another thread has fully built.
    private volatile DeleteTableDao _deleteTableDao;
    private volatile DeviceProfileDao _deviceProfileDao;
    private volatile HealthSdkSyncedDataDao _healthSdkSyncedDataDao;

    // Builds the callback, then asks the factory from the configuration for the helper, so that
    // factory decides which SQLite implementation opens the file; this method supplies only the
    // file name and the callback.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1: RoomOpenHelper compares it and the identity hash passed at the end
        // with what the file stores, and picks create, migrate or validate from that.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeleteTable` (`table_name` TEXT, `data_uuid` TEXT, `mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT)");
                // SQLite treats NULLs as distinct in a unique index, so many DeleteTable rows may
                // have a null datauuid, but two rows can never share the same non-null one.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeleteTable_datauuid` ON `DeleteTable` (`datauuid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceProfile` (`name` TEXT, `model` TEXT, `manufacturer` TEXT, `device_group` INTEGER NOT NULL, `connectivity_type` INTEGER NOT NULL, `device_type` INTEGER NOT NULL, `fixed_name` TEXT, `capability` BLOB, `mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT)");
                // At most one DeviceProfile row per non-null deviceuuid.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeviceProfile_deviceuuid` ON `DeviceProfile` (`deviceuuid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HealthSdkSyncedData` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_uuid` TEXT, `hsdk_id` TEXT, `ble_address` TEXT, `is_updated` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)");
                // At most one HealthSdkSyncedData row per non-null hsdk_id.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HealthSdkSyncedData_hsdk_id` ON `HealthSdkSyncedData` (`hsdk_id`)");
                // The master table holds one row under a fixed id, and INSERT OR REPLACE keeps it
                // a single row. Its hash must stay equal to the identity hash passed to
                // RoomOpenHelper, or a later open treats the file as a different schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e082ef20cebd044f8913bff5e9e078a5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DeleteTable`");
                _db.execSQL("DROP TABLE IF EXISTS `DeviceProfile`");
                _db.execSQL("DROP TABLE IF EXISTS `HealthSdkSyncedData`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // None of these tables is an FTS table, so this step has no triggers of its own to
                // remove.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity, 11, is the number of DeleteTable columns.
                final HashMap<String, TableInfo.Column> _columnsDeleteTable = new HashMap<String, TableInfo.Column>(11);
                _columnsDeleteTable.put("table_name", new TableInfo.Column("table_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("data_uuid", new TableInfo.Column("data_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The arguments are name, type, not-null, primary key position, default and
                // origin. mId is the only column at position 1, and every other column has 0,
                // meaning it is not part of the key.
                _columnsDeleteTable.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeleteTable.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeleteTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeleteTable = new HashSet<TableInfo.Index>(1);
                // The expected index must match the one built in createAllTables: its name,
                // uniqueness and single column.
                _indicesDeleteTable.add(new TableInfo.Index("index_DeleteTable_datauuid", true, Arrays.asList("datauuid")));
                final TableInfo _infoDeleteTable = new TableInfo("DeleteTable", _columnsDeleteTable, _foreignKeysDeleteTable, _indicesDeleteTable);
                final TableInfo _existingDeleteTable = TableInfo.read(_db, "DeleteTable");
                // Equality covers columns, foreign keys and indices. For example, a file that
                // lacks index_DeleteTable_datauuid fails here even when every column matches.
                if (!_infoDeleteTable.equals(_existingDeleteTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeleteTable(com.samsung.android.shealthmonitor.dataroom.data.DeleteTable).\n"
                            + " Expected:\n" + _infoDeleteTable + "\n"
                            + " Found:\n" + _existingDeleteTable);
                }
                // The initial capacity, 17, is the number of DeviceProfile columns.
                final HashMap<String, TableInfo.Column> _columnsDeviceProfile = new HashMap<String, TableInfo.Column>(17);
                _columnsDeviceProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("device_group", new TableInfo.Column("device_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("connectivity_type", new TableInfo.Column("connectivity_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("fixed_name", new TableInfo.Column("fixed_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // capability is the only BLOB column and may be null.
                _columnsDeviceProfile.put("capability", new TableInfo.Column("capability", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceProfile.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceProfile = new HashSet<TableInfo.Index>(1);
                _indicesDeviceProfile.add(new TableInfo.Index("index_DeviceProfile_deviceuuid", true, Arrays.asList("deviceuuid")));
                final TableInfo _infoDeviceProfile = new TableInfo("DeviceProfile", _columnsDeviceProfile, _foreignKeysDeviceProfile, _indicesDeviceProfile);
                final TableInfo _existingDeviceProfile = TableInfo.read(_db, "DeviceProfile");
                if (!_infoDeviceProfile.equals(_existingDeviceProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeviceProfile(com.samsung.android.shealthmonitor.dataroom.data.DeviceProfile).\n"
                            + " Expected:\n" + _infoDeviceProfile + "\n"
                            + " Found:\n" + _existingDeviceProfile);
                }
                // The initial capacity, 6, is the number of HealthSdkSyncedData columns. This
                // table does not have the shared block of columns.
                final HashMap<String, TableInfo.Column> _columnsHealthSdkSyncedData = new HashMap<String, TableInfo.Column>(6);
                _columnsHealthSdkSyncedData.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHealthSdkSyncedData.put("data_uuid", new TableInfo.Column("data_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHealthSdkSyncedData.put("hsdk_id", new TableInfo.Column("hsdk_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHealthSdkSyncedData.put("ble_address", new TableInfo.Column("ble_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHealthSdkSyncedData.put("is_updated", new TableInfo.Column("is_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHealthSdkSyncedData.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHealthSdkSyncedData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHealthSdkSyncedData = new HashSet<TableInfo.Index>(1);
                _indicesHealthSdkSyncedData.add(new TableInfo.Index("index_HealthSdkSyncedData_hsdk_id", true, Arrays.asList("hsdk_id")));
                final TableInfo _infoHealthSdkSyncedData = new TableInfo("HealthSdkSyncedData", _columnsHealthSdkSyncedData, _foreignKeysHealthSdkSyncedData, _indicesHealthSdkSyncedData);
                final TableInfo _existingHealthSdkSyncedData = TableInfo.read(_db, "HealthSdkSyncedData");
                if (!_infoHealthSdkSyncedData.equals(_existingHealthSdkSyncedData)) {
                    return new RoomOpenHelper.ValidationResult(false, "HealthSdkSyncedData(com.samsung.android.shealthmonitor.dataroom.data.HealthSdkSyncedData).\n"
                            + " Expected:\n" + _infoHealthSdkSyncedData + "\n"
                            + " Found:\n" + _existingHealthSdkSyncedData);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e082ef20cebd044f8913bff5e9e078a5", "aa0fcc964f6be2514a9a202ef4766bea");
        // Only the context, the name and the callback are passed on; anything else in the
        // configuration is applied elsewhere.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeleteTable", "DeviceProfile", "HealthSdkSyncedData");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DeleteTable`");
            _db.execSQL("DELETE FROM `DeviceProfile`");
            _db.execSQL("DELETE FROM `HealthSdkSyncedData`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even when a delete throws, so the checkpoint
            // and VACUUM below run in both cases.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. When the caller still holds an outer
            // transaction, endTransaction above closed only this level, and the step is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DeleteTableDao.class, DeleteTableDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DeviceProfileDao.class, DeviceProfileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HealthSdkSyncedDataDao.class, HealthSdkSyncedDataDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DeleteTableDao deleteTableDao() {
        if (_deleteTableDao != null) {
            return _deleteTableDao;
        } else {
            synchronized(this) {
                if(_deleteTableDao == null) {
                    _deleteTableDao = new DeleteTableDao_Impl(this);
                }
                return _deleteTableDao;
            }
        }
    }

    @Override
    public DeviceProfileDao deviceProfileDao() {
        if (_deviceProfileDao != null) {
            return _deviceProfileDao;
        } else {
            synchronized(this) {
                if(_deviceProfileDao == null) {
                    _deviceProfileDao = new DeviceProfileDao_Impl(this);
                }
                return _deviceProfileDao;
            }
        }
    }

    @Override
    public HealthSdkSyncedDataDao healthSdkSyncDataDao() {
        if (_healthSdkSyncedDataDao != null) {
            return _healthSdkSyncedDataDao;
        } else {
            synchronized(this) {
                if(_healthSdkSyncedDataDao == null) {
                    _healthSdkSyncedDataDao = new HealthSdkSyncedDataDao_Impl(this);
                }
                return _healthSdkSyncedDataDao;
            }
        }
    }
}
