/*
 * Declares the int-coded enums for workout exercise control and session status, plus one feature
 * name. Status codes start at 1, so getArray()[0] is START with value 1, and codes must be matched
 * through getValue().
 */
package com.samsung.android.hardware.sensormanager;

public class SemDynamicWorkoutSensorParam {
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

        private Status(int value) {
            this.value = value;
        }
    }

    public static final String FEATURE_FORCE_FINISH = "force_finish";
}
