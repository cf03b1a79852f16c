/*
 * Holds one device's descriptive fields on top of the shared CommonData record, plus a capability
 * byte array that holds UTF-8 JSON. Instances come from explicit values, from another CommonData,
 * or from a JSONObject read through Utils. setCapability parses that JSON and overwrites the fixed
 * name and device type before storing the bytes. adjustCapability trims the JSON to
 * capabilityKeyList plus device_type and stores the result through setCapability.
 * replaceToHistoryData rewrites the identifiers so an existing row can be kept as history, and
 * equals/hashCode compare every field, with arrays compared by content.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceProfile extends CommonData implements Serializable {
    private static final String TAG = "S HealthMonitor - DeviceProfile";

    private @NonNull String mName;
    private @NonNull String mModel;
    private @NonNull String mManufacturer;
    private @NonNull int mDeviceGroup;
    private @NonNull int mConnectivityType;
    private @NonNull int mDeviceType;
    private @NonNull String mFixedName;
    private @NonNull byte[] mCapability;

    /**
     * Keys that adjustCapability keeps from the capability JSON; equals and hashCode also include
     * this array, and every instance here starts with the same contents.
     */
    private String[] capabilityKeyList = {
            "device_nick_name",
            "device_name",
            "device_id",
            "platform_version",
            "app_version",
            "app_version_code",
            "package_name",
            "bt_address"
    };

    public DeviceProfile() {
        this.mName = "";
        this.mModel = "";
        this.mManufacturer = "";
        this.mDeviceGroup = 0;
        this.mConnectivityType = 0;
        this.mDeviceType = 0;
        this.mFixedName = "";
        this.mCapability = new byte[0];
    }

    public DeviceProfile(String uuid, String deviceUuid, @Nullable String userId, long createTime, long updateTime, long startTime, long endTime,
                         String name, String model, String manufacturer, int deviceGroup, int connectivityType,
                         int deviceType, String fixedName, byte[] capability) {
        // Delegates to the full constructor with an empty extension string.
        this(uuid, deviceUuid, userId, createTime, updateTime, startTime, endTime, "", name, model,
                manufacturer, deviceGroup, connectivityType, deviceType, fixedName, capability);

    }

    public DeviceProfile(String uuid, String deviceUuid, @Nullable String userId, long createTime, long updateTime, long startTime, long endTime, String extension,
                         String name, String model, String manufacturer, int deviceGroup, int connectivityType,
                         int deviceType, String fixedName, byte[] capability) {
        super(uuid, deviceUuid, userId, createTime, updateTime, startTime, endTime, extension);

        this.mName = name;
        this.mModel = model;
        this.mManufacturer = manufacturer;
        this.mDeviceGroup = deviceGroup;
        this.mConnectivityType = connectivityType;
        this.mDeviceType = deviceType;
        this.mFixedName = fixedName;
        // Stores the caller's array reference without copying it, so later changes to that array
        // show through here; fixed name and device type are taken as given, not parsed from the
        // capability.
        this.mCapability = capability;
    }

    public DeviceProfile(CommonData commonData, String name, String model, String manufacturer, int deviceGroup, int connectivityType,
                         int deviceType, String fixedName, byte[] capability) {
        super(commonData);
        this.mName = name;
        this.mModel = model;
        this.mManufacturer = manufacturer;
        this.mDeviceGroup = deviceGroup;
        this.mConnectivityType = connectivityType;
        this.mDeviceType = deviceType;
        this.mFixedName = fixedName;
        this.mCapability = capability;
    }

    /**
     * The capability does not pass through parseCapability here, so fixed_name and device_type
     * come from the top-level JSON keys, not from the capability JSON.
     */
    public DeviceProfile(JSONObject jsonObject) {
        super(jsonObject);
        this.mName = Utils.getString(jsonObject, "name");
        this.mModel = Utils.getString(jsonObject, "model");
        this.mManufacturer = Utils.getString(jsonObject, "manufacturer");
        this.mDeviceGroup = Utils.getInt(jsonObject, "device_group");
        this.mConnectivityType = Utils.getInt(jsonObject, "connectivity_type");
        this.mDeviceType = Utils.getInt(jsonObject, "device_type");
        this.mFixedName = Utils.getString(jsonObject, "fixed_name");
        this.mCapability = Utils.getBytes(jsonObject, "capability");
    }

    @Override
    @NonNull public String toString() {
        // Decodes the capability bytes as UTF-8 so the JSON text appears in the log string.
        return TAG + super.toString() + " mName : " + mName + " mModel " + mModel + " mManufacturer " + mManufacturer + " mDeviceGroup " + mDeviceGroup +
                " mConnectivityType " + mConnectivityType + " mDeviceType " + mDeviceType + " mFixedName " + mFixedName + " mCapability " + new String(mCapability, StandardCharsets.UTF_8);
    }

    @NonNull public String getName() {
        return mName;
    }

    public void setName(@NonNull String name) {
        this.mName = name;
    }

    @NonNull public String getModel() {
        return mModel;
    }

    public void setModel(@NonNull String model) {
        this.mModel = model;
    }

    @NonNull public String getManufacturer() {
        return mManufacturer;
    }

    public void setManufacturer(@NonNull String manufacturer) {
        this.mManufacturer = manufacturer;
    }

    public int getDeviceGroup() {
        return mDeviceGroup;
    }

    public void setDeviceGroup(int deviceGroup) {
        this.mDeviceGroup = deviceGroup;
    }

    public int getConnectivityType() {
        return mConnectivityType;
    }

    public void setConnectivityType(int connectivityType) {
        this.mConnectivityType = connectivityType;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        this.mDeviceType = deviceType;
    }

    @NonNull public String getFixedName() {
        return mFixedName;
    }

    public void setFixedName(@NonNull String fixedName) {
        this.mFixedName = fixedName;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    @NonNull public byte[] getCapability() {
        return mCapability;
    }

    public void setCapability(@NonNull byte[] capability) {
        // Parsing runs first and may overwrite mFixedName and mDeviceType; for example, bytes of
        // {"device_nick_name":"Watch","device_type":3} set the fixed name to "Watch" and the
        // device type to 3, and the bytes are stored even when parsing fails.
        parseCapability(capability);

        this.mCapability = capability;
    }

    private void parseCapability(@NonNull byte[] capability) {
        try {
            JSONObject jsonObject = new JSONObject(new String(capability, StandardCharsets.UTF_8));

            this.mFixedName = Utils.getString(jsonObject, "device_nick_name");
            this.mDeviceType = Utils.getInt(jsonObject, "device_type");
        } catch (JSONException e) {
            // A JSONException is only logged, so fixed name and device type keep their previous
            // values.
            LOG.e(TAG, " [parseCapability] parse exception ");
        }
    }

    /**
     * CommonData fields are copied first by updateDataExceptStartTime, then each own field; the
     * capability is assigned directly, so it is not re-parsed and the array is shared with d.
     */
    public void updateData(@NonNull DeviceProfile d) {
        updateDataExceptStartTime(d);

        this.mName = d.getName();
        this.mModel = d.getModel();
        this.mManufacturer = d.getManufacturer();
        this.mDeviceGroup = d.getDeviceGroup();
        this.mConnectivityType = d.getConnectivityType();
        this.mDeviceType = d.getDeviceType();
        this.mCapability = d.getCapability();
        this.mFixedName = d.getFixedName();

        LOG.i(TAG,  " [updateData] ob : "+ d.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never compares equal.
        if (o == null || DeviceProfile.class != o.getClass()) {
            return false;
        }
        // Compares the CommonData part before the device fields.
        if (!super.equals(o)) return false;
        DeviceProfile that = (DeviceProfile) o;
        return mDeviceGroup == that.mDeviceGroup &&
                mConnectivityType == that.mConnectivityType &&
                mDeviceType == that.mDeviceType &&
                Objects.equals(mName, that.mName) &&
                Objects.equals(mModel, that.mModel) &&
                Objects.equals(mManufacturer, that.mManufacturer) &&
                Objects.equals(mFixedName, that.mFixedName) &&
                Arrays.equals(mCapability, that.mCapability) &&
                Arrays.equals(capabilityKeyList, that.capabilityKeyList);
    }

    @Override
    public int hashCode() {
        // Arrays are hashed by content so the result agrees with the Arrays.equals checks in
        // equals.
        int result = Objects.hash(super.hashCode(), mName, mModel, mManufacturer, mDeviceGroup, mConnectivityType, mDeviceType, mFixedName);
        result = 31 * result + Arrays.hashCode(mCapability);
        result = 31 * result + Arrays.hashCode(capabilityKeyList);
        return result;
    }

    /**
     * For deviceUuid "abc" and createTime 500 this gives uuid "abc", deviceUuid "abc_500" and
     * updateTime currentTimestamp - 1000; setUuid must run first because it reads the device uuid
     * before it is rewritten.
     */
    public void replaceToHistoryData(long currentTimestamp) {
        this.setUuid(this.getDeviceUuid());
        this.setDeviceUuid(this.getDeviceUuid() + "_" + this.getCreateTime());
        this.setUpdateTime(currentTimestamp - 1000);
    }

    public void adjustCapability() {
        // Keeps only the known capability keys plus the device type
        if (this.getCapability() != null && this.getCapability().length > 0) {
            // Any exception while parsing or building leaves the capability as it was.
            try {
                JSONObject org = new JSONObject(new String(this.getCapability(), StandardCharsets.UTF_8));
                JSONObject adj = new JSONObject();

                for (String key : capabilityKeyList) {
                    // Each listed key is copied as whatever Utils.getString returns for it, so the
                    // output always has every key in capabilityKeyList.
                    String value = Utils.getString(org, key);

                    adj.put(key, value);
                }

                // device_type is copied as an int, separately from the string keys.
                adj.put("device_type", Utils.getInt(org, "device_type"));
                // Going through setCapability also refreshes the fixed name and device type from
                // the trimmed JSON.
                this.setCapability(adj.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
            }
        }
    }
}
