/*
 * Lifecycle of the raw sensor stream: client listener, start and stop, and switching to batch
 * delivery.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

interface IhrnSensorController {
    fun registerListener(listener: SensorListener<IhrnSensorData>)
    fun unregisterListener(listener: SensorListener<IhrnSensorData>)
    fun start()
    fun stop()
    fun changeToBatch()
}
