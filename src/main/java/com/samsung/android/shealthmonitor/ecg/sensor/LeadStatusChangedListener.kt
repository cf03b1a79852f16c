/*
 * Receives notice when the lead state machine enters off, on or unstable.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

interface LeadStatusChangedListener {
    fun onLeadOff()
    fun onLeadOn()
    fun onLeadUnstable()
}
