/*
 * Handles an information message whose JSON payload may carry a reset flag. When the flag is true,
 * it closes an open alert detail screen, calls IhrnService.reset and builds an information reply.
 * Otherwise it calls IhrnSyncManager.request and returns no reply.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.message.WearableMessageBuilder
import com.samsung.android.shealthmonitor.ihrn.sync.IhrnSyncManager
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnAlertDetailActivity
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface
import org.json.JSONObject

class HandleInformationResponse(private val data: JSONObject?) : Command {
    /**
     * Returns the stored value cast to T when the key exists; only an absent key yields the
     * default.
     */
    fun<T> JSONObject.getValue (name:String, default:T):T =
        @Suppress("UNCHECKED_CAST")
        if (has(name)) get(name) as T else default

    override fun execute(): ReplyData? {
        var reply: ReplyData? = null

        // A null payload skips both branches, so execute returns null.
        data?.let {
            val isReset = it.getValue("reset", false)

            if (isReset) {
                // Close the alert detail screen if it is the current activity
                ContextHolder.getCurrentActivity()?.let {
                    // The screen is finished and also dropped from ContextHolder, so later lookups
                    // of the current activity no longer return it.
                    if (it is IhrnAlertDetailActivity && it is BaseActivity) {
                        it.finish()
                        ContextHolder.removeCurrentActivity(it)
                    }
                }

                IhrnService.reset()

                reply = ReplyData(false,
                        MessageSenderInterface.CLIENT_TYPE.COMMON,
                        "information",
                        WearableMessageBuilder().createInformation())
            } else {
                // No reply is built on this path, so the caller receives null.
                IhrnSyncManager.request()
            }
        }

        return reply
    }
}
