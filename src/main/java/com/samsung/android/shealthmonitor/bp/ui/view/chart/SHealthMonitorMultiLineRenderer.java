/*
 * Draws x-axis labels in up to two rows for the chart's time formatter, which joins the time and
 * the date with a newline when the day is shown.
 */
package com.samsung.android.shealthmonitor.bp.ui.view.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class SHealthMonitorMultiLineRenderer extends XAxisRenderer {


    /**
     * Vertical space between the two label rows: 2 dp, converted to pixels once.
     */
    private final static float mGap = Utils.convertDpToPixel(2f);

    public SHealthMonitorMultiLineRenderer(ViewPortHandler viewPortHandler, XAxis xAxis,
            Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel,
            float x, float y,
            MPPointF anchor, float angleDegrees) {
        // With two or more rows, the first is drawn one text height plus the gap above y and the
        // second at y; any further rows are not drawn. A label without a newline is drawn as it
        // is.
        String[] line = formattedLabel.split("\n");

        if (line.length > 1) {
            Utils.drawXAxisValue(c, line[0], x, y - mGap - mAxisLabelPaint.getTextSize(),
                    mAxisLabelPaint, anchor, angleDegrees);

            Utils.drawXAxisValue(c, line[1], x, y,
                    mAxisLabelPaint, anchor, angleDegrees);
        } else {
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

}
