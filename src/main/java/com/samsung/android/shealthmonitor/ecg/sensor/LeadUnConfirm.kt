/*
 * Waits for leadCount zeros in a row to confirm the lead is on, or for leadCount fives in a row to
 * mark it unstable.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

class LeadUnConfirm(val statusMachineController: LeadStatusMachineController) : LeadStatus {
    private var leadOnCount = 0
    private var leadUnstableCount = 0

    // 0 counts towards lead on, 5 towards unstable; other values are ignored
    override fun feed(sensorLeadStatus: Int) {
        // With leadCount 50, 49 zeros followed by a 5 reset the on count to 0 and start the
        // unstable count at 1. A status of 3 in between would leave both counts unchanged.
        when (sensorLeadStatus) {
            0 -> {
                leadUnstableCount = 0
                leadOnCount++
                if (leadOnCount == statusMachineController.leadCount) {
                    statusMachineController.changeToLeadOn()
                }
            }

            5 -> {
                leadOnCount = 0
                leadUnstableCount++
                if (leadUnstableCount == statusMachineController.leadCount) {
                    statusMachineController.changeToLeadUnstable()
                }
            }
        }
    }

    override fun changed() {
        leadOnCount = 0
        leadUnstableCount = 0
    }
}
