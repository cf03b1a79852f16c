/*
 * What a lead state may use: switch the machine, notify the listener and read the threshold.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

interface LeadStatusMachineController {
    val leadStatusListener: LeadStatusChangedListener
    fun changeToLeadOn()
    fun changeToLeadOff()
    fun changeToLeadUnstable()
    val leadCount: Int
}
