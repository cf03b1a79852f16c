package com.samsung.android.shealthmonitor.bp;

/**
 * Plural IDs are resolved together with a count, so one ID can give different text for 1 and 5.
 * The type byte here is 0x0F: 2131689472 is 0x7F0F0000.
 */
public final class R$plurals {
    public static final int bp_tts_diastolic_mercury = 2131689472;
    public static final int bp_tts_pulse_rate = 2131689473;
    public static final int bp_tts_systolic_mercury = 2131689474;
    /**
     * The value jumps from 2131689474 to 2131689478, so the time_difference entries do not follow
     * straight after the bp_tts entries.
     */
    public static final int time_difference_short_days = 2131689478;
    public static final int time_difference_short_hours = 2131689479;
    public static final int time_difference_short_minutes = 2131689480;
    public static final int time_difference_words_days = 2131689481;
    public static final int time_difference_words_hours = 2131689482;
    public static final int time_difference_words_minutes = 2131689483;
}
