package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

/**
 * Read-only view over the event bundle. Each getter reads one key, so a missing key gives 0 for
 * ints and longs and null for arrays and the event type.
 */
public class SemSleepAnalyzerSensorEvent extends SemSensorEvent {

    public SemSleepAnalyzerSensorEvent(int sensor_id, Bundle context) {
        this.mSensorId = sensor_id;
        this.mContext = context;
    }

    /**
     * Gets the event type.
     *
     * @return the event type
     */
    public SemSleepAnalyzerSensorParam.EventType getEventType() {
        // The cast fails if "event_type" holds a Serializable that is not an EventType.
        return (SemSleepAnalyzerSensorParam.EventType)mContext.getSerializable("event_type");
    }

    /**
     * Gets the accuracy of sleep analyzer.
     *
     * @return the accuracy
     */
    public int getAccuracy() {
        return mContext.getInt("accuracy");
    }

    /**
     * Gets the epoch count of raw data list.
     *
     * @return the epoch count
     */
    public int getEpochCount() {
        return mContext.getInt("num_epoch");
    }

    /**
     * Gets the accFeatures list.
     *
     * @return the accFeatures list
     */
    public int[] getAccFeatureList() {
        return mContext.getIntArray("acc");
    }

    /**
     * Gets the accFeatures long list.
     *
     * @return the accFeatures long list
     */
    public long[] getAccFeatureLongList() {
        return mContext.getLongArray("acc_long");
    }

    /**
     * Gets the flag list.
     *
     * @return the flag list
     */
    public int[] getFlagList() {
        return mContext.getIntArray("flag");
    }

    /**
     * Gets the index list.
     *
     * @return the index list
     */
    public int[] getIndexList() {
        return mContext.getIntArray("index");
    }

    /**
     * Gets the rri list.
     *
     * @return the rri list
     */
    public int[] getRriList() {
        return mContext.getIntArray("rri");
    }

    /**
     * Gets the timestamp list.
     *
     * @return the timestamp list
     */
    public long[] getTimestampList() {
        // "timestamps" is the per-entry list. It is a different key from "timestamp" read by
        // getTimestamp().
        return mContext.getLongArray("timestamps");
    }

    /**
     * Gets the timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        return mContext.getLong("timestamp");
    }
}
