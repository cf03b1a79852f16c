/*
 * Abstract base for one side of a data sync: a subclass supplies the connection type, message
 * path, local and remote names and the callbacks, while this class makes sure a connection exists
 * and builds the JSON messages. Outgoing requests carry caller data and are UTF-8 encoded, then
 * compressed. Responses stay plain JSON and are wrapped in a MessageInfo addressed from localName
 * to remoteName. WearableSyncManager calls the callbacks, picking the client whose localName
 * matches an incoming message's receiver.
 */
package com.samsung.android.shealthmonitor.wearable.manager.sync

import com.samsung.android.shealthmonitor.dataroom.data.DataUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class SyncClient {
    private val TAG = "SHWearMonitor-" + SyncClient::class.java.simpleName

    companion object {
        private var syncId = 0

        // Increments the shared counter and wraps it below Int.MAX_VALUE
        fun getSyncId(): Int {
            syncId += 1
            // When the counter reaches Int.MAX_VALUE the modulo turns it into 0, so ids run 1
            // through Int.MAX_VALUE - 1, then 0, then 1 again; the stored value stays below
            // Int.MAX_VALUE, so the addition cannot overflow.
            syncId %= Int.MAX_VALUE
            return syncId
        }
    }

    abstract fun request()

    abstract fun onPeerNotFound()

    abstract fun onBTDisconnected()

    abstract fun onSyncRequested()

    abstract fun onSyncCompleted(syncId: Int)

    abstract fun onSyncFailed(syncId: Int)

    abstract val connectionType: ConnectionManager.CONNECTION_TYPE

    abstract val messagePath: String

    abstract val localName: String

    abstract val remoteName: String

    /**
     * When both the app connection for connectionType and the WSM link are up, successCb runs at
     * once on the caller's thread; otherwise stored connection info is cleared and
     * ConnectionManager is asked to connect, and successCb or failCb runs from its listener
     * according to the result.
     */
    fun requestConnection(successCb: () -> Unit, failCb: () -> Unit) {
        LOG.i(TAG, "request connection")

        // check pre-connection
        if (!ConnectionManager.getInstance().isMobileApplicationConnected(connectionType) ||
            !WsmManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().clearConnectionInfo()

            LOG.i(TAG, "request connection to connection manager")
            ConnectionManager.getInstance()
                .requestConnection(connectionType, object : ConnectionManager.ConnectionResultListener() {
                    override fun onComplete(success: Boolean) {
                        if (success) {
                            successCb()
                        } else {
                            failCb()
                        }
                    }
                })
        } else {
            LOG.i(TAG, "connected")
            successCb()
        }
    }

    fun createResponseMessage(id: Int, success: Boolean): JSONObject {
        val tempJsonObject = JSONObject()

        // The header has type RESPONSE and result SUCCESS or FAIL, the two values
        // WearableSyncManager.onReceived checks, and data is always an empty array.
        val messageInfo = SyncMessageInfo(id, "RESPONSE", if (success) "SUCCESS" else "FAIL")
        tempJsonObject.put("message_info", messageInfo.toJSON())
        tempJsonObject.put("device_info", messageInfo.deviceInfo)
        tempJsonObject.put("data", JSONArray())

        return tempJsonObject
    }

    fun createRequestMessage(id: Int, syncData: JSONArray): ByteArray? {
        var rawData: ByteArray? = null
        try {
            val message = JSONObject()
            // Only the id is set here, so action keeps SYNC_DATA; a JSONException while building
            // leaves rawData null, and that null is what the caller receives.
            val messageInfo = SyncMessageInfo(id)
            message.put("message_info", messageInfo.toJSON())
            message.put("device_info", messageInfo.deviceInfo)
            message.put("data", syncData)
            val payload = message.toString().toByteArray(StandardCharsets.UTF_8)
            rawData = DataUtil.compress(payload)
        } catch (e: JSONException) {
        }

        return rawData
    }

    fun createSyncMessageInfo(message: JSONObject): MessageInfo {
        val messageInfo = MessageInfo()
        messageInfo.setReceiver(remoteName)
        messageInfo.setSender(localName)
        messageInfo.setPath(messagePath)
        messageInfo.setType("DATA")
        messageInfo.setMessage("RESPONSE")
        messageInfo.setData(message)

        return messageInfo
    }
}
