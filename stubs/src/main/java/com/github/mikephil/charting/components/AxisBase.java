// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its range (set, or taken from the data), what is drawn of it (line, grid lines,
 * labels), the step between labels, the label formatter and its limit lines.
 */
public abstract class AxisBase extends ComponentBase {
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected ValueFormatter mValueFormatter;
    private boolean mCustomMin;
    private boolean mCustomMax;
    private float mAxisMinimum;
    private float mAxisMaximum;

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** The smallest step between two labels; setting it turns the step on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** The step between labels when granularity is on; 0 lets the chart choose. */
    public float getGranularity() {
        // Granularity that is turned off gives 0 in this stub, while the library's getGranularity
        // returns the stored step whether or not it is enabled.
        return mGranularityEnabled ? mGranularity : 0f;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter();
        }
        return mValueFormatter;
    }

    /** Fixes the lower end of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    /** Takes the ends that were not fixed from the data's range. */
    public void calculate(float dataMin, float dataMax) {
        // When min and max come out equal, this stub leaves a zero-width axis, while the library
        // widens it by 1 on each side and also adds its axis spacing.
        if (!mCustomMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomMax) {
            mAxisMaximum = dataMax;
        }
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
