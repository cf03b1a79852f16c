/*
 * Serializable base record with a numeric id, uuid, device uuid, package name, update time and
 * data id. equals and hashCode use all six fields, so two instances are equal only when every
 * field matches and both have the same runtime class. toString reports every field except the id.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import java.io.Serializable;
import java.util.Objects;

public class CommonBaseData implements Serializable {
    private long mId;
    private String mUuid;
    private String mDeviceUuid;
    private String mPkgName;
    private long mUpdateTime;
    private long mDataId;

    /**
     * Starts with zero for the numbers and empty strings rather than null.
     */
    public CommonBaseData() {
        this(0, "", "", "", 0, 0);
    }

    public CommonBaseData(long id, final String uuid, final String deviceUuid, final String pkgName,
                          final long time, final long dataId) {
        mId = id;
        mUuid = uuid;
        mDeviceUuid = deviceUuid;
        mPkgName = pkgName;
        mUpdateTime = time;
        mDataId = dataId;
    }

    public void setUuid(String mUuid) {
        this.mUuid = mUuid;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setDeviceUuid(String mDeviceUuid) {
        this.mDeviceUuid = mDeviceUuid;
    }

    public String getDeviceUuid() {
        return mDeviceUuid;
    }

    public void setPkgName(String mPkgName) {
        this.mPkgName = mPkgName;
    }

    public String getPkgName() {
        return mPkgName;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("S HealthMonitor - CommonBaseData ");
        strBuilder.append("UUID : ");
        strBuilder.append(mUuid);
        strBuilder.append(" DeviceUUID : ");
        strBuilder.append(mDeviceUuid);
        strBuilder.append(" pkg_name : ");
        strBuilder.append(mPkgName);
        strBuilder.append(" update_time ");
        strBuilder.append(mUpdateTime);
        strBuilder.append(" mDataId =");
        strBuilder.append(mDataId);
        return strBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // CommonBaseData, even when every field matches, which keeps equals symmetric across the
        // hierarchy.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CommonBaseData that = (CommonBaseData) obj;
        // Objects.equals handles null strings: two nulls match, but null against a value does not.
        return mId == that.mId && mUpdateTime == that.mUpdateTime && mDataId == that.mDataId
                && Objects.equals(mUuid, that.mUuid) && Objects.equals(mDeviceUuid, that.mDeviceUuid)
                && Objects.equals(mPkgName, that.mPkgName);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hashes;
        // changing a field after the object is put in a hash set or map leaves it in the wrong
        // bucket.
        return Objects.hash(mId, mUuid, mDeviceUuid, mPkgName, mUpdateTime, mDataId);
    }

    public void setId(final long mId) {
        this.mId = mId;
    }

    public long getId() {
        return mId;
    }

    public void setUpdateTime(final long mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    public void setDataId(final long mDataId) {
        this.mDataId = mDataId;
    }

    public long getDataId() {
        return mDataId;
    }
}
