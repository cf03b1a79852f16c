/*
 * Answers an information request with an information reply marked as a response;
 * WearableMessageBuilder builds its body fresh on each call.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import com.samsung.android.shealthmonitor.ihrn.message.WearableMessageBuilder
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface

class RequestInformation : Command {
    override fun execute(): ReplyData {
        return ReplyData(true,
                MessageSenderInterface.CLIENT_TYPE.COMMON,
                "information",
                WearableMessageBuilder().createInformation())
    }
}
