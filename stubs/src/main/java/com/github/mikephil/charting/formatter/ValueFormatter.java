// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Turns a value (of an axis or of an entry) into the text drawn for it: one decimal by default. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        // The library's base formatter returns String.valueOf(value), not one fixed decimal.
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
