/*
 * Declares the data-access operations for DeviceProfile rows, where the abstract insert, update
 * and lookups are supplied by an implementing class. upsert combines them: it trims the
 * capability, tries an insert and, when that returns a non-positive id, loads the stored row for
 * the same device uuid. An equal row counts as success. A different row is rewritten as history
 * and the new profile is inserted again.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import androidx.lifecycle.LiveData;

import com.samsung.android.shealthmonitor.util.LOG;

import java.util.List;

public abstract class DeviceProfileDao {
    private static final String TAG = "S HealthMonitor - DeviceProfileDao";

    public abstract long insert(DeviceProfile deviceProfile);

    public abstract List<Long> insert(List<DeviceProfile> deviceProfiles);

    public abstract int update(DeviceProfile deviceProfiles);

    public abstract LiveData<DeviceProfile> getDataByDeviceId(String deviceUUId);

    public abstract DeviceProfile getDataSyncByDeviceId(String deviceUUId);

    public abstract DeviceProfile getHistoryData(String deviceUUId, long createTime);

    public long upsert(DeviceProfile deviceProfile) {
        LOG.i(TAG, " [DeviceProfileDao] upsert : ");
        // Trimming before the insert means both the stored row and the equality check use the
        // reduced capability.
        deviceProfile.adjustCapability();
        long id = insert(deviceProfile);

        LOG.i0(TAG, " [DeviceProfileDao] insert ret : " + id);

        // A non-positive id is treated as a rejected insert for an existing device uuid.
        if (id <= 0) {
            DeviceProfile insertedData = getDataSyncByDeviceId(deviceProfile.getDeviceUuid());

            LOG.i0(TAG, " [DeviceProfileDao] insertedData : " + insertedData.toString());

            // equals covers every field, so any difference, including in capability bytes, leads
            // to the history branch.
            if (insertedData.equals(deviceProfile)) {
                id = 1;

                LOG.i(TAG, " [DeviceProfileDao] is SAME : ");
            } else {
                // The new profile's create time serves as the timestamp, so the old row's update
                // time becomes that value minus 1000 before it is written back under its rewritten
                // identifiers.
                insertedData.replaceToHistoryData(deviceProfile.getCreateTime());
                update(insertedData);
                id = insert(deviceProfile);
                LOG.i(TAG, " [DeviceProfileDao] is updated and new insert : " + id);
            }
        }

        return id;
    }
}
