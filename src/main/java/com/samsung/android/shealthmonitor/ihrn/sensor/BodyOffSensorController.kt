/*
 * Contract for a worn-state source: subscribing a listener and querying the current state.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

interface BodyOffSensorController {
    fun register(listener: BodyOffSensorListener)
    fun unregister(listener: BodyOffSensorListener)
    fun isWearOn(): Boolean
}
