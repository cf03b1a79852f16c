package com.samsung.android.shealthmonitor.ecg.sensor

/**
 * A single nonzero status drops lead on at once, with no count needed.
 */
class LeadOn(val statusMachineController: LeadStatusMachineController) : LeadStatus {
    // any status other than 0 means the lead is no longer on
    override fun feed(sensorLeadStatus: Int) {
        if(sensorLeadStatus != 0)
            statusMachineController.changeToLeadOff()
    }

    override fun changed() {
        statusMachineController.leadStatusListener.onLeadOn()
    }
}
