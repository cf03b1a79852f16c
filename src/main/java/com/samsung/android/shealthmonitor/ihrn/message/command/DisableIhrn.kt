/*
 * Handles disable_ihrn by stopping the service and storing "disable" as the status. The reply
 * re-reads the stored status and reports "success" only if it reads "disable".
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface
import org.json.JSONObject

class DisableIhrn() : Command {

    override fun execute(): ReplyData {
        try {
            IhrnService.stop()
            IhrnSharedPreference().setOnOffStatus("disable")
        } catch (e: UnsupportedOperationException) {
            // If stop throws, setOnOffStatus is skipped. The stored status then keeps its earlier
            // value, and the reply is "fail" unless it was already "disable". This line uses
            // EnableIhrn's TAG.
            LOG.e(EnableIhrn.TAG, "failed to initialized service $e")
        }
        return ReplyData(true, MessageSenderInterface.CLIENT_TYPE.COMMON,
                "disable_ihrn", JSONObject(),
                if (IhrnSharedPreference().getOnOffStatus() == "disable") {
                    "success"
                } else {
                    "fail"
                })
    }
}
