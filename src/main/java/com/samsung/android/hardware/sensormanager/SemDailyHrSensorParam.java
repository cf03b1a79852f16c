/*
 * Defines int codes for daily heart-rate activity types, event types, measurement statuses and
 * movement sensitivity, plus one alert feature name. Each enum keeps its own code separate from
 * its position. All but EventType also return a cached values() array through getArray().
 */
package com.samsung.android.hardware.sensormanager;

public class SemDailyHrSensorParam {

    public enum ActivityType {
        RESTING(0),
        CONTINUOUS(6);

        private static final ActivityType[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static ActivityType[] getArray() {
            return array;
        }

        private ActivityType(int value) {
            this.value = value;
        }
    }

    public enum EventType {
        NORMAL(0),
        ELEVATED_ALERT(2),
        LOW_ALERT(3),
        FLUSH_END(6);

        private final int value;

        public int getValue() {
            return value;
        }

        private EventType(int value) {
            this.value = value;
        }
    }

    public enum Status {
        /**
         * Codes run from 1000 to 1010 while positions run from 0 to 10, so code 1002 is MEASURED
         * at position 2. Match a code on getValue() rather than using it as an index.
         */
        OK(1000),
        NONE(1001),
        MEASURED(1002),
        TIMEOUT(1003),
        RETRY(1004),
        NOT_STABLE(1005),
        NOT_MEASURED(1006),
        ATTACHED(1007),
        DETACHED(1008),
        NO_REQ(1009),
        TIMEOVER(1010);

        private static final Status[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static Status[] getArray() {
            return array;
        }

        private Status(int value) {
            this.value = value;
        }
    }

    public enum MoveSensitivity {
        /**
         * There is no code 0: LOW is -1, MEDIUM is 1 and HIGH is 2.
         */
        LOW(-1),
        MEDIUM(1),
        HIGH(2);

        private static final MoveSensitivity[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static MoveSensitivity[] getArray() {
            return array;
        }

        private MoveSensitivity(int value) {
            this.value = value;
        }
    }

    public static final String FEATURE_ALERT = "ALERT";
}
