/*
 * Runs this module's lifecycle as a ServiceModule singleton. initialize checks device support; if
 * the check fails, it wipes stored state before throwing, and otherwise it prepares the local data
 * store. peerConnected sets up wearable messaging and sync, while connect watches the capability
 * stream and requests a connection. run initializes the shared scheduler and starts scheduling
 * only when scheduling is supported and the preference is on, and only then does it set isRunning.
 * The same scheduler instance backs run, startScheduler, stop, isScheduled and isSupport.
 */
package com.samsung.android.shealthmonitor.ihrn.control

import android.os.Build

import com.samsung.android.shealthmonitor.controller.ServiceModule
import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarmManager
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnScheduler
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnWearableMessageManager
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager
import com.samsung.android.shealthmonitor.ihrn.sync.IhrnSyncManager
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.util.CSCUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object IhrnService: ServiceModule {
    val TAG = "SHWearMonitor-" + IhrnService::class.java.simpleName

    @JvmField
    var isRunning = false

    var scheduler = IhrnScheduler(IhrnAlarmManager, null)
    var disposable: Disposable? = null

    /**
     * On an unsupported device, reset clears preferences, sync, stored data and the schedule
     * before the throw, so nothing from an earlier run is left behind.
     */
    @Throws(UnsupportedOperationException::class)
    override fun initialize() {
        if (!isSupport()) {
            reset()
            throw UnsupportedOperationException("${Build.VERSION.SDK_INT} doesn't support IHRN")
        }

        LOG.i(TAG, "initialize ihrn module")
        DataRoomIhrnManager.initialize()
    }

    override fun peerConnected() {
        LOG.i(TAG, "peer connection. init sync module")
        IhrnWearableMessageManager.initialize()
        IhrnSyncManager.init()
    }

    override fun connect() {
        // The subscription is kept in disposable so the completion callback can end it. A false
        // capability only logs and leaves the stream open for a later true value. An error is
        // logged and ends the stream.
        disposable = ConnectionManager.getInstance().getCapabilityLiveData(ConnectionManager.CONNECTION_TYPE.IHRN)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { success ->
                    LOG.i(TAG, "capability : $success")
                    if (success) {
                        ConnectionManager.getInstance().requestConnection(
                            ConnectionManager.CONNECTION_TYPE.IHRN,
                            object : ConnectionManager.ConnectionResultListener() {
                                override fun onComplete(success: Boolean) {
                                    LOG.i(TAG, "onComplete($success)")

                                    if (success) {
                                        // Only a successful connection ends the watch; a failed
                                        // attempt keeps the subscription, so a later capability
                                        // event requests the connection again.
                                        disposable?.dispose()
                                        disposable = null
                                    }
                                }
                            })
                    }
                },
                { error ->
                    LOG.e(TAG, "getCapabilityLiveData().onError($error)")
                })
    }

    override fun isRunning(): Boolean {
        return isRunning
    }

    override fun enable() {
    }

    override fun disable() {
        isRunning = false
    }

    override fun run() {
        LOG.i(TAG, "run ihrn module and create scheduler")
        // The scheduler is initialized before the check below reads its isSupport flag.
        scheduler.init()

        // The preference must equal exactly "enable"; any other value, null included, returns
        // without scheduling and leaves isRunning false.
        if(!scheduler.isSupport || IhrnSharedPreference().onOffStatus != "enable"){
            LOG.e(TAG, "IHRN is not supported")
            return
        }

        scheduler.createSchedule()
        isRunning = true
    }

    /**
     * Creates the schedule directly, skipping run's support and preference checks and leaving
     * isRunning unchanged.
     */
    fun startScheduler() {
        scheduler.createSchedule()
    }

    fun stop() {
        scheduler.stop()
    }


    fun isScheduled(): Boolean {
        return scheduler.isScheduled
    }

    /**
     * Both CSCUtil.isIhrnSupported and the scheduler's own flag must be true.
     */
    fun isSupport(): Boolean {
        return CSCUtil.isIhrnSupported() && scheduler.isSupport
    }

    fun reset() {
        IhrnSharedPreference().clear()
        IhrnSyncManager.cancel()
        DataRoomIhrnManager.reset()
        stop()
    }
}
