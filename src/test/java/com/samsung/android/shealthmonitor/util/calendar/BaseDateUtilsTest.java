/*
 * Checks BaseDateUtils' day boundaries and conversions with the default zone set to New York, a
 * zone that observes daylight saving. setUp saves and replaces the JVM-wide default, and tearDown
 * puts it back, so later tests in the same JVM are unaffected. at() builds expected times in the
 * same zone, so each expectation is a wall-clock time.
 */
package com.samsung.android.shealthmonitor.util.calendar;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/** The calendar-day rules that the 28-day calibration expiry and the history ranges rest on. */
public class BaseDateUtilsTest {
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");
    private TimeZone mDefault;

    @Before
    public void setUp() {
        mDefault = TimeZone.getDefault();
        TimeZone.setDefault(NEW_YORK);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mDefault);
    }

    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = new GregorianCalendar(NEW_YORK);
        // Without clear() the calendar keeps the current seconds and milliseconds, and the
        // expected values would drift.
        calendar.clear();
        // Calendar months start at 0, which is why the tests use the Calendar.FEBRUARY constants.
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void elapsedDaysAreCalendarDaysAcrossDaylightSaving() {
        // Calibrated in the afternoon of Feb 20; clocks go forward on Mar 10.
        long calibrated = at(2024, Calendar.FEBRUARY, 20, 15);
        // 0 elapsed days gives the start of the same day.
        assertEquals(at(2024, Calendar.FEBRUARY, 20, 0), BaseDateUtils.getStartOfDayForElapsed(calibrated, 0));
        // 2024 is a leap year: February 21 to 29 is 9 days, plus 19 in March makes 28. Adding 28 *
        // 24 hours instead would land at 01:00 on March 19, because the clock change on March 10
        // drops an hour.
        assertEquals(at(2024, Calendar.MARCH, 19, 0), BaseDateUtils.getStartOfDayForElapsed(calibrated, 28));
    }

    @Test
    public void endOfDayIsLastMillisecondOfAShortDay() {
        long noon = at(2024, Calendar.MARCH, 10, 12);
        assertEquals(at(2024, Calendar.MARCH, 10, 0), BaseDateUtils.getStartOfDay(noon));
        assertEquals(at(2024, Calendar.MARCH, 11, 0) - 1, BaseDateUtils.getEndOfDay(noon));
        // March 10 lasts 23 hours, so end minus start is 82,799,999 ms.
        assertEquals(23 * 3600_000L - 1, BaseDateUtils.getEndOfDay(noon) - BaseDateUtils.getStartOfDay(noon));
    }

    @Test
    public void conversions() {
        // 119,999 ms is 1.99 minutes, which is truncated to 1.
        assertEquals(1, BaseDateUtils.convertMillisToMinutes(119_999));
        // Month 1 is January.
        assertEquals(at(1990, Calendar.JANUARY, 15, 0), BaseDateUtils.getTime(1990, 1, 15));
        // A time is shown on the clock of the zone it was recorded in, not the device's.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        // Time 0 is midnight UTC. With a 9-hour offset it shows 09:00, where the device's New York
        // zone would show 19:00 the evening before.
        assertEquals("09:00", BaseDateUtils.getTimeString(0L, 9 * 3600_000L, format));
    }
}
