/*
 * Implements SHealthMonitorBpDatabase for Room. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops and validates the BloodPressureData and CalibrationConfig tables, then
 * builds the SQLite helper from the factory in the configuration. When a database opens, onOpen
 * records it and starts the invalidation tracker built by createInvalidationTracker, which is what
 * lets LiveData queries rerun after writes to either table. The DAO getters create each DAO once
 * and share it across threads, and clearAllTables empties both tables off the main thread.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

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
public final class SHealthMonitorBpDatabase_Impl extends SHealthMonitorBpDatabase {
    // volatile, so a DAO published by one thread under the lock is fully visible to threads that
    // read it on the unlocked fast path.
    private volatile BloodPressureDataDao _bloodPressureDataDao;
    private volatile CalibrationConfigDao _calibrationConfigDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is what the SQLite helper compares with the file's stored version; a different
        // stored version leads to migration, which DataRoomBpManager makes destructive.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // All INTEGER columns are NOT NULL and all TEXT columns nullable; mId is the
                // autoincrement primary key that CalibrationConfigDao_Impl's nullif(?, 0) relies
                // on to assign ids.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BloodPressureData` (`systolic` INTEGER NOT NULL, `diastolic` INTEGER NOT NULL, `hr` INTEGER NOT NULL, `calibration_datauuid` TEXT, `mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT)");
                // A unique index allows several rows with a NULL datauuid but only one row per
                // non-null uuid, which is what makes INSERT OR REPLACE replace by uuid.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BloodPressureData_datauuid` ON `BloodPressureData` (`datauuid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CalibrationConfig` (`ref_systolic` INTEGER NOT NULL, `ref_diastolic` INTEGER NOT NULL, `feature` TEXT, `hr` INTEGER NOT NULL, `mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CalibrationConfig_datauuid` ON `CalibrationConfig` (`datauuid`)");
                // room_master_table holds the identity hash that RoomOpenHelper checks on each
                // open against the hash passed below, so a changed schema with an unchanged
                // version is caught.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38efca463a0f080af843d01cc6dc91f8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called on destructive migration; after both tables are dropped, each registered
                // callback is told, and Room then recreates the tables through createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `BloodPressureData`");
                _db.execSQL("DROP TABLE IF EXISTS `CalibrationConfig`");
                // mCallbacks is checked for null because it may be unset when no callbacks were
                // registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only for a newly created file, after createAllTables, so callbacks see
                // empty tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open database in RoomDatabase, then prepares invalidation tracking on
                // this connection before the registered callbacks run.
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
                // Room's standard step before any migration or destructive rebuild.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected column gives its name, SQL type, not-null flag, primary key
                // position and default; the map is compared against TableInfo.read of the real
                // file.
                final HashMap<String, TableInfo.Column> _columnsBloodPressureData = new HashMap<String, TableInfo.Column>(13);
                _columnsBloodPressureData.put("systolic", new TableInfo.Column("systolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("diastolic", new TableInfo.Column("diastolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("hr", new TableInfo.Column("hr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("calibration_datauuid", new TableInfo.Column("calibration_datauuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Primary key position 1 marks mId as the only key column.
                _columnsBloodPressureData.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressureData.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBloodPressureData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBloodPressureData = new HashSet<TableInfo.Index>(1);
                // Index name, uniqueness and column must all match, so renaming the index in
                // createAllTables alone would fail validation.
                _indicesBloodPressureData.add(new TableInfo.Index("index_BloodPressureData_datauuid", true, Arrays.asList("datauuid")));
                final TableInfo _infoBloodPressureData = new TableInfo("BloodPressureData", _columnsBloodPressureData, _foreignKeysBloodPressureData, _indicesBloodPressureData);
                final TableInfo _existingBloodPressureData = TableInfo.read(_db, "BloodPressureData");
                // A mismatch returns a failure carrying both descriptions, and Room refuses to
                // open the database rather than read a table of the wrong shape; CalibrationConfig
                // is then not checked.
                if (!_infoBloodPressureData.equals(_existingBloodPressureData)) {
                    return new RoomOpenHelper.ValidationResult(false, "BloodPressureData(com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData).\n"
                            + " Expected:\n" + _infoBloodPressureData + "\n"
                            + " Found:\n" + _existingBloodPressureData);
                }
                // Same check for CalibrationConfig, which has the same metadata columns as
                // BloodPressureData but ref_systolic, ref_diastolic, feature and hr in place of
                // the reading columns.
                final HashMap<String, TableInfo.Column> _columnsCalibrationConfig = new HashMap<String, TableInfo.Column>(13);
                _columnsCalibrationConfig.put("ref_systolic", new TableInfo.Column("ref_systolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("ref_diastolic", new TableInfo.Column("ref_diastolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("feature", new TableInfo.Column("feature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("hr", new TableInfo.Column("hr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCalibrationConfig.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCalibrationConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCalibrationConfig = new HashSet<TableInfo.Index>(1);
                _indicesCalibrationConfig.add(new TableInfo.Index("index_CalibrationConfig_datauuid", true, Arrays.asList("datauuid")));
                final TableInfo _infoCalibrationConfig = new TableInfo("CalibrationConfig", _columnsCalibrationConfig, _foreignKeysCalibrationConfig, _indicesCalibrationConfig);
                final TableInfo _existingCalibrationConfig = TableInfo.read(_db, "CalibrationConfig");
                if (!_infoCalibrationConfig.equals(_existingCalibrationConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "CalibrationConfig(com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig).\n"
                            + " Expected:\n" + _infoCalibrationConfig + "\n"
                            + " Found:\n" + _existingCalibrationConfig);
                }
                // Both tables match, so opening proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "38efca463a0f080af843d01cc6dc91f8", "1097b99327656c26fee6aefe3e5d7b22");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder; DataRoomBpManager supplies a SecureHelperFactory, so
        // the file is opened through it instead of plain SQLite.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tracks only the two entity tables; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BloodPressureData", "CalibrationConfig");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws when called on the main thread, so callers such as
        // DataRoomBpManager.clearAll need a worker thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both DELETEs share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            _db.execSQL("DELETE FROM `BloodPressureData`");
            _db.execSQL("DELETE FROM `CalibrationConfig`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even after a failed delete, copying the WAL back into the file;
            // VACUUM is skipped while an outer transaction is still open, since SQLite rejects
            // VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to the converters it needs; both lists are empty.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BloodPressureDataDao.class, BloodPressureDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CalibrationConfigDao.class, CalibrationConfigDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public BloodPressureDataDao bloodPressureDataDao() {
        // Double-checked creation: the unlocked read serves the common case, and the second check
        // inside the lock stops two racing threads from each building a DAO.
        if (_bloodPressureDataDao != null) {
            return _bloodPressureDataDao;
        } else {
            synchronized(this) {
                if(_bloodPressureDataDao == null) {
                    _bloodPressureDataDao = new BloodPressureDataDao_Impl(this);
                }
                return _bloodPressureDataDao;
            }
        }
    }

    @Override
    public CalibrationConfigDao calibrationConfigDao() {
        if (_calibrationConfigDao != null) {
            return _calibrationConfigDao;
        } else {
            synchronized(this) {
                // Same double-checked creation as bloodPressureDataDao, locking on the same
                // database object.
                if(_calibrationConfigDao == null) {
                    _calibrationConfigDao = new CalibrationConfigDao_Impl(this);
                }
                return _calibrationConfigDao;
            }
        }
    }
}
