/*
 * Eagerly created singleton with no state. insertBpData and insertEcgData parse the request text,
 * walk each type object's row array, and hand each row to the matching data-room manager. Any
 * exception stops the walk and turns into a false result, and rows stored before it stay stored.
 * insertProfileData compares the new capability bytes with the stored profile and writes a new row
 * only when they differ.
 */
package com.samsung.android.shealthmonitor.wearable.data;

import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.dataroom.data.DeviceProfile;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores what a watch sends to the phone: the records of a SYNC_DATA request, whose "data" array
 * holds one {"type": [rows]} object per data type, in the BP and ECG databases, and the watch's
 * information as its device profile.
 */
public class WearableAggregator {
    private static final String TAG = "S HealthMonitor - WearableAggregator";
    private static final WearableAggregator mInstance = new WearableAggregator();

    private WearableAggregator() {
    }

    public static WearableAggregator getInstance() {
        return mInstance;
    }

    /**
     * Calibrations ("com.samsung.health.bp.configuration") and readings ("com.samsung.health.bp");
     * false when the request can't be read or stored.
     */
    public boolean insertBpData(String data) {
        try {
            // A body that is not JSON, or lacks the "data" array, throws and gives false before
            // any row is stored.
            JSONArray dataArray = new JSONObject(data).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject typeObject = dataArray.getJSONObject(i);
                JSONArray rows = typeObject.optJSONArray("com.samsung.health.bp.configuration");
                // A type object lacking this key gives a null array, and the loop condition skips
                // it.
                for (int j = 0; rows != null && j < rows.length(); j++) {
                    // Within each type object, calibrations are stored before readings.
                    DataRoomBpManager.getInstance().insertCalibrationConfigData(new CalibrationConfig(rows.getJSONObject(j)));
                }
                rows = typeObject.optJSONArray("com.samsung.health.bp");
                for (int j = 0; rows != null && j < rows.length(); j++) {
                    // Each row is parsed by the BloodPressureData constructor. A row it rejects
                    // stops the whole request, and the rows already inserted remain.
                    DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(rows.getJSONObject(j)));
                }
            }
            return true;
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            return false;
        }
    }

    /**
     * ECG records ("com.samsung.health.ecg"), each with its voltages as {"report": {"value":
     * "[...]"}}; false when the request can't be read or stored.
     */
    public boolean insertEcgData(String data) {
        try {
            JSONArray dataArray = new JSONObject(data).getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                // Other type keys in the same object are ignored by this method.
                JSONArray rows = dataArray.getJSONObject(i).optJSONArray("com.samsung.health.ecg");
                for (int j = 0; rows != null && j < rows.length(); j++) {
                    DataRoomEcgManager.getInstance().insertEcgData(makeEcgData(rows.getJSONObject(j)));
                }
            }
            return true;
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            return false;
        }
    }

    private ElectroCardioGramData makeEcgData(JSONObject row) throws JSONException {
        // The report may be an object or JSON text, which getJSonObject2 handles. Its "value" is
        // itself text holding an array, parsed again here: "[0.1,-0.2]" gives {0.1, -0.2}.
        JSONArray voltages = new JSONArray(Utils.getJSonObject2(row, "report").getString("value"));
        double[] rawVoltage = new double[voltages.length()];
        for (int i = 0; i < rawVoltage.length; i++) {
            rawVoltage[i] = voltages.getDouble(i);
        }
        // Missing text fields become null, missing numbers 0, and a missing sample_rate NaN. A
        // missing report throws from the line above, so the request returns false.
        return new ElectroCardioGramData(Utils.getString(row, "datauuid"), Utils.getString(row, "deviceuuid"),
                Utils.getString(row, "pkg_name"), Utils.getLong(row, "create_time"), Utils.getLong(row, "start_time"),
                Utils.getLong(row, "update_time"), Utils.getLong(row, "time_offset"), row.optDouble("sample_rate"),
                Utils.getInt(row, "avg_hr"), Utils.getInt(row, "classification"), Utils.getString(row, "symptoms"),
                rawVoltage);
    }

    /**
     * The watch's information is its profile's capability; a profile whose capability is unchanged
     * stays as stored, a changed one becomes history behind the new one.
     */
    public long insertProfileData(String deviceId, JSONObject information) {
        DeviceProfile profile = new DeviceProfile();
        profile.setDeviceUuid(deviceId);
        profile.setName(information.optString("device_name"));
        // The whole information object is stored as UTF-8 JSON text. information must be non-null.
        profile.setCapability(information.toString().getBytes(StandardCharsets.UTF_8));
        // The comparison below is made on the bytes after this adjustment.
        profile.adjustCapability();

        DeviceProfile stored = DataRoomManager.getInstance().getDataSyncByDeviceId(deviceId);
        // Byte-for-byte equality. The stored row is reused and nothing is written.
        if (stored != null && Arrays.equals(stored.getCapability(), profile.getCapability())) {
            // The existing id is returned, so callers get a row id on both paths.
            return stored.getId();
        }
        long now = System.currentTimeMillis();
        // A new uuid and equal create, start and update times mark a new profile row.
        profile.setUuid(UUID.randomUUID().toString());
        profile.setCreateTime(now);
        profile.setStartTime(now);
        profile.setUpdateTime(now);
        // The insert's return value is passed back to the caller unchanged.
        return DataRoomManager.getInstance().insertDeviceProfileData(profile);
    }
}
