// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** What the chart reads of a line data set: its entries and how to draw them. */
public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    float getCircleHoleRadius();

    int getCircleHoleColor();

    int getHighLightColor();

    boolean isHighlightIndicatorsEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    void setValueTextColor(int color);

    float getValueTextSize();

    /** Value text size in dp. */
    void setValueTextSize(float sizeDp);

    Typeface getValueTypeface();

    void setValueTypeface(Typeface typeface);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** Recomputes the ranges after the entries changed. */
    void calcMinMax();
}
