/*
 * Base record for stored health data: identifiers, package name, create, start and update times, a
 * time offset and a comment, plus a numeric row id. It can be built empty, from values, by copying
 * another record, or from a JSONObject whose keys match those written by makeJsonObject, so a
 * record survives a JSON round trip apart from its id. updateDataExceptStartTime merges a newer
 * record into this one, and equals and hashCode compare all nine fields.
 */
package com.samsung.android.shealthmonitor.dataroom.data;

import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonData implements Serializable {
    private static final String TAG = "SHWearMonitor-" + CommonData.class.getSimpleName();
    private String mComment;
    private long mCreateTime;
    private String mDeviceUuid;
    /**
     * Row id; no constructor or JSON key sets it, so it stays 0 until setId is called.
     */
    private long mId;
    private String mPkgName;
    private long mStartTime;
    private long mTimeOffset;
    private long mUpdateTime;
    private String mUuid;

    public CommonData() {
        // Strings start empty rather than null, because equals calls equals on this object's
        // string fields.
        this("", "", "", 0L,0L, 0L, 0L);
    }

    public CommonData(String uuid, String deviceUuid, String packageName, long createTime, long startTime, long updateTime, long timeOffset) {
        this(uuid, deviceUuid, packageName, createTime, startTime, updateTime, timeOffset, "");
    }

    public CommonData(String uuid, String deviceUuid, String packageName, long createTime, long startTime, long updateTime, long timeOffset, String comment) {
        mUuid = uuid;
        mDeviceUuid = deviceUuid;
        mPkgName = packageName;
        mCreateTime = createTime;
        mStartTime = startTime;
        mUpdateTime = updateTime;
        mTimeOffset = timeOffset;
        mComment = comment;
    }

    /**
     * Copies every field except mId, which stays 0 in the copy.
     */
    public CommonData(CommonData otherData) {
        this(otherData.getUuid(), otherData.getDeviceUuid(), otherData.getPkgName(), otherData.getCreateTime(), otherData.getStartTime(), otherData.getUpdateTime(), otherData.getTimeOffset(), otherData.getComment());
    }

    /**
     * Reads the same eight keys that makeJsonObject writes; the id is not part of the JSON.
     */
    public CommonData(JSONObject jsonObject) {
        this.mUuid = Utils.getString(jsonObject, "datauuid");
        this.mDeviceUuid = Utils.getString(jsonObject, "deviceuuid");
        this.mPkgName = Utils.getString(jsonObject, "pkg_name");
        this.mCreateTime = Utils.getLong(jsonObject, "create_time");
        this.mStartTime = Utils.getLong(jsonObject, "start_time");
        this.mUpdateTime = Utils.getLong(jsonObject, "update_time");
        this.mTimeOffset = Utils.getLong(jsonObject, "time_offset");
        this.mComment = Utils.getString(jsonObject, "comment");
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        mDeviceUuid = deviceUuid;
    }

    public String getDeviceUuid() {
        return mDeviceUuid;
    }

    public void setPkgName(String packageName) {
        mPkgName = packageName;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setTimeOffset(long timeOffset) {
        mTimeOffset = timeOffset;
    }

    public long getTimeOffset() {
        return mTimeOffset;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public String getComment() {
        return mComment;
    }

    /**
     * Output begins with a space, e.g. " mId : 3 UUID : a DeviceUUID : ...", and the create_time
     * label has no colon.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" mId : ");
        stringBuilder.append(this.mId);
        stringBuilder.append(" UUID : ");
        stringBuilder.append(this.mUuid);
        stringBuilder.append(" DeviceUUID : ");
        stringBuilder.append(this.mDeviceUuid);
        stringBuilder.append(" pkg_name : ");
        stringBuilder.append(this.mPkgName);
        stringBuilder.append(" create_time ");
        stringBuilder.append(this.mCreateTime);
        stringBuilder.append(" start_time : ");
        stringBuilder.append(this.mStartTime);
        stringBuilder.append(" update_time : ");
        stringBuilder.append(this.mUpdateTime);
        stringBuilder.append(" time_offset : ");
        stringBuilder.append(this.mTimeOffset);
        stringBuilder.append(" comment : ");
        stringBuilder.append(this.mComment);
        return stringBuilder.toString();
    }

    /**
     * Takes every field from other except the id, including the uuid. Start and create times are
     * filled only while this record's value is still 0. Example: if this start is 1000 and other
     * start is 2000, 1000 is kept; if this start is 0, it becomes 2000.
     */
    public void updateDataExceptStartTime(CommonData other) {
        LOG.i(TAG, " [updateDataExceptStartTime] ob : " + other.toString());
        mUuid = other.getUuid();
        if (mStartTime == 0) {
            mStartTime = other.getStartTime();
        }
        if (mCreateTime == 0) {
            mCreateTime = other.getCreateTime();
        }
        mDeviceUuid = other.getDeviceUuid();
        mPkgName = other.getPkgName();
        mUpdateTime = other.getUpdateTime();
        mTimeOffset = other.getTimeOffset();
        mComment = other.getComment();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to a plain
        // CommonData, even with identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CommonData that = (CommonData) obj;
        // mId is compared too, so two records with equal content but different row ids are not
        // equal. This record's string fields must be non-null.
        if (mId != that.mId || mCreateTime != that.mCreateTime || mStartTime != that.mStartTime || mUpdateTime != that.mUpdateTime || mTimeOffset != that.mTimeOffset || !mUuid.equals(that.mUuid) ||
                !mDeviceUuid.equals(that.mDeviceUuid) ||
                !mPkgName.equals(that.mPkgName) ||
                !mComment.equals(that.mComment)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, which keeps the two consistent.
        return Objects.hash(mId, mUuid, mDeviceUuid, mPkgName, mCreateTime, mStartTime, mUpdateTime, mTimeOffset, mComment);
    }

    /**
     * Protected so subclasses can start their JSON from these eight keys; the id is left out.
     */
    protected JSONObject makeJsonObject() {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("datauuid", getUuid());
            dataJson.put("deviceuuid", getDeviceUuid());
            dataJson.put("pkg_name", getPkgName());
            dataJson.put("create_time", getCreateTime());
            dataJson.put("start_time", getStartTime());
            dataJson.put("update_time", getUpdateTime());
            dataJson.put("time_offset", getTimeOffset());
            dataJson.put("comment", getComment());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJson;
    }
}
