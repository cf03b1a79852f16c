/*
 * Computes the epoch milliseconds of local midnight a given number of days before now, using the
 * default time zone.
 */
package com.samsung.android.shealthmonitor.util

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class TimeUtil {

    fun getStartTimeStampXDayAgo(day: Int): Long {
        val cal = GregorianCalendar()
        cal.timeZone = TimeZone.getDefault()
        // A day of 0 gives today's midnight, and a negative day moves forward in time.
        // Milliseconds are not cleared by the set call below.
        cal.add(Calendar.DATE, -(1 * day))
        // keep the date, set hour, minute and second to 0
        cal.set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH], 0, 0, 0)
        LOG.v(TAG, "$day Days Ago : $cal")
        return cal.timeInMillis
    }

    companion object {
        private val TAG = "SHWearMonitor-" + TimeUtil::class.java.simpleName
    }
}
