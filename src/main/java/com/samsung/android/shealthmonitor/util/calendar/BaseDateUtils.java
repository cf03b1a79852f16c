/*
 * Static date helpers that all work from java.util Calendar and formats in the device's default
 * zone and locale. Day boundaries are found by zeroing the clock fields and stepping by calendar
 * days, never by adding 24 hours. Text is built from locale-aware skeletons through
 * DateFormat.getBestDateTimePattern. getTimeString pins a format to a fixed offset so that records
 * read as they were on their own clock.
 */
package com.samsung.android.shealthmonitor.util.calendar;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Calendar arithmetic in the device's time zone (days are calendar days, so a day across a
 * daylight saving change is 23 or 25 hours) and the date texts of the screens and reports.
 */
public class BaseDateUtils {

    /** How getDateTime writes a time: the date with its year, or the time of day before that date. */
    public enum Type {
        /**
         * Date only, with the year.
         */
        DATE_TIME_YEAR("yMMMd"),
        /**
         * "j" gives the locale's own 12- or 24-hour hour field.
         */
        TIME_DATE_YEAR("jmm yMMMd");

        private final String mSkeleton;

        Type(String skeleton) {
            mSkeleton = skeleton;
        }
    }

    /** The first millisecond of the local day of time. */
    public static long getStartOfDay(long time) {
        // A new Calendar each call in the default zone, so the result follows the device zone at
        // call time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the local day of time. */
    public static long getEndOfDay(long time) {
        // The next day's start minus 1 ms, which stays correct on 23- and 25-hour days.
        return getStartOfDayForElapsed(time, 1) - 1;
    }

    /** The start of the day that comes days calendar days after the day of time (0 gives that day). */
    public static long getStartOfDayForElapsed(long time, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartOfDay(time));
        // DAY_OF_MONTH rolls over month and year ends, and negative days go backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /** Whole minutes; the remainder is dropped. */
    public static long convertMillisToMinutes(long millis) {
        // Integer division truncates: 119,999 ms gives 1.
        return millis / 60000L;
    }

    /** Local midnight of the date; month runs from 1 (January) to 12. */
    public static long getTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so no part of the current time of day remains.
        calendar.clear();
        // Calendar months count from 0, so month 3 becomes index 2, March.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** The time of day with its AM/PM marker, e.g. "9:05 PM". */
    public static String getSimpleTimeWithAmPm(long time) {
        // A skeleton with h asks for the 12-hour clock and "a" for the marker; only their order
        // follows the locale.
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "hmma"), Locale.getDefault()).format(time);
    }

    /** A full local time for the logs, e.g. "2024-03-01 09:00:00.000". */
    public static String getLongTimeInAndroidFormat(long time) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(time);
    }

    /** The time as it was on the clock of the zone it was recorded in (offset from UTC in ms). */
    public static String getTimeString(long time, long timeOffset, java.text.DateFormat format) {
        // Changes the zone of the format passed in, and the change stays. A fixed offset has no
        // daylight rule: 32,400,000 ms prints as UTC+9 even if the device has since moved.
        format.setTimeZone(new SimpleTimeZone((int) timeOffset, "recorded"));
        return format.format(time);
    }

    public static String getDateTime(long time, Type type) {
        // Uses the device zone's offset at that instant, including daylight saving.
        return getDateTime(time, TimeZone.getDefault().getOffset(time), type);
    }

    public static String getDateTime(long time, int timeOffset, Type type) {
        // A new format each call; SimpleDateFormat is not thread-safe, so none is shared.
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), type.mSkeleton), Locale.getDefault());
        return getTimeString(time, timeOffset, format);
    }
}
