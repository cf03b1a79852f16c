/*
 * Produces one device identifier string for the caller's observer. It binds to an external device
 * ID service and emits the OAID that service reports. It falls back to the Settings.Secure
 * ANDROID_ID when the binder gives no interface, the OAID is null or empty, or the bind itself
 * fails. The Single wraps the asynchronous bind callback, so the observer gets its value on
 * whichever thread runs that callback.
 */
package com.samsung.android.shealthmonitor.helper

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import com.samsung.android.deviceidservice.IDeviceIdService
import com.samsung.android.shealthmonitor.util.LOG
import io.reactivex.Single
import io.reactivex.SingleObserver

object ExtukHelper {
    private val TAG = "SHWearMonitor-" + ExtukHelper::class.simpleName

    @SuppressLint("HardwareIds")
    fun getExtuk(singleObserver: SingleObserver<String>) {
        // ANDROID_ID is read before binding, so every fallback path below emits this same value.
        val id = Settings.Secure.getString(
            ContextHolder.getContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )

        Single
            .create<String> { emitter ->
                val intent = Intent().apply {
                    setClassName(
                        "com.samsung.android.deviceidservice",
                        "com.samsung.android.deviceidservice.DeviceIdService"
                    )
                }

                // The connection unbinds itself right after emitting, so the service is held only
                // for this one read.
                val oaidServiceConnection = object : ServiceConnection {
                    @SuppressLint("HardwareIds")
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        val oaidService = IDeviceIdService.Stub.asInterface(service)
                        // A null interface or a null or empty OAID counts as unavailable.
                        if (oaidService != null && !oaidService.oaid.isNullOrEmpty()) {
                            LOG.i(TAG, "[onServiceConnected] emit oaid")
                            emitter.onSuccess(oaidService.oaid)
                        } else {
                            LOG.i(TAG, "[onServiceConnected] emit android id")
                            emitter.onSuccess(id)
                        }

                        ContextHolder.getContext().unbindService(this)
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        LOG.d(TAG, "[onServiceDisconnected]")
                    }
                }

                // When bindService returns false no connection is made, so the fallback is emitted
                // here instead of in onServiceConnected.
                val ret = ContextHolder.getContext().bindService(intent, oaidServiceConnection, Context.BIND_AUTO_CREATE)
                if (!ret) {
                    LOG.i(TAG, "[getOAID] bindService is failed. emit androidId")
                    emitter.onSuccess(id)
                }
            }
            .subscribe(singleObserver)
    }
}
