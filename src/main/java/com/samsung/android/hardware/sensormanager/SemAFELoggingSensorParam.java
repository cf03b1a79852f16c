/*
 * Defines a two-value status where GETUP carries code 0 and SLEEP carries code 1.
 */
package com.samsung.android.hardware.sensormanager;

public class SemAFELoggingSensorParam {

    public enum Status {
        GETUP(0),
        SLEEP(1);

        private final int value;
        /**
         * Built once from values(), so getArray returns this same shared array on every call.
         */
        private static final Status[] array = values();

        private Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Status[] getArray() {
            return array;
        }
    }
}
