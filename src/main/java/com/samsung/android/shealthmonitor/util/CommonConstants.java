package com.samsung.android.shealthmonitor.util;

public class CommonConstants {
    /**
     * Vibration patterns: initial delay then alternating on and off times in milliseconds; the
     * long one runs 600 ms in total.
     */
    public static final long[] VIBRATION_LONG_PATTERN = {0, 250L, 100L, 250L};
    public static final long[] VIBRATION_SHORT_PATTER = {0, 150L, 50, 150L};
}
