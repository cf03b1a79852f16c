/*
 * Lays out an ECG recording as three stacked chart rows. setData splits the recording with
 * SPLIT_TIME (10000f) and flips visibility to force a new layout pass. onLayout then records the
 * size when it changed and, once data is set, calls updateLayout, which discards old rows and
 * builds fresh ones. onMeasure derives the height from the width when the parent does not fix it.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.samsung.android.shealthmonitor.ecg.helper.EcgData
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData
import com.samsung.android.shealthmonitor.util.LOG

open class SHealthMonitorEcgChartView : LinearLayout {
    private val SPLIT_TIME: Float = 10000f

    private var viewWidthPx: Float = 0f
    private var viewHeightPx: Float = 0f
    private var ecgDataLists: ArrayList<ArrayList<EcgData>>? = null
    private var electroCardioGramData: ElectroCardioGramData? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Reads lists 0 to 2, so the split result is expected to hold at least three; each row gets
     * start value index * 10, that is 0, 10 and 20. When the lists are null or empty, only a log
     * line is written and existing rows stay.
     */
    private fun updateLayout(width: Float) {
        ecgDataLists?.let { ecgDataList ->
            if (ecgDataList.isNotEmpty()) {
                LOG.d0("SHealthMonitorEcgChartView", "(updateLayout) add EcgChart View")
                removeAllViews()

                // Each row gets a third of this view's height as its height.
                val height = this.height / 3
                var top: Int = 0
                var bottom: Int = height
                val cellSize = SHealthMonitorEcgChartRowView.getCellSize(width)
                LOG.i0(
                    "SHealthMonitorEcgChartView",
                    "width : $width, cellSize $cellSize"
                )

                for (index in 0..2) {
                    SHealthMonitorEcgChartRowView(
                        getContext(), width, cellSize,
                        ecgDataList[index], index * 10
                    ).apply {
                        this.layout(
                            this@SHealthMonitorEcgChartView.left, top,
                            this@SHealthMonitorEcgChartView.right, bottom
                        )
                        this@SHealthMonitorEcgChartView.addView(this)
                    }
                    top += height
                    bottom += height
                }
                return
            }
        }
        LOG.d("SHealthMonitorEcgChartView", "!!!(updateLayout) ecgDataLists is not received!!!")
    }

    fun setData(electroCardioGramData: ElectroCardioGramData) {
        LOG.v("SHealthMonitorEcgChartView", "Receive electroCardioGramData")
        this.electroCardioGramData = electroCardioGramData
        ecgDataLists = EcgData.createEcgListWithSplit(electroCardioGramData, SPLIT_TIME)

        refreshView()
    }

    private fun refreshView() {
        // Going through GONE and back to VISIBLE requests a new layout, so onLayout rebuilds the
        // rows with the new data.
        visibility = GONE
        visibility = VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // Mode 0 is UNSPECIFIED and Int.MIN_VALUE is AT_MOST; in both cases height becomes
        // cellSize * 120, e.g. width 1000 px gives 4 px cells and height 480 px, so each of the
        // three rows is 160 px.
        if (modeHeight == 0 || modeHeight == Int.MIN_VALUE) {
            LOG.i0(
                "SHealthMonitorEcgChartView",
                "onMeasure : width : $width, cellSize ${SHealthMonitorEcgChartRowView.getCellSize(
                    width.toFloat()
                )}"
            )
            height =
                (SHealthMonitorEcgChartRowView.getCellSize(width.toFloat()) * getVerticalCellCount()).toInt()
        }

        LOG.d0("SHealthMonitorEcgChartView", "width : $width height : $height")
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Sizes are kept from the last changed layout, so a pass with changed false reuses them
        // when rebuilding rows.
        if (changed) {
            viewWidthPx = (r - l).toFloat()
            viewHeightPx = (b - t).toFloat()
        }

        LOG.v(
            "SHealthMonitorEcgChartView",
            "changed : $changed Layout : width $viewWidthPx, height $viewHeightPx"
        )
        if (electroCardioGramData != null) {
            updateLayout(viewWidthPx)
        }
    }

    private fun getVerticalCellCount(): Int {
        return 10 * 12
    }
}
