// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: its line, grid lines and labels at each step of the visible range. A label
 * is placed with its bottom one text line below the content area (plus the axis' y offset) at
 * the bottom, or its bottom above the content area at the top.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        // Grid lines also use this fixed gray 1 dp stroke, whereas MPAndroidChart takes line
        // colors and widths from the axis' settings.
        mAxisLinePaint.setColor(0xff808080);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /** The height of one line of label text with the axis' current text settings. */
    public float getLabelLineHeight() {
        applyLabelPaint();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void applyLabelPaint() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
    }

    /** The x values from min to max that get a label and grid line: multiples of the step. */
    protected float[] steps(float min, float max) {
        // Unlike MPAndroidChart, which spaces labels from the axis' label count and uses
        // granularity only as a minimum interval, this stub steps by the granularity itself, and
        // uses a fifth of the range when granularity is unset or would give more than 100 labels.
        float step = mXAxis.getGranularity();
        if (step <= 0f || (max - min) / step > 100f) {
            step = (max - min) / 5f;
        }
        if (!(step > 0f)) {
            return new float[0];
        }
        int first = (int) Math.ceil(min / step);
        int last = (int) Math.floor(max / step);
        float[] values = new float[Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (first + i) * step;
        }
        return values;
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
        c.drawLine(content.left, y, content.right, y, mAxisLinePaint);
    }

    public void renderGridLines(Canvas c, float min, float max) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        for (float v : steps(min, max)) {
            float[] pt = {v, 0f};
            mTrans.pointValuesToPixel(pt);
            c.drawLine(pt[0], content.top, pt[0], content.bottom, mAxisLinePaint);
        }
    }

    public void renderAxisLabels(Canvas c, float min, float max) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float lineHeight = getLabelLineHeight();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + mXAxis.getYOffset() + lineHeight
                : content.top - mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, 1f);
        for (float v : steps(min, max)) {
            float[] pt = {v, 0f};
            mTrans.pointValuesToPixel(pt);
            drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(v), pt[0], y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
            float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
