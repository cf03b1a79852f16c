/*
 * Bundles what a command returns for sending: response flag, client type, action name, JSON body,
 * and result text, empty by default.
 */
package com.samsung.android.shealthmonitor.ihrn.message.command

import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface
import org.json.JSONObject

data class ReplyData (
        val isResponse: Boolean,
        val clientType: MessageSenderInterface.CLIENT_TYPE,
        val action: String,
        val data: JSONObject,
        val result: String = ""
)
