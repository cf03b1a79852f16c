// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only two positions exist here, while the library also has BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
