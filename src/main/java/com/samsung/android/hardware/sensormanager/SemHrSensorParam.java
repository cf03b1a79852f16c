/*
 * Defines the constants exchanged with the heart-rate sensor, where each enum carries a fixed
 * integer code read through getValue() that is separate from its ordinal. SemHrSensorAttribute
 * puts Type and OperationMode into its Bundle as serializable enum objects. SemHrSensorEvent casts
 * Bundle entries back to EventType, Flag arrays, Accuracy values and ExerciseAlert.
 */
package com.samsung.android.hardware.sensormanager;

public class SemHrSensorParam
{
    /**
     * @hide
     */
    public static final String FEATURE_IBI = "ibi";
    /**
     * @hide
     */
    public static final String FEATURE_ACCURACY = "accuracy";

    /**
     * Workout codes run 0 to 19 in declaration order, so ordinal equals code up to DEFAULT;
     * PREPARE_RECOVERY breaks that with code 98 at ordinal 20.
     */
    public enum Type {
        RUNNING(0),
        WALK(1),
        CYCLE(2),
        HIKING(3),
        ELLIPTICAL(4),
        INDOOR_CYCLE(5),
        STEPPER(6),
        TREADMILL(7),
        PILATES(8),
        YOGA(9),
        LUNGE(10),
        CRUNCH(11),
        SQUAT(12),
        BURPEE_TEST(13),
        JUMPING_JACK(14),
        PLANK(15),
        ROWING_MACHINE(16),
        OTHER_WORKOUT(17),
        SWIMMING(18),
        DEFAULT(19),
        PREPARE_RECOVERY(98);

        private final int value;

        public int getValue() {
            return value;
        }
        Type(int value) {
            this.value = value;
        }
    }

    /**
     * Status codes are mostly negative, so matching a raw code must go through getValue() rather
     * than ordinal; for example DETACHED has ordinal 4 but code -3.
     */
    public enum Flag {
        NONE(0),
        FIND_HR(1),
        ATTACHED(-1),
        DETECT_MOVE(-2),
        DETACHED(-3),
        OBJECT(-5),
        LOW_RELIABILITY(-8),
        VERYLOW_RELIABILITY(-10),
        ELEVATED_HR_CANDIDATE(-11),
        LOW_HR_CANDIDATE(-13),
        ELEVATED_HR_FLUSH(-88),
        LOW_HR_FLUSH(-90),
        NODATA_FLUSH(-99);

        /**
         * Built once, so getArray() hands back the same array on every call instead of the fresh
         * copy that values() makes.
         */
        private static final Flag[] array = Flag.values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static Flag[] getArray() {
            return array;
        }
        Flag(int value) {
            this.value = value;
        }
    }

    public enum Accuracy {
        // low_accuracy
        ERROR(-1),
        // high_accuracy
        NORMAL(0);

        private static final Accuracy[] array = Accuracy.values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static Accuracy[] getArray() {
            return array;
        }
        Accuracy(int value) {
            this.value = value;
        }
    }

    /**
     * ON_DEMAND is declared first, so getArray()[0] is ON_DEMAND with code 2 and getArray()[1] is
     * CONTINUOUS with code 1.
     */
    public enum OperationMode {
        ON_DEMAND(2),
        CONTINUOUS(1);

        private static final OperationMode[] array = OperationMode.values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static OperationMode[] getArray() {
            return array;
        }
        OperationMode(int value) {
            this.value = value;
        }
    }

    public enum EventType {
        NORMAL(0),
        EXERCISE_ALERT(1),
        FLUSH_END(99);

        private final int value;

        public int getValue() {
            return value;
        }

        EventType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes start at 1, so each code equals its ordinal plus one; for example OUT_RANGE_DOWN has
     * ordinal 2 and code 3.
     */
    public enum ExerciseAlert {
        IN_RANGE(1),
        OUT_RANGE_UP(2),
        OUT_RANGE_DOWN(3);

        private static final ExerciseAlert[] array = ExerciseAlert.values();
        private final int value;
        
        public int getValue() {
            return value;
        }
        public static ExerciseAlert[] getArray() {
            return array;
        }
        ExerciseAlert(int value) {
            this.value = value;
        }
    }
}
