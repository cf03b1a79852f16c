// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each line data set as a line through its entries, in order, with a circle (and hole) on
 * each entry, and the entries' values above them. While the chart animates, only the first
 * phaseX part of each set is drawn.
 */
public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** The number of a set's entries shown at the current animation phase. */
    protected int visibleCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntries().size() * mAnimator.getPhaseX());
    }

    /** The pixel positions of the first count entries of the set, as (x, y) pairs. */
    protected float[] toPixels(ILineDataSet set, int count) {
        List<Entry> entries = set.getEntries();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            pts[2 * i] = entries.get(i).getX();
            pts[2 * i + 1] = entries.get(i).getY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (ILineDataSet set : data.getDataSets()) {
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            float[] pts = toPixels(set, count);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int i = 1; i < count; i++) {
                path.lineTo(pts[2 * i], pts[2 * i + 1]);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);

            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleHoleRadius(), mRenderPaint);
                }
            }
        }
        c.restore();
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        // This stub draws values for every set, while the library checks whether values are
        // enabled for a set and whether there are few enough entries on screen.
        for (ILineDataSet set : data.getDataSets()) {
            int count = visibleCount(set);
            float[] pts = toPixels(set, count);
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            for (int i = 0; i < count; i++) {
                float x = pts[2 * i];
                float y = pts[2 * i + 1];
                if (x < content.left || x > content.right || y < content.top || y > content.bottom) {
                    continue;
                }
                String text = set.getValueFormatter().getFormattedValue(set.getEntries().get(i).getY());
                c.drawText(text, x, y - set.getCircleRadius() - Utils.convertDpToPixel(3f), mValuePaint);
            }
        }
    }

    /** A vertical line through each highlighted entry whose set shows highlight indicators. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        LineData data = mChart.getData();
        if (data == null || highlights == null) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSetCount()) {
                continue;
            }
            ILineDataSet set = data.getDataSets().get(h.getDataSetIndex());
            if (!set.isHighlightIndicatorsEnabled()) {
                continue;
            }
            float[] pt = {h.getX(), h.getY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mHighlightPaint.setColor(set.getHighLightColor());
            // Only a vertical line is drawn here, while the library also draws a horizontal line
            // through the entry by default.
            c.drawLine(pt[0], content.top, pt[0], content.bottom, mHighlightPaint);
        }
    }
}
