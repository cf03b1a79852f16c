/*
 * Serves as the ECG source for the sync manager. The manager reads the last synced id, asks how
 * many records follow it, then asks for a batch of up to limit records. Each record in the batch
 * is turned into a HealthData by uuid. After every batch the manager stores the batch's last row
 * id through setLastSyncedId, in the ECG shared preferences.
 */
package com.samsung.android.shealthmonitor.ecg.control;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface;
import com.samsung.android.shealthmonitor.data.HealthSyncData;
import com.samsung.android.shealthmonitor.dataroom.data.CommonBaseData;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Adapts stored ECG records to the health SDK ecg type, synced in batches by row id as the blood
 * pressure helper does.
 */
public class EcgHealthSdkHelper implements HealthSdkHelperInterface {
    /**
     * Used both as the permission key and as the type under which records are inserted.
     */
    private static final String SDK_DATA_TYPE = "com.samsung.health.ecg";

    @Override
    public Set<HealthPermissionManager.PermissionKey> getSdkPermission() {
        // Only WRITE is requested, since sync only inserts records.
        Set<HealthPermissionManager.PermissionKey> permKeys = new HashSet<>();
        permKeys.add(new HealthPermissionManager.PermissionKey(SDK_DATA_TYPE,
                HealthPermissionManager.PermissionType.WRITE));
        return permKeys;
    }

    /** Uuids of the records after startId, in row id order. */
    private List<String> getUuidsFrom(long startId) {
        // A TreeMap keeps the uuids sorted by row id. For example, ids 7, 3 and 9 with startId 3
        // give the uuids of 7 and then 9, so a batch's last entry has its highest id. Every record
        // is read on each call.
        TreeMap<Long, String> uuids = new TreeMap<>();
        for (CommonBaseData data : DataRoomEcgManager.getInstance().getAllDataUuidList()) {
            if (data.getId() > startId) {
                uuids.put(data.getId(), data.getUuid());
            }
        }
        return new ArrayList<>(uuids.values());
    }

    @Override
    public List<HealthSyncData> makeHealthSyncData(long startId, int limit) {
        List<HealthSyncData> healthDataSyncList = new ArrayList<>();
        List<String> uuids = getUuidsFrom(startId);
        // Takes at most limit uuids. For example, limit 100 with 40 uuids takes all 40, and 0
        // uuids gives an empty list.
        for (String uuid : uuids.subList(0, Math.min(limit, uuids.size()))) {
            healthDataSyncList.add(makeHealthSyncData(uuid));
        }
        return healthDataSyncList;
    }

    @Override
    public HealthSyncData makeHealthSyncData(String uuid) {
        ElectroCardioGramData ecgData = DataRoomEcgManager.getInstance().getElectroCardioGramDataSync(uuid);
        HealthData healthData = new HealthData();
        // The source device is always the app's uuid, not the watch's.
        healthData.setSourceDevice(Utils.getAppUUID());
        healthData.putFloat("sample_rate", (float) ecgData.getSampleRate());
        healthData.putInt("avg_hr", ecgData.getAvgHr());
        healthData.putInt("classification", ecgData.getClassifications());
        healthData.putLong("start_time", ecgData.getStartTime());
        healthData.putLong("time_offset", ecgData.getTimeOffset());
        // The result carries the row id, which drives startId; the record uuid, which is checked
        // against HealthSdkSyncedData; and the uuid of the HealthData.
        return new HealthSyncData(ecgData.getId(), ecgData.getUuid(), healthData.getUuid(), healthData);
    }

    @Override
    public int getSyncableDataCount(long startId) {
        // Counts by the same rule as getUuidsFrom, so the count and the batches agree on which
        // records follow startId.
        return getUuidsFrom(startId).size();
    }

    @Override
    public void setLastSyncedId(long lastSyncedId) {
        EcgSharedPreferenceHelper.setLastSyncedIdForDataStore(lastSyncedId);
    }

    @Override
    public long getLastSyncedId() {
        return EcgSharedPreferenceHelper.getLastSyncedIdForDataStore();
    }

    @Override
    public String getSdkDataType() {
        return SDK_DATA_TYPE;
    }
}
