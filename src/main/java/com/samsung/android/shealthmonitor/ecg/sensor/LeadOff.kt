/*
 * Terminal lead state that ignores every status until the machine is reset; entering it reports
 * onLeadOff.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

class LeadOff(val statusMachineController: LeadStatusMachineController) : LeadStatus {
    override fun feed(sensorLeadStatus: Int) {}
    override fun changed() {
        statusMachineController.leadStatusListener.onLeadOff()
    }
}
