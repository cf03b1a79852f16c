/*
 * Concrete Room database for the ECG schema. createOpenHelper wraps a RoomOpenHelper delegate,
 * which creates, drops, validates and opens the two tables, and passes it to the open helper
 * factory from the builder's configuration. On open the delegate keeps the database handle and
 * starts the InvalidationTracker built by createInvalidationTracker, which watches both tables so
 * observed queries refresh after writes. Each DAO accessor builds its DAO lazily, once, and every
 * caller shares it. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.data;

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
public final class SHealthMonitorEcgDatabase_Impl extends SHealthMonitorEcgDatabase {
    // volatile so the unlocked first check in the accessors sees a fully built DAO that another
    // thread published.
    private volatile ElectroCardioGramDataDao _electroCardioGramDataDao;
    private volatile EcgChartDataDao _ecgChartDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries the schema version; RoomOpenHelper uses the two hash strings after
        // the delegate to tell whether an existing file was made with this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL clauses here must match onValidateSchema exactly, or
                // opening the file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ElectroCardioGramData` (`sample_rate` REAL NOT NULL, `avg_hr` INTEGER NOT NULL, `classification` INTEGER NOT NULL, `data` BLOB, `symptoms` TEXT, `mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT)");
                // SQLite treats NULLs as distinct in a unique index, so only non-null datauuid
                // values are limited to one row each.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ElectroCardioGramData_datauuid` ON `ElectroCardioGramData` (`datauuid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EcgChartData` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `value` BLOB)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_EcgChartData_datauuid` ON `EcgChartData` (`datauuid`)");
                // The master table stores the schema's identity hash so a later open can compare
                // it with the hashes passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8b052f52f6ca715bdc6ebfc51a635c9')");
            }

            // Runs for a destructive migration: it drops only the two entity tables and then lets
            // every registered callback react.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ElectroCardioGramData`");
                _db.execSQL("DROP TABLE IF EXISTS `EcgChartData`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs only after createAllTables on a new file, and only forwards to the callbacks.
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
                // The handle is stored first so RoomDatabase operations have it; the tracker then
                // sets up its bookkeeping on this connection before any callback can run a query.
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
                // This step belongs to RoomOpenHelper's migration sequence; this schema declares
                // no FTS tables of its own.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds on disk. The first mismatch returns a failure that carries both
            // descriptions, and RoomOpenHelper then refuses to open the file.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsElectroCardioGramData = new HashMap<String, TableInfo.Column>(14);
                // The boolean is notNull and must agree with createAllTables: sample_rate, avg_hr,
                // classification, mId and the four time columns are true, and the TEXT and BLOB
                // columns are false.
                _columnsElectroCardioGramData.put("sample_rate", new TableInfo.Column("sample_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("avg_hr", new TableInfo.Column("avg_hr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("classification", new TableInfo.Column("classification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("symptoms", new TableInfo.Column("symptoms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The 1 makes mId position 1 of the primary key; every other column has 0, so the
                // key is mId alone.
                _columnsElectroCardioGramData.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElectroCardioGramData.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysElectroCardioGramData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesElectroCardioGramData = new HashSet<TableInfo.Index>(1);
                // true marks the index unique, matching the CREATE UNIQUE INDEX; a non-unique
                // index on disk would fail the comparison below.
                _indicesElectroCardioGramData.add(new TableInfo.Index("index_ElectroCardioGramData_datauuid", true, Arrays.asList("datauuid")));
                final TableInfo _infoElectroCardioGramData = new TableInfo("ElectroCardioGramData", _columnsElectroCardioGramData, _foreignKeysElectroCardioGramData, _indicesElectroCardioGramData);
                final TableInfo _existingElectroCardioGramData = TableInfo.read(_db, "ElectroCardioGramData");
                // TableInfo.equals compares columns, foreign keys and indices, so an extra,
                // missing or retyped column on disk fails here.
                if (!_infoElectroCardioGramData.equals(_existingElectroCardioGramData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ElectroCardioGramData(com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData).\n"
                            + " Expected:\n" + _infoElectroCardioGramData + "\n"
                            + " Found:\n" + _existingElectroCardioGramData);
                }
                // Same check for the chart table: mId as the sole key, nullable datauuid and
                // value, and a unique datauuid index.
                final HashMap<String, TableInfo.Column> _columnsEcgChartData = new HashMap<String, TableInfo.Column>(3);
                _columnsEcgChartData.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEcgChartData.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEcgChartData.put("value", new TableInfo.Column("value", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEcgChartData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEcgChartData = new HashSet<TableInfo.Index>(1);
                _indicesEcgChartData.add(new TableInfo.Index("index_EcgChartData_datauuid", true, Arrays.asList("datauuid")));
                final TableInfo _infoEcgChartData = new TableInfo("EcgChartData", _columnsEcgChartData, _foreignKeysEcgChartData, _indicesEcgChartData);
                final TableInfo _existingEcgChartData = TableInfo.read(_db, "EcgChartData");
                if (!_infoEcgChartData.equals(_existingEcgChartData)) {
                    return new RoomOpenHelper.ValidationResult(false, "EcgChartData(com.samsung.android.shealthmonitor.ecg.roomdata.data.EcgChartData).\n"
                            + " Expected:\n" + _infoEcgChartData + "\n"
                            + " Found:\n" + _existingEcgChartData);
                }
                // Both tables match, so the file is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d8b052f52f6ca715bdc6ebfc51a635c9", "643221e41b8e9694478dc90047466fe0");
        // The file name and the factory both come from the builder, so a custom factory such as
        // the SecureHelperFactory from DataRoomEcgManager decides how the file is actually opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no FTS shadow tables and no views, both maps are empty and the tracker watches only
        // the two entity tables by name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ElectroCardioGramData", "EcgChartData");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes, the checkpoint and VACUUM all block on
        // disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ElectroCardioGramData`");
            _db.execSQL("DELETE FROM `EcgChartData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint writes the log back into the main
            // file and VACUUM then shrinks it. VACUUM cannot run inside a transaction, which the
            // inTransaction check guards against when a caller still holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to the converter classes it reports needing, so Room can check at build
        // time that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ElectroCardioGramDataDao.class, ElectroCardioGramDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EcgChartDataDao.class, EcgChartDataDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ElectroCardioGramDataDao electroCardioGramDataDao() {
        // Double-checked locking: the unlocked read returns the cached DAO cheaply, and the locked
        // re-check stops two threads from each building an instance.
        if (_electroCardioGramDataDao != null) {
            return _electroCardioGramDataDao;
        } else {
            synchronized(this) {
                if(_electroCardioGramDataDao == null) {
                    _electroCardioGramDataDao = new ElectroCardioGramDataDao_Impl(this);
                }
                return _electroCardioGramDataDao;
            }
        }
    }

    @Override
    public EcgChartDataDao ecgChartDataDao() {
        // Same lazy single-instance pattern as electroCardioGramDataDao, for the chart DAO.
        if (_ecgChartDataDao != null) {
            return _ecgChartDataDao;
        } else {
            synchronized(this) {
                if(_ecgChartDataDao == null) {
                    _ecgChartDataDao = new EcgChartDataDao_Impl(this);
                }
                return _ecgChartDataDao;
            }
        }
    }
}
