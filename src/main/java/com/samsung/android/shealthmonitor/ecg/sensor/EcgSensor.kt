/*
 * Contract for an ECG source: start and stop it, follow its status through a listener, and read
 * buffered samples once reading is enabled.
 */
package com.samsung.android.shealthmonitor.ecg.sensor

interface EcgSensor {
    fun readBuffer(): Double
    fun getRawBuffer(): DoubleArray
    fun availableToRead(): Boolean
    fun setReadyToRead()
    fun start(wristPos: String)
    fun stop()
    fun registerListener(listener: EcgEventListener)
    fun unRegisterListener()
    fun readMinMax(): Pair<Double, Double>?
}
