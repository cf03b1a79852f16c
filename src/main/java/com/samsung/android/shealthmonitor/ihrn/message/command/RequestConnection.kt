/*
 * Answers a connection request with the same information action and body as RequestInformation,
 * but with isResponse set to false instead of true.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import com.samsung.android.shealthmonitor.ihrn.message.WearableMessageBuilder
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface

class RequestConnection() : Command {
    override fun execute(): ReplyData {
        return ReplyData(false,
                MessageSenderInterface.CLIENT_TYPE.COMMON,
                "information",
                WearableMessageBuilder().createInformation())
    }
}
