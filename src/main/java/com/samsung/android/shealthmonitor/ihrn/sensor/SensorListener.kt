/*
 * Receives sensor readings one at a time or as a batch, plus error signals.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

interface SensorListener<T> {
    fun onDataReceived(data : T?)
    fun onDataReceived(data: List<T>?)
    fun onError()
}
