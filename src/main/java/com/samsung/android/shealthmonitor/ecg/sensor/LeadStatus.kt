/*
 * One lead state: feed handles each status value, and changed runs on entry.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

interface LeadStatus {
    fun feed(sensorLeadStatus: Int)
    fun changed()
}
