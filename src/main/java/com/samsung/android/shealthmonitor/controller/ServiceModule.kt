/*
 * Declares the lifecycle a feature module implements: initialize, enable or disable, peer
 * connection, connect and run. The two default methods toggle a component through Utils and differ
 * only in the state argument.
 */
package com.samsung.android.shealthmonitor.controller

import android.content.ComponentName
import com.samsung.android.shealthmonitor.util.Utils

interface ServiceModule {
    @Throws(UnsupportedOperationException::class)
    fun initialize()
    fun enable()
    fun disable()
    fun isRunning(): Boolean
    fun peerConnected()
    fun connect()
    fun run()

    fun disableComponent(componentName: ComponentName) {
        Utils.setComponentEnabledSetting(componentName, 2, 3)
    }

    fun enableComponent(componentName: ComponentName) {
        Utils.setComponentEnabledSetting(componentName, 1, 3)
    }
}
