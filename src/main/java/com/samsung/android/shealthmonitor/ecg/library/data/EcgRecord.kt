/*
 * Holds a fixed batch of five samples, created once and overwritten in place on each read.
 */
package com.samsung.android.shealthmonitor.ecg.library.data

class EcgRecord {
    @JvmField
    val samples: Array<EcgSample> =
        Array<EcgSample>(5) { EcgSample() }

    class EcgSample {
        @JvmField
        var timeStamp: Double = 0.0 // in seconds
        @JvmField
        var value: Double = 0.0
    }
}
