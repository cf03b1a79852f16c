/*
 * Implements the Room database for three tables, IhrnAlertData, IhrnRawData and
 * IhrnCandidateRawData, on top of the abstract SHealthMonitorIhrnDatabase. createOpenHelper builds
 * a RoomOpenHelper whose delegate creates, drops and validates those tables and forwards create,
 * open and destructive-migration events to any registered RoomDatabase callbacks.
 * createInvalidationTracker watches the same three tables, so observers learn when DAO writes
 * change them. The three DAO accessors each build one DAO lazily and hand that same instance back
 * on later calls. clearAllTables empties all three tables in one transaction and then compacts the
 * file.
 */
package com.samsung.android.shealthmonitor.ihrn.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class SHealthMonitorIhrnDatabase_Impl extends SHealthMonitorIhrnDatabase {
    /**
     * Cached DAO instances, null until their accessor is first called; volatile so the unlocked
     * null check in each accessor sees a fully built object published by another thread.
     */
    private volatile IhrnAlertDataDao _ihrnAlertDataDao;
    private volatile IhrnCandidateRawDataDao _ihrnCandidateRawDataDao;
    private volatile IhrnRawDataDao _ihrnRawDataDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1: the delegate's createAllTables writes the same identity hash that is
        // passed as the first string argument below, and RoomOpenHelper compares the stored value
        // with that argument on open. Changing any table here means changing both.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every time column is NOT NULL, so inserts must always supply them; mId is filled
                // by AUTOINCREMENT when the entity leaves it unset.
                db.execSQL("CREATE TABLE IF NOT EXISTS `IhrnAlertData` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT)");
                // Unique index on datauuid, so a second row with the same non-null datauuid
                // conflicts; SQLite allows several NULL values in a unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IhrnAlertData_datauuid` ON `IhrnAlertData` (`datauuid`)");
                // Same base columns as IhrnAlertData plus ihrn_datauuid and the heart-rate and PPG
                // payload columns, all nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `IhrnRawData` (`ihrn_datauuid` TEXT, `mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT, `hr_array` BLOB, `hr_indices` BLOB, `hr_length` INTEGER, `ppg_array` BLOB)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IhrnRawData_datauuid` ON `IhrnRawData` (`datauuid`)");
                // Same layout as IhrnRawData, but with a required type column instead of
                // ihrn_datauuid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `IhrnCandidateRawData` (`type` TEXT NOT NULL, `mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datauuid` TEXT, `deviceuuid` TEXT, `pkg_name` TEXT, `create_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `comment` TEXT, `hr_array` BLOB, `hr_indices` BLOB, `hr_length` INTEGER, `ppg_array` BLOB)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IhrnCandidateRawData_datauuid` ON `IhrnCandidateRawData` (`datauuid`)");
                // Room keeps its identity hash in a single row with id 42; INSERT OR REPLACE
                // overwrites that row rather than adding a second one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80876d31f895a8967a2b44250a99566c')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on destructive migration: all three tables and their data are discarded,
                // then callbacks are told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `IhrnAlertData`");
                db.execSQL("DROP TABLE IF EXISTS `IhrnRawData`");
                db.execSQL("DROP TABLE IF EXISTS `IhrnCandidateRawData`");
                // mCallbacks is null when no callbacks were registered, so each loop over it is
                // guarded.
                if (SHealthMonitorIhrnDatabase_Impl.this.mCallbacks != null) {
                    int size = SHealthMonitorIhrnDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SHealthMonitorIhrnDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase db) {
                // Called after the tables exist, so callbacks may already read or seed them.
                if (SHealthMonitorIhrnDatabase_Impl.this.mCallbacks != null) {
                    int size = SHealthMonitorIhrnDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SHealthMonitorIhrnDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker initialised before user
                // onOpen callbacks run, so callbacks that query or observe tables find tracking
                // already set up.
                SHealthMonitorIhrnDatabase_Impl.this.mDatabase = db;
                SHealthMonitorIhrnDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SHealthMonitorIhrnDatabase_Impl.this.mCallbacks != null) {
                    int size = SHealthMonitorIhrnDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SHealthMonitorIhrnDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room drops FTS sync triggers before any migration; no FTS tables are declared
                // here, and onPostMigrate has nothing to rebuild.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Validation builds the expected TableInfo for each table and compares it with the
                // live schema, one table at a time. The first mismatch returns a failed result
                // naming the entity with Expected and Found dumps; only when all three match is
                // the result valid. Column arguments are name, type, notNull, primary key position
                // (1 for mId, 0 otherwise), default value and origin.
                HashMap hashMap = new HashMap(9);
                hashMap.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                hashMap.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, 1));
                hashMap.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, 1));
                hashMap.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, 1));
                hashMap.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                hashMap.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                hashMap.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                hashMap.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, 1));
                hashMap.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                // No foreign keys are expected; the second set holds the single unique datauuid
                // index.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_IhrnAlertData_datauuid", true, Arrays.asList("datauuid")));
                TableInfo tableInfo = new TableInfo("IhrnAlertData", hashMap, hashSet, hashSet2);
                // TableInfo.read reads the columns, keys and indices SQLite actually holds, so any
                // drift from the CREATE statements above fails equality.
                TableInfo read = TableInfo.read(db, "IhrnAlertData");
                if (tableInfo.equals(read)) {
                    HashMap hashMap2 = new HashMap(14);
                    hashMap2.put("ihrn_datauuid", new TableInfo.Column("ihrn_datauuid", "TEXT", false, 0, null, 1));
                    hashMap2.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                    hashMap2.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, 1));
                    hashMap2.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, 1));
                    hashMap2.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, 1));
                    hashMap2.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                    hashMap2.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                    hashMap2.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                    hashMap2.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, 1));
                    hashMap2.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                    hashMap2.put("hr_array", new TableInfo.Column("hr_array", "BLOB", false, 0, null, 1));
                    hashMap2.put("hr_indices", new TableInfo.Column("hr_indices", "BLOB", false, 0, null, 1));
                    hashMap2.put("hr_length", new TableInfo.Column("hr_length", "INTEGER", false, 0, null, 1));
                    hashMap2.put("ppg_array", new TableInfo.Column("ppg_array", "BLOB", false, 0, null, 1));
                    HashSet hashSet3 = new HashSet(0);
                    HashSet hashSet4 = new HashSet(1);
                    hashSet4.add(new TableInfo.Index("index_IhrnRawData_datauuid", true, Arrays.asList("datauuid")));
                    TableInfo tableInfo2 = new TableInfo("IhrnRawData", hashMap2, hashSet3, hashSet4);
                    TableInfo read2 = TableInfo.read(db, "IhrnRawData");
                    if (tableInfo2.equals(read2)) {
                        HashMap hashMap3 = new HashMap(14);
                        hashMap3.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                        hashMap3.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                        hashMap3.put("datauuid", new TableInfo.Column("datauuid", "TEXT", false, 0, null, 1));
                        hashMap3.put("deviceuuid", new TableInfo.Column("deviceuuid", "TEXT", false, 0, null, 1));
                        hashMap3.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, 1));
                        hashMap3.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                        hashMap3.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                        hashMap3.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                        hashMap3.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, 1));
                        hashMap3.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                        hashMap3.put("hr_array", new TableInfo.Column("hr_array", "BLOB", false, 0, null, 1));
                        hashMap3.put("hr_indices", new TableInfo.Column("hr_indices", "BLOB", false, 0, null, 1));
                        hashMap3.put("hr_length", new TableInfo.Column("hr_length", "INTEGER", false, 0, null, 1));
                        hashMap3.put("ppg_array", new TableInfo.Column("ppg_array", "BLOB", false, 0, null, 1));
                        HashSet hashSet5 = new HashSet(0);
                        HashSet hashSet6 = new HashSet(1);
                        hashSet6.add(new TableInfo.Index("index_IhrnCandidateRawData_datauuid", true, Arrays.asList("datauuid")));
                        TableInfo tableInfo3 = new TableInfo("IhrnCandidateRawData", hashMap3, hashSet5, hashSet6);
                        TableInfo read3 = TableInfo.read(db, "IhrnCandidateRawData");
                        // Last table checked; reaching this point means IhrnAlertData and
                        // IhrnRawData already matched.
                        if (!tableInfo3.equals(read3)) {
                            return new RoomOpenHelper.ValidationResult(false, "IhrnCandidateRawData(com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                    // Reached when IhrnAlertData matched but IhrnRawData did not;
                    // IhrnCandidateRawData is then not checked.
                    return new RoomOpenHelper.ValidationResult(false, "IhrnRawData(com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Reached on the first mismatch, so later tables are never read.
                return new RoomOpenHelper.ValidationResult(false, "IhrnAlertData(com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "80876d31f895a8967a2b44250a99566c", "8231a7f7e549ded5baef281e207ea2ab");
        // The helper is configured with the context, database name and the RoomOpenHelper as
        // callback; the configured factory then creates the actual SQLite helper. A null name in
        // the configuration yields an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps are empty and only the three base
        // tables are tracked.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "IhrnAlertData", "IhrnRawData", "IhrnCandidateRawData");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or, if one
            // fails, none are.
            super.beginTransaction();
            db.execSQL("DELETE FROM `IhrnAlertData`");
            db.execSQL("DELETE FROM `IhrnRawData`");
            db.execSQL("DELETE FROM `IhrnCandidateRawData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, after endTransaction, even when a delete failed: a full WAL
            // checkpoint writes pending pages back to the main file before compaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converter classes its implementation declares as
        // required, so Room can check that they were supplied when the database is built.
        HashMap hashMap = new HashMap();
        hashMap.put(IhrnAlertDataDao.class, IhrnAlertDataDao_Impl.getRequiredConverters());
        hashMap.put(IhrnCandidateRawDataDao.class, IhrnCandidateRawDataDao_Impl.getRequiredConverters());
        hashMap.put(IhrnRawDataDao.class, IhrnRawDataDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // com.samsung.android.shealthmonitor.ihrn.room.SHealthMonitorIhrnDatabase
    public IhrnAlertDataDao ihrnAlertDataDao() {
        IhrnAlertDataDao ihrnAlertDataDao;
        // Double-checked locking: the fast path returns without locking once the DAO exists;
        // otherwise the check is repeated under the database lock so that two racing threads still
        // create only one IhrnAlertDataDao_Impl.
        if (this._ihrnAlertDataDao != null) {
            return this._ihrnAlertDataDao;
        }
        synchronized (this) {
            if (this._ihrnAlertDataDao == null) {
                this._ihrnAlertDataDao = new IhrnAlertDataDao_Impl(this);
            }
            ihrnAlertDataDao = this._ihrnAlertDataDao;
        }
        return ihrnAlertDataDao;
    }

    @Override // com.samsung.android.shealthmonitor.ihrn.room.SHealthMonitorIhrnDatabase
    public IhrnCandidateRawDataDao ihrnCandidateRawDao() {
        IhrnCandidateRawDataDao ihrnCandidateRawDataDao;
        if (this._ihrnCandidateRawDataDao != null) {
            return this._ihrnCandidateRawDataDao;
        }
        // Same lazy single-instance pattern as ihrnAlertDataDao, locking on this database object.
        synchronized (this) {
            if (this._ihrnCandidateRawDataDao == null) {
                this._ihrnCandidateRawDataDao = new IhrnCandidateRawDataDao_Impl(this);
            }
            ihrnCandidateRawDataDao = this._ihrnCandidateRawDataDao;
        }
        return ihrnCandidateRawDataDao;
    }

    @Override // com.samsung.android.shealthmonitor.ihrn.room.SHealthMonitorIhrnDatabase
    public IhrnRawDataDao ihrnRawDataDao() {
        IhrnRawDataDao ihrnRawDataDao;
        if (this._ihrnRawDataDao != null) {
            return this._ihrnRawDataDao;
        }
        // Same lazy single-instance pattern; all three accessors share the one lock on this
        // database, so their first creations are serialised.
        synchronized (this) {
            if (this._ihrnRawDataDao == null) {
                this._ihrnRawDataDao = new IhrnRawDataDao_Impl(this);
            }
            ihrnRawDataDao = this._ihrnRawDataDao;
        }
        return ihrnRawDataDao;
    }
}
