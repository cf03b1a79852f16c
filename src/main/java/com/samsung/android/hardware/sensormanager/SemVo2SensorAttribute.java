/*
 * Builds command requests for a VO2 sensor. Each method adds its command to a growing EnumSet,
 * writes parameters into one reused Bundle, and sends the whole bundle with id 33. Nothing clears
 * either one, so each send carries all earlier commands and values. flush goes through
 * setWakeLockAttribute with an extra 1, and every other method uses setAttribute.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemVo2SensorAttribute extends SemSensorAttribute {

  /**
   * Only grows, so every earlier command is re-sent with each later call.
   */
  private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
  /**
   * Created on first use, then kept and updated in place by every method.
   */
  private Bundle mAttribute = null;

  /** @hide */
  public SemVo2SensorAttribute() {
    super();
  }

  /** @hide */
  public SemVo2SensorAttribute(Parcel in) {
    // Only the superclass reads the parcel; mCmd starts empty and mAttribute null.
    super(in);
  }

  /** @hide */
  public enum Cmd {
    PREV_INFO,
    TUNE,
    FLUSH,
    MODE
  }

  /** @hide */
  public static final Parcelable.Creator<SemVo2SensorAttribute> CREATOR =
      new Parcelable.Creator<SemVo2SensorAttribute>() {

        public SemVo2SensorAttribute createFromParcel(Parcel in) {
          return new SemVo2SensorAttribute(in);
        }

        public SemVo2SensorAttribute[] newArray(int size) {
          return new SemVo2SensorAttribute[size];
        }
      };

  public boolean flush()
  {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.FLUSH);
    mAttribute.putSerializable("cmd", mCmd);
    // This is the only call here that uses setWakeLockAttribute.
    super.setWakeLockAttribute(33, mAttribute, 1);
    return true;
  }

  public boolean setOperationMode(SemVo2SensorParam.OperationMode mode) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.MODE);
    mAttribute.putSerializable("cmd", mCmd);
    // The mode is stored as the enum constant.
    mAttribute.putSerializable("mode", mode);
    super.setAttribute(33, mAttribute);
    return true;
  }

  public boolean setPrevInfo(float vo2max, int timestamp, int weight) {
    // Only this overload checks its input. A weight outside 0..255 or a vo2max outside 100..10000
    // returns false before any state changes; for example vo2max 50 returns false, and neither the
    // set nor the bundle is touched.
    if (weight < 0 || weight > 255 || vo2max < 100 || vo2max > 10000) {
      return false;
    }
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.PREV_INFO);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putFloat("prev_vo2max", vo2max);
    // This overload puts no "prev_type", so the bundle keeps any value an earlier overload stored.
    mAttribute.putInt("prev_timestamp", timestamp);
    mAttribute.putInt("prev_weight", weight);
    super.setAttribute(33, mAttribute);
    return true;
  }
  /**
   * A long timestamp argument picks this overload, which checks nothing, so range checking depends
   * on the argument type.
   */
  public boolean setPrevInfo(float vo2max, long timestamp, int weight) {
  if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.PREV_INFO);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putFloat("prev_vo2max", vo2max);
    // The cast keeps only the low 32 bits: 4294967296L becomes 0, and 2147483648L becomes
    // -2147483648.
    mAttribute.putInt("prev_timestamp", (int) timestamp);
    mAttribute.putInt("prev_weight", weight);
    // Type 1 marks the three-value form; both longer overloads write type 2.
    mAttribute.putInt("prev_type", 1);
    super.setAttribute(33, mAttribute);
    return true;
  }
  public boolean setPrevInfo(float vo2max, long timestamp, int weight, float heartrateMax, float thresholdAerobic, float thresholdAnaerobic) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.PREV_INFO);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putFloat("prev_vo2max", vo2max);
    mAttribute.putInt("prev_timestamp", (int) timestamp);
    mAttribute.putInt("prev_weight", weight);
    mAttribute.putFloat("prev_hr_max", heartrateMax);
    mAttribute.putFloat("prev_aerobic_thr", thresholdAerobic);
    mAttribute.putFloat("prev_anaerobic_thr", thresholdAnaerobic);
    mAttribute.putInt("prev_type", 2);
    super.setAttribute(33, mAttribute);
    return true;
  }
  public boolean setPrevInfo(float vo2max, long timestamp, int weight, long hr_timestamp, float heartrateMax, float thresholdAerobic, float thresholdAnaerobic) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.PREV_INFO);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putFloat("prev_vo2max", vo2max);
    mAttribute.putInt("prev_timestamp", (int) timestamp);
    mAttribute.putInt("prev_weight", weight);
    // Cast to int like the main timestamp, so its upper 32 bits are dropped.
    mAttribute.putInt("prev_hr_max_timestamp", (int) hr_timestamp);
    mAttribute.putFloat("prev_hr_max", heartrateMax);
    mAttribute.putFloat("prev_aerobic_thr", thresholdAerobic);
    mAttribute.putFloat("prev_anaerobic_thr", thresholdAnaerobic);
    mAttribute.putInt("prev_type", 2);
    super.setAttribute(33, mAttribute);
    return true;
  }

  public boolean setTuneValue(int index, int value) {
    // Valid indices are 0 to 101 inclusive, so 102 or -1 returns false and changes nothing; the
    // value itself is never checked.
    if (index > 101 || index < 0) {
      return false;
    }
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.TUNE);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putInt("tune_index", index);
    mAttribute.putInt("tune_value", value);
    super.setAttribute(33, mAttribute);
    return true;
  }
}
