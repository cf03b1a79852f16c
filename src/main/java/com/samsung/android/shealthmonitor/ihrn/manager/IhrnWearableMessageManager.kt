/*
 * Connects IHRN commands to the shared wearable messaging channel. initialize registers this
 * singleton with WearableMessageManager under "/993". Incoming messages for the IHRN receiver go
 * to CommandFactory, which turns them into a request or response command, and any ReplyData the
 * command returns is sent back through send. sendInformation does the same for a locally created
 * "connection" request.
 */
package com.samsung.android.shealthmonitor.ihrn.manager

import com.samsung.android.shealthmonitor.ihrn.message.IhrnWearableMessageInfo
import com.samsung.android.shealthmonitor.ihrn.message.command.CommandFactory
import com.samsung.android.shealthmonitor.ihrn.message.command.ReplyData
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.MessageManagerInterface
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage

object IhrnWearableMessageManager : MessageManagerInterface {

    private val TAG = "SHWearMonitor-" + IhrnWearableMessageManager::class.java.simpleName

    fun initialize() {
        WearableMessageManager.getInstance().registerMessageManager(this, "/993")
    }

    override fun sendInformation() {
        CommandFactory().createRequest("connection")?.execute()?.let {
            send(it)
        }
    }

    override fun onMessageReceived(messageInfo: MessageInfo) {
        // Messages for any other receiver are logged and dropped.
        if (messageInfo.isEqualReceiver("com.samsung.wearable.app.health.samd.ihrn.common").not()) {
            LOG.e(TAG, "unsupported receiver name ${messageInfo.receiver}")
            return
        }
        val wearableMessage = messageInfo.wearableMessage
        // Request commands are chosen by action alone, while response commands also receive the
        // message data.
        val command = if (wearableMessage.isRequestType) {
            CommandFactory().createRequest(wearableMessage.action)
        } else {
            CommandFactory().createResponse(wearableMessage.action, wearableMessage.data)
        }
        // If there is no matching command or the command returns no reply, nothing is sent.
        command?.execute()?.let {
            send(it)
        }
    }

    fun send(reply: ReplyData) {
        LOG.i(TAG, "send message $reply")
        // isResponse false maps to "REQUEST" and "request", and true maps to "RESPONSE" and
        // "response". Client type, action, result and data are copied from the reply.
        WearableMessageManager.getInstance().sendMessage(
            IhrnWearableMessageInfo(
                if (reply.isResponse.not()) {
                    "REQUEST"
                } else {
                    "RESPONSE"
                },
                reply.clientType,
                WearableMessage(
                    if (reply.isResponse.not()) {
                        "request"
                    } else {
                        "response"
                    },
                    reply.action,
                    reply.result,
                    reply.data
                )
            )
        )
    }
}
