/*
 * Record of a deletion that holds a table name and the uuid of the deleted row, on top of the
 * fields inherited from CommonData. Instances are built from explicit values, from an existing
 * CommonData or CommonBaseData row, or from JSON with table_name and data_uuid keys. The two copy
 * constructors give the record a fresh random uuid and stamp its start, create and update times
 * with one shared current time.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import com.samsung.android.shealthmonitor.util.Utils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

public class DeleteTable extends CommonData implements Serializable {
    private static final String TAG = "S HealthMonitor - DeleteTable";

    private String mTableName;

    private String mDataUuid;

    /**
     * Uses empty strings rather than null for its own two fields, while the inherited fields come
     * from CommonData's no-argument constructor.
     */
    public DeleteTable() {
        mTableName = "";
        mDataUuid = "";
    }

    public DeleteTable(final String uuid, final String deviceUuid, final String pkgName,
                       final long startTime, final long crateTime, final long updateTime,
                       final long timeOffset, final String comment, final String tableName,
                       final String dataUuid) {
        super(uuid, deviceUuid, pkgName, startTime, crateTime, updateTime, timeOffset, comment);
        mTableName = tableName;
        mDataUuid = dataUuid;
    }

    /**
     * Copies only the device uuid and package name from the source and keeps the source's uuid as
     * mDataUuid, so the record points back at the deleted row while having its own identity.
     */
    public DeleteTable(final CommonData commonData, final String tableName) {
        setUuid(UUID.randomUUID().toString());
        setDeviceUuid(commonData.getDeviceUuid());
        // Read once so that start, create and update times are identical.
        final long time = System.currentTimeMillis();
        setPkgName(commonData.getPkgName());
        setStartTime(time);
        setCreateTime(time);
        setUpdateTime(time);
        // getRawOffset ignores daylight saving: a UTC+9 zone gives 32400000 ms all year, and a
        // UTC-5 zone gives -18000000 ms even in summer.
        setTimeOffset(Calendar.getInstance().getTimeZone().getRawOffset());
        setComment("");

        mTableName = tableName;
        mDataUuid = commonData.getUuid();
    }

    /**
     * Same steps as the CommonData overload, but for a CommonBaseData source.
     */
    public DeleteTable(final CommonBaseData commonData, final String tableName) {
        setUuid(UUID.randomUUID().toString());
        setDeviceUuid(commonData.getDeviceUuid());
        final long time = System.currentTimeMillis();
        setPkgName(commonData.getPkgName());
        setStartTime(time);
        setCreateTime(time);
        setUpdateTime(time);
        setTimeOffset(Calendar.getInstance().getTimeZone().getRawOffset());
        setComment("");

        mTableName = tableName;
        mDataUuid = commonData.getUuid();
    }

    public DeleteTable(final JSONObject deltableJson) {
        super(deltableJson);
        mTableName = Utils.getString(deltableJson, "table_name");
        mDataUuid = Utils.getString(deltableJson, "data_uuid");
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder(TAG);
        strBuilder.append(" ");
        strBuilder.append(super.toString());
        strBuilder.append(" mTableName : ");
        strBuilder.append(mTableName);
        strBuilder.append(" dataUuid ");
        strBuilder.append(mDataUuid);
        return strBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass of DeleteTable is never
        // equal to one.
        if (obj == null || DeleteTable.class != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DeleteTable that = (DeleteTable) obj;
        return Objects.equals(mTableName, that.mTableName)
                && Objects.equals(mDataUuid, that.mDataUuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mTableName, mDataUuid);
    }

    public String getTableName() {
        return mTableName;
    }

    public void setTableName(String mTableName) {
        this.mTableName = mTableName;
    }

    public String getDataUuid() {
        return mDataUuid;
    }

    public void setDataUuid(String mDataUuid) {
        this.mDataUuid = mDataUuid;
    }
}
