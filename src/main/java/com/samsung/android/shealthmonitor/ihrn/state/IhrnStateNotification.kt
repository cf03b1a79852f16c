/*
 * Records a detection alert and tells the user. run launches its work on the machine's coroutine
 * scope and returns at once, so the machine calls after before the alert is saved. Inside the
 * coroutine, a new alert is stamped with the current time, that time and offset are stored as the
 * latest detection, the alert is inserted, the machine moves to stop, and a sync is requested. If
 * the global setting allows alerts, a deep link is sent to the connected phone and the alert
 * screen opens on the watch.
 */
package com.samsung.android.shealthmonitor.ihrn.state

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.wearable.intent.RemoteIntent
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnDataAccessor
import com.samsung.android.shealthmonitor.ihrn.sync.IhrnSyncManager
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnAlertActivity
import com.samsung.android.shealthmonitor.ihrn.util.IhrnConstants
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.ihrn.util.TimeData
import com.samsung.android.shealthmonitor.util.GlobalSetting
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import kotlinx.coroutines.launch

class IhrnStateNotification(private val stateMachineController: IhrnStateMachineController) :
    IhrnState {
    private val ihrnDataAccessor: IhrnDataAccessor = stateMachineController.ihrnDataAccessor
    override fun before() {
    }
    override fun run() {
        stateMachineController.coroutineScope.launch {
            val ihrnAlertData = IhrnAlertData()
            ihrnAlertData.setTimeAsNow()
            IhrnSharedPreference().setLatestDetectionTime(
                TimeData(
                    ihrnAlertData.createTime,
                    ihrnAlertData.timeOffset
                )
            )
            ihrnDataAccessor.insertIHRNData(ihrnAlertData)
            // The stop transition runs inside the coroutine, after the insert finishes, not within
            // the earlier changeToNotification call.
            stateMachineController.changeToStop()
            IhrnSyncManager.request()
            // Sync is requested before the alert is shown, and both happen after the machine has
            // reached stop.
            if (GlobalSetting(ContextHolder.getContext()).isAbleToLaunchAlert()) {
                sendNotificationRemoteIntent()
                showAlertActivity()
            }
        }
    }

    override fun cancel() {
        super.cancel()
    }

    override fun after() {
    }

    private fun sendNotificationRemoteIntent(){
        LOG.i(TAG, "sendRemoteIntent:" + IhrnConstants + ".IHRN_INTENT_NOTIFICATION_DEEP_LINK")
        val isConnected = ConnectionManager.getInstance().getIsBluetoothConnectedLiveData().value
        // When the Bluetooth connection value is still null or is false, no remote intent is sent.
        isConnected?.run {
            if (isConnected) {
                val context = ContextHolder.getContext()
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // The query carries the send time in milliseconds along with the type and id.
                intent.data = Uri.parse(
                    "shealthmonitors://app.example/notification?type=IHRN&id=ihrn_detection&time=" + System
                        .currentTimeMillis()
                )
                val nodeId = null
                RemoteIntent.startRemoteActivity(context, intent, nodeId)
            }
        }
    }

    private fun showAlertActivity(){
        LOG.i(TAG, "launch IHRN alert")
        val context = ContextHolder.getContext()
        val activityIntent = Intent(
            ContextHolder.getContext(),
            IhrnAlertActivity::class.java
        )
        // NEW_TASK lets the activity start from a context that need not be an activity;
        // EXCLUDE_FROM_RECENTS keeps the alert out of the recents list.
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        context.startActivity(activityIntent, null)
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnStateNotification::class.java.simpleName
    }
}
