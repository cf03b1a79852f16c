/*
 * Room database over three entity tables that also serves the DataRoomInterface insert call: a
 * type string picks the target table, DataUtil turns the JSON array into entity objects, and the
 * matching DAO inserts them. The constructor fills a lookup of type strings to two of the DAOs.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.samsung.android.shealthmonitor.dataroom.data.internal.DataRoomInterface;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

@Database(entities = {DeleteTable.class, DeviceProfile.class, HealthSdkSyncedData.class}, version = 1, exportSchema = false)
public abstract class SHealthMonitorDatabase extends RoomDatabase implements DataRoomInterface {
    private static final String TAG = "S HealthMonitor - DataRoomBpManager";

    // Keyed by the same type strings that insert compares against, holding the DeleteTable and
    // DeviceProfile DAOs.
    private HashMap<String, Object> mDaoMap;

    public SHealthMonitorDatabase() {
        LOG.i(TAG, " [SHealthMonitorBpDatabase] constructor ");
        mDaoMap = new HashMap<String, Object>();
        mDaoMap.put("com.samsung.health.DeleteTable", deleteTableDao());
        mDaoMap.put("com.samsung.health.DeviceProfile", deviceProfileDao());
    }

    public abstract DeleteTableDao deleteTableDao();

    public abstract DeviceProfileDao deviceProfileDao();

    public abstract HealthSdkSyncedDataDao healthSdkSyncDataDao();

    @Override
    public List<Long> insert(String type, JSONArray jsonData) {
        LOG.e(TAG, " [insertData] type : " + type + " obj = " + jsonData.toString());
        // Matching ignores case, so "COM.SAMSUNG.HEALTH.DELETETABLE" selects the same table; a
        // null type or jsonData throws here or in the log line.
        if (type.equalsIgnoreCase("com.samsung.health.DeleteTable")) {
            ArrayList<DeleteTable> list = DataUtil.makeObject(jsonData, DeleteTable.class);
            return deleteTableDao().insert(list);
        } else if (type.equalsIgnoreCase("com.samsung.health.DeviceProfile")) {
            ArrayList<DeviceProfile> list = DataUtil.makeObject(jsonData, DeviceProfile.class);
            return deviceProfileDao().insert(list);
        }
        // Any other type, including HealthSdkSyncedData, writes nothing and yields an empty list
        // rather than null.
        return new ArrayList<>();
    }
}
