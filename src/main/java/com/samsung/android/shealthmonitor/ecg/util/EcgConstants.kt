/*
 * Enums shared by the ECG screens: which entry screen to show, sensor lead status codes carried as
 * signed integers, and result classifications that can be looked up from a stored integer index.
 */
package com.samsung.android.shealthmonitor.ecg.util

object EcgConstants {
    /**
     * Defines an enumeration of viewState for Ecg View
     */
    enum class EcgViewState {
        NEED_TO_UPDATE,
        NEED_TO_PHONE_APP_INSTALL,
        NEED_TO_CHECK_TERM_AND_CONDITION,
        NORMAL_OPERATION,
        NOT_SET
    }

    enum class EcgStatus(private val mValue: Int) {
        SENSOR_NOT_WORKING(-4),
        LEAD_INVALID_SIGNAL(-3),
        LEAD_UNSTABLE(-2),
        LEAD_OFF(-1),
        LEAD_ON_CHECKED(0),
        MEASURE_FINISHED(1),
        LEAD_ON_STARTED(2);

        fun toValue(): Int {
            return mValue
        }
    }

    enum class EcgResultViewState(val index: Int) {
        POOR_RECORDING(0),
        SINUS_RHYTHM(1),
        ATRIAL_FIBRILLATION(2),
        INCONCLUSIVE(3);

        companion object {
            /**
             * Returns null for any index other than 0 to 3.
             */
            fun fromInt(index: Int): EcgResultViewState? = values().find { it.index == index }
        }
    }
}
