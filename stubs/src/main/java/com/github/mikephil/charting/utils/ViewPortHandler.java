// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the offsets of its content area (where the data is drawn) from its edges. */
public class ViewPortHandler {
    private float mChartWidth;
    private float mChartHeight;
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
    private final RectF mContentRect = new RectF();

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        update();
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mOffsetLeft = offsetLeft;
        mOffsetTop = offsetTop;
        mOffsetRight = offsetRight;
        mOffsetBottom = offsetBottom;
        update();
    }

    private void update() {
        // Right and bottom are clamped so the content rectangle never gets a negative width or
        // height, which MPAndroidChart's ViewPortHandler does not do.
        mContentRect.set(mOffsetLeft, mOffsetTop, Math.max(mOffsetLeft, mChartWidth - mOffsetRight),
                Math.max(mOffsetTop, mChartHeight - mOffsetBottom));
    }

    public float offsetLeft() {
        return mOffsetLeft;
    }

    public float offsetTop() {
        return mOffsetTop;
    }

    public float offsetRight() {
        return mOffsetRight;
    }

    public float offsetBottom() {
        return mOffsetBottom;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
