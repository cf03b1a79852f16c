/*
 * Gives the BP screens their own entry point to the BaseDateUtils date helpers.
 */
package com.samsung.android.shealthmonitor.bp.util;

import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

/**
 * The BP module's date arithmetic: the app's calendar rules of BaseDateUtils under the name the BP
 * screens and tiles use (e.g. the 28-day calibration limit).
 */
public class BpDateUtils extends BaseDateUtils {

    /** The start of the day that comes days calendar days after the day of time. */
    public static long getStartOfDayForElapsed(long time, int days) {
        // The call is qualified with BaseDateUtils because an unqualified one here would resolve
        // to this same method and recurse forever.
        return BaseDateUtils.getStartOfDayForElapsed(time, days);
    }
}
