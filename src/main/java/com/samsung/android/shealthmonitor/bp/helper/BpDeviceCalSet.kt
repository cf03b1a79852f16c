/*
 * Immutable record of a device id, start time and calibration id, each exposed through a read-only
 * getter over a private constructor field.
 */
package com.samsung.android.shealthmonitor.bp.helper

class BpDeviceCalSet(private val mDeviceId: String, private val mStartTime: Long, private val mCalibrationId: String) {

    val deviceId: String
        get() = mDeviceId

    val startTime: Long
        get() = mStartTime

    val calibrationId: String
        get() = mCalibrationId
}
