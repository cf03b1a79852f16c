/*
 * Holds one calibration record: reference systolic and diastolic values, a feature string and a
 * heart rate, on top of CommonData's shared record fields. Constructors build an empty record, a
 * fresh one stamped with a start time, one from stored fields, or one from JSON. getJsonObject
 * writes the same four keys the JSON constructor reads, so a record round-trips through JSON.
 */
package com.samsung.android.shealthmonitor.bp.roomdata.data;

import com.samsung.android.shealthmonitor.dataroom.data.CommonData;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CalibrationConfig model class
 */

public class CalibrationConfig extends CommonData {

    private static final String TAG = "SHWearMonitor-CalibrationConfig";

    /**
     * The reference values and heart rate start at 0, and the feature starts as an empty string
     * rather than null.
     */
    public CalibrationConfig() {
        this.mRefSystolic = 0;
        this.mRefDiastolic = 0;
        this.mHeartRate = 0;
        this.mFeature = "";
    }

    /**
     * A new record gets a random uuid and the uuid from Utils.getDeviceUUID, with its create,
     * start and update times all set to start_time; rhr is stored as the heart rate, and both
     * reference values stay 0 until they are set.
     */
    public CalibrationConfig(long start_time, int rhr, String feature) {
        super(UUID.randomUUID().toString(),
                Utils.getDeviceUUID(),
                "com.samsung.health.samd.bp",
                start_time,
                start_time,
                start_time,
                Utils.getTimeOffset(),
                "");
        this.mRefSystolic = 0;
        this.mRefDiastolic = 0;
        this.mHeartRate = rhr;
        this.mFeature = feature;
    }


    /**
     * Argument order after comment: both reference values, then feature, then the heart rate last;
     * swapping the two int groups would still compile.
     */
    public CalibrationConfig(String datauuid, String deviceuuid, String pkgName,
                             long createTime, long startTime, long updateTime, long timeOffset,
                             String comment, int mRefSystolic, int mRefDiastolic, String feature, int hr) {
        super(datauuid,
                deviceuuid,
                pkgName,
                createTime,
                startTime,
                updateTime,
                timeOffset,
                comment);
        this.mRefSystolic = mRefSystolic;
        this.mRefDiastolic = mRefDiastolic;
        this.mFeature = feature;
        this.mHeartRate = hr;
    }

    /**
     * Reads ref_systolic, ref_diastolic, feature and hr, the same keys getJsonObject writes.
     */
    public CalibrationConfig(JSONObject obj) {
        super(obj);
        this.mRefSystolic = Utils.getInt(obj, "ref_systolic");
        this.mRefDiastolic = Utils.getInt(obj, "ref_diastolic");
        this.mFeature = Utils.getString(obj, "feature");
        this.mHeartRate = Utils.getInt(obj, "hr");
    }

    @Override
    public String toString() {
        return TAG + " " + super.toString() +
                " mRefSystolic : " + mRefSystolic + " mRefDiastolic : " + mRefDiastolic +
                " mFeature : " + mFeature + " mHeartRate : " + mHeartRate;
    }

    private int mRefSystolic;
    private int mRefDiastolic;
    private String mFeature;
    private int mHeartRate;

    public int getRefSystolic() {
        return mRefSystolic;
    }

    public void setRefSystolic(int refSystolic) {
        this.mRefSystolic = refSystolic;
    }

    public int getRefDiastolic() {
        return mRefDiastolic;
    }

    public void setRefDiastolic(int refDiastolic) {
        this.mRefDiastolic = refDiastolic;
    }

    public String getFeature() {
        return mFeature;

    }

    public void setFeature(String feature) {
        this.mFeature = feature;
    }

    public int getHeartRate() {
        return mHeartRate;
    }

    public void setHeartRate(int mHeartRate) {
        this.mHeartRate = mHeartRate;
    }

    /**
     * Adds the four keys to the shared fields; a null feature leaves its key out, as
     * JSONObject.put with null removes the mapping, and a JSONException is only printed.
     */
    public JSONObject getJsonObject() {
        JSONObject obj = super.makeJsonObject();
        try {
            obj.put("ref_systolic", getRefSystolic());
            obj.put("ref_diastolic", getRefDiastolic());
            obj.put("feature", getFeature());
            obj.put("hr", getHeartRate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
