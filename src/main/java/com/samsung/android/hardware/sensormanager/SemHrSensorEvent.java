package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

/**
 * @brief Hr Sensor Event Class
 */
public class SemHrSensorEvent extends SemSensorEvent
{
    /**
     * @hide
     */
    public SemHrSensorEvent(int sensorId, Bundle context) {
        // Every getter reads from this bundle, so a null context makes them throw.
        mSensorId = sensorId;
        mContext = context;
    }

    /**
     * @return event type
     */
    public SemHrSensorParam.EventType getEventType() {
        // A missing key gives null here and for the other array and enum getters below.
        return (SemHrSensorParam.EventType)mContext.getSerializable("event_type");
    }

    /**
     * @return total number of events logged.
     */
    public int getLoggingCount() {
        // Bundle.getInt returns 0 for a missing key, so 0 cannot be told apart from an absent
        // count.
        return mContext.getInt("total_count");
    }

    /**
     * {@link #getTimestampList()} has the timestamp for each event.
     * 
     * @return heart rates for each event
     */
    public int[] getBpmList() {
        // Items at the same index in the bpm, flag and timestamp lists belong to one event.
        return mContext.getIntArray("bpm");
    }

    /**
     * It is deprecated api.
     * 
     * @return rri values for each event
     */
    @Deprecated
    public int[] getRriList() {
        return mContext.getIntArray("rri");
    }

    /**
     * Flag for each event
     * 
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam.Flag
     * @return currentStatus flag
     */
    public SemHrSensorParam.Flag[] getFlagList() {
        return (SemHrSensorParam.Flag[])mContext.getSerializable("flag");
    }

    /**
     * Timestamps for each event
     * 
     * @return timestamp values for each events
     */
    public long[] getTimestampList() {
        return mContext.getLongArray("timestamp");
    }

    /**
     * Overall accuracy
     * 
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam.Accuracy
     * @return accuracy
     */
    public SemHrSensorParam.Accuracy getAccuracy() {
        return (SemHrSensorParam.Accuracy)mContext.getSerializable("accuracy");
    }

    /*
     * Heart rate variability
     */
    /**
     * Number of IBIs in an event.
     * 
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam#FEATURE_IBI
     * @see #getIbiList()
     * 
     * @return count for ibi feature.
     */
    public int getIbiCount() {
        // This count and the IBI list are separate keys, so their lengths are not checked against
        // each other here.
        return mContext.getInt("ibi_count");
    }

    /**
     * IBI list for an event
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam#FEATURE_IBI
     * @see #getIbiCount()
     * 
     * @return IBI list for an event
     */
    public int[] getIbiList() {
        return mContext.getIntArray("ibi");
    }

    /**
     * IBI accuracy list for an event
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam#FEATURE_IBI
     * @see #getIbiList()
     */
    public SemHrSensorParam.Accuracy[] getIbiAccuracyList() {
        return (SemHrSensorParam.Accuracy[])mContext.getSerializable("ibi_accuracy");
    }

    /**
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam.ExerciseAlert
     * @return ExerciseAlert flag
     */
    public SemHrSensorParam.ExerciseAlert getExerciseAlertType() {
        return (SemHrSensorParam.ExerciseAlert)mContext.getSerializable("exercise_alert_type");
    }

    /**
     * @return latest bpm value recorded.
     */
    public int getLastBpm() {
        return mContext.getInt("last_bpm");
    }

    /**
     * Number of Accelerometer features in an event.
     * 
     * @see #getAccFeatureList()
     * 
     * @return count for acc feature.
     */
    public int getAccFeatureCount() {
        // Read from its own key, so it is not checked against the length of the feature list.
        return mContext.getInt("acc_feature_count");
    }

    /**
     * Accelerometer features in an event
     * @see #getAccFeatureCount()
     * 
     * @return acc features.
     */
    public int[] getAccFeatureList() {
        return mContext.getIntArray("acc_feature");
    }
}
