/*
 * Enum codes for the ECG sensor classes. DataType tags an event, while DiagnosisResult and
 * DiagnosisResultReason describe a diagnosis; each constant carries an int code separate from its
 * ordinal.
 */
package com.samsung.android.hardware.sensormanager;

public class SemEcgSensorParam {

    public enum DataType {
        NORMAL(0),
        DIAGNOSIS(1);

        /**
         * Built once from values(). getArray hands out this same array on every call, so a caller
         * that writes into it changes what every later caller sees.
         */
        private static final DataType[] array = DataType.values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static DataType[] getArray() {
            return array;
        }

        private DataType(int value) {
            this.value = value;
        }
    }

    public static final String FEATURE_DIAGNOSIS = "diagnosis";
    public static final String FEATURE_PARSED_DATA = "parsed_data";

    public enum DiagnosisResult {
        FAIL(0),
        PASS(1),
        ELECTRODE_CONTACT(2);

        private static final DiagnosisResult[] array = DiagnosisResult.values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static DiagnosisResult[] getArray() {
            return array;
        }

        private DiagnosisResult(int value) {
            this.value = value;
        }
    }

    public enum DiagnosisResultReason {
        /**
         * Codes start at -1, so getValue differs from the ordinal: NONE is ordinal 0 but value -1.
         * ELECTRODE_CONTACT is 0 here, while DiagnosisResult.ELECTRODE_CONTACT is 2.
         */
        NONE(-1),
        ELECTRODE_CONTACT(0);

        private static final DiagnosisResultReason[] array = DiagnosisResultReason.values();
        private final int value;

        public int getValue() {
            return this.value;
        }

        public static DiagnosisResultReason[] getArray() {
            return array;
        }

        private DiagnosisResultReason(int value) {
            this.value = value;
        }
    }
}
