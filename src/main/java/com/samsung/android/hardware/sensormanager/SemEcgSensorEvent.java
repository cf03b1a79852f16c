/*
 * Read-only view of one ECG sensor event. The constructor stores a sensor id and a Bundle, and
 * each getter reads one key from that Bundle, so the event holds no values of its own. The Bundle
 * must already carry each key under the type its getter reads. For a missing key, Bundle getters
 * return 0 for int and long keys and null for arrays and Serializables.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

import java.util.ArrayList;

public class SemEcgSensorEvent extends SemSensorEvent {

    private static final String KEY_DATA_TYPE = "data_type";
    private static final String KEY_ECG = "ecg";
    private static final String KEY_LEAD_OFF_STATUS = "lead_off";
    private static final String KEY_PPG_GREEN = "ppg_green";
    private static final String KEY_PPG_GREEN_COUNT = "ppg_green_count";
    private static final String KEY_TIMESTAMP = "timestamp";

    /**
     * Keeps a reference to the caller's Bundle in the inherited fields, so later changes to that
     * Bundle show up in getter results.
     */
    public SemEcgSensorEvent(int sensorId, Bundle context) {
        mSensorId = sensorId;
        mContext = context;
    }

    public SemEcgSensorParam.DataType getDataType() {
        // The cast fails with ClassCastException if the stored Serializable is not a DataType; a
        // missing key yields null.
        return (SemEcgSensorParam.DataType) mContext.getSerializable(KEY_DATA_TYPE);
    }

    public int[] getRawValueList() {
        return mContext.getIntArray("value");
    }

    public long getTimestamp() {
        return mContext.getLong(KEY_TIMESTAMP);
    }

    public int getEcgCount() {
        return mContext.getInt("ecg_count");
    }

    public int getAdcOffset() {
        return mContext.getInt("adc_offset");
    }

    public float[] getEcg() {
        return mContext.getFloatArray(KEY_ECG);
    }

    public int getLeadOff() {
        return mContext.getInt(KEY_LEAD_OFF_STATUS);
    }

    public int getPattern() {
        return mContext.getInt("pattern");
    }

    public int getPositiveThreshold() {
        return mContext.getInt("positive_threshold");
    }

    public int getNegativeThreshold() {
        return mContext.getInt("negative_threshold");
    }

    public int getAccuracy() {
        return mContext.getInt("accuracy");
    }

    public int getPpgGreenCount() {
        return mContext.getInt(KEY_PPG_GREEN_COUNT);
    }

    public int[] getPpgGreen() {
        return mContext.getIntArray(KEY_PPG_GREEN);
    }

    public int[] getPpgInfrared() {
        return mContext.getIntArray("ppg_infrared");
    }

    public SemEcgSensorParam.DiagnosisResult getDiagnosisResult() {
        return (SemEcgSensorParam.DiagnosisResult) mContext.getSerializable("diagnosis_result");
    }

    public ArrayList<SemEcgSensorParam.DiagnosisResultReason> getDiagnosisResultReason() {
        // Unchecked cast: the element type is not verified here, so a list holding other objects
        // only fails when an element is read as a DiagnosisResultReason.
        return (ArrayList<SemEcgSensorParam.DiagnosisResultReason>)mContext.getSerializable("diagnosis_result_reason");
    }
}
