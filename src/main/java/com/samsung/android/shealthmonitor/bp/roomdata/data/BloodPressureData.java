/*
 * Holds one blood-pressure reading (systolic, diastolic, heart rate and the id of the calibration
 * it used) on top of the shared record fields of CommonData. Constructors cover a fresh reading,
 * rebuilds from stored fields or another record, and JSON input. getJsonObject writes the same
 * keys the JSON constructor reads, so a reading round-trips through JSON.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

import com.samsung.android.shealthmonitor.dataroom.data.CommonData;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blood Pressure data model class
 * */

public class BloodPressureData extends CommonData {

    private static final String TAG = "SHWearMonitor-BloodPressureData";

    /**
     * Starts the three values at -1; the database read path calls this and then sets every column,
     * so -1 only survives in objects filled by hand.
     */
    public BloodPressureData() {
        this.mSystolic = -1;
        this.mDiastole = -1;
        this.mHeartRate = -1;
    }

    /**
     * Only the record uuid is set here, and the values start at 0 rather than the -1 of the
     * no-argument constructor.
     */
    public BloodPressureData(String datauuid) {
        setUuid(datauuid);
        this.mSystolic = 0;
        this.mDiastole = 0;
        this.mHeartRate = 0;
    }

    /**
     * A new reading gets a random uuid and the uuid from Utils.getDeviceUUID, its create, start
     * and update times all equal start_time, and the comment is empty.
     */
    public BloodPressureData(long start_time, int systolic, int diastole, int hr, String calUuid) {
        super(UUID.randomUUID().toString(),
                Utils.getDeviceUUID(),
                "com.samsung.health.samd.bp",
                start_time,
                start_time,
                start_time,
                Utils.getTimeOffset(),
                "");
        this.mSystolic = systolic;
        this.mDiastole = diastole;
        this.mHeartRate = hr;
        this.mCalUuid = calUuid;
    }

    /**
     * Same as the next constructor with an empty comment.
     */
    public BloodPressureData(String datauuid, String deviceuuid, String pkgName,
                             long createTime, long startTime, long updateTime, long timeOffset,
                             int systolic, int diastole, int hr, String calUuid) {
        this(datauuid, deviceuuid, pkgName, createTime, startTime, updateTime, timeOffset, "",
                systolic, diastole, hr, calUuid);
    }

    public BloodPressureData(String datauuid, String deviceuuid, String pkgName,
                             long createTime, long startTime, long updateTime, long timeOffset,
                             String comment, int systolic, int diastole, int hr, String calUuid) {
        super(datauuid,
                deviceuuid,
                pkgName,
                createTime,
                startTime,
                updateTime,
                timeOffset,
                comment);
        this.mSystolic = systolic;
        this.mDiastole = diastole;
        this.mHeartRate = hr;
        this.mCalUuid = calUuid;
    }

    /**
     * Copies the shared fields from c; the calibration id is not set here, so it keeps Java's
     * default of null.
     */
    public BloodPressureData(CommonData c, int systolic, int diastole, int hr) {
        super(c);
        this.mSystolic = systolic;
        this.mDiastole = diastole;
        this.mHeartRate = hr;
    }

    /**
     * Reads the diastolic value from the key "diastolic" and the calibration id from
     * "calibration_datauuid", the same keys getJsonObject writes.
     */
    public BloodPressureData(JSONObject obj) {
        super(obj);

        this.mSystolic = Utils.getInt(obj, "systolic");
        this.mDiastole = Utils.getInt(obj, "diastolic");
        this.mHeartRate = Utils.getInt(obj, "hr");
        this.mCalUuid = Utils.getString(obj, "calibration_datauuid");
    }


    @Override
    public String toString() {
        return TAG + super.toString() +
                " Systolic : " + mSystolic + " Diastole : " + mDiastole +
                " HeartRate : " + mHeartRate + " mCalUUid " + mCalUuid;
    }

    private int mSystolic;
    private int mDiastole;
    private int mHeartRate;
    private String mCalUuid;

    public int getSystolic() {
        return mSystolic;
    }

    public void setSystolic(int mSystolic) {
        this.mSystolic = mSystolic;
    }

    public int getDiastole() {
        return mDiastole;
    }

    public void setDiastole(int mDiastole) {
        this.mDiastole = mDiastole;
    }

    public int getHeartRate() {
        return mHeartRate;
    }

    public void setHeartRate(int mHeartRate) {
        this.mHeartRate = mHeartRate;
    }

    public void setCalUuid(String mUuid) {
        this.mCalUuid = mUuid;
    }

    public String getCalUuid() {
        return mCalUuid;
    }

    /**
     * Starts from the shared fields and adds the four reading keys; a null calibration id leaves
     * its key out, since JSONObject.put with a null value removes the mapping, and a JSONException
     * is only printed, so the object comes back as far as it was filled.
     */
    public JSONObject getJsonObject() {
        JSONObject obj = super.makeJsonObject();

        try {
            obj.put("systolic", getSystolic());
            obj.put("diastolic", getDiastole());
            obj.put("hr", getHeartRate());
            obj.put("calibration_datauuid", getCalUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
