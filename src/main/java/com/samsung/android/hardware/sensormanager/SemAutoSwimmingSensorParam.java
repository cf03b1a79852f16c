/*
 * Defines the values used with the auto-swimming attribute. Each constant holds a fixed integer
 * returned by getValue. Mode and Status also expose, through getArray, a values() array cached
 * once and shared by all callers. ExerciseControl is the type that setExerciseControl stores under
 * "exer_ctrl".
 */
package com.samsung.android.hardware.sensormanager;

public class SemAutoSwimmingSensorParam {
    public static final String FEATURE_FORCE_FINISH = "force_finish";

    public enum Mode {
        /**
         * Here codes 0 and 1 match the ordinals, unlike Status, where START has ordinal 0 but
         * value 1.
         */
        POOL(0),
        OUTDOOR(1);
        
        private static final Mode[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static Mode[] getArray() {
            return array;
        }

        Mode(int value) {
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
            // Returns the cached array itself rather than a copy, so changes made by one caller
            // are seen by others.
            return array;
        }

        Status(int value) {
            this.value = value;
        }
    }

    public enum ExerciseControl {
        /**
         * FINISH is the only control, with value 1.
         */
        FINISH(1);
        
        private final int value;

        public int getValue() {
            return this.value;
        }

        ExerciseControl(int value) {
            this.value = value;
        }
    }
}
