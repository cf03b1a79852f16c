/*
 * Contract for registering an Android SensorEventListener on a sensor type and unregistering it.
 */
package com.samsung.android.shealthmonitor.sensor

import android.hardware.SensorEventListener

interface PublicSensorManager {
    fun register(listener: SensorEventListener, sensorType: Int)
    fun unregister(listener: SensorEventListener)
}
