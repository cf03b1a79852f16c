/*
 * Presents a cycle-monitor event as typed getters over the Bundle passed in, each reading one
 * fixed key. The scalar getters give session figures such as distances, times, altitude, speed,
 * pace, calories and steps. The list getters return whole arrays stored under their own keys.
 * Event type, status and GPS status arrive as serialized values of the SemCycleMonitorSensorParam
 * enums.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemCycleMonitorSensorEvent extends SemSensorEvent {
    /**
     * The Bundle is kept without a copy or a null check, and the getters read it directly. Later
     * changes to that Bundle by its owner therefore show up in later reads, and a null Bundle
     * makes every getter throw NullPointerException.
     */
    public SemCycleMonitorSensorEvent(int id, Bundle context) {
        mSensorId = id;
        mContext = context;
    }

    public SemCycleMonitorSensorParam.EventType getEventType() {
        return (SemCycleMonitorSensorParam.EventType)mContext.getSerializable("event_type");
    }

    /**
     * Bundle.getLong returns 0 when the key is missing or holds another type, so a timestamp of 0
     * cannot be told apart from an absent one. The int and float getters below behave the same
     * way, returning 0 and 0.0.
     */
    public long getTimestamp() {
        return mContext.getLong("timestamp");
    }

    public float getTotalDistance() {
        return mContext.getFloat("total_distance");
    }

    public float getInclineDistance() {
        return mContext.getFloat("incline_distance");
    }

    public float getDeclineDistance() {
        return mContext.getFloat("decline_distance");
    }

    public float getFlatDistance() {
        return mContext.getFloat("flat_distance");
    }

    public long getInclineTime() {
        return mContext.getLong("incline_time");
    }

    public long getDeclineTime() {
        return mContext.getLong("decline_time");
    }

    public long getFlatTime() {
        return mContext.getLong("flat_time");
    }

    public long getStandTime() {
        return mContext.getLong("stand_time");
    }

    public int getDuration() {
        return mContext.getInt("duration");
    }

    public long getWorkoutDuration() {
        return mContext.getLong("workout_duration");
    }

    public float getAltitude() {
        return mContext.getFloat("altitude");
    }

    public float getMaxAltitude() {
        return mContext.getFloat("max_altitude");
    }

    public float getMinAltitude() {
        return mContext.getFloat("min_altitude");
    }

    public float getElevationGain() {
        return mContext.getFloat("elev_gain");
    }

    public float getElevationLoss() {
        return mContext.getFloat("elev_loss");
    }

    public float getSpeed() {
        return mContext.getFloat("speed");
    }

    public float getMaxSpeed() {
        return mContext.getFloat("max_speed");
    }

    public float getAverageSpeed() {
        return mContext.getFloat("avg_speed");
    }

    public float getPace() {
        return mContext.getFloat("pace");
    }

    public float getMaxPace() {
        return mContext.getFloat("max_pace");
    }

    public float getAveragePace() {
        return mContext.getFloat("avg_pace");
    }

    public float getCalorie() {
        return mContext.getFloat("calorie");
    }

    public int getStepCount() {
        return mContext.getInt("step_count");
    }

    public float getStepPerMin() {
        return mContext.getFloat("spm");
    }

    public int getDataProvider() {
        return mContext.getInt("provider");
    }

    /**
     * Nothing here checks that this count matches the length of any array returned by the list
     * getters.
     */
    public int getLocCount() {
        return mContext.getInt("location_count");
    }

    /**
     * The array getters return null, not an empty array, when their key is absent.
     */
    public double[] getLatitudeList() {
        return mContext.getDoubleArray("lat_arr");
    }

    public double[] getLongitudeList() {
        return mContext.getDoubleArray("long_arr");
    }

    public float[] getAltitudeList() {
        return mContext.getFloatArray("alt_arr");
    }

    public float[] getSpeedList() {
        return mContext.getFloatArray("speed_arr");
    }

    public long[] getElapsedTimeList() {
        return mContext.getLongArray("total_ts_arr");
    }

    public int[] getAccuracyList() {
        return mContext.getIntArray("acc_arr");
    }

    public long[] getWorkoutDurationList() {
        return mContext.getLongArray("workout_arr");
    }

    public float[] getDistanceList() {
        return mContext.getFloatArray("dist_arr");
    }

    public float[] getStepPerMinList() {
        return mContext.getFloatArray("spm_arr");
    }

    public SemCycleMonitorSensorParam.GpsStatus[] getGpsStatusList() {
        // The cast throws ClassCastException if the stored object is not a GpsStatus array. A
        // missing key gives null.
        return (SemCycleMonitorSensorParam.GpsStatus[])mContext.getSerializable("gps_status_arr");
    }

    public SemCycleMonitorSensorParam.Status getStatus() {
        return (SemCycleMonitorSensorParam.Status)mContext.getSerializable("status");
    }

    public float getDistance() {
        return mContext.getFloat("distance");
    }
}
