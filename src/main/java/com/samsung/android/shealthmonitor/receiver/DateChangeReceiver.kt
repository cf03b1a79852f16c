/*
 * On every broadcast it receives, whatever the action, this receiver launches a coroutine in the
 * injected scope on the IO dispatcher. That coroutine deletes ECG data, blood-pressure data and
 * calibration configuration data whose period runs from 0 up to a cutoff 28 days before now,
 * computed by TimeUtil.
 */
package com.samsung.android.shealthmonitor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DateChangeReceiver(private val scope: CoroutineScope) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LOG.i(TAG, "[onReceive] date is changed. intent action = " + intent?.action)
        // onReceive returns before the deletions finish, and cancelling the injected scope also
        // cancels any deletion still pending.
        scope.launch(Dispatchers.IO) {
            // Data older than 28 days is removed
            removeExpiredData(TimeUtil().getStartTimeStampXDayAgo(28))
        }
    }

    /**
     * The three deletions run one after another in this order, so if one throws, the later ones do
     * not run.
     */
    private suspend fun removeExpiredData(timeStamp: Long): Unit = coroutineScope {
        DataRoomEcgManager.getInstance().deleteEcgDataByPeriod(0, timeStamp)
        DataRoomBpManager.getInstance().deleteBpDataByPeriod(0, timeStamp)
        DataRoomBpManager.getInstance().deleteCalibrationConfigDataByPeriod(0, timeStamp)
    }

    companion object {
        private val TAG = "SHWearMonitor-" + DateChangeReceiver::class.java.simpleName
    }
}
