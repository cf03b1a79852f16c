/*
 * Exposes one step-level sensor event as typed reads over its Bundle. The constructor stores the
 * id and bundle in inherited fields, and each getter reads one fixed key. Scalar getters cover
 * speed, pace, altitude, distance, calorie and step totals. The list getters return parallel
 * per-location arrays whose expected size comes from getLocCount. Enum getters cast Serializable
 * values back into SemStepLevelSensorParam types.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemStepLevelSensorEvent extends SemSensorEvent {

  /** @hide */
  public SemStepLevelSensorEvent(int sensor_id, Bundle context) {
    mSensorId = sensor_id;
    // Every getter reads this bundle, so it must not be null.
    mContext = context;
  }

  public SemStepLevelSensorParam.Mode getMode() {
    // Returns null when "mode" is absent; a Serializable of another type makes the cast throw
    // ClassCastException.
    return (SemStepLevelSensorParam.Mode) mContext.getSerializable("mode");
  }

  public SemStepLevelSensorParam.Status getStatus() {
    return (SemStepLevelSensorParam.Status) mContext.getSerializable("status");
  }

  public long getTimestamp() {
    // getLong gives 0 for a missing key, and getFloat likewise gives 0.0f, so missing values read
    // as zero.
    return mContext.getLong("timestamp");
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
    // Returned as a raw int, with no enum mapping.
    return mContext.getInt("provider");
  }

  public int getLocCount() {
    // The count is read from its own key, and nothing here checks it against the length of the
    // arrays below.
    return mContext.getInt("location_count");
  }
  public double[] getLatitudeList() {
    // Bundle array getters return null for a missing key, so each list may be null.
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
    // The key is "total_ts_arr", not a name built from "elapsed".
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

  public SemStepLevelSensorParam.GpsStatus[] getGpsStatusList() {
    // The stored value must be a GpsStatus array; an array of another type makes this cast throw
    // ClassCastException.
    return (SemStepLevelSensorParam.GpsStatus[]) mContext.getSerializable("gps_status_arr");
  }

  public float getTotalDistance() {
    // "total_distance" and "distance" are separate keys, so getTotalDistance and getDistance can
    // differ.
    return mContext.getFloat("total_distance");
  }

  /** @hide */
  public float getInclineDistance() {
    return mContext.getFloat("incline_distance");
  }

  /** @hide */
  public float getDeclineDistance() {
    return mContext.getFloat("decline_distance");
  }

  /** @hide */
  public float getFlatDistance() {
    return mContext.getFloat("flat_distance");
  }

  /** @hide */
  public long getInclineTime() {
    return mContext.getLong("incline_time");
  }

  /** @hide */
  public long getDeclineTime() {
    return mContext.getLong("decline_time");
  }

  /** @hide */
  public long getFlatTime() {
    return mContext.getLong("flat_time");
  }

  /** @hide */
  public long getStandTime() {
    return mContext.getLong("stand_time");
  }

  public int getStep() {
    // Reads "step", a key separate from "step_count", which getStepCount reads.
    return mContext.getInt("step");
  }

  public float getDistance() {
    return mContext.getFloat("distance");
  }

  public SemStepLevelSensorParam.ActivityType getActivityType() {
    return (SemStepLevelSensorParam.ActivityType) mContext.getSerializable("activity_type");
  }

  public SemStepLevelSensorParam.PauseStatus getPauseStatus() {
    return (SemStepLevelSensorParam.PauseStatus) mContext.getSerializable("pause_status");
  }

  public int getRemainTime() {
    return mContext.getInt("remain_time");
  }

  public SemStepLevelSensorParam.LiveStatus getLiveStatus() {
    // Null when "live_status" is absent.
    return (SemStepLevelSensorParam.LiveStatus) mContext.getSerializable("live_status");
  }
}
