/*
 * Defines the values used with the auto-session attribute. Each constant carries a fixed integer
 * returned by getValue. For ExerciseType and Status, getArray returns a values() array cached once
 * per enum.
 */
package com.samsung.android.hardware.sensormanager;

public class SemAutoSessionSensorParam {
    public static final String FEATURE_FORCE_FINISH = "force_finish";

    public enum ExerciseControl {
        FINISH(1);
        
        private final int value;

        public int getValue() {
            return this.value;
        }

        ExerciseControl(int value) {
            this.value = value;
        }
    }

    public enum ExerciseType {
        /**
         * setDuration rejects only this type.
         */
        NONE(0),
        /**
         * Codes do not follow declaration order: ELLIPTICAL has ordinal 1 but value 2.
         */
        ELLIPTICAL(2),
        ROWING(3);
        
        private static final ExerciseType[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static ExerciseType[] getArray() {
            // Returns the shared cached array itself, so a caller that writes into it changes what
            // later callers get.
            return array;
        }

        ExerciseType(int value) {
            this.value = value;
        }
    }

    public enum Status {
        START(1),
        CONTINUE(2),
        END(3);
        
        private static final Status[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static Status[] getArray() {
            return array;
        }

        Status(int value) {
            this.value = value;
        }
    }
}
