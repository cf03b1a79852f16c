/*
 * Watches whether the companion phone app is installed and posts a one-time install prompt while
 * it is not known to be installed; it also fetches the extuk value and saves it to shared
 * preferences. It also enables or disables the MainActivity component. ServiceModuleManager calls
 * initialize, enable and run in that order. The running flag lives in the companion object, so
 * every instance shares it.
 */
package com.samsung.android.shealthmonitor.service

import android.content.ComponentName
import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import com.samsung.android.shealthmonitor.controller.ServiceModule
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.helper.ExtukHelper
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper
import com.samsung.android.shealthmonitor.notification.HealthMonitorNotificationManager
import com.samsung.android.shealthmonitor.notification.PhoneAppInstallNotification
import com.samsung.android.shealthmonitor.ui.activity.MainActivity
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommonService: ServiceModule {
    private val TAG = "SHWearMonitor-" + CommonService::class.java.simpleName

    /**
     * Reads the shared companion flag, which run sets and disable clears.
     */
    override fun isRunning(): Boolean {
        return isRunning
    }

    override fun disableComponent(cn: ComponentName) {
        super.disableComponent(cn)
    }

    override fun enableComponent(cn: ComponentName) {
        super.enableComponent(cn)
    }

    /**
     * Stays null until the first emission. postNotification treats null the same as false.
     */
    private var phoneAppInstalled: Boolean? = null
    /**
     * Held so that a repeated initialize, which ServiceModuleManager.peerConnected causes,
     * subscribes only once.
     */
    private var phoneAppInstallDisposable: Disposable? = null

    @Throws(JsonProcessingException::class)
    fun postNotification() {
        // The preference flag limits the prompt to once ever. It is set only after a request is
        // posted, so a true emission leaves it unset and a later false emission can still prompt.
        if (SharedPreferenceHelper.getApplicationInstalledNotificationFired()) {
            LOG.i(TAG, "have shown before")
            return
        }
        // Prompt to install the phone app only when it is not known to be installed
        if (phoneAppInstalled != true) {
            val notiMgr = HealthMonitorNotificationManager()
            val request = PhoneAppInstallNotification(ContextHolder.getContext())
            notiMgr.request(request)
            SharedPreferenceHelper.setApplicationInstalledNotificationFired()
        }
    }

    override fun initialize() {
        if (phoneAppInstallDisposable == null) {
            // Each emission runs on an io thread. For example, false posts the prompt and sets the
            // flag, and a later true then returns early on that flag.
            phoneAppInstallDisposable = ConnectionManager.getInstance().getIsMobileAppInstalledLiveData().observeOn(Schedulers.io()).subscribe {
                isMobileAppInstalled: Boolean ->
                    LOG.i(TAG, "app install status $isMobileAppInstalled")
                    phoneAppInstalled = isMobileAppInstalled
                    postNotification()
            }
        }
        // Runs on every initialize, unlike the guarded subscription above.
        setExtuk()
    }
    private fun setExtuk() {
        ExtukHelper.getExtuk(object : SingleObserver<String> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(extuk: String) {
                Log.i(TAG, "[onSuccess - onSuccess] Extuk = $extuk")
                SharedPreferenceHelper.setExtuk(extuk)
            }

            // On error the value is only logged, and any value saved earlier stays in preferences.
            override fun onError(e: Throwable) {
                Log.i(TAG, "[onError] Extuk = " + e.localizedMessage)
            }
        })
    }

    override fun enable() {
        val cn = ComponentName.createRelative(ContextHolder.getContext().packageName, MainActivity::class.java.canonicalName)
        enableComponent(cn)
    }

    override fun connect() {
    }
    override fun disable() {
        // Clearing the flag first lets a later ServiceModuleManager.start retry this module.
        isRunning = false
        val cn = ComponentName.createRelative(ContextHolder.getContext().packageName, MainActivity::class.java.canonicalName)
        disableComponent(cn)
    }

    override fun run() {
        isRunning = true
    }

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        var isRunning = false
    }

    override fun peerConnected() {
    }
}
