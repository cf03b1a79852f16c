/*
 * Holds constants for a manual SpO2 sensor: feature key strings and two enums that map each
 * constant to a fixed int code, with getArray returning a cached values() array.
 */
package com.samsung.android.hardware.sensormanager;

/** @hide */
public class SemSpo2ManualSensorParam {

  public static final String FEATURE_ACCURACY = "accuracy";
  public static final String FEATURE_FRESH_HRM_DUALIZED = "fresh_hrm_dualized";

  /** @hide */
  public enum Flag {
    WAIT(0),
    READY(1),
    COMPLETE(2),
    COMPLETE_NOTILT(3),
    /**
     * The first four codes are 0 to 3, and the last three are negative, so a sign test splits the
     * two groups.
     */
    MOTION(-4),
    LOWSQ(-5),
    TIMEOUT(-6);

    public int getValue() {
      return value;
    }

    public static Flag[] getArray() {
      return array;
    }

    private final int value;
    private Flag(int value){
      this.value = value;
    }

    /**
     * Built once, and getArray hands out this same array each time, so callers must not write into
     * it.
     */
    private static final Flag[] array = Flag.values();
  }

  public enum Accuracy {
    ERROR(-1),
    NORMAL(0);

    public int getValue() {
      return value;
    }

    public static Accuracy[] getArray() {
      return array;
    }

    private final int value;
    private Accuracy(int value){
      this.value = value;
    }

    private static final Accuracy[] array = Accuracy.values();
  }

}
