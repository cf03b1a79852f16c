/*
 * Two enums each pair a constant with a fixed int returned by getValue: event types NORMAL 0 and
 * FORCE_WAKEUP 99, and algorithm versions 0 and 1.
 */
package com.samsung.android.hardware.sensormanager;

public class SemSleepAnalyzerSensorParam {
    public enum EventType {
        NORMAL(0),
        FORCE_WAKEUP(99);

        private final int value;

        public int getValue() {
            return value;
        }

        private EventType(int value) {
            this.value = value;
        }
    }

    public enum ALGORITHM_VERSION {
        SRK_VERSION(0),
        SRBR_VERSION(1);

        private final int value;

        public int getValue() {
            return value;
        }

        private ALGORITHM_VERSION(int value) {
            this.value = value;
        }
    }
}
