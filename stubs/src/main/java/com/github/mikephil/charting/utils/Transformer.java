// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Turns values (x, y) into pixels of the content area for the visible x window and one y axis. */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value window: x from xMin over xRange, y from yMin over yRange. */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange == 0f ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0f ? 1f : yRange;
    }

    /** Converts pairs of values (x0, y0, x1, y1, ...) into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            // Unlike MPAndroidChart's Transformer, no zoom, pan or offset matrix is applied, so
            // values map straight onto the content rectangle.
            pts[i] = content.left + (pts[i] - mXMin) / mXRange * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - mYMin) / mYRange * content.height();
        }
    }
}
