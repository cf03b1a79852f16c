package com.samsung.android.shealthmonitor.ecg;

/**
 * Each value is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then entry
 * index. 2130903040 is 0x7F030000, so package 0x7F, type 0x03 and entry 0, and every ID in this
 * class shares the 0x7F03 prefix.
 */
public final class R$array {
  /**
   * These are compile-time constants, so javac copies the number into every class that reads it.
   * Changing a value here without rebuilding those classes leaves them holding the old ID.
   */
  public static final int android_wear_capabilities = 2130903040;
  public static final int circular_progress_layout_color_scheme_colors = 2130903041;
  /**
   * 2130903042 is 0x7F030002, entry 2 of the array type. It must match the entry index in the
   * packaged resource table, or lookups return another array or fail.
   */
  public static final int ecg_symptoms = 2130903042;
  public static final int progress_spinner_sequence = 2130903043;
}
