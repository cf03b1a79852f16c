/*
 * Declares the ECG processing contract: init and deInit bracket a session, processSignal maps each
 * record to display data, getReport gives the final result, and two filters transform whole
 * arrays.
 */
package com.samsung.android.shealthmonitor.ecg.library

import com.samsung.android.shealthmonitor.ecg.library.data.EcgDisplayData
import com.samsung.android.shealthmonitor.ecg.library.data.EcgRecord
import com.samsung.android.shealthmonitor.ecg.library.data.EcgReport

interface EcgAlgorithm {

    fun init()
    fun deInit()

    fun processSignal(ecgRecord : EcgRecord) : EcgDisplayData
    fun getSpeed(seconds: Int): Double
    fun getReport() :EcgReport

    fun offlineSignalFilter(input : DoubleArray) : DoubleArray
    fun highPassFilter(input: DoubleArray): DoubleArray
}
