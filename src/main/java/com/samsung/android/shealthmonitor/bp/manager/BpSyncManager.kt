/*
 * Sends blood-pressure data to the paired device through a singleton sync client. `request` is the
 * entry point: it registers with `WearableSyncManager` once and ignores calls while a sync is
 * active. After a connection succeeds, it collects calibration and measurement records since the
 * last sync time, encrypts them in a request message and sends them over the BP channel on a
 * single-thread coroutine. Each sent message is tracked as a `SyncJob` by sync id. Completion
 * removes it, and when none remain a success response is sent and the sync start time is stored.
 * Failure, peer-not-found and Bluetooth disconnect cancel the coroutine and drop all tracked jobs.
 */
package com.samsung.android.shealthmonitor.bp.manager

import android.util.Log
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TimeUtil
import com.samsung.android.shealthmonitor.wearable.manager.ChannelManager
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager
import com.samsung.android.shealthmonitor.wearable.manager.sync.SyncClient
import com.samsung.android.shealthmonitor.wearable.manager.sync.SyncJob
import com.samsung.android.shealthmonitor.wearable.manager.sync.WearableSyncManager
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BpSyncManager : SyncClient(), CoroutineScope {
    val TAG = "SHWearMonitor-" + BpSyncManager::class.java.simpleName
    private var syncJob: Job? = null
    /**
     * Holds jobs that were sent but not yet confirmed, keyed by syncId; `onSyncCompleted` removes
     * entries and the failure paths clear it.
     */
    private val syncJobList = ConcurrentLinkedQueue<SyncJob>()
    private val coroutineJob = SupervisorJob()
    /**
     * Captured when the connection succeeds, before the records are read, and stored as the last
     * sync time on completion, so the next sync reads from this point.
     */
    private var syncStartTime : Long = 0 // start time of sync
    private var initialized = false

    /**
     * The single-thread context runs launched sync coroutines on one dedicated thread, and the
     * `SupervisorJob` keeps one failing child from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext =
        newSingleThreadContext("${BpSyncManager::class.java.simpleName}-thread") + coroutineJob

    fun init() {
        // The guard prevents registering with `WearableSyncManager` more than once, since
        // `request` calls `init` on every sync.
        if (!initialized) {
            LOG.i(TAG, "BP Sync manager init")
            WearableSyncManager.register(this)
        }
        initialized = true
    }

    override fun onPeerNotFound() {
        Log.i(TAG, "peer not found cancel job")
        // This cancels only the coroutine; a message already sent on the channel is not recalled.
        cancel()
        syncJobList.clear()
    }

    override fun onBTDisconnected() {
        Log.i(TAG, "bt disconnected. cancel job")
        cancel()
        syncJobList.clear()
    }

    override val connectionType: ConnectionManager.CONNECTION_TYPE = ConnectionManager.CONNECTION_TYPE.BP

    override fun onSyncRequested() {
        LOG.i(TAG, "onSyncRequested")
        request()
    }

    override fun onSyncCompleted(syncId: Int) {
        Log.i(TAG, "onSyncCompleted with $syncId")
        syncJobList.removeIf { it.syncId == syncId }
        // A success response goes out only after the last outstanding job is confirmed; earlier
        // completions just shrink the queue.
        if (syncJobList.isEmpty()) {
            WearableMessageManager.getInstance().sendMessage(createSyncMessageInfo(createResponseMessage(0, true)))
        }
        // store last sync time
        BpSharedPreferenceHelper.setLastSyncTime(syncStartTime)
        LOG.i(TAG,"Set BP last sync time = ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(syncStartTime))}")

    }

    override fun onSyncFailed(syncId: Int) {
        cancel()
        syncJobList.clear()
        WearableMessageManager.getInstance().sendMessage(createSyncMessageInfo(createResponseMessage(0, false)))
    }

    override val localName: String get() {
        return "com.samsung.wearable.app.health.samd.bp.syncmanager"
    }

    override val messagePath: String get() {
        return "/991"
    }

    override val remoteName: String get() {
        return "com.samsung.mobile.app.health.samd.bp.syncmanager"
    }

    private fun getSyncData(): JSONArray {
        val deviceDataJsonArray = JSONArray()

        try {
            var lastSyncTime = BpSharedPreferenceHelper.getLastSyncTime()
            val CurrentTime = System.currentTimeMillis()

            // This handles a stored time later than now, such as after the clock moved back. The
            // window then restarts at the value `getStartTimeStampXDayAgo(28)` returns, so older
            // records are sent again.
            if (CurrentTime < lastSyncTime) {
                LOG.e(TAG, "last sync time $lastSyncTime is future than $CurrentTime. so set the last sync time to past time")
                lastSyncTime = TimeUtil().getStartTimeStampXDayAgo(28)
            }

            //get calibration data
            val calibrationDataList = DataRoomBpManager.getInstance().getCalibrationDataDao().getDataSync(lastSyncTime, CurrentTime)
            val configArray = JSONArray()
            calibrationDataList.forEach {
                configArray.put(it.getJsonObject()) }

            val configJsonObject = JSONObject()
            // Each list is wrapped in an object keyed by its data type, giving a result shaped
            // like [{configuration: [...]}, {bp: [...]}].
            configJsonObject.put("com.samsung.health.bp.configuration", configArray)

            //get measurement data
            val measurementDataList = DataRoomBpManager.getInstance().getBpDataDao().getDataSync(lastSyncTime, CurrentTime)
            val bpArray = JSONArray()
            measurementDataList.forEach {
                bpArray.put(it.getJsonObject())
            }

            val bpJsonObject = JSONObject()
            bpJsonObject.put("com.samsung.health.bp", bpArray)


            deviceDataJsonArray.put(configJsonObject)
            deviceDataJsonArray.put(bpJsonObject)

        } catch (e : JSONException) {
            LOG.e(TAG, "Make JSON Object Error")
        }


        return deviceDataJsonArray
    }

    override fun request() {
        init()
        // Only one sync runs at a time; a request arriving meanwhile is dropped rather than
        // queued.
        if (syncJob?.isActive == true) {
            LOG.d(TAG, "syn job is still running")
            return
        }
        // The first lambda runs once the connection is obtained; the second only logs a failure.
        requestConnection({
            syncStartTime = System.currentTimeMillis()
            var requestMessage : ByteArray?
            var encryptedBuffer : ByteArray?

            syncJob = launch {
                val syncId = SyncClient.getSyncId()
                LOG.i(TAG, "request sync id = $syncId")
                requestMessage = createRequestMessage(syncId, getSyncData())
                encryptedBuffer = WsmManager.getInstance().encrypt(requestMessage)
                // If encryption yields null, nothing is queued or sent for this sync id.
                encryptedBuffer?.let {
                    val job = SyncJob(it, syncId)
                    // The job is queued before sending, so a completion callback for this id can
                    // find and remove it.
                    syncJobList.add(job)
                    ChannelManager.getChannel(connectionType).run {
                        // The channel is opened and closed around each single send.
                        open()
                        send(job.buffer)
                        close()
                    }
                }
            }
        }, { LOG.e(TAG, "failed to get connection")})
    }

    fun cancel() {
        // Only the coroutine is cancelled; callers clear `syncJobList` themselves where needed.
        syncJob?.cancel()
    }
}
