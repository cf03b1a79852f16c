/*
 * Builds the envelope for a message sent from the watch. For the COMMON client type, it sets the
 * receiver and sender identifiers. Any other client type only logs an error and leaves receiver
 * and sender unassigned here. Type, path, text payload and wearable message are then set for every
 * client type.
 */
package com.samsung.android.shealthmonitor.ihrn.message

import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage

class IhrnWearableMessageInfo(
    message: String?, type: MessageSenderInterface.CLIENT_TYPE?,
    wearableMessage: WearableMessage?
) : MessageInfo() {
    companion object {
        private val TAG = "SHWearMonitor-" + IhrnWearableMessageInfo::class.java.simpleName
    }

    init {
        when {
            (type == MessageSenderInterface.CLIENT_TYPE.COMMON) -> {
                receiver = "com.samsung.mobile.app.health.samd.ihrn.common"
                sender = "com.samsung.wearable.app.health.samd.ihrn.common"
            }

            else -> LOG.e(TAG, "not supported client type")
        }
        super.setType("MESSAGE")
        super.setPath("/993")
        super.setMessage(message)
        super.setWearableMessage(wearableMessage)
    }
}
