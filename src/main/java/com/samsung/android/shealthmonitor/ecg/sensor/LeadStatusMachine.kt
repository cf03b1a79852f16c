/*
 * Holds one instance of each lead state and forwards each status to the current one. The states
 * call back to switch, and each switch sets the new state before running its changed hook.
 * Entering the unconfirmed state only clears its counters and notifies no listener.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

class LeadStatusMachine(override val leadStatusListener: LeadStatusChangedListener) : LeadStatusMachineController{
    private val leadStatusUnConfirm: LeadStatus = LeadUnConfirm(this)
    private val leadStatusOn: LeadStatus = LeadOn(this)
    private val leadStatusOff: LeadStatus = LeadOff(this)
    private val leadStatusUnStable: LeadStatus = LeadUnstable(this)
    private var currentStatus: LeadStatus = leadStatusUnConfirm
    /**
     * Number of qualifying statuses needed to confirm on or unstable; EcgSensorImpl sets it on
     * each start.
     */
    override var leadCount = 50

    fun feed(sensorLeadStatus: Int) {
        currentStatus.feed(sensorLeadStatus)
    }

    fun isLeadOn(): Boolean {
        return currentStatus == leadStatusOn
    }

    override fun changeToLeadOn() {
        currentStatus = leadStatusOn
        currentStatus.changed()
    }

    override fun changeToLeadOff() {
        currentStatus = leadStatusOff
        currentStatus.changed()
    }

    override fun changeToLeadUnstable() {
        currentStatus = leadStatusUnStable
        currentStatus.changed()
    }

    fun changeToUnConfirm() {
        currentStatus = leadStatusUnConfirm
        currentStatus.changed()
    }
}
