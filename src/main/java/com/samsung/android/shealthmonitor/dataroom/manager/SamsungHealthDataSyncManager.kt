/*
 * Control moves from the main thread to one worker thread. startSyncToHealthSdkStore posts
 * mSyncRunnable on the main looper. The runnable either asks the store to connect again or queues
 * one job on the worker, which runs sync for each helper in list order. mConnected is the only
 * state shared between the store's connection callbacks and these threads. When the store is not
 * connected, nothing is scheduled again on its own, so a later start call is needed.
 */
package com.samsung.android.shealthmonitor.dataroom.manager

import android.os.Handler
import android.os.Looper
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.shealthmonitor.controller.ControlManager
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface
import com.samsung.android.shealthmonitor.dataroom.data.HealthSdkSyncedData
import com.samsung.android.shealthmonitor.helper.SingletonHolder
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import java.util.concurrent.Executors

/**
 * Copies the records of every controller's health SDK helper to the health data store, in batches
 * from the helper's last synced id, and records each copy in HealthSdkSyncedData, so a record is
 * copied once. Nothing is copied while the store is not connected.
 */
class SamsungHealthDataSyncManager private constructor() {
    companion object : SingletonHolder<SamsungHealthDataSyncManager>(::SamsungHealthDataSyncManager) {
        private const val TAG = "S HealthMonitor - SamsungHealthDataSyncManager"
        /**
         * Up to 100 records are read, inserted and recorded in each pass of the loop in sync.
         */
        private const val SYNC_BATCH = 100
    }

    /**
     * Used only for delayed scheduling, so the waiting happens on the main thread and the copying
     * never does.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    // One worker, so two copies never run at once.
    private val mExecutor = Executors.newSingleThreadExecutor()

    /**
     * Written by the store's connection callbacks and read by the runnable and isConnected, which
     * may run on other threads.
     */
    @Volatile
    private var mConnected = false

    private val mSyncRunnable = Runnable {
        if (!mConnected) {
            LOG.e(TAG, "Not connected to the health data store; connecting again.")
            mStore.connectService()
        } else {
            mExecutor.execute { ControlManager.getInstance().healthSdkHelpers.forEach(::sync) }
        }
    }

    private val mStore = HealthDataStore(object : HealthDataStore.ConnectionListener {
        override fun onConnected() {
            LOG.i(TAG, "onConnected()")
            mConnected = true
        }

        override fun onConnectionFailed() {
            LOG.e(TAG, "onConnectionFailed()")
            mConnected = false
        }

        override fun onDisconnected() {
            LOG.i(TAG, "onDisconnected()")
            mConnected = false
        }
    })

    /**
     * Kotlin runs property initializers and init blocks in text order, so this block must come
     * after mStore or the store would not exist yet.
     */
    init {
        mStore.connectService()
    }

    fun isConnected(): Boolean = mConnected

    /**
     * A later call replaces a copy that has not started yet.
     */
    fun startSyncToHealthSdkStore(delay: Long) {
        LOG.d(TAG, "startSyncToHealthSdkStore() delay : $delay")
        // For example, a call with delay 5000 followed by one with delay 1000 leaves only the
        // second run pending, 1000 after the second call.
        mHandler.removeCallbacks(mSyncRunnable)
        mHandler.postDelayed(mSyncRunnable, delay)
    }

    /**
     * Throws IllegalStateException while the store is not connected.
     */
    fun hasPermission(keys: Set<HealthPermissionManager.PermissionKey>): Boolean {
        val acquired = HealthPermissionManager(mStore).isPermissionAcquired(keys)
        // A key missing from the returned map counts as not granted. An empty key set passes.
        return keys.all { acquired[it] == true }
    }

    /**
     * Example: with 250 records after the last synced id, the passes take 100, 100 and 50. Each
     * pass moves startId and the stored id to the last row id of its batch, and then the count
     * reaches 0.
     */
    private fun sync(helper: HealthSdkHelperInterface) {
        val dataType = helper.getSdkDataType()
        try {
            if (!hasPermission(helper.getSdkPermission())) {
                LOG.e(TAG, "sync() no permission for $dataType")
                return
            }
            val resolver = HealthDataResolver(mStore)
            var startId = helper.getLastSyncedId()
            while (helper.getSyncableDataCount(startId) > 0) {
                val batch = helper.makeHealthSyncData(startId, SYNC_BATCH)
                // Ends the loop when the count says records remain but the batch comes back empty;
                // otherwise the loop would spin on the same startId.
                if (batch.isEmpty()) {
                    break
                }
                val copied = DataRoomManager.getInstance().getExistUuidInSyncData(batch)
                // Records already listed in HealthSdkSyncedData are skipped, so part of a batch
                // copied earlier is not inserted again. Their ids still move startId forward.
                val toCopy = batch.filter { it.uuid !in copied }
                if (toCopy.isNotEmpty()) {
                    resolver.insert(dataType, toCopy.map { it.healthData })
                    val rows = toCopy.mapTo(ArrayList()) {
                        HealthSdkSyncedData(it.uuid, it.samsungDataStoreUuid, Utils.getBluetoothAddress())
                    }
                    // Not recorded: stop before the last synced id moves, so the batch is tried again later.
                    if (DataRoomManager.getInstance().insertHealthSyncData(rows) == null) {
                        return
                    }
                }
                // batch.last() is taken as the highest id, so helpers must return batches in
                // ascending id order.
                startId = batch.last().id
                helper.setLastSyncedId(startId)
            }
        } catch (e: IllegalStateException) {
            LOG.e(TAG, "sync() $dataType : $e")
        }
    }
}
