/*
 * Draws one ECG strip as a custom view: vertical one-second guide lines with the waveform path
 * over them, and the path is built by a MakePathAsync task. setData stores the recording and time
 * window and drops the cached path. onLayout derives pixel sizes from the view's bounds, builds
 * the guide lines and requests the path. onDraw paints the guide lines and the path, or requests
 * the path if it is missing. Building guide lines also rewrites endTimeSec, so it runs before
 * makePath and changes the window the path is built for.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.helper.MakePathAsync
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils

open class SHealthMonitorEcgItemChartView : View {
    val TAG = "S HealthMonitor - SHealthMonitorEcgItemChartView"
    var electroCardioGramData: ElectroCardioGramData? = null
    var mPath: Path? = null
    var mMakePathAsync: MakePathAsync? = null

    var timeInterval: Float = 0.0f
    var startTimeSec: Int = 0
    var endTimeSec: Int = 0

    var viewWidthPx: Float = 0.0f
    var viewHeightPx: Float = 0.0f
    var cellRectSizePx: Float = 0.0f

    val cellNumnerPerSec: Int = 25
    val cellIntervalTime: Float = 40.0f
    /**
     * Set while the object is constructed; with 30 rows the cell size is the height divided by 30,
     * so a 300 px high view gets 10 px cells.
     */
    val rowCount: Int = getRowCountNumber()

    var secGuideLines: ArrayList<LineInfo> = ArrayList()
    /**
     * Makes the first onLayout compute the geometry even when the framework reports changed as
     * false.
     */
    var isFirstLayout: Boolean = true
    var secGuideLinePaint: Paint = makeSecGuidePaint()
    var chartLinePaint: Paint = makeChartLinePaint()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open fun setData(electroCardioGramData: ElectroCardioGramData, startTimeSec: Int, endTimeSec: Int) {
        this.electroCardioGramData = electroCardioGramData
        // Milliseconds between samples, for example a sample rate of 500 gives 2.0.
        timeInterval = (1000.0 / electroCardioGramData.sampleRate).toFloat()
        this.startTimeSec = startTimeSec
        this.endTimeSec = endTimeSec
        // Clearing the cached path makes the next layout or draw request a new one for the new
        // data.
        mPath = null
        LOG.v(TAG, "setData is " + electroCardioGramData.startTime)
        invalidate()
    }

    open fun clearView() {
        mPath = null
        electroCardioGramData = null
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Any height that is not exact falls back to a fixed 100 dp.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            heightSize = Utils.convertDpToPx(context, 100).toInt()
        }

        // Without an exact width, the width comes from the time window: a 300 px height gives 10
        // px cells, and a 10 s window gives 10 * 25 * 10 = 2500 px.
        val measuredWidth: Int = if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
            getEstimateWidth(getCellRecSize(heightSize.toFloat())).toInt()
        } else {
            widthSize
        }
        setMeasuredDimension(measuredWidth, heightSize)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Sizes, guide lines and the path request are redone only on the first layout or when the
        // bounds change.
        if (isFirstLayout || changed) {
            viewWidthPx = (right - left).toFloat()
            viewHeightPx = (bottom - top).toFloat()
            cellRectSizePx = getCellRecSize(viewHeightPx)
            secGuideLines = makeSecGuideLine()
            isFirstLayout = false
            LOG.v(TAG, "width " + viewWidthPx + ", height " + viewHeightPx + ", cellSize " + cellRectSizePx)
            if (mPath == null) {
                LOG.d0(TAG, "mPath is null")
                makePath()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This rebuild also trims endTimeSec again. If no line fits, the list stays empty and is
        // rebuilt on every draw.
        if (secGuideLines.isNullOrEmpty()) {
            LOG.e(TAG, "guide line was not initialized")
            secGuideLines = makeSecGuideLine()
        }

        drawSecGuideLine(canvas)
        mPath?.let {
            canvas.drawPath(it, chartLinePaint)
        } ?: run {
            LOG.d0(TAG, "onDraw : makePath")
            makePath()
        }
    }

    fun drawSecGuideLine(canvas: Canvas) {
        for (line in secGuideLines) {
            // Lines are stored in increasing x, so the first one past the width ends the loop.
            if (isOverWidth(line.startX)) {
                break
            }
            // Every line is drawn down to the full view height, whatever stopY was given.
            canvas.drawLine(line.startX, line.startY, line.stopX, viewHeightPx, secGuideLinePaint)
        }
    }

    protected fun getRowCountNumber(): Int {
        return 30
    }

    protected fun getZeroYCellPosition(): Int {
        return 20
    }

    private fun makePath() {
        electroCardioGramData ?: run {
            LOG.v(TAG, "electroCardioGramData is null")
            return
        }

        // Cancels any build still running before a new one starts, so only the latest request is
        // pending. A null result leaves mPath unchanged.
        mMakePathAsync?.cancel(true)
        mMakePathAsync =
                MakePathAsync { path ->
                    path?.let {
                        LOG.v(TAG, "MakePathAsync is done :  " + electroCardioGramData?.startTime)
                        mPath = path
                        invalidate()
                    }
                }
                        .apply {
                            // Cell size, time window and sample interval are captured now. The
                            // isOverWidth reference lets the builder stop at the current right
                            // edge.
                            val params = MakePathAsync.MakePathParams(
                                    electroCardioGramData!!,
                                    startTimeSec, endTimeSec,
                                    cellRectSizePx, timeInterval, cellIntervalTime,
                                    getZeroYCellPosition(), this@SHealthMonitorEcgItemChartView::isOverWidth
                            )
                            this.execute(params)
                        }
    }

    protected fun makeSecGuideLine(): ArrayList<LineInfo> {
        val guideList = ArrayList<LineInfo>()

        val timeRange: Float = (endTimeSec - startTimeSec).toFloat()
        val cellSize = getCellSizePerSec()
        val secStep = getSecStep()
        // The first guide line is placed at one second, not at zero.
        var xPosition = secStep * cellSize
        val xPositionPadding = Utils.convertDpToPx(context, 12.9f)

        var timeTrace = secStep

        // With 10 px cells a second is 250 px wide. For a 1000 px view and about 34 px of padding,
        // lines go at 250, 500 and 750. The line at 1000 stops the loop because 1034 is past the
        // width.
        while (timeTrace <= timeRange) {
            if (isOverWidth(xPosition + xPositionPadding)) {
                // too wide
                break
            }
            val line = LineInfo(xPosition, 0.0f, xPosition, -1.0f)
            guideList.add(line)
            timeTrace += secStep
            xPosition = cellSize * timeTrace
        }
        LOG.d0(TAG, "endTimeSec = " + endTimeSec + ", startTimeSec = " + startTimeSec + ", guideCnt = " + guideList.size)
        // The window end is replaced by the start plus the number of lines drawn plus 2. In the
        // example that gives startTimeSec + 5, which later measures and path builds use.
        endTimeSec = startTimeSec + guideList.size + 2 // margin
        LOG.d0(TAG, "endtimeSec = $endTimeSec")
        return guideList
    }

    fun makeBasicPaint(): Paint {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.BUTT
        paint.strokeJoin = Paint.Join.BEVEL
        paint.isAntiAlias = true
        paint.isDither = false
        return paint
    }

    fun makeSecGuidePaint(): Paint {
        val secGuidePaint = makeBasicPaint()
        secGuidePaint.color = context.getColor(R.color.pdf_ecg_table_line)
        secGuidePaint.strokeWidth = getChartBorderWidth()
        return secGuidePaint
    }

    fun makeChartLinePaint(): Paint {
        val chartLinePaint = makeBasicPaint()
        chartLinePaint.color = context.getColor(R.color.view_ecg_chart_line_color)
        chartLinePaint.strokeCap = Paint.Cap.SQUARE
        chartLinePaint.strokeJoin = Paint.Join.ROUND
        chartLinePaint.strokeWidth = getLineWidth()
        return chartLinePaint
    }

    protected fun getEstimateWidth(recSize: Float): Float {
        // Returns the time window's width in pixels at the given cell size.
        return (endTimeSec - startTimeSec) * cellNumnerPerSec * recSize
    }

    protected fun getCellRecSize(measuredSize: Float): Float {
        return measuredSize / rowCount
    }

    protected fun getChartBorderWidth(): Float {
        return Utils.convertDpToPx(context, 1)
    }

    protected fun getLineWidth(): Float {
        return Utils.convertDpToPx(context, 1.75f)
    }

    protected fun getCellSizePerSec(): Float {
        return cellNumnerPerSec * cellRectSizePx
    }

    protected fun getSecStep(): Float {
        return 1.0f
    }

    protected fun isOverWidth(xPosition: Float): Boolean {
        // A width of -1 means no limit. Before the first layout the width is 0, so any positive x
        // counts as past the edge.
        return (viewWidthPx != -1.0f && xPosition > viewWidthPx)
    }

    /**
     * stopY is accepted by the constructor but not kept.
     */
    class LineInfo(val startX: Float, val startY: Float, val stopX: Float, stopY: Float)
}
