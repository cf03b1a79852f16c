/*
 * Moves to lead on after leadCount zeros since entry. The zeros need not be consecutive, because
 * other statuses neither reset the count nor change the state.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

class LeadUnstable(val statusMachineController: LeadStatusMachineController) : LeadStatus {
    private var leadOnCount = 0
    override fun feed(sensorLeadStatus: Int) {
        if(sensorLeadStatus == 0) {
            leadOnCount++
            if(leadOnCount == statusMachineController.leadCount) {
                statusMachineController.changeToLeadOn()
            }
        }
    }

    override fun changed() {
        statusMachineController.leadStatusListener.onLeadUnstable()
        leadOnCount = 0
    }
}
