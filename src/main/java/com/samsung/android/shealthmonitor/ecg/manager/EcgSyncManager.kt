/*
 * Syncs stored ECG records from this device to a paired peer over a wearable channel. A request
 * opens a connection and then, on a single-thread coroutine scope, reads every stored record UUID.
 * Each report is encrypted into a request message under a fresh sync id, and the id-to-UUID
 * pairing is recorded in a concurrent map before the encrypted buffers are sent. Completion
 * callbacks remove entries and delete the matching local record, and an emptied map triggers a
 * success response. Failure, peer loss or Bluetooth disconnect cancel the running job and clear
 * the map.
 */
package com.samsung.android.shealthmonitor.ecg.manager

import android.util.Log
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ChannelManager
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager
import com.samsung.android.shealthmonitor.wearable.manager.sync.SyncClient
import com.samsung.android.shealthmonitor.wearable.manager.sync.SyncJob
import com.samsung.android.shealthmonitor.wearable.manager.sync.WearableSyncManager
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager
import java.util.concurrent.ConcurrentHashMap
import java.util.stream.Collectors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * ECG sync manager
 */
object EcgSyncManager: SyncClient(), CoroutineScope {
    internal var syncJob: Job? = null
    /**
     * Maps each sent sync id to the UUID of the record it carries; an empty map means every sent
     * record has been acknowledged.
     */
    internal val ecgSyncJobMap = ConcurrentHashMap<Int, String>()
    /**
     * Supervisor parent, so a failing launched child does not cancel the scope or later launches.
     */
    private val coroutineJob: CompletableJob = SupervisorJob()
    private var initialized = false
    val TAG = "SHWearMonitor-" + EcgSyncManager::class.java.simpleName

    override val localName: String = "com.samsung.wearable.app.health.samd.ecg.syncmanager"
    override val remoteName: String = "com.samsung.mobile.app.health.samd.ecg.syncmanager"
    override val messagePath: String = "/992"
    override val connectionType: ConnectionManager.CONNECTION_TYPE = ConnectionManager.CONNECTION_TYPE.ECG
    /**
     * All launched coroutines, sync runs and deletions alike, share one dedicated thread and never
     * run in parallel.
     */
    override val coroutineContext: CoroutineContext =
        newSingleThreadContext(EcgSyncManager::class.java.simpleName + "-thread") + coroutineJob

    /**
     * Registers with the sync manager only on the first call; later calls only reassign the flag.
     */
    fun init() {
        if (!initialized) {
            LOG.i(TAG, "ECG Sync manager init")
            WearableSyncManager.register(this)
        }
        initialized = true
    }

    override fun onPeerNotFound() {
        Log.i(TAG, "peer not found cancel job")
        // Stops only the sync job; deletions already launched from completions keep running.
        cancel()
        ecgSyncJobMap.clear()
    }

    override fun onBTDisconnected() {
        Log.i(TAG, "bt disconnected. cancel job")
        cancel()
        ecgSyncJobMap.clear()
    }

    override fun onSyncRequested() {
        LOG.i(TAG, "onSyncRequested")
        request()
    }

    override fun onSyncCompleted(syncId: Int) {
        Log.i(TAG, "onSyncCompleted with $syncId")
        // An unknown or repeated id gives null and skips deletion, but still reaches the empty
        // check below.
        val uuid = ecgSyncJobMap[syncId]
        if (uuid != null) {
            ecgSyncJobMap.remove(syncId)
            launch {
                // Deletion runs asynchronously, so the success message below can be sent before
                // the record is removed.
                DataRoomEcgManager.getInstance().deleteEcgData(listOf(uuid))
            }
        }

        // Example: records sent with ids 5, 6 and 7; completions for 5 and 6 leave one entry, so
        // only the completion for 7 sends the response.
        if (ecgSyncJobMap.isEmpty()) {
            // After all sync jobs are done, send the result
            val json : JSONObject = createResponseMessage(0, true)
            val message = createSyncMessageInfo(json)
            WearableMessageManager.getInstance().sendMessage(message)
        }
    }

    override fun onSyncFailed(syncId: Int) {
        // A single failed id aborts the whole run and reports failure, discarding pending entries
        // for the other records.
        cancel()

        ecgSyncJobMap.clear()
        val json : JSONObject = createResponseMessage(0, false)
        val message = createSyncMessageInfo(json)
        WearableMessageManager.getInstance().sendMessage(message)
    }

    override fun request() {
        init()

        // A request arriving while a run is active is dropped, only logged.
        if (syncJob?.isActive == true) {
            LOG.d(TAG, "Sync is running")
        } else {
            requestConnection(
                successCb = {
                    syncJob = launch {
                        // collect is eager, so every record is read, encrypted and put in the map
                        // before any buffer is sent.
                        DataRoomEcgManager
                            .getInstance().getDataUUIDs()
                            .stream().map { uuid ->
                                val currentSyncId = SyncClient.getSyncId()
                                val report = DataRoomEcgManager.getInstance().getElectroCardioGramDataSync(uuid)
                                val reportStr = report.jsonObject
                                if(reportStr.has("report")) {
                                    LOG.i(
                                    TAG,
                                    "launch sync job with $currentSyncId, data $uuid, data length ${reportStr.getString("report").length}"
                                    )
                                } else {
                                    LOG.e(TAG, "Report is not found with $uuid")
                                }

                                // Encryption may return null; that record then gets no map entry
                                // and stays in the list as a null placeholder.
                                val ecgSyncJob =
                                    WsmManager.getInstance()
                                        .encrypt(createRequestMessage(currentSyncId, JSONArray((
                                            listOf(reportStr)
                                        ))))?.let { SyncJob(it, currentSyncId) }
                                if (ecgSyncJob == null) {
                                    Log.e(TAG, "failed to encrypt")
                                } else {
                                    ecgSyncJobMap[ecgSyncJob.syncId] = uuid
                                }
                                // Null placeholders keep the list non-empty, so if every
                                // encryption fails the empty-data path below is not taken and
                                // nothing is sent.
                                ecgSyncJob
                            }.collect(Collectors.toList())
                            .also { syncJobList ->

                                // If sync data is empty, it should send empty data to peer.
                                if (syncJobList.isEmpty()) {
                                    // Handle the empty case
                                    LOG.i(TAG, "sync with empty data")
                                    // With no records, a request with an empty array is sent so
                                    // the peer still gets a reply; a failed encryption leaves
                                    // without sending.
                                    val syncId = SyncClient.getSyncId()
                                    val connectionType = EcgSyncManager.connectionType

                                    val channel = ChannelManager.getChannel(connectionType)
                                    val buffer = (WsmManager.getInstance()
                                        .encrypt(createRequestMessage(syncId, JSONArray()))
                                        ?: return@also)

                                    channel.open()
                                    channel.send(buffer)
                                    channel.close()
                                } else {
                                    // Handle the non-empty case
                                    syncJobList.forEach { job ->
                                        if (job != null) {
                                            val connectionType = EcgSyncManager.connectionType
                                            val channel = ChannelManager.getChannel(connectionType)

                                            // Each buffer gets its own open, send and close on a
                                            // channel looked up for the ECG connection type.
                                            channel.open()
                                            channel.send(job.buffer)
                                            channel.close()
                                        }
                                    }
                                }
                            }
                    }
                },
                failCb = {
                    LOG.e(TAG, "failed to get connection")
                }
            )
        }
    }

    fun cancel() {
        // Cancels only the current sync run, not the scope; does nothing before the first run is
        // launched.
        syncJob?.cancel()
    }
}
