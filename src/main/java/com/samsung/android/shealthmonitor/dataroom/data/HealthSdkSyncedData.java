/*
 * Plain holder of one sync link row, with a getter and setter per column so the DAO can read rows
 * into it and bind it back.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

/**
 * Links a record of this app (its datauuid) to the copy written to the health data store (its
 * uuid there), for the device of bleAddress. updated marks a copy to write again, deleted one to
 * remove from the store.
 */
public class HealthSdkSyncedData {
    /**
     * Row id. It stays 0 until the row is stored, and the insert turns 0 into NULL so the database
     * picks the id.
     */
    private long mId;
    private String mDataUuid;
    private String mHsdkId;
    private String mBleAddress;
    private boolean mUpdated;
    private boolean mDeleted;

    /**
     * Empty constructor for building an object field by field from a query row.
     */
    public HealthSdkSyncedData() {
    }

    /**
     * Both flags start false, so a new link is neither waiting to be written again nor to be
     * removed.
     */
    public HealthSdkSyncedData(String dataUuid, String hsdkId, String bleAddress) {
        mDataUuid = dataUuid;
        mHsdkId = hsdkId;
        mBleAddress = bleAddress;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getDataUuid() {
        return mDataUuid;
    }

    public void setDataUuid(String dataUuid) {
        mDataUuid = dataUuid;
    }

    public String getHsdkId() {
        return mHsdkId;
    }

    public void setHsdkId(String hsdkId) {
        mHsdkId = hsdkId;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    public void setBleAddress(String bleAddress) {
        mBleAddress = bleAddress;
    }

    public boolean isUpdated() {
        return mUpdated;
    }

    public void setUpdated(boolean updated) {
        mUpdated = updated;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }
}
