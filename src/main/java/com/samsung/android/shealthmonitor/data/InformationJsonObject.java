/*
 * Gson data object describing a device and its app: names, versions, package, Bluetooth address, a
 * tnc flag, wrist positions and a device type, all read through getters. Only the wrist position
 * and mType can be changed after parsing.
 */
package com.samsung.android.shealthmonitor.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class InformationJsonObject {
    @SerializedName("device_name")
    private String mDeviceName;
    @SerializedName("platform_version")
    private String mPlatformVersion;
    @SerializedName("sdk_version")
    private String mSdkVersion;
    @SerializedName("app_version")
    private String mAppVersion;
    @SerializedName("package_name")
    private String mPackageName;
    @SerializedName("bt_address")
    private String mBtAddress;
    @SerializedName("tnc")
    private boolean mTnc;
    @SerializedName("wrist_position")
    private String mWristPosition;
    @SerializedName("system_wrist")
    private String mSystemWristPosition;
    @SerializedName("device_type")
    private int mDeviceType;

    private int mType;

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getPlatformVersion() {
        return mPlatformVersion;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getBtAddress() {
        return mBtAddress;
    }

    /**
     * Is-prefixed accessor for the tnc flag, which stays false when the key is absent, because
     * Gson leaves an unset primitive at its default.
     */
    public boolean isTnc() {
        return mTnc;
    }

    public String getWristPosition() {
        return mWristPosition;
    }

    public void setWristPosition(String wristPosition) {
        mWristPosition = wristPosition;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public String getSystemWristPosition() {
        return mSystemWristPosition;
    }

    public int getDeviceType() {
        return mDeviceType;
    }
}
