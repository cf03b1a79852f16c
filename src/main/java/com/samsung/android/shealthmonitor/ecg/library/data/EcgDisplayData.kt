/*
 * Per-record processing output: a signal value, a heart rate, a zero flag and a quality that
 * defaults to UNDFINED.
 */
package com.samsung.android.shealthmonitor.ecg.library.data

class EcgDisplayData {

    @JvmField
    var value: Double = 0.0
    @JvmField
    var hr: Int = 0
    @JvmField
    var hasZeroFlag: Boolean = false
    @JvmField
    var signalQuality: SignalQuality = SignalQuality.UNDFINED

    enum class SignalQuality {
        UNDFINED,
        GOOD,
        BAD
    }
}
