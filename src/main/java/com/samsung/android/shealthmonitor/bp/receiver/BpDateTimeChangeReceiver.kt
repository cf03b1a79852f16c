/*
 * Each broadcast this receiver gets makes it recompute the blood pressure recalibration schedule,
 * then the calibration schedule, and then refresh the calibration timer.
 */
package com.samsung.android.shealthmonitor.bp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController
import com.samsung.android.shealthmonitor.bp.manager.BpCalibrationTimerManager
import com.samsung.android.shealthmonitor.util.LOG

/**
 * BroadcastReceiver for listening time change.
 */
class BpDateTimeChangeReceiver : BroadcastReceiver() {
    private val TAG = "S HealthMonitor - BpDateTimeChangeReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        LOG.d(TAG, "onReceive()")

        // The intent's action and extras are never read. All three updates run in this fixed order
        // on the broadcast thread.
        BpReCalibrationController.updateBpRecalibrationSchedule()
        BpReCalibrationController.updateBpCalibrationSchedule()
        BpCalibrationTimerManager.getInstance().updateCalibrationTimer()
    }
}
