/*
 * Sends stored IHRN alert records with their raw samples to the peer device over a wearable
 * channel, and deletes each record once the peer confirms it. request() gets a connection, then,
 * on the object's own coroutine scope, encrypts and sends one message per alert UUID. It records
 * each sync id against its UUID in syncJobMap. onSyncCompleted removes entries and deletes the
 * matching data, and sends a success response once the map is empty. A sync failure, a missing
 * peer or a Bluetooth disconnect cancels the running job and clears the map.
 */
package com.samsung.android.shealthmonitor.ihrn.sync

import android.util.Log
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData
import com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ChannelManager
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager
import com.samsung.android.shealthmonitor.wearable.manager.sync.SyncClient
import com.samsung.android.shealthmonitor.wearable.manager.sync.SyncJob
import com.samsung.android.shealthmonitor.wearable.manager.sync.WearableSyncManager
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONArray
import org.json.JSONObject

object IhrnSyncManager: SyncClient(), CoroutineScope {

    val TAG = "SHWearMonitor-" + IhrnSyncManager::class.java.simpleName
    internal var syncJob: Job? = null
    /**
     * Holds sync ids of sent but unconfirmed messages, each mapped to its alert UUID. It is filled
     * inside the sync coroutine and read or cleared by the callback methods.
     */
    internal val syncJobMap = ConcurrentHashMap<Int,String>()
    private val coroutineJob: CompletableJob = SupervisorJob()
    /**
     * The single-thread context runs the sync job and the delete coroutines one after another.
     * SupervisorJob keeps one failing child from cancelling the scope for later launches.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override val coroutineContext: CoroutineContext =
        newSingleThreadContext("${IhrnSyncManager::class.java.simpleName}-thread") + coroutineJob
    internal val ihrnDataAccessor = DataRoomIhrnManager

    private var initialized = false

    /**
     * Registration with WearableSyncManager happens only on the first call, so calling this from
     * every request() is harmless.
     */
    fun init() {
        if (!initialized) {
            LOG.i(TAG, "Ihrn Sync manager init")
            WearableSyncManager.register(this)
        }
        initialized = true
    }

    fun cancel() {
        syncJob?.cancel()
    }

    override val connectionType = ConnectionManager.CONNECTION_TYPE.IHRN

    override fun onSyncRequested() {
        LOG.i(TAG, "onSyncRequested")
        request()
    }

    override fun onSyncCompleted(id: Int) { // delete synced data and send completed response once all jobs are done
        Log.i(TAG, "onSyncCompleted with $id")
        // An unknown or already removed id skips the delete. The empty check below still runs, so
        // a repeated completion after the batch has finished sends another success response.
        syncJobMap[id]?.let {
            syncJobMap.remove(id)
            launch {
                ihrnDataAccessor.deleteIhrnAlertAndRawData(listOf(it))
            }
        }
        if (syncJobMap.isEmpty()) {
            WearableMessageManager.getInstance().sendMessage(createSyncMessageInfo(createResponseMessage(0,true)))
        }
    }

    /**
     * One failed job ends the whole batch. Clearing the map means later completions delete
     * nothing, and a single failure response is sent.
     */
    override fun onSyncFailed(id: Int) {
        cancel()
        syncJobMap.clear()
        WearableMessageManager.getInstance().sendMessage(createSyncMessageInfo(createResponseMessage(0, false)))
    }

    override fun onPeerNotFound() {
        Log.i(TAG, "peer not found cancel job")
        cancel()
        syncJobMap.clear()
    }

    override fun onBTDisconnected() {
        Log.i(TAG, "bt disconnected. cancel job")
        cancel()
        syncJobMap.clear()
    }

    /**
     * For example, one alert with two raw rows gives [{"…alert":[alert]},{"…raw":[r1,r2]}]. With
     * no raw rows, the raw key holds an empty array.
     */
    fun createSyncJsonObject(data: IhrnAlertData, raw: List<IhrnRawData>): JSONArray {
        val array = JSONArray()
        // alert data
        array.put(JSONObject().apply {
            put("com.samsung.health.ihrn.alert", JSONArray().apply {
                put(data.toJson())
            })
        })
        // raw data
        array.put(JSONObject().apply {
            put("com.samsung.health.ihrn.raw", JSONArray().apply {
                raw.forEach {
                    put(it.toJson())
                }
            })
        })
        return array
    }

    override fun request() {
        init()
        // A call made while a job is active returns early, so batches never overlap.
        if (syncJob?.isActive == true) {
            LOG.d(TAG, "Sync is running")
            return
        }
        requestConnection({
            syncJob = launch {
                LOG.i(TAG, "launch sync job")
                val uuids = ihrnDataAccessor.getDataUUIDs()
                // Even with nothing stored, an empty request is sent. Its id is not put in
                // syncJobMap, so its completion finds the map empty and triggers the success
                // response.
                if (uuids.isEmpty()) {
                    LOG.i(TAG, "sync with empty data")
                    val syncId = getSyncId()
                    var message = createRequestMessage(
                        syncId,
                        JSONArray()
                    ) // empty message
                    val wsmManager = WsmManager.getInstance()
                    val encryptedMessage = wsmManager.encrypt(message)
                    if (encryptedMessage != null) {
                        val syncJob = SyncJob(encryptedMessage, syncId = syncId)
                        val channel = ChannelManager.getChannel(connectionType)
                        channel.open()
                        channel.send(syncJob.buffer)
                        channel.close()
                    }
                } else {
                    uuids.forEach {
                        val syncId = getSyncId()
                        // Takes the first record returned for this UUID. Its raw rows are then
                        // looked up by that record's own uuid.
                        val data = ihrnDataAccessor.selectIhrnAlertData(listOf(it)).first()
                        val dataUUID = data.uuid
                        val raw = ihrnDataAccessor.selectByIhrnAlertUuid(dataUUID)
                        var message = createRequestMessage(syncId, createSyncJsonObject(data, raw))
                        val wsmManager = WsmManager.getInstance()
                        val encryptedMessage = wsmManager.encrypt(message)
                        // If encryption returns null, the message is skipped and no map entry is
                        // made, so the record stays stored for a later sync.
                        if (encryptedMessage != null) {
                            val syncJob = SyncJob(encryptedMessage, syncId = syncId)
                            // The entry is added before sending so that a completion for this id
                            // can be matched to its UUID.
                            syncJobMap[syncJob.syncId] = dataUUID
                            val channel = ChannelManager.getChannel(connectionType)
                            // Each record opens, uses and closes its own channel.
                            channel.open()
                            channel.send(syncJob.buffer)
                            channel.close()
                        }
                    }
                }
            }
        }, {
            // A connection failure is only logged. No response is sent and syncJobMap is left
            // unchanged.
            LOG.e(TAG, "failed to get connection")
        })
    }

    override val messagePath = "/993"
    override val localName = "com.samsung.wearable.app.health.samd.ihrn.syncmanager"
    override val remoteName = "com.samsung.mobile.app.health.samd.ihrn.syncmanager"
}
