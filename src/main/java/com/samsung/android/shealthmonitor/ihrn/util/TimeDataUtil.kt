/*
 * Creates TimeData from the device clock and derives from it local midnight, the start of the UTC
 * hour and an instant whole days earlier, each keeping the input's offset.
 */
package com.samsung.android.shealthmonitor.ihrn.util

import java.util.Calendar

object TimeDataUtil {

    fun getLocalTime(): TimeData {
        val calendar = Calendar.getInstance()
        return TimeData(
            calendar.timeInMillis,
            ((calendar[Calendar.DST_OFFSET] + calendar[Calendar.ZONE_OFFSET])).toLong()
        )
    }

    fun getStartTimeOfDay(timeData: TimeData): TimeData {
        val localTimeSec = timeData.localTimeMillisec / 1000L
        val secondsInDay = 24 * 60 * 60L
        // Rounds the local time down to a whole day, then subtracts the offset to get that
        // midnight in UTC: offset 3600000 and local time 90000 s give 86400 s, returned as
        // 82800000 ms.
        val startTimeSec = localTimeSec - (localTimeSec % secondsInDay)
        return TimeData(startTimeSec * 1000L - timeData.timeOffsetMilliSec, timeData.timeOffsetMilliSec)
    }


    fun getStartTimeOfHour(timeData: TimeData): TimeData {
        // seconds are truncated to Int before rounding down to the hour
        val utcTimeSec = (timeData.utcMilliSec / 1000L).toInt().toLong()
        val secondsInHour = 60 * 60
        val startTimeSec = utcTimeSec - (utcTimeSec % secondsInHour)
        return TimeData(startTimeSec * 1000L, timeData.timeOffsetMilliSec)
    }

    fun getPastFrom(from: TimeData, days: Int): TimeData {
        val millisecondsInDay = 24 * 60 * 60 * 1000L

        val DaysAgoUTCTime = from.utcMilliSec - days * millisecondsInDay

        return TimeData(DaysAgoUTCTime, from.timeOffsetMilliSec)
    }

}
