/*
 * Defines the feature key and the two enums a sweat-loss event carries, each constant tied to a
 * fixed int code and exposing its values() array through getArray.
 */
package com.samsung.android.hardware.sensormanager;

public class SemSweatLossSensorParam {

  public static final String FEATURE_USE_SKIN_TEMPERATURE = "skin_temp";

  /*  LOW_ACCURACY  :    calories from a low accuracy
   *  HIGH_ACCURACY :    calories from a high accuracy
   */
  public enum ValidFlag {
    /**
     * Codes are -1 and 0, so they differ from the ordinals: LOW_ACCURACY is ordinal 0 but code -1.
     */
    LOW_ACCURACY(-1),
    HIGH_ACCURACY(0);

    public int getValue() {
      return value;
    }

    public static ValidFlag[] getArray() {
      return array;
    }

    private final int value;

    private ValidFlag(int value) {
      this.value = value;
    }

    private static final ValidFlag[] array = ValidFlag.values();
  }

  /*  NORMAL     :    normal event
   *  FLUSH_END  :    complete flush request
   */
  public enum EventType {
    NORMAL(0),
    /**
     * Codes 0 and 1 match the ordinals.
     */
    FLUSH_END(1);

    public int getValue() {
      return value;
    }

    public static EventType[] getArray() {
      return array;
    }

    private final int value;

    private EventType(int value) {
      this.value = value;
    }

    /**
     * One array is shared by every getArray call, so callers must not change its elements.
     */
    private static final EventType[] array = EventType.values();
  }
}
