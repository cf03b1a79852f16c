/*
 * Exposes one sleep-time SpO2 sensor event as typed reads over the Bundle it arrives with. The
 * constructor stores the sensor id and the bundle in inherited fields, and each getter then reads
 * one fixed key from that bundle. The values fall into a "sec" group and a "min" group, each with
 * a full size, a size, a remaining count and a time list, plus shared timestamps and a data type.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

/** @hide */
public class SemSleepWatchSpO2SensorEvent extends SemSensorEvent {
  /** @hide */
  public SemSleepWatchSpO2SensorEvent(int sensorId, Bundle context) {
    mSensorId = sensorId;
    // Every getter reads from this bundle, so a null bundle makes each getter throw
    // NullPointerException.
    mContext = context;
  }

  /** @hide */
  public long[] getTimestampList() {
    // Bundle.getLongArray returns null when the key is absent or holds another type, so callers
    // must null-check array results.
    return mContext.getLongArray("timestamps");
  }

  /** @hide */
  public SemSleepWatchSpO2SensorParam.DataType getDataType() {
    // getSerializable gives null for a missing key; a value of another Serializable type makes
    // this cast throw ClassCastException.
    return (SemSleepWatchSpO2SensorParam.DataType) mContext.getSerializable("data_type");
  }

  /** @hide */
  public int getSecFullSize() {
    // Bundle.getInt returns 0 for a missing key, so a real 0 looks the same as an absent value.
    return mContext.getInt("secFullSize");
  }

  /** @hide */
  public int getSecSize() {
    return mContext.getInt("secSize");
  }

  /** @hide */
  public int getSecRemainCount() {
    return mContext.getInt("secRemainCount");
  }

  /** @hide */
  public long [] getSecTimeList() {
    return mContext.getLongArray("secTimeList");
  }

  /** @hide */
  public int[] getSecSpO2List() {
    return mContext.getIntArray("secSpO2List");
  }

  /** @hide */
  public int getMinFullSize() {
    return mContext.getInt("minFullSize");
  }

  /** @hide */
  public int getMinSize() {
    return mContext.getInt("minSize");
  }

  /** @hide */
  public int getMinRemainCount() {
    return mContext.getInt("minRemainCount");
  }

  /** @hide */
  public long[] getMinTimeList() {
    return mContext.getLongArray("minTimeList");
  }

  /** @hide */
  public int[] getMinimumSpO2List() {
    return mContext.getIntArray("minimumSpO2List");
  }

  /** @hide */
  public int[] getMaximumSpO2List() {
    return mContext.getIntArray("maximumSpO2List");
  }
}
