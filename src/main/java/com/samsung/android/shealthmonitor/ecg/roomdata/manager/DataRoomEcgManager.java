/*
 * Process-wide holder of the ECG Room database. getInstance builds it once from ContextHolder's
 * context, and every public method forwards to the record DAO or, for chart rows, to the chart
 * DAO. LiveData and DataSource.Factory results run their queries when observed. The other methods
 * query at call time, and since the builder does not allow main-thread queries, callers must run
 * them on a worker thread.
 */
package com.samsung.android.shealthmonitor.ecg.roomdata.manager;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Room;

import com.samsung.android.shealthmonitor.dataroom.data.CommonBaseData;
import com.samsung.android.shealthmonitor.dataroom.secureroom.SecureHelperFactory;
import com.samsung.android.shealthmonitor.dataroom.util.KeyUtil;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramDataDao;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.SHealthMonitorEcgDatabase;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Entry point to the encrypted ECG database: records and their chart data. The file name carries
 * the postfix kept in the ECG preferences.
 */
public class DataRoomEcgManager {
    private static final String TAG = "SHWearMonitor-DataRoomEcgManager";
    /**
     * Only the synchronized getInstance sets this, so one database object and one open file exist
     * per process.
     */
    private static DataRoomEcgManager mInstance = null;

    private final SHealthMonitorEcgDatabase mDatabase;

    public static synchronized DataRoomEcgManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataRoomEcgManager(ContextHolder.getContext());
        }
        return mInstance;
    }

    private DataRoomEcgManager(Context context) {
        LOG.i(TAG, " [DataRoomEcgManager] constructor ");
        // The native SQLCipher libraries must be loaded before the secure factory opens the file,
        // so this comes before build.
        SQLiteDatabase.loadLibs(context);
        // The postfix is read only once, here, so a later change in the preferences takes effect
        // only in a new process. fallbackToDestructiveMigration means a version change with no
        // migration drops and recreates both tables, and stored records are lost.
        mDatabase = Room.databaseBuilder(context, SHealthMonitorEcgDatabase.class,
                        "RoomSHealthMonitorEcg" + EcgSharedPreferenceHelper.getDbFilePostfix() + ".db")
                .openHelperFactory(new SecureHelperFactory(KeyUtil.getSecureKey()))
                .fallbackToDestructiveMigration()
                .build();
    }

    private ElectroCardioGramDataDao getEcgDataDao() {
        return mDatabase.electroCardioGramDataDao();
    }

    /**
     * A record with a stored uuid replaces that row.
     */
    public long insertEcgData(ElectroCardioGramData data) {
        return getEcgDataDao().insert(data);
    }

    public ElectroCardioGramData getElectroCardioGramDataSync(String uuid) {
        return getEcgDataDao().getDataSync(uuid);
    }

    public List<String> getDataUUIDs() {
        return getEcgDataDao().getDataUUIDs();
    }

    public LiveData<List<ElectroCardioGramData>> getElectroCardioGramData(int limit, long offset) {
        return getEcgDataDao().getData(limit, offset);
    }

    public LiveData<List<ElectroCardioGramData>> getElectroCardioGramLatestData() {
        return getEcgDataDao().getLatestData();
    }

    public DataSource.Factory<Integer, ElectroCardioGramData> getAllDataPaged() {
        return getEcgDataDao().getAllDataPaged();
    }

    public DataSource.Factory<Integer, ElectroCardioGramData> getDataPaged(int classification) {
        return getEcgDataDao().getDataPaged(classification);
    }

    public int getDataCount(int classification) {
        return getEcgDataDao().getDataCount(classification);
    }

    public List<CommonBaseData> getAllDataUuidList() {
        return getEcgDataDao().getAllDataUuidList();
    }

    public List<CommonBaseData> getDataUuidList(int classification) {
        return getEcgDataDao().getDataUuidList(classification);
    }

    public int deleteEcgData(List<String> uuids) {
        return getEcgDataDao().deleteByUuid(uuids);
    }

    public int deleteEcgDataById(List<Long> ids) {
        return getEcgDataDao().deleteById(ids);
    }

    public int deleteChartDataById(List<Long> ids) {
        // The schema has no foreign key between the tables, so deleting records leaves their chart
        // rows in place; those rows are deleted here, by their own mId.
        return mDatabase.ecgChartDataDao().deleteById(ids);
    }

    public int deleteEcgDataByPeriod(long startTime, long endTime) {
        return getEcgDataDao().deleteByPeriod(startTime, endTime);
    }

    /**
     * Empties both tables; must not run on the main thread.
     */
    public void clearAll() {
        // clearAllTables also checkpoints and vacuums the file, so this can take a while on a long
        // history.
        mDatabase.clearAllTables();
    }
}
