/*
 * Declares int-coded enums for this sensor's data type, diagnosis result and result reasons, plus
 * one feature name string. Each constant carries its own int, read with getValue(). getArray()
 * returns a single array cached from values() when the enum is loaded.
 */
package com.samsung.android.hardware.sensormanager;

public class SemBiaSensorParam {
    public enum DataType {
        NORMAL(0),
        DIAGNOSIS(1);

        private static final DataType[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static DataType[] getArray() {
            return array;
        }

        private DataType(int value) {
            this.value = value;
        }
    }

    public enum DiagnosisResult {
        FAIL(0),
        PASS(1),
        ELECTRODE_CONTACT(2);

        private static final DiagnosisResult[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static DiagnosisResult[] getArray() {
            return array;
        }

        private DiagnosisResult(int value) {
            this.value = value;
        }
    }

    /**
     * Codes do not match positions here. NONE comes first with value -1, so getArray()[0] is NONE
     * and getArray()[1] is ELECTRONIC_CURRENT with value 0. To turn a code into a constant,
     * compare against getValue() rather than indexing.
     */
    public enum DiagnosisResultReason {
        NONE(-1),
        ELECTRONIC_CURRENT(0),
        NV(1),
        BODY_IMPEDANCE(2),
        ELECTRODE_CONTACT_6H(3),
        ELECTRODE_CONTACT_4H(4),
        ELECTRODE_CONTACT_12H(5),
        ELECTRODE_CONTACT_2H(6);

        private static final DiagnosisResultReason[] array = values();
        private final int value;

        public int getValue() {
            return value;
        }
        public static DiagnosisResultReason[] getArray() {
            return array;
        }

        private DiagnosisResultReason(int value) {
            this.value = value;
        }
    }

    public static final String FEATURE_DIAGNOSIS = "diagnosis";
}
