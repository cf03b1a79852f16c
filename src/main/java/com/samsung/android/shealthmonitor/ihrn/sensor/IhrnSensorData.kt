/*
 * Holds one sensor sample with timestamps, PPG, accelerometer, config and flags; isStable requires
 * wrist-on without motion.
 */
package com.samsung.android.shealthmonitor.ihrn.sensor

data class IhrnSensorData(
    var timeStamp: Long,
    var sysTick: Long,
    var ppg: Long,
    var acc: Accelerometer,
    var sensorConfig: Long,
    var ecgMode: Boolean,
    var wristOn: Boolean,
    var motionDetected: Boolean,
    var sequence: Int,
) {
    val isStable: Boolean
        get() = wristOn && !motionDetected
}
