/*
 * Contract for SemSensorListener-based sensors, keyed by an integer type: register and unregister
 * per type, set an attribute, and check whether a type or a named feature is available.
 */
package com.samsung.android.shealthmonitor.sensor

import com.samsung.android.hardware.sensormanager.SemSensorListener

interface SensorManager {
    fun registerListener(sensorEventListener: SemSensorListener, type: Int): Boolean
    fun unregisterListener(sensorEventListener: SemSensorListener, type: Int)
    fun setAttribute(sensorEventListener: SemSensorListener, type: Int, sensorAttribute: Any): Boolean
    fun isAvailable(type: Int): Boolean
    fun isFeatureSupported(type: Int, feature: String): Boolean
}
