package com.samsung.android.shealthmonitor.ihrn.sensor

/**
 * One accelerometer sample in m/s², per axis.
 */
data class Accelerometer(var x: Double, var y: Double, var z: Double)
