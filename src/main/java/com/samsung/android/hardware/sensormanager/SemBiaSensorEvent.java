/*
 * Wraps a sensor id and a Bundle as one event. Each getter reads a single fixed key from the
 * Bundle passed to the constructor, so whatever builds that Bundle must store each value under the
 * same key and type.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

import java.util.ArrayList;

public class SemBiaSensorEvent extends SemSensorEvent {

    public SemBiaSensorEvent(int id, Bundle context) {
        mSensorId = id;
        mContext = context;
    }

    public SemBiaSensorParam.DataType getDataType() {
        // Returns null when there is no "data_type" entry. A stored value of any other type makes
        // the cast throw ClassCastException.
        return (SemBiaSensorParam.DataType)mContext.getSerializable("data_type");
    }

    public int[] getRawValueList() {
        return mContext.getIntArray("value");
    }

    public char[] getEfsData() {
        return mContext.getCharArray("efs");
    }

    public SemBiaSensorParam.DiagnosisResult getDiagnosisResult() {
        return (SemBiaSensorParam.DiagnosisResult)mContext.getSerializable("diagnosis_result");
    }

    public ArrayList<SemBiaSensorParam.DiagnosisResultReason> getDiagnosisResultReason() {
        return (ArrayList<SemBiaSensorParam.DiagnosisResultReason>)mContext.getSerializable("diagnosis_result_reason");
    }
}
