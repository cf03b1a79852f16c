/*
 * Answers a latest-working-time query with a reply marked as a response, whose JSON body
 * WearableMessageBuilder builds on each execute call.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import com.samsung.android.shealthmonitor.ihrn.message.WearableMessageBuilder
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface

class LatestWorkingTime() : Command {
    override fun execute(): ReplyData {
        return ReplyData(true,
                MessageSenderInterface.CLIENT_TYPE.COMMON,
                "latest_working_time",
                WearableMessageBuilder().createLatestWorkingTime())
    }
}
