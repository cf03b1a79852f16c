/*
 * Defines the indoor swimming sensor's constants, where each enum pairs a fixed integer code from
 * getValue() with its name. SemIndoorSwimmingSensorEvent casts Bundle entries to EventType,
 * SwimType arrays and CoachingType. SemIndoorSwimmingSensorAttribute stores a PauseControl under
 * "pause_ctrl".
 */
package com.samsung.android.hardware.sensormanager;

/**
 * @brief 실내 수영 센서 Param 클래스
 *
 */
public class SemIndoorSwimmingSensorParam
{
    /**
     * 실시간으로 이벤트 전송을 위해 사용하는 feature name
     */
    public static final String FEATURE_REAL_TIME = "real_time";

    /**
     * 타영 일시정지 feature name
     */
    public static final String FEATURE_PAUSE_FLUSH_END = "pause_flush_end";

    /**
     * Codes 0 to 3 follow declaration order, so here ordinal and getValue() agree.
     */
    public enum EventType {
        BATCH(0),
        FLUSH_END(1),
        REAL_TIME(2),
        COACHING(3);

        private static final EventType[] array = EventType.values();
        private final int value;

        public int getValue() {
            return value;
        }

        public static EventType[] getArray() {
            return array;
        }

        EventType(int value) {
            this.value = value;
        }
    }

    public enum SwimType {
        UNKNOWN(0),
        CRAWL(1),
        BACK_STROKE(2),
        BREAST_STROKE(3),
        BUTTERFLY(4),
        MEDLY(5),
        KICK_BOARD(6);

        private static final SwimType[] array = SwimType.values();
        private final int value;

        public int getValue() {
            return value;
        }

        public static SwimType[] getArray() {
            return array;
        }

        SwimType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes start at 1, so DURATION has ordinal 0 but code 1; compare by getValue() when matching
     * a raw code.
     */
    public enum CoachingType {
        DURATION(1),
        CALORIE(2),
        DISTANCE(3);

        private static final CoachingType[] array = CoachingType.values();
        private final int value;

        public int getValue() {
            return value;
        }

        public static CoachingType[] getArray() {
            return array;
        }

        CoachingType(int value) {
            this.value = value;
        }
    }

    /**
     * PAUSE is declared first with code 1, so ordinals run opposite to codes: PAUSE is ordinal 0,
     * and RESUME is ordinal 1 with code 0.
     */
    public enum PauseControl {
        PAUSE(1),
        RESUME(0);

        private final int value;

        public int getValue() {
            return value;
        }

        PauseControl(int value) {
            this.value = value;
        }
    }
}
