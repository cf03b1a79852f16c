// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** The side of the chart an axis stands on; each data set is drawn against one of them. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency mDependency;
    private boolean mDrawZeroLine;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    /** Draws a line at the value 0 when it is in range. */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }
}
