/*
 * Builds command requests for a step-level sensor. Each setter adds its command to one growing
 * EnumSet, writes its parameters into one lazily created Bundle, and pushes the whole bundle to
 * the superclass with the same id 9. Neither the set nor the bundle is ever cleared, so each call
 * re-sends every earlier command and value along with the new one. Every method returns true, and
 * none of them checks its arguments.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemStepLevelSensorAttribute extends SemSensorAttribute {

  /**
   * Only grows: once a command is added it stays in every later send, and adding one again has no
   * effect because EnumSet keeps no duplicates.
   */
  private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
  /**
   * Stays null until the first setter runs, then one bundle is reused, so values from earlier
   * calls stay in it.
   */
  private Bundle mAttribute = null;

  /** @hide */
  public SemStepLevelSensorAttribute() {
    super();
  }

  /** @hide */
  public SemStepLevelSensorAttribute(Parcel in) {
    // Only the superclass reads the parcel; here mCmd starts empty and mAttribute starts null.
    super(in);
  }

  /** @hide */
  public enum Cmd {
    FLUSH,
    POWER_WALK_DURATION,
    POWER_RUN_DURATION,
    HP_TIMER_CONTROL,
    HP_TIMER_DURATION,
    TRACKING_ON,
    TRACKING_OFF,
    GPS_ON,
    GPS_ON_DEMAND,
    GPS_OFF,
    EXER_CTRL
  }

  /** @hide */
  public static final Parcelable.Creator<SemStepLevelSensorAttribute> CREATOR =
      new Parcelable.Creator<SemStepLevelSensorAttribute>() {

        // Called by the Parcelable machinery to rebuild an instance through the Parcel
        // constructor.
        public SemStepLevelSensorAttribute createFromParcel(Parcel in) {
          return new SemStepLevelSensorAttribute(in);
        }

        public SemStepLevelSensorAttribute[] newArray(int size) {
          return new SemStepLevelSensorAttribute[size];
        }
      };

  /** @hide */
  public boolean flush() {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.FLUSH);
    // The same EnumSet object is put under "cmd" each time, so the bundle always holds the full
    // current set of commands.
    mAttribute.putSerializable("cmd", mCmd);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setPowerWalkDuration(int duration) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.POWER_WALK_DURATION);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putInt("power_walk_duration", duration);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setPowerRunDuration(int duration) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.POWER_RUN_DURATION);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putInt("power_run_duration", duration);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setHealthyPaceTimerControl(boolean enable) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.HP_TIMER_CONTROL);
    mAttribute.putSerializable("cmd", mCmd);
    // Maps true to 1 and false to 2, so disabling sends 2, not 0.
    mAttribute.putInt("hpt_control", enable == true ? 1 : 2);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setHealthyPaceTimerDuration(int duration) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.HP_TIMER_DURATION);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putInt("hpt_duration", duration);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setTrackingOn(SemStepLevelSensorParam.ExerciseType[] type, int length) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.TRACKING_ON);
    mAttribute.putSerializable("cmd", mCmd);
    // The array is stored whole as a Serializable, and length goes under its own key; nothing here
    // ties length to type.length, so the caller keeps them matching.
    mAttribute.putSerializable("tracking_on_list", type);
    mAttribute.putInt("tracking_on_len", length);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setTrackingOff(SemStepLevelSensorParam.ExerciseType[] type, int length) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.TRACKING_OFF);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putSerializable("tracking_off_list", type);
    mAttribute.putInt("tracking_off_len", length);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setGpsOff(SemStepLevelSensorParam.ExerciseType[] type, int length) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.GPS_OFF);
    mAttribute.putSerializable("cmd", mCmd);
    // The GPS on, on-demand and off calls each use their own list and length keys, so all three
    // can sit in the same bundle at once.
    mAttribute.putSerializable("gps_off_list", type);
    mAttribute.putInt("gps_off_len", length);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setGpsOn(SemStepLevelSensorParam.ExerciseType[] type, int length) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.GPS_ON);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putSerializable("gps_on_list", type);
    mAttribute.putInt("gps_on_len", length);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setGpsOnDemand(SemStepLevelSensorParam.ExerciseType[] type, int length) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.GPS_ON_DEMAND);
    mAttribute.putSerializable("cmd", mCmd);
    mAttribute.putSerializable("gps_ondemand_list", type);
    mAttribute.putInt("gps_ondemand_len", length);
    super.setAttribute(9, mAttribute);
    return true;
  }

  public boolean setExerciseControl(SemStepLevelSensorParam.ExerciseControl control) {
    if (mAttribute == null) {
      mAttribute = new Bundle();
    }
    mCmd.add(Cmd.EXER_CTRL);
    mAttribute.putSerializable("cmd", mCmd);
    // Stored as the enum constant itself, not its int value.
    mAttribute.putSerializable("exer_ctrl", control);
    super.setAttribute(9, mAttribute);
    return true;
  }
}
