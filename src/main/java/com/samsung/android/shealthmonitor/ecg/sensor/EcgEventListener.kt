/*
 * Callback through which the ECG sensor reports lead, signal and watchdog status changes.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

import com.samsung.android.shealthmonitor.ecg.util.EcgConstants

interface EcgEventListener {
    fun onStatusChanged(status: EcgConstants.EcgStatus)
}
