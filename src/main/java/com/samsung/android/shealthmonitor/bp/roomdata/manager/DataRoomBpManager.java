/*
 * Holds one process-wide Room database, opened encrypted through SQLCipher, and forwards every
 * read, write and delete to the BloodPressureData and CalibrationConfig DAOs. getInstance builds
 * it lazily from ContextHolder's context on first use, and all later callers share that instance
 * and its database file. The methods ending in Sync query directly and so belong off the main
 * thread, while the LiveData methods return observable queries.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.manager;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureDataDao;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfigDao;
import com.samsung.android.shealthmonitor.bp.roomdata.data.SHealthMonitorBpDatabase;
import com.samsung.android.shealthmonitor.dataroom.secureroom.SecureHelperFactory;
import com.samsung.android.shealthmonitor.dataroom.util.KeyUtil;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Entry point to the encrypted blood pressure database: readings and calibration configs. The
 * file name carries the postfix kept in the BP preferences.
 */
public class DataRoomBpManager {
    private static final String TAG = "SHWearMonitor-DataRoomBpManager";
    /**
     * Guarded by the synchronized getInstance, and read and written nowhere else.
     */
    private static DataRoomBpManager mInstance = null;

    private final SHealthMonitorBpDatabase mDatabase;

    public static synchronized DataRoomBpManager getInstance() {
        // The first call, from any thread, builds the database; synchronized keeps two threads
        // from opening it twice.
        if (mInstance == null) {
            mInstance = new DataRoomBpManager(ContextHolder.getContext());
        }
        return mInstance;
    }

    private DataRoomBpManager(Context context) {
        LOG.i(TAG, " [DataRoomBpManager] constructor ");
        // SQLCipher's native libraries must be loaded before the encrypted helper opens the file.
        SQLiteDatabase.loadLibs(context);
        // The postfix is read once here, and the singleton keeps this file for the life of the
        // process, so a later change to the postfix takes effect only in a new process.
        // fallbackToDestructiveMigration drops and recreates both tables when the stored version
        // has no migration path, losing all readings and configs.
        mDatabase = Room.databaseBuilder(context, SHealthMonitorBpDatabase.class,
                        "RoomSHealthMonitorBp" + BpSharedPreferenceHelper.getDbFilePostfix() + ".db")
                .openHelperFactory(new SecureHelperFactory(KeyUtil.getSecureKey()))
                .fallbackToDestructiveMigration()
                .build();
    }

    public BloodPressureDataDao getBpDataDao() {
        // Returns the DAO that SHealthMonitorBpDatabase_Impl creates once and caches, so repeated
        // calls are cheap.
        return mDatabase.bloodPressureDataDao();
    }

    public CalibrationConfigDao getCalibrationDataDao() {
        return mDatabase.calibrationConfigDao();
    }

    /**
     * Returns the new row id, or -1 when a reading with the same uuid is already stored.
     */
    public long insertBpData(BloodPressureData data) {
        return getBpDataDao().insert(data);
    }

    public int deleteBpData(List<BloodPressureData> list) {
        return getBpDataDao().delete(list);
    }

    public int deleteBpDataByPeriod(long startTime, long endTime) {
        return getBpDataDao().deleteByPeriod(startTime, endTime);
    }

    public LiveData<List<BloodPressureData>> getBloodPressureData(long startTime, long endTime) {
        return getBpDataDao().getData(startTime, endTime);
    }

    public LiveData<List<BloodPressureData>> getBloodPressureLatestData() {
        return getBpDataDao().getLatestData();
    }

    public LiveData<BloodPressureData> getBloodPressureLastMeasuredData(long startTime) {
        return getBpDataDao().getLatestMeasuredData(startTime);
    }

    /**
     * Up to limit readings stored after the row startId, for the health data store sync.
     */
    public List<BloodPressureData> getBpDataSync(long startId, int limit) {
        return getBpDataDao().getDataSyncFrom(startId, limit);
    }

    public BloodPressureData getBpDataSync(String uuid) {
        return getBpDataDao().getDataSync(uuid);
    }

    public int getBpSyncableDataCount(long startId) {
        return getBpDataDao().getCountFrom(startId);
    }

    public long insertCalibrationConfigData(CalibrationConfig config) {
        // With INSERT OR REPLACE, a config whose uuid is already stored replaces that row, and the
        // returned id is that of the new row.
        return getCalibrationDataDao().insert(config);
    }

    public CalibrationConfig getCalibrationConfigDataSync(String uuid) {
        return getCalibrationDataDao().getDataSync(uuid);
    }

    public List<CalibrationConfig> getLatestConfigDataSync() {
        // A list holding only the newest config by create_time, or an empty list when none is
        // stored.
        return getCalibrationDataDao().getLatestConfigDataSync();
    }

    public LiveData<List<CalibrationConfig>> getAllCalibrationConfigData() {
        // Returns configs oldest first, updated whenever the CalibrationConfig table changes.
        return getCalibrationDataDao().getAllData();
    }

    public int deleteCalibrationConfigDataByPeriod(long startTime, long endTime) {
        // Removes configs whose create_time is at least startTime and below endTime.
        return getCalibrationDataDao().deleteByPeriod(startTime, endTime);
    }

    /**
     * Empties both tables; must not run on the main thread.
     */
    public void clearAll() {
        mDatabase.clearAllTables();
    }
}
