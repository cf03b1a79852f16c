/*
 * Constants for the exercise sensor: FEATURE_ name strings and enums whose constants each carry an
 * int code. The attribute class stores GpsControl, PauseControl, AutoPauseControl, ExerciseType,
 * GpsMode and the two golf tracking enums as Serializable command values. Codes are not ordinals,
 * and several sets start at 1 or skip numbers. Turning a received int into a constant therefore
 * means matching getValue, not indexing by it.
 */
package com.samsung.android.hardware.sensormanager;

public class SemExerciseSensorParam {
    public static final String FEATURE_ELEVATION_GAIN = "elevation_gain";
    public static final String FEATURE_GOLF_SHOT = "golf_shot";
    public static final String FEATURE_GOLF_SHOT_TYPE = "golf_shot_type";
    public static final String FEATURE_PAUSE_FLUSH_END = "pause_flush_end";
    public static final String FEATURE_PRE_STOP_SESSION = "pre_stop_session";
    public static final String FEATURE_STEP_COACHING = "step_coaching";
    public static final String FEATURE_TRACK_RUNNING = "track_running";

    /**
     * No constant has code 6: FLUSH_END is ordinal 6 but value 7. Unlike most enums here, this one
     * has no getArray.
     */
    public enum EventType {
        NORMAL(0),
        GPS_STATUS(1),
        GPS_LOCATION(2),
        AUTO_PAUSE_STATUS(3),
        COACHING(4),
        GOLF_SHOT(5),

        FLUSH_END(7);

        private final int value;

        public int getValue() {
            return this.value;
        }

        private EventType(int value) {
            this.value = value;
        }
    }

    public enum ExerciseType {
        WALK(0),
        RUNNING(1),
        CYCLE(2),
        HIKING(3),
        OTHERS(4),
        GOLF(5),
        TRACK_RUNNING(6),
        /**
         * Codes jump from 6 to 101 here, so getArray()[7] is INLINE_SKATING with value 101.
         * Indexes match codes only for WALK through TRACK_RUNNING.
         */
        INLINE_SKATING(101),
        HANG_GLIDING(102),
        HORSE_RIDING(103),
        ROLLER_SKATING(104),
        ROCK_CLIMBING(105),
        BACKPACKING(106),
        MOUNTAIN_BIKING(107),
        ORIENTEERING(108),
        CANOEING(109),
        SAILING(110),
        KAYAKING(111),
        KITESURFING(112),
        RAFTING(113),
        ROWING(114),
        YACHTING(115),
        CROSS_COUNTRY_SKIING(116),
        SKIING(117),
        SNOWBOARDING(118),
        ALPINE_SKIING(119),
        SNOWSHOEING(120);

        /**
         * values() is copied once, and getArray returns this one array on every call; the same
         * holds for the other cached arrays below.
         */
        private static final ExerciseType[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static ExerciseType[] getArray() {
            return array;
        }

        private ExerciseType(int value) {
            this.value = value;
        }
    }

    /**
     * OFF is 0 and ON is 1, the same codes as AutoPauseControl and GolfShotTrackingControl. This
     * enum and PauseControl have no getArray.
     */
    public enum GpsControl {
        OFF(0),
        ON(1);

        private final int value;

        public int getValue() {
            return this.value;
        }

        private GpsControl(int value) {
            this.value = value;
        }
    }

    /**
     * Codes start at 1, so no mode has value 0, and each value is one above its ordinal.
     */
    public enum GpsMode {
        POWER_EFFICIENCY(1),
        HIGH_PERFORMANCE(2);

        private final int value;

        public int getValue() {
            return this.value;
        }

        private GpsMode(int value) {
            this.value = value;
        }
    }

    public enum PauseControl {
        PAUSE(0),
        RESUME(1);

        private final int value;

        public int getValue() {
            return this.value;
        }

        private PauseControl(int value) {
            this.value = value;
        }
    }

    public enum AutoPauseControl {
        OFF(0),
        ON(1);

        private static final AutoPauseControl[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static AutoPauseControl[] getArray() {
            return array;
        }

        private AutoPauseControl(int value) {
            this.value = value;
        }
    }

    /**
     * Status codes are 1 and 2, while AutoPauseControl uses 0 and 1, so getArray()[0] is PAUSE
     * with value 1.
     */
    public enum AutoPauseStatus {
        PAUSE(1),
        RESUME(2);

        private static final AutoPauseStatus[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static AutoPauseStatus[] getArray() {
            return array;
        }

        private AutoPauseStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Codes run 1 to 5 with none at 0, so getArray()[i].getValue() is i + 1.
     */
    public enum CoachingType {
        DURATION(1),
        CALORIE(2),
        DISTANCE(3),
        SPEED(4),
        STEP(5);

        private static final CoachingType[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static CoachingType[] getArray() {
            return array;
        }

        private CoachingType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes 0 to 4 follow declaration order, so here an index into getArray equals the code.
     */
    public enum GpsStatus {
        NOT_FIXED(0),
        WEAK(1),
        NORMAL(2),
        STRONG(3),
        STOPPED(4);

        private static final GpsStatus[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static GpsStatus[] getArray() {
            return array;
        }

        private GpsStatus(int value) {
            this.value = value;
        }
    }

    public enum GolfShotTrackingControl {
        OFF(0),
        ON(1);

        private static final GolfShotTrackingControl[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static GolfShotTrackingControl[] getArray() {
            return array;
        }

        private GolfShotTrackingControl(int value) {
            this.value = value;
        }
    }

    /**
     * Codes 0 to 2 match ordinals. UNKNOWN is 0 here and in GolfShotType, which follows the same
     * rule with codes 0 to 3.
     */
    public enum GolfShotTrackingPlaceInfo {
        UNKNOWN(0),
        TEE_BOX(1),
        GREEN_SIDE(2);

        private static final GolfShotTrackingPlaceInfo[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static GolfShotTrackingPlaceInfo[] getArray() {
            return array;
        }

        private GolfShotTrackingPlaceInfo(int value) {
            this.value = value;
        }
    }

    public enum GolfShotType {
        UNKNOWN(0),
        PUTTING_SHOT(1),
        APPROACH_SHOT(2),
        FULL_SHOT(3);

        private static final GolfShotType[] array = values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static GolfShotType[] getArray() {
            return array;
        }

        private GolfShotType(int value) {
            this.value = value;
        }
    }
}
