/*
 * Handles fired alarms. It requests a PowerLock for 6000 ms, then starts IhrnServiceActivity as a
 * foreground service. It copies the incoming action onto that start intent, so the started
 * component sees which alarm fired.
 */
package com.samsung.android.shealthmonitor.ihrn.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnServiceActivity
import com.samsung.android.shealthmonitor.ihrn.util.PowerLock
import com.samsung.android.shealthmonitor.util.LOG

class IhrnAlarmReceiver : BroadcastReceiver() {
    companion object {
        private val TAG = "SHWearMonitor-" + IhrnAlarmReceiver::class.java.simpleName
    }

    private val powerLock = PowerLock()

    override fun onReceive(context: Context?, intent: Intent?) {
        LOG.i(TAG, "receive alarm")

        powerLock.requestLock(6000L, TAG)
        val startIntent = Intent(context, IhrnServiceActivity::class.java).apply {
            this.action = intent?.action
        }
        // With a null context no service is started, though the lock has already been requested.
        context?.startForegroundService(startIntent)
    }
}
