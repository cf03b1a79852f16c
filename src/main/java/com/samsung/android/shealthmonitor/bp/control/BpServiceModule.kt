/*
 * Manages the blood-pressure feature's lifecycle on the watch. `initialize` rejects ECG-only
 * models, and `peerConnected` brings up the BP message and sync managers. `connect` watches the BP
 * capability stream on IO threads and asks for a BP connection whenever the capability is reported
 * present. `enable`/`disable` switch the two BP tile components on or off. `run` and `disable` set
 * a shared companion flag that `isRunning` reports.
 */
package com.samsung.android.shealthmonitor.bp.control

import android.content.ComponentName
import com.samsung.android.shealthmonitor.bp.manager.BpMessageManager
import com.samsung.android.shealthmonitor.bp.manager.BpSyncManager
import com.samsung.android.shealthmonitor.bp.ui.tile.BpTile
import com.samsung.android.shealthmonitor.bp.ui.widget.BpWidgetTile
import com.samsung.android.shealthmonitor.controller.ServiceModule
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.CSCUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BpServiceModule : ServiceModule {
    private val TAG = "SHWearMonitor-" + BpServiceModule::class.java.simpleName
    var disposable: Disposable? = null

    override fun initialize() {
        // The exception tells the caller this module cannot be used on ECG-only models, so nothing
        // else in it should be driven there.
        if (CSCUtil.isEcgOnlyModel()) {
            throw UnsupportedOperationException("ecg only model")
        }
    }

    override fun peerConnected() {
        // The returned instance is discarded; the call is made only so the message manager gets
        // created before syncing starts.
        BpMessageManager.getInstance()
        BpSyncManager.init()
    }

    override fun connect() {
        // The subscription is kept in a field so the connection listener below can end it once a
        // connection succeeds.
        disposable = ConnectionManager.getInstance().getCapabilityLiveData(ConnectionManager.CONNECTION_TYPE.BP)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { result ->
                    LOG.i(TAG, "capability : $result")
                    // Each true emission issues a new connection request; a false emission is only
                    // logged.
                    if (result) {
                        ConnectionManager.getInstance()
                            .requestConnection(
                                ConnectionManager.CONNECTION_TYPE.BP,
                                object : ConnectionManager.ConnectionResultListener() {
                                    override fun onComplete(success: Boolean) {
                                        LOG.i(TAG, "onComplete($success)")
                                        if (success) {
                                            // Disposing after success stops further capability
                                            // events from triggering repeat requests; after a
                                            // failure the subscription stays, so the next true
                                            // emission retries.
                                            disposable?.dispose()
                                            disposable = null
                                        }
                                    }
                                }
                            )
                    }
                },
                { LOG.e(TAG, "getCapabilityLiveData().onError($it)") }
            )

    }

    override fun enable() {
        enableComponent(ComponentName.createRelative(ContextHolder.getContext().packageName, BpWidgetTile::class.java.canonicalName))
        enableComponent(ComponentName.createRelative(ContextHolder.getContext().packageName, BpTile::class.java.canonicalName))
    }

    override fun disable() {
        // The flag is cleared before the tile components are disabled, so `isRunning` already
        // reports false while they are being switched off.
        isRunning = false
        disableComponent(ComponentName.createRelative(ContextHolder.getContext().packageName, BpWidgetTile::class.java.canonicalName))
        disableComponent(ComponentName.createRelative(ContextHolder.getContext().packageName, BpTile::class.java.canonicalName))
    }

    override fun run() {
        isRunning = true
    }

    override fun isRunning(): Boolean {
        return isRunning
    }

    companion object {
        /**
         * The flag lives in the companion and is exposed as a static field, so every instance and
         * any Java caller share one running state.
         */
        @JvmField
        var isRunning = false
    }
}
