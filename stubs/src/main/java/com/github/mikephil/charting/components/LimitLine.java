// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/** A horizontal line across the content area at one value of an axis. */
public class LimitLine {
    private final float mLimit;
    private float mLineWidth = Utils.convertDpToPixel(2f);
    private int mLineColor = Color.RED;
    private DashPathEffect mDashPathEffect;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    /** Line width in dp. */
    public void setLineWidth(float widthDp) {
        // This stub takes any width, while the library clamps it to between 0.2 and 12 dp.
        mLineWidth = Utils.convertDpToPixel(widthDp);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    /** Dashes of lineLength dp with gaps of spaceLength dp, starting phase dp into the pattern. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[] {Utils.convertDpToPixel(lineLength),
                Utils.convertDpToPixel(spaceLength)}, Utils.convertDpToPixel(phase));
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
