/*
 * Exposes one sweat-loss sensor event as typed reads over its Bundle. The constructor stores the
 * id and bundle, and each getter reads one fixed key. It carries per-sample accelerometer, step
 * rate, heart rate and pause lists alongside scalar calorie and temperature values.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemSweatLossSensorEvent extends SemSensorEvent {
  /** @hide */
  public SemSweatLossSensorEvent(int sensor_id, Bundle context) {
    mSensorId = sensor_id;
    mContext = context;
  }

  public SemSweatLossSensorParam.EventType getEventType() {
    // Returns null when the key is absent; a value of another type makes the cast throw
    // ClassCastException.
    return (SemSweatLossSensorParam.EventType) mContext.getSerializable("event_type");
  }

  public SemSweatLossSensorParam.ValidFlag getValidFlag() {
    return (SemSweatLossSensorParam.ValidFlag) mContext.getSerializable("valid_flag");
  }

  public int getLoggingCount() {
    return mContext.getInt("logging_count");
  }

  public int[] getAccXList() {
    // The three axis lists come from separate keys, and each is null if its key is missing.
    return mContext.getIntArray("acc_x");
  }

  public int[] getAccYList() {
    return mContext.getIntArray("acc_y");
  }

  public int[] getAccZList() {
    return mContext.getIntArray("acc_z");
  }

  public int getExerciseType() {
    // Returned as a raw int, not as SemStepLevelSensorParam.ExerciseType.
    return mContext.getInt("exercise_type");
  }

  public float getCalorie() {
    return mContext.getFloat("calorie");
  }

  public float getAmbientTemperature() {
    return mContext.getFloat("ambient_temp");
  }
  public float getObjectTemperature() {
    return mContext.getFloat("object_temp");
  }

  public float[] getStepPerMinuteList() {
    return mContext.getFloatArray("spm");
  }

  public int[] getBpmList() {
    return mContext.getIntArray("bpm");
  }

  public int[] getPauseStatusList() {
    // Pause states come here as raw int codes, while the step-level event returns a PauseStatus
    // enum.
    return mContext.getIntArray("pause_status");
  }

  public long getTimestamp() {
    return mContext.getLong("timestamp");
  }

}
