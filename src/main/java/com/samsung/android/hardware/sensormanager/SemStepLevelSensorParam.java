/*
 * Holds the feature key strings and enums shared by the step-level attribute and event. Each enum
 * constant carries a fixed int code, and most enums also expose a cached values() array through
 * getArray. Attributes put these constants into bundles, and events cast them back out of bundles.
 */
package com.samsung.android.hardware.sensormanager;

public class SemStepLevelSensorParam {

  /**
   * Plain key strings; nothing in this class reads them.
   */
  public static final String FEATURE_GPS_TRACKING = "gps_tracking";
  public static final String FEATURE_FORCE_FINISH = "force_finish";

  public enum ExerciseControl {
    /**
     * FINISH is the only constant, and this enum has no getArray.
     */
    FINISH(1);

    public int getValue() {
      return value;
    }

    private final int value;

    private ExerciseControl(int value) {
      this.value = value;
    }
  }

  public enum PauseStatus {
    PAUSE(1),
    RESUME(2)
    ;

    public int getValue() {
      return value;
    }

    public static PauseStatus[] getArray() {
      // Returns one shared array built at class load, so callers must not change its elements.
      return array;
    }

    private final int value;

    private PauseStatus(int value){
      this.value = value;
    }

    private static final PauseStatus[] array = PauseStatus.values();
  }

  public enum LiveStatus {
    STOP(0),
    WALK(1),
    RUN(2);

    public int getValue() {
      return value;
    }

    public static LiveStatus[] getArray() {
      return array;
    }

    private final int value;

    private LiveStatus(int value){
      this.value = value;
    }

    private static final LiveStatus[] array = LiveStatus.values();
  }

  public enum GpsStatus {
    /**
     * Codes run 0 to 4 in order, so here a code matches the constant's ordinal.
     */
    NOT_FIXED(0),
    WEAK(1),
    NORMAL(2),
    STRONG(3),
    STOPPED(4)
    ;

    public int getValue() {
      return value;
    }

    public static GpsStatus[] getArray() {
      return array;
    }

    private final int value;

    private GpsStatus(int value) {
      this.value = value;
    }
    private static final GpsStatus[] array = GpsStatus.values();
  }

  /** @hide */
  /**
   * UNKNOWN : tracker is stopped.
   * WALK : Walk mode.
   * RUN : Run mode.
   */
  public enum ActivityType {
    /**
     * ActivityType.WALK has code 1 but ExerciseType.WALK has code 0, so codes can't be swapped
     * between the two enums.
     */
    UNKNOWN(0),
    WALK(1),
    RUN(2);

    public int getValue() {
      return value;
    }

    public static ActivityType[] getArray() {
      return array;
    }

    private final int value;

    private ActivityType(int value){
      this.value = value;
    }

    private static final ActivityType[] array = ActivityType.values();
  }

  /**
   * WALK : Walk mode.
   * RUN : Run mode.
   */
  public enum ExerciseType {
    /**
     * Codes 0 and 1 match the ordinals.
     */
    WALK(0),
    RUN(1)
    ;

    public int getValue() {
      return value;
    }

    public static ExerciseType[] getArray() {
      return array;
    }

    private final int value;

    private ExerciseType(int value){
      this.value = value;
    }

    private static final ExerciseType[] array = ExerciseType.values();
  }

  public enum Status {
    /**
     * Codes start at 1, so getValue is always one more than the ordinal: END is ordinal 2, code 3.
     */
    START(1),
    CONTINUE(2),
    END(3);

    public int getValue() {
      return value;
    }

    public static Status[] getArray() {
      return array;
    }

    private final int value;

    private Status(int value){
      this.value = value;
    }

    private static final Status[] array = Status.values();
  }

  public enum Mode {
    /**
     * Code 2 is skipped, so from REMAIN_TIME_TO_FINISH on the code is one more than the ordinal;
     * getArray()[3] is LIVE_STATUS (code 4), not the constant with code 3.
     */
    HEALTHY_PACE(0),
    HEALTHY_PACE_TIMER(1),
    REMAIN_TIME_TO_FINISH(3),
    LIVE_STATUS(4),
    NORMAL(5),
    GPS_STATUS(6);

    public int getValue() {
      return value;
    }

    public static Mode[] getArray() {
      return array;
    }

    private final int value;
    private Mode(int value){
      this.value = value;
    }
    private static final Mode[] array = Mode.values();
  }
}
