/*
 * Bridges locally stored blood pressure readings to the Samsung Health data store by turning each
 * stored row into a HealthData record of type "com.samsung.health.blood_pressure". Rows come from
 * DataRoomBpManager, either as a batch starting at an id or as one row looked up by uuid. Each row
 * is wrapped in a HealthSyncData that pairs the row's local id and uuid with the uuid of the built
 * record. Progress is kept as a last synced id in BP shared preferences, and the required
 * permission is a single write key for the same data type.
 */
package com.samsung.android.shealthmonitor.bp.control;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface;
import com.samsung.android.shealthmonitor.data.HealthSyncData;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BloodPressureHealthSdkHelper implements HealthSdkHelperInterface {

    @Override
    public Set<HealthPermissionManager.PermissionKey> getSdkPermission() {
        return getSdkPermissionSet();
    }

    /**
     * Builds a new set on each call holding one WRITE key, for the same type string that
     * getSdkDataType returns.
     */
    public static Set<HealthPermissionManager.PermissionKey> getSdkPermissionSet() {
        Set<HealthPermissionManager.PermissionKey> permKeys = new HashSet<>();
        permKeys.add(new HealthPermissionManager.PermissionKey("com.samsung.health.blood_pressure",
                HealthPermissionManager.PermissionType.WRITE));
        return permKeys;
    }

    @Override
    public List<HealthSyncData> makeHealthSyncData(long startId, int limit) {
        List<HealthSyncData> healthDataSyncList = new ArrayList<>();
        // The batch is bounded by startId and limit as passed to the Room manager; an empty result
        // gives an empty list.
        for (BloodPressureData bloodPressureData : DataRoomBpManager.getInstance().getBpDataSync(startId, limit)) {
            HealthData healthData = makeBpHealthData(bloodPressureData);
            healthDataSyncList.add(new HealthSyncData(
                    bloodPressureData.getId(),
                    bloodPressureData.getUuid(),
                    healthData.getUuid(),
                    healthData
            ));
        }
        return healthDataSyncList;
    }

    @Override
    public HealthSyncData makeHealthSyncData(String uuid) {
        // Single-row variant: the same mapping as the batch method, for the row with the given
        // uuid.
        BloodPressureData bloodPressureData = DataRoomBpManager.getInstance().getBpDataSync(uuid);
        HealthData healthData = makeBpHealthData(bloodPressureData);
        return new HealthSyncData(
                bloodPressureData.getId(),
                bloodPressureData.getUuid(),
                healthData.getUuid(),
                healthData
        );
    }

    /**
     * Maps one stored row to a HealthData field by field, with the source device set to the app
     * UUID.
     */
    private HealthData makeBpHealthData(BloodPressureData bloodPressureData) {
        HealthData healthDataSync = new HealthData();

        healthDataSync.setSourceDevice(Utils.getAppUUID());
        healthDataSync.putFloat("systolic", bloodPressureData.getSystolic());
        healthDataSync.putFloat("diastolic", bloodPressureData.getDiastole());
        healthDataSync.putInt("pulse", bloodPressureData.getHeartRate());
        // Written as 0 for every record; nothing from the row feeds it.
        healthDataSync.putFloat("mean", 0);
        healthDataSync.putLong("start_time", bloodPressureData.getStartTime());
        healthDataSync.putLong("time_offset", bloodPressureData.getTimeOffset());

        return healthDataSync;
    }

    @Override
    public int getSyncableDataCount(long startId) {
        return DataRoomBpManager.getInstance().getBpSyncableDataCount(startId);
    }

    @Override
    public void setLastSyncedId(long lastSyncedId) {
        // Persisted in BP preferences and returned unchanged by getLastSyncedId.
        BpSharedPreferenceHelper.setLastSyncedIdForDataStore(lastSyncedId);
    }

    @Override
    public long getLastSyncedId() {
        return BpSharedPreferenceHelper.getLastSyncedIdForDataStore();
    }

    @Override
    public String getSdkDataType() {
        return "com.samsung.health.blood_pressure";
    }
}
