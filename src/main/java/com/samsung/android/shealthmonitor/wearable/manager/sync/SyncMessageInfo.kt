/*
 * Holds the message_info header of a sync message (type, id, result and action), either read from
 * received JSON or set for an outgoing message, and writes it back under the same four keys.
 */
package com.samsung.android.shealthmonitor.wearable.manager.sync

import com.samsung.android.shealthmonitor.util.Utils
import org.json.JSONException
import org.json.JSONObject

class SyncMessageInfo {
    var type = ""
        private set
    var id: Int
        private set
    var result = ""
        private set
    var action = "SYNC_DATA"
        private set

    constructor(messageInfoObject: JSONObject?) {
        this.id = 0
        // With null the defaults stay: id 0 and action SYNC_DATA; otherwise every field, action
        // included, takes what Utils.get returns for its key, and the casts throw if that value is
        // not a String or Number.
        if (messageInfoObject != null) {
            this.type = Utils.get(messageInfoObject, "type", "") as String
            this.id = (Utils.get(messageInfoObject, "id", 0) as Number).toInt()
            this.result = Utils.get(messageInfoObject, "result", "") as String
            this.action = Utils.get(messageInfoObject, "action", "") as String
        }
    }

    constructor(id: Int) {
        this.id = id
    }

    constructor(id: Int, type: String, result: String) {
        this.id = id
        this.action = "SYNC_DATA"
        this.type = type
        this.result = result
    }

    fun toJSON(): JSONObject? {
        var messageInfoObject: JSONObject? = null

        try {
            messageInfoObject = JSONObject()
            messageInfoObject.put("type", this.type)
            messageInfoObject.put("id", this.id)
            messageInfoObject.put("result", this.result)
            messageInfoObject.put("action", this.action)
        } catch (we: JSONException) {
            // Any failed put yields null rather than a partly filled object.
            messageInfoObject = null
        }

        return messageInfoObject
    }

    /**
     * A new object is built on each read and always marks the message as the last chunk.
     */
    val deviceInfo: JSONObject
        get() {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("is_last_chunk", true)
            } catch (e: JSONException) {
            }

            return jsonObject
        }
}
