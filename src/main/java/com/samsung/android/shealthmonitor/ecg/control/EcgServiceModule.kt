/*
 * Implements ServiceModule for ECG. enable and disable switch the two tile components on or off.
 * run and disable set a running flag kept in the companion object, so every instance reports the
 * same state. peerConnected obtains the message manager instance and initializes the sync manager.
 * connect subscribes on the io scheduler to the ECG capability stream, requests a connection on
 * each true value, and keeps the subscription until a request reports success.
 */
package com.samsung.android.shealthmonitor.ecg.control

import android.content.ComponentName
import com.samsung.android.shealthmonitor.controller.ServiceModule
import com.samsung.android.shealthmonitor.ecg.manager.EcgMessageManager
import com.samsung.android.shealthmonitor.ecg.manager.EcgSyncManager
import com.samsung.android.shealthmonitor.ecg.ui.tile.EcgTile
import com.samsung.android.shealthmonitor.ecg.ui.widget.EcgWidgetTile
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EcgServiceModule : ServiceModule {
    val TAG = "SHWearMonitor-EcgServiceModule"

    /**
     * The body is empty, so this implementation never throws the declared exception.
     */
    override fun initialize() {
    }

    companion object {
        @JvmField
        var isRunning = false
    }

    override fun isRunning(): Boolean {
        return isRunning
    }

    override fun peerConnected() {
        EcgMessageManager.getInstance()
        EcgSyncManager.init()
    }

    var disposable: Disposable? = null

    override fun connect() {
        disposable = ConnectionManager.getInstance().getCapabilityLiveData(ConnectionManager.CONNECTION_TYPE.ECG)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                LOG.i(TAG,"capability : $it")
                if (it)
                    ConnectionManager.getInstance()
                        .requestConnection(ConnectionManager.CONNECTION_TYPE.ECG, object : ConnectionManager.ConnectionResultListener() {
                            override fun onComplete(result: Boolean) {
                                LOG.i(TAG,"onComplete($result)")
                                // Only success disposes the subscription; after a failure it stays
                                // open, and a later true emission retries.
                                if (result) {
                                    disposable?.dispose()
                                    disposable = null
                                }
                            }
                        })
            }, {
                LOG.e(TAG, "getCapabilityLiveData().onError($it)")
            })
    }

    override fun run() {
        isRunning = true
    }

    override fun enable() {
        val packageName = ContextHolder.getContext().packageName
        // createRelative keeps a class name that does not start with a dot unchanged, so the
        // canonical name is used as the full component class.
        var componentName = ComponentName.createRelative(packageName, EcgWidgetTile::class.java.canonicalName)
        enableComponent(componentName)

        componentName = ComponentName.createRelative(packageName, EcgTile::class.java.canonicalName)
        enableComponent(componentName)
    }

    override fun disable() {
        // The flag is cleared before the components are touched, so isRunning() already returns
        // false while they are being disabled.
        isRunning = false
        val packageName = ContextHolder.getContext().packageName
        var componentName = ComponentName.createRelative(packageName, EcgWidgetTile::class.java.canonicalName)
        disableComponent(componentName)

        componentName = ComponentName.createRelative(packageName, EcgTile::class.java.canonicalName)
        disableComponent(componentName)

    }
}
