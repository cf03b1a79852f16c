/*
 * Holds int-coded enums for cycle-monitor exercise control, event types, GPS strength and session
 * status, plus two feature name strings. ExerciseControl and EventType offer only getValue().
 * GpsStatus and Status also return a cached values() array through getArray().
 */
package com.samsung.android.hardware.sensormanager;

public class SemCycleMonitorSensorParam {
    public enum ExerciseControl {
        FINISH(1);

        private final int value;

        public int getValue() {
            return value;
        }

        private ExerciseControl(int value) {
            this.value = value;
        }
    }

    public enum EventType {
        NORMAL(0),
        AUTO(1),
        GPS_STATUS(2);

        private final int value;

        public int getValue() {
            return value;
        }

        private EventType(int value) {
            this.value = value;
        }
    }

    public enum GpsStatus {
        NOT_FIXED(0),
        WEAK(1),
        NORMAL(2),
        STRONG(3),
        STOPPED(4);

        /**
         * GpsStatus codes equal their positions 0 to 4, so getArray()[code] does give the matching
         * constant for these five.
         */
        private static final GpsStatus[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static GpsStatus[] getArray() {
            return array;
        }

        private GpsStatus(int status) {
            value = status;
        }
    }

    /**
     * Codes start at 1, so getArray()[0] is START with value 1. An int code must be matched
     * against getValue(), not used as an index.
     */
    public enum Status {
        START(1),
        CONTINUE(2),
        END(3);

        private static final Status[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static Status[] getArray() {
            return array;
        }

        private Status(int status) {
            value = status;
        }
    }

    public static final String FEATURE_GPS_TRACKING = "gps_tracking";
    public static final String FEATURE_FORCE_FINISH = "force_finish";
}
