/*
 * Owns the app's single encrypted Room database and exposes its device profile, delete table and
 * health SDK sync queries as thin pass-through methods. The constructor loads the SQLCipher
 * libraries, opens the database through a SecureHelperFactory keyed by KeyUtil, and registers the
 * database as the insert handler for two type strings. insertData routes a JSONArray to the
 * DataRoomInterface registered for its type, and registerDatabase lets other code add handlers.
 * getDeleteTableData is the only asynchronous method; the others run on the caller's thread.
 */
package com.samsung.android.shealthmonitor.dataroom.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.samsung.android.shealthmonitor.data.HealthSyncData;
import com.samsung.android.shealthmonitor.dataroom.data.DeleteTable;
import com.samsung.android.shealthmonitor.dataroom.data.DeviceProfile;
import com.samsung.android.shealthmonitor.dataroom.data.HealthSdkSyncedData;
import com.samsung.android.shealthmonitor.dataroom.data.SHealthMonitorDatabase;
import com.samsung.android.shealthmonitor.dataroom.data.internal.DataRoomInterface;
import com.samsung.android.shealthmonitor.dataroom.data.internal.DataRoomResultListener;
import com.samsung.android.shealthmonitor.dataroom.secureroom.SecureHelperFactory;
import com.samsung.android.shealthmonitor.dataroom.util.KeyUtil;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class DataRoomManager {
    private final static String TAG = "S HealthMonitor - DataRoomManager";
    /**
     * Created on the first getInstance call and never cleared here.
     */
    private static DataRoomManager mInstance = null;

    private SHealthMonitorDatabase mDatabase = null;
    /**
     * Maps a type string to its insert handler; registering the same type again replaces the
     * earlier handler.
     */
    private HashMap<String, DataRoomInterface> mDataMap;

    public static synchronized DataRoomManager getInstance() {
        LOG.i(TAG, " [DataManager] getInstance start ");
        // The method is synchronized, so concurrent first callers build only one instance and one
        // database.
        if (mInstance == null) {
            mInstance = new DataRoomManager(ContextHolder.getContext());
        }
        LOG.i(TAG, " [DataManager] getInstance done! : " + mInstance);
        return mInstance;
    }

    private DataRoomManager(Context context) {
        LOG.i(TAG, " [DataManager] constructor ");

        // The native SQLCipher libraries must be loaded before the encrypted open helper touches
        // the file.
        SQLiteDatabase.loadLibs(context);
        mDataMap = new HashMap<>();

        RoomDatabase.Builder<SHealthMonitorDatabase> builder =
                Room.databaseBuilder(context, SHealthMonitorDatabase.class, "RoomSHealthMonitor.db");

        // Room opens the file through this factory, so KeyUtil must return the same key on every
        // launch for stored data to stay readable.
        final SecureHelperFactory factory = new SecureHelperFactory(KeyUtil.getSecureKey());
        builder.openHelperFactory(factory);
        // When the schema version changes and no migration exists, Room drops and recreates the
        // tables, discarding stored rows.
        builder.fallbackToDestructiveMigration();

        mDatabase = builder.build();
        // The database itself implements DataRoomInterface, so both type strings route insertData
        // to its own insert.
        registerDatabase("com.samsung.health.DeleteTable", mDatabase);
        registerDatabase("com.samsung.health.DeviceProfile", mDatabase);
    }

    public void registerDatabase(String type, DataRoomInterface db) {
        if (mDataMap != null) {
            mDataMap.put(type, db);
        }
    }

    /**
     * Runs on the calling thread; the builder does not allow main-thread queries, so Room rejects
     * this call on the main thread.
     */
    public DeviceProfile getDataSyncByDeviceId(@NonNull String deviceId) {
        return mDatabase.deviceProfileDao().getDataSyncByDeviceId(deviceId);
    }

    /**
     * Room refreshes the returned LiveData when the row changes, so it can be observed from the
     * UI.
     */
    public LiveData<DeviceProfile> getDataByDeviceId(@NonNull String deviceId) {
        return mDatabase.deviceProfileDao().getDataByDeviceId(deviceId);
    }

    public long insertDeviceProfileData(@NonNull DeviceProfile item) {
        return mDatabase.deviceProfileDao().upsert(item);
    }

    public DeviceProfile getProfileHistoryData(String bleAddress, long timestamp) {
        return mDatabase.deviceProfileDao().getHistoryData(bleAddress, timestamp);
    }

    public List<DeleteTable> getDeleteTableDataSync(long start, long end) {
        return mDatabase.deleteTableDao().getDataSync(start, end);
    }

    /**
     * Each call starts a new thread, and the listener runs on that thread: error 0 with the list,
     * or -1 with null when the DAO returns null.
     */
    public void getDeleteTableData(long start, long end, DataRoomResultListener listener) {
        Thread thread = new Thread(() -> {
            List<DeleteTable> items = getDeleteTableDataSync(start, end);
            if (items != null) {
                listener.onResult(0, items);
            } else {
                listener.onResult(-1, null);
                LOG.e(TAG, " [observe] items is null ");
            }
        });

        thread.start();
    }

    public long insertDeleteTableData(@Nullable DeleteTable item) {
        return mDatabase.deleteTableDao().insert(item);
    }

    public List<Long> insertDeleteTableData(@Nullable ArrayList<DeleteTable> item) {
        return mDatabase.deleteTableDao().insert(item);
    }

    /**
     * obj must be non-null because it is logged before dispatch; an unregistered type yields an
     * empty list, not null.
     */
    public List<Long> insertData(String type, JSONArray obj) {
        LOG.i(TAG, " [insertData] type : " + type);
        LOG.d0(TAG, " [insertData] type : " + type + " obj = " + obj.toString());

        if (mDataMap.size() > 0) {
            DataRoomInterface db = mDataMap.get(type);
            if (db != null) {
                return db.insert(type, obj);
            }
        }

        return new ArrayList<>();
    }

    public HealthSdkSyncedData unSetUpdated(@NonNull String hsdkId){
        return mDatabase.healthSdkSyncDataDao().unSetUpdated(hsdkId);
    }

    public HealthSdkSyncedData setDeleted(@NonNull String hsdkId){
        return mDatabase.healthSdkSyncDataDao().setDeleted(hsdkId);
    }

    public void deleteSyncedData(HealthSdkSyncedData syncedData){
        mDatabase.healthSdkSyncDataDao().delete(syncedData);
    }

    public List<HealthSdkSyncedData> getUpdatedSyncedData(@NonNull String bleAddress){
        return mDatabase.healthSdkSyncDataDao().getUpdatedList(bleAddress);
    }

    public List<HealthSdkSyncedData> getDeletedSyncedData(@NonNull String bleAddress){
        return mDatabase.healthSdkSyncDataDao().getDeletedList(bleAddress);
    }

    /**
     * Gathers each item's uuid in list order and asks the DAO which of them are stored; empty
     * input queries an empty uuid list.
     */
    @NonNull
    public List<String> getExistUuidInSyncData(@NonNull List<HealthSyncData> healthSyncDataList){
        List<String> uuids = new ArrayList<>();
        for(HealthSyncData data : healthSyncDataList){
            uuids.add(data.getUuid());
        }
        return mDatabase.healthSdkSyncDataDao().hasDataUuid(uuids);
    }

    /**
     * Any exception from the insert is logged and turned into null, so callers must tell null
     * apart from a list of row ids.
     */
    @Nullable
    public List<Long> insertHealthSyncData(@NonNull ArrayList<HealthSdkSyncedData> item){
        try {
            return mDatabase.healthSdkSyncDataDao().insert(item);
        } catch (Exception e){
            LOG.e(TAG, "insertAndGetNeedToSyncData has failed :" + e.toString());
        }
        return null;
    }
}
