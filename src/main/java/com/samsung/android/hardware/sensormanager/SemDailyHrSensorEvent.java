/*
 * Reads a daily heart-rate event from the Bundle given to the constructor, one fixed key per
 * getter. Logged samples come back as separate arrays (heart rates, statuses, reliability,
 * timestamps and others) alongside a count. Nothing here checks the array lengths against each
 * other or against that count.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemDailyHrSensorEvent extends SemSensorEvent {
    public SemDailyHrSensorEvent(int id, Bundle context) {
        mSensorId = id;
        mContext = context;
    }

    public SemDailyHrSensorParam.EventType getEventType() {
        return (SemDailyHrSensorParam.EventType)mContext.getSerializable("event_type");
    }

    public int getLoggingCount() {
        return mContext.getInt("count");
    }

    public SemDailyHrSensorParam.MoveSensitivity[] getMoveSensitivityList() {
        return (SemDailyHrSensorParam.MoveSensitivity[])mContext.getSerializable("move_sensitivity");
    }

    public SemDailyHrSensorParam.ActivityType[] getActivityTypeList() {
        return (SemDailyHrSensorParam.ActivityType[])mContext.getSerializable("activity_type");
    }

    public SemDailyHrSensorParam.Status[] getHeartRateStatusList() {
        // The key is "hr_state", and the stored object must be a Status array. Any other type
        // makes the cast throw ClassCastException, and a missing key gives null.
        return (SemDailyHrSensorParam.Status[])mContext.getSerializable("hr_state");
    }

    public int[] getHeartRateList() {
        return mContext.getIntArray("hr");
    }

    public int[] getTryCountList() {
        return mContext.getIntArray("num_try");
    }

    public int[] getReliabilityList() {
        return mContext.getIntArray("reliability");
    }

    public int[] getDurationList() {
        return mContext.getIntArray("duration");
    }

    public long[] getTimestampList() {
        return mContext.getLongArray("timestamp");
    }

    public int[] getAlertBpmList() {
        return mContext.getIntArray("alert_bpm");
    }
}
