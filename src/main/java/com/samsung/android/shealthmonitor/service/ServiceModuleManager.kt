/*
 * Drives a fixed list of four service modules through their lifecycle. start either disables all
 * of them in kids mode or brings each non-running one up with initialize, enable and run. A module
 * that throws is logged and disabled, and the loop moves on to the rest. peerConnected initializes
 * each module again before notifying it, and connect only forwards the call.
 */
package com.samsung.android.shealthmonitor.service

import com.samsung.android.shealthmonitor.bp.control.BpServiceModule
import com.samsung.android.shealthmonitor.controller.ServiceModule
import com.samsung.android.shealthmonitor.ecg.control.EcgServiceModule
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.util.GlobalSetting
import com.samsung.android.shealthmonitor.util.LOG

object ServiceModuleManager {
    private val TAG = "SHWearMonitor-" + ServiceModuleManager::class.java.simpleName
    /**
     * The modules are handled in this order. IhrnService is an object, so this list shares its
     * single instance.
     */
    private val serviceList = arrayListOf<ServiceModule>(
        CommonService(),
        BpServiceModule(),
        EcgServiceModule(),
        IhrnService
    )

    fun start() {
        // In kids mode every module is disabled
        if (GlobalSetting(ContextHolder.getContext()).isKidsModeEnabled()) {
            for (service in serviceList) {
                service.disable()
            }
            return
        }

        for (service in serviceList) {
            // Modules that are already running are skipped, so a repeated start does not set them
            // up twice.
            if (service.isRunning().not()) {
                try {
                    service.initialize()
                    service.enable()
                    service.run()

                } catch (e: Exception) {
                    LOG.e(TAG, e.toString())
                    // For CommonService, disable clears its running flag, so the next start tries
                    // again.
                    service.disable()
                }
            }
        }
    }

    fun peerConnected() {
        for (service in serviceList) {
            try {
                // initialize runs on every peer connection, so each module has to tolerate being
                // initialized more than once.
                service.initialize()
                service.peerConnected()
            } catch (e: Exception) {
                LOG.e(TAG, e.toString())
            }
        }
    }

    fun connect() {
        for (service in serviceList) {
            try {
                service.connect()
            } catch (e: Exception) {
                LOG.e(TAG, e.toString())
            }
        }
    }
}
