// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart view. The x axis shows a window of the data's x range: as wide as the range, kept
 * between the visible range minimum and maximum, starting where moveViewToX put it (or where a
 * horizontal drag moved it). Each data set is drawn against its y axis, whose range is set or
 * taken from the data. Drawn in order: grid background, grid and limit lines, data, axis lines,
 * values, highlights, x labels, y labels, legend. This chart has no zoom gestures, so the scale
 * and pinch settings leave scaling off, and a drag stops where the finger stops.
 */
public class LineChart extends View {
    /**
     * Each edge of the content area starts from 5 dp, while the library's chart uses a 15 dp
     * minimum offset and adds room for y axis labels drawn outside the content.
     */
    private static final float DEFAULT_OFFSET_DP = 5f;

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidateOnAnimation());
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final Legend mLegend = new Legend();
    /**
     * Never drawn by this stub, unlike the library, whose chart draws an enabled description's
     * text near its bottom right corner.
     */
    private final Description mDescription = new Description();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private DataRenderer mRenderer;
    private XAxisRenderer mXAxisRenderer;
    private LineData mData;
    private Highlight[] mHighlights;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDragEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mDrawGridBackground;
    private boolean mCustomViewPortOffsets;
    private float mVisibleXRangeMinimum;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mRequestedLowestX = -Float.MAX_VALUE;
    private float mLastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        calculateOffsets();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** A horizontal drag moves the visible window. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Stored but never read here, so a drag only moves the window, while the library highlights
     * the entry under a dragging finger when this is on.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** Fills the content area with light grey before the data is drawn. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Reveals the data from left to right over the given time (0: at once). */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlights = null;
        notifyDataSetChanged();
    }

    /** Takes in changed data: recomputes the axis ranges and offsets, and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            boolean hasData = mData.getXMin() <= mData.getXMax();
            mXAxis.calculate(hasData ? mData.getXMin() : 0f, hasData ? mData.getXMax() : 0f);
            calculateYAxis(mAxisLeft);
            calculateYAxis(mAxisRight);
        }
        calculateOffsets();
        invalidate();
    }

    private void calculateYAxis(YAxis axis) {
        float min = mData.getYMin(axis.getAxisDependency());
        float max = mData.getYMax(axis.getAxisDependency());
        if (min > max) {
            YAxis.AxisDependency other = axis.getAxisDependency() == YAxis.AxisDependency.LEFT
                    ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
            min = mData.getYMin(other);
            max = mData.getYMax(other);
        }
        if (min > max) {
            min = 0f;
            max = 0f;
        }
        axis.calculate(min, max);
    }

    /** Fixes the content area's offsets from the view's edges, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortOffsets = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    private void calculateOffsets() {
        if (mCustomViewPortOffsets) {
            return;
        }
        float base = Utils.convertDpToPixel(DEFAULT_OFFSET_DP);
        float top = base;
        float bottom = base;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labels = mXAxis.getYOffset() + mXAxisRenderer.getLabelLineHeight();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labels;
            } else {
                top += labels;
            }
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()
                && mLegend.getVerticalAlignment() != Legend.LegendVerticalAlignment.CENTER) {
            float legend = legendHeight() + mLegend.getYOffset();
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += legend;
            } else {
                top += legend;
            }
        }
        mViewPortHandler.restrainViewPort(base, top, base, bottom);
    }

    private float legendHeight() {
        mTextPaint.setTextSize(mLegend.getTextSize());
        float line = mTextPaint.getFontSpacing();
        int sets = mData == null ? 0 : mData.getDataSetCount();
        return mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? line * sets : line;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /** The widest window of x values shown at once. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
        invalidate();
    }

    /** The narrowest window of x values shown at once, even when the data spans less. */
    public void setVisibleXRangeMinimum(float range) {
        mVisibleXRangeMinimum = range;
        invalidate();
    }

    private float visibleXRange() {
        float total = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float range = Math.max(mVisibleXRangeMinimum, Math.min(total, mVisibleXRangeMaximum));
        return range > 0f ? range : 1f;
    }

    /** Scrolls so that the window starts at this x value, or as near as the axis range allows. */
    public void moveViewToX(float xValue) {
        mRequestedLowestX = xValue;
        invalidate();
    }

    /** Shows the window from the start of the x axis again. */
    public void fitScreen() {
        mRequestedLowestX = -Float.MAX_VALUE;
        invalidate();
    }

    public float getLowestVisibleX() {
        float min = mXAxis.getAxisMinimum();
        float maxStart = Math.max(min, mXAxis.getAxisMaximum() - visibleXRange());
        return Math.max(min, Math.min(mRequestedLowestX, maxStart));
    }

    public float getHighestVisibleX() {
        return Math.min(mXAxis.getAxisMaximum(), getLowestVisibleX() + visibleXRange());
    }

    /** Marks these entries (null: none). */
    public void highlightValues(Highlight[] highlights) {
        mHighlights = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mDragEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Only dragging is handled, so a tap highlights nothing here, where the library's touch
        // listener highlights the tapped entry.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float width = mViewPortHandler.getContentRect().width();
                if (width > 0f) {
                    float dx = (event.getX() - mLastTouchX) / width * visibleXRange();
                    mRequestedLowestX = getLowestVisibleX() - dx;
                    invalidate();
                }
                mLastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = mViewPortHandler.getContentRect();
        float lowest = getLowestVisibleX();
        float highest = getHighestVisibleX();
        float range = visibleXRange();
        mLeftTransformer.prepare(lowest, range, mAxisLeft.getAxisMinimum(),
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
        mRightTransformer.prepare(lowest, range, mAxisRight.getAxisMinimum(),
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum());

        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas, lowest, highest);
        drawYAxisLines(canvas, mAxisLeft, content.left);
        drawYAxisLines(canvas, mAxisRight, content.right);
        // Without data the grid, axes and labels are still drawn here, while the library's chart
        // draws only its no-data text then.
        if (mData != null) {
            mRenderer.drawData(canvas);
        }
        mXAxisRenderer.renderAxisLine(canvas);
        if (mData != null) {
            mRenderer.drawValues(canvas);
            mRenderer.drawHighlighted(canvas, mHighlights);
        }
        mXAxisRenderer.renderAxisLabels(canvas, lowest, highest);
        // Y labels sit just inside the content area, left ones left-aligned and right ones
        // right-aligned, while the library places them outside the content by default.
        drawYAxisLabels(canvas, mAxisLeft, content.left + Utils.convertDpToPixel(2f), Paint.Align.LEFT);
        drawYAxisLabels(canvas, mAxisRight, content.right - Utils.convertDpToPixel(2f), Paint.Align.RIGHT);
        drawLegend(canvas);
    }

    private float yPixel(YAxis axis, float value) {
        float[] pt = {0f, value};
        getTransformer(axis.getAxisDependency()).pointValuesToPixel(pt);
        return pt[1];
    }

    /** The y values that get a label and grid line: five steps from the axis minimum. */
    private float[] yLabelValues(YAxis axis) {
        float min = axis.getAxisMinimum();
        // For a range of 0 to 100 with granularity 15, the step of 20 is raised to 30, so n is 4
        // and the labels are 0, 30, 60 and 90. The library instead rounds the interval to a round
        // number, starts at a multiple of it and aims for six labels by default.
        float step = (axis.getAxisMaximum() - min) / 5f;
        if (axis.getGranularity() > 0f && step > 0f) {
            step = Math.max(axis.getGranularity(), (float) Math.ceil(step / axis.getGranularity()) * axis.getGranularity());
        }
        if (!(step > 0f)) {
            return new float[] {min};
        }
        int n = (int) Math.floor((axis.getAxisMaximum() - min) / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = min + i * step;
        }
        return values;
    }

    private void drawYAxisLines(Canvas canvas, YAxis axis, float x) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mLinePaint.setPathEffect(null);
        // Grid, zero and axis lines always take this grey at 1 dp, whatever the axis is set to,
        // while the library draws them in the axis's own grid, zero-line and axis-line colours and
        // widths.
        mLinePaint.setColor(0xff808080);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : yLabelValues(axis)) {
                float y = yPixel(axis, v);
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0f && axis.getAxisMaximum() >= 0f) {
            float y = yPixel(axis, 0f);
            canvas.drawLine(content.left, y, content.right, y, mLinePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
        }
        // Limit lines are drawn under the data and without their labels, while by default the
        // library draws them over the data and writes each line's label beside it.
        for (LimitLine line : axis.getLimitLines()) {
            float y = yPixel(axis, line.getLimit());
            mLinePaint.setColor(line.getLineColor());
            mLinePaint.setStrokeWidth(line.getLineWidth());
            mLinePaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(content.left, y, content.right, y, mLinePaint);
        }
        mLinePaint.setPathEffect(null);
    }

    private void drawYAxisLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(align);
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTypeface(axis.getTypeface());
        for (float v : yLabelValues(axis)) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, yPixel(axis, v), mTextPaint);
        }
    }

    /** A mark in each data set's colour followed by its label, in a row or a column. */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
        float formSize = Utils.convertDpToPixel(8f);
        float space = Utils.convertDpToPixel(6f);
        float line = mTextPaint.getFontSpacing();
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        for (ILineDataSet set : mData.getDataSets()) {
            float entry = formSize + space / 2 + mTextPaint.measureText(set.getLabel());
            width = vertical ? Math.max(width, entry) : width + entry + space;
        }
        float height = legendHeight();
        RectF area = mLegend.isDrawInsideEnabled() ? mViewPortHandler.getContentRect()
                : new RectF(0f, 0f, getWidth(), getHeight());
        float left;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                left = area.centerX() - width / 2;
                break;
            case RIGHT:
                left = area.right - width;
                break;
            default:
                left = area.left;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = area.top + mLegend.getYOffset();
                break;
            case CENTER:
                top = area.centerY() - height / 2;
                break;
            default:
                top = area.bottom - mLegend.getYOffset() - height;
        }
        float x = left;
        float y = top;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (ILineDataSet set : mData.getDataSets()) {
            float mid = y + line / 2;
            mLinePaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(2f));
                canvas.drawLine(x, mid, x + formSize, mid, mLinePaint);
            } else {
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, mid - formSize / 2, x + formSize, mid + formSize / 2, mLinePaint);
                mLinePaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawText(set.getLabel(), x + formSize + space / 2, mid - (fm.ascent + fm.descent) / 2, mTextPaint);
            if (vertical) {
                y += line;
            } else {
                x += formSize + space / 2 + mTextPaint.measureText(set.getLabel()) + space;
            }
        }
    }
}
