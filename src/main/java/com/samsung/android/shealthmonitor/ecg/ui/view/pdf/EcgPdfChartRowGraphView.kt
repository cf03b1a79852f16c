/*
 * Draws one row of ECG chart paper with the waveform over it for the PDF. The init block calls
 * initLayout, which precomputes grid, second-marker and reference-pulse lines and sets the layout
 * size. onDraw then draws minor lines, 5-cell guides, second lines with labels, the pulse on the
 * first row only, and finally the waveform path. Vertical lines are stored with a stopY of -1 and
 * get their real end on the first draw.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view.pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.helper.EcgData
import kotlin.math.roundToInt

open class EcgPdfChartRowGraphView(context: Context, val viewWidth: Float, nowCellSize: Float, val ecgPdfDataList: ArrayList<EcgData>, val startTime: Int) : View(context) {
    var cellSize: Float = 0.0f
    /**
     * These initializers call open methods while the base constructor runs, so overrides must not
     * depend on subclass fields, which are not yet set.
     */
    val borderWidth = getChartBorderWidth()
    var chartLineWidth = getLineWidth()

    /**
     * 250 columns of 40 ms make 10 000 ms, ten seconds per row, over 30 rows of cells.
     */
    val columnCount = 250
    val rowCount = 30
    val cellIntervalTime = 40.0f // 40 millisec
    /**
     * Cells taken by the reference pulse on the first row; drawChart skips 9 × 40 = 360 ms of
     * samples there.
     */
    val firstSkipCellNum = 9

    val guideLines = ArrayList<DrawLineInfo>()
    val secGuideLines = ArrayList<DrawLineInfo>()
    val tableLines = ArrayList<DrawLineInfo>()
    val secTextPosions = ArrayList<TextPosition>()

    val chartGuides = ArrayList<DrawLineInfo>()

    var tableHeight = 0.0f
    var viewHeight = 0.0f

    /**
     * A startTime of 0 marks the first row, the only one with the pulse and the skipped samples.
     */
    var isFirstGraph = startTime == 0

    var linePaint: Paint = makeLinePaint()
    var guideLinePaint: Paint = makeGuidePaint()
    var secGuideLinePaint: Paint = makeSecGuidePaint()
    var secTextPaint: Paint = makeChartTextFillPaint()

    var chartLinePaint: Paint = makeChartLinePaint()
    var chartGudiePaint: Paint = makeChartGuidePaint()

    var debugTextPaint: Paint? = null


    protected open fun getChartBorderWidth(): Float {
        return 0.5f
    }

    protected open fun getChartFontSize(): Float {
        return 6.0f
    }

    protected open fun getViewHeightMargin() : Long{
        return 5
    }

    protected open fun getLineWidth(): Float {
        return 1.0f
    }

    companion object {
        private val mmToPix = 0.28346458f
    }

    /**
     * stopY is mutable so the -1 placeholder can be replaced in onDraw once the line's end is
     * known.
     */
    class DrawLineInfo(val startX: Float, val startY: Float, val stopX: Float, var stopY: Float) {
    }

    class TextPosition(val x: Float){

    }

    /**
     * Default cell size is mmToPix × 10 ≈ 2.835 view units.
     */
    constructor(context: Context, viewWidth: Float, ecgPdfDataList: ArrayList<EcgData>, startTime : Int) :
            this(context, viewWidth, mmToPix * 10.0f, ecgPdfDataList, startTime)

    protected fun initLayout(cellSize: Float) {
        this.cellSize = cellSize

        val secTextLine = 5 // 큰 칸 5개(1초)마다 숫자 표시

        var startX: Float = borderWidth / 2 // paint 의 가운데를 잡기때문에 보정필요

        // 0..250 inclusive gives 251 vertical lines: every 25th (11, at 0, 25, …, 250) is a second
        // line, other multiples of 5 are guides (40), the other 200 are minor lines; column 250
        // gets no label, leaving 10 label positions.
        for (i in 0..columnCount) {
            if (i % 5 == 0) {
                if (i % (secTextLine * 5) == 0) {
                    secGuideLines.add(DrawLineInfo(startX, 0.0f, startX, -1f))
                    if (columnCount != i) {
                        secTextPosions.add(TextPosition(startX))
                    }
                } else {
                    guideLines.add(DrawLineInfo(startX, 0.0f, startX, -1f))
                }
            } else {
                tableLines.add(DrawLineInfo(startX, 0.0f, startX, -1f))
            }
            startX += cellSize
        }

        val viewWidth = startX - cellSize // 마지막위에서 더해져서 한번 빼줌

        var startY: Float = borderWidth / 2 // paint 의 가운데를 잡기때문에 보정필요

        // 31 horizontal lines for rows 0..30, every fifth (7 in all) a guide, each running to the
        // local viewWidth of borderWidth/2 + 250 cells.
        for (i in 0..rowCount) {
            if (i % 5 == 0) {
                guideLines.add(DrawLineInfo(0.0f, startY, viewWidth, startY))
            } else {
                tableLines.add(DrawLineInfo(0.0f, startY, viewWidth, startY))
            }
            startY += cellSize
        }

        if (isFirstGraph) { // 첫번째 그래프 일때만 그리기
            // 10칸 높이의 기준 펄스
            val chartGudieStart = borderWidth / 2
            // The pulse baseline is 15 cells down; it rises 10 cells at x = 2 cells, stays up to x
            // = 7, drops back and ends at 9 cells, where firstSkipCellNum starts the waveform.
            val y1 = chartGudieStart + cellSize * 15
            val y2 = chartGudieStart + cellSize * 5
            val x1 = chartGudieStart + cellSize * 2
            val x2 = chartGudieStart + cellSize * 7

            chartGuides.add(DrawLineInfo(chartGudieStart, y1, x1, y1))
            chartGuides.add(DrawLineInfo(x1, y2, x1, y1))
            chartGuides.add(DrawLineInfo(x1, y2, x2, y2))
            chartGuides.add(DrawLineInfo(x2, y2, x2, y1))
            chartGuides.add(DrawLineInfo(x2, y1, chartGudieStart + cellSize * 9, y1))
        }

        // startY is now borderWidth/2 + 31 cells, so with a 5-cell margin the view is
        // borderWidth/2 + 36 cells tall, leaving room under the table for second lines and labels.
        viewHeight = (startY + getViewHeightMargin() * cellSize)

        // tableHeight works out to 30 cells + borderWidth, the end point given to vertical lines
        // in onDraw.
        tableHeight = startY - cellSize + borderWidth / 2 // 마지막위에서 더해져서 한번 빼줌

        // Width comes from the constructor's viewWidth, not the local one computed above.
        val layoutParam: ViewGroup.LayoutParams = ViewGroup.LayoutParams(this.viewWidth.roundToInt(), viewHeight.roundToInt())

        setLayoutParams(layoutParam)

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in 0 until tableLines.size) {
            val line = tableLines[i]
            // Filled on the first draw only; later draws reuse the stored end.
            if (line.stopY == -1f) {
                line.stopY = tableHeight
            }
            canvas.drawLine(line.startX, line.startY, line.stopX, line.stopY, linePaint)
        }

        for (i in 0 until guideLines.size) {
            val guideLine = guideLines[i]
            if (guideLine.stopY == -1.0f) {
                guideLine.stopY = tableHeight
            }

            canvas.drawLine(guideLine.startX, guideLine.startY, guideLine.stopX, guideLine.stopY, guideLinePaint)
        }

        var secText = startTime
        // Second lines reach 2 cells below the table, and labels sit 2 cells further down.
        val y2 = (tableHeight + cellSize * 2.0f)
        for (i in 0 until secGuideLines.size) {
            val secGuideLine = secGuideLines[i]
            if (secGuideLine.stopY == -1.0f) {
                secGuideLine.stopY = y2
            }

            canvas.drawLine(secGuideLine.startX, secGuideLine.startY, secGuideLine.stopX, secGuideLine.stopY, secGuideLinePaint)
        }

        val y = (y2 + cellSize * 2.0f)
        // Labels count up one second from startTime, e.g. startTime 10 gives "10s" through "19s".
        for (i in 0 until secTextPosions.size) {
            val secText1 = secText.toString() + "s"
            secText++
            canvas.drawText(secText1, secTextPosions[i].x, y, secTextPaint)
        }

        if (isFirstGraph) {
            drawChartGude(canvas)
        }
        // Drawn last because drawChart clips the canvas to the table area and does not restore it.
        drawChart(canvas)
    }

    fun drawChartGude(canvas: Canvas) {
        for (i in 0 until chartGuides.size) {
            val chartGuide = chartGuides[i]
            canvas.drawLine(chartGuide.startX, chartGuide.startY, chartGuide.stopX, chartGuide.stopY, chartGudiePaint)
        }
    }

    fun drawChart(canvas : Canvas) {
        canvas.clipRect(0.0f, 0.0f, viewWidth, tableHeight + borderWidth / 2.0f)

        // 위에서 20칸 아래를 0 기준선으로 사용
        val chartStartX = borderWidth / 2.0f + cellSize * 20

        var xPlus = 0.0f

        // The list must not be empty; every x is measured from this first timestamp.
        val baseTimestamp = ecgPdfDataList[0].timeStamp

        var prevPoint = chartStartX
        val widthRatio = cellSize/cellIntervalTime
        val volRatio = cellSize * 10

        var buffer = 0.0f

        var timeXOffset = 0L
        // On the first row the path starts at 9 cells, which equals 360 ms × widthRatio, so the
        // waveform picks up where the pulse ends.
        if(isFirstGraph) {
            buffer = (firstSkipCellNum*cellSize).toFloat()
            timeXOffset += firstSkipCellNum*cellIntervalTime.toInt()
        }
        val chartPath = Path()

        var isFirstPathPoint = true

        for (ecgData in ecgPdfDataList) {
            val timeGap = ecgData.timeStamp - baseTimestamp

            // 첫번째 그래프는 기준 펄스 구간의 데이터를 건너뜀
            if (isFirstGraph && timeGap < timeXOffset) {
                continue
            }
            val prevXPlus = xPlus
            xPlus = timeGap * widthRatio
            // Screen y grows downward, so v is negated: v = 0.5 lands 5 cells above the zero line,
            // 15 cells from the top.
            val calWaveformValue = ecgData.v * volRatio * -1.0f + chartStartX

            if (isFirstPathPoint) {
                chartPath.moveTo(buffer, calWaveformValue)
                isFirstPathPoint = false
            } else {
                // The control point is the previous sample, which is also the path's current
                // point.
                chartPath.quadTo(prevXPlus, prevPoint, xPlus, calWaveformValue)
            }
            prevPoint = calWaveformValue
        }
        canvas.drawPath(chartPath, chartLinePaint)
    }

    /**
     * Common stroke settings with anti-aliasing and dithering off; each maker below adds its own
     * color and width.
     */
    protected open fun makeBasicPaint(): Paint {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.BUTT
        paint.strokeJoin = Paint.Join.BEVEL
        paint.isAntiAlias = false
        paint.isDither = false
        return paint
    }

    protected open fun makeGuidePaint(): Paint {
        val paint = makeBasicPaint()
        paint.color = context.getColor(R.color.pdf_ecg_table_guide_line)
        paint.strokeWidth = borderWidth
        return paint
    }

    protected open fun makeSecGuidePaint(): Paint {
        val paint = makeBasicPaint()
        paint.color = context.getColor(R.color.pdf_ecg_table_sec_guide_line)
        paint.strokeWidth = borderWidth
        return paint
    }

    protected open fun makeLinePaint(): Paint {
        val paint = makeBasicPaint()
        paint.color = context.getColor(R.color.pdf_ecg_table_line)
        paint.strokeWidth = borderWidth
        return paint
    }

    protected open fun makeChartGuidePaint(): Paint {
        val paint = makeBasicPaint()
        paint.color = context.getColor(R.color.pdf_ecg_chart_guide_color)
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = borderWidth
        return paint
    }

    protected open fun makeChartLinePaint(): Paint {
        val paint = makeBasicPaint();
        paint.color = context.getColor(R.color.pdf_ecg_chart_line_color)
        paint.strokeCap = Paint.Cap.SQUARE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = chartLineWidth
        return paint
    }

    /**
     * Filled, left-aligned text, so each label starts at its second line's x.
     */
    protected open fun makeChartTextFillPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.LEFT
        paint.style = Paint.Style.FILL
        paint.color = context.getColor(R.color.pdf_ecg_chart_font_color)
        paint.textSize = getChartFontSize()
        paint.typeface = Typeface.create("Roboto-Regular",Typeface.NORMAL)
        return paint
    }




    /**
     * Placed after every property, so the lists and paints already exist when initLayout fills
     * them, since Kotlin runs initializers in declaration order.
     */
    init {
        initLayout(nowCellSize)
    }
}
