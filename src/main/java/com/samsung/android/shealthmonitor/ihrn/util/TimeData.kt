package com.samsung.android.shealthmonitor.ihrn.util

/**
 * An instant in UTC milliseconds with the zone offset in effect there; the local time is the sum
 * of the two.
 */
data class TimeData(val utcMilliSec: Long, val timeOffsetMilliSec: Long) {
    val localTimeMillisec: Long
        get() = utcMilliSec + timeOffsetMilliSec
}
