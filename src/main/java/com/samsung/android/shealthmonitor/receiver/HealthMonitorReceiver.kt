/*
 * Sends each received broadcast to ServiceModuleManager based on its action. Boot completion and
 * setup-wizard completion start the service modules. A package replacement starts them and then
 * connects. A transport channel-open event marks the peer connected and then hands the intent to
 * WsmManager. A null intent is only logged, and unknown actions are logged as errors.
 */
package com.samsung.android.shealthmonitor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.shealthmonitor.service.ServiceModuleManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager

class HealthMonitorReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LOG.i(TAG, "receive action = " + intent?.action)
        // A null intent still reaches the log above, which shows its action as null, and nothing
        // else happens.
        if (intent != null) {
            when (intent.action) {
                Intent.ACTION_BOOT_COMPLETED -> {
                    ServiceModuleManager.start()
                }
                "com.samsung.android.wearable.setupwizard.action.SETUPWIZARD_COMPLETE" -> {
                    ServiceModuleManager.start()
                }
                "android.intent.action.MY_PACKAGE_REPLACED" -> {
                    ServiceModuleManager.start()
                    ServiceModuleManager.connect()
                }
                "com.sec.android.wsm.transport.WEAR.channelOpened" -> {
                    // The peer is marked connected before WsmManager processes the channel-open
                    // intent.
                    ServiceModuleManager.peerConnected()
                    WsmManager.getInstance().process(intent)
                }
                else -> {
                    LOG.e(TAG, "not supported operation " + intent.action)
                }
            }
        }
    }

    companion object {
        private val TAG = "SHWearMonitor-" + HealthMonitorReceiver::class.java.simpleName
    }
}
