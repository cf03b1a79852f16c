/*
 * Handles enable_ihrn by initialising the service and starting its scheduler. It stores "enable"
 * only when the scheduler is running and the feature is supported. The reply re-reads the stored
 * status, so it also reports "success" when the status was already "enable" before this call and
 * the checks failed.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface
import org.json.JSONObject

class EnableIhrn() : Command {
    companion object {
        /**
         * This TAG is public so that DisableIhrn can log under it.
         */
        val TAG = "SHWearMonitor-" + EnableIhrn::class.java.simpleName
    }

    override fun execute(): ReplyData {
        try {
            IhrnService.initialize()
            IhrnService.startScheduler()
            // If either check fails, or an earlier call throws, the stored status is left
            // unchanged.
            if (IhrnService.isScheduled() &&
                    IhrnService.isSupport()) {
                IhrnSharedPreference().setOnOffStatus("enable")
            }
        } catch (e: UnsupportedOperationException) {
            LOG.e(TAG, "failed to initialized service $e")
        }
        return ReplyData(true, MessageSenderInterface.CLIENT_TYPE.COMMON,
                "enable_ihrn", JSONObject(),
                if (IhrnSharedPreference().getOnOffStatus() == "enable") {
                    "success"
                } else {
                    "fail"
                })
    }
}
