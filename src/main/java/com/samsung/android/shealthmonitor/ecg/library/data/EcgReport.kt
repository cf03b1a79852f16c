/*
 * End-of-session result: completeness flag, average heart rate and classification code.
 */
package com.samsung.android.shealthmonitor.ecg.library.data

class EcgReport {

    var isFullReport: Boolean = false
    var avgHr: Int = 0
    var classification: Int = 0

}
