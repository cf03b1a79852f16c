/*
 * Holds a device nickname, start time and last calibration date, and builds a printable
 * usage-period string when updateDayOfUse is called.
 */
package com.samsung.android.shealthmonitor.bp.helper

import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils

class BpDeviceInfo(
    val mDeviceNickname: String,
    private val mStartTime: Long,
    val mLastCalibrationDate: String
) {
    /**
     * Holds -1 until updateDayOfUse stores the caller's value.
     */
    private var mEndTime: Long = -1
    /**
     * Stays empty until updateDayOfUse is first called, and each later call replaces it.
     */
    var mDayOfUse = ""
        private set

    fun updateDayOfUse(endTime: Long) {
        mEndTime = endTime
        // Without an end time the range closes at the last calibration date
        mDayOfUse = BaseDateUtils.getDateTime(mStartTime, BaseDateUtils.Type.DATE_TIME_YEAR) + " ~ " +
                if (mEndTime == -1L) mLastCalibrationDate else
                    BaseDateUtils.getDateTime(mEndTime, BaseDateUtils.Type.DATE_TIME_YEAR)
    }
}
