/*
 * Draws a single chart row of ECG data, fixing the base row view's border, line, font and margin
 * sizes in dp and turning on anti-aliasing for its paint.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view

import android.content.Context
import android.graphics.Paint
import com.samsung.android.shealthmonitor.ecg.helper.EcgData
import com.samsung.android.shealthmonitor.ecg.ui.view.pdf.EcgPdfChartRowGraphView
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorEcgChartRowView(
    context: Context,
    width: Float, cellSize: Float, ecgPdfDataList: ArrayList<EcgData>, startTime: Int
) : EcgPdfChartRowGraphView(context, width, cellSize, ecgPdfDataList, startTime) {

    companion object {
        /**
         * The row width is split into 250 grid cells, so a 500 px row gives 2 px cells; the parent
         * chart view also uses this to derive its own height.
         */
        fun getCellSize(width: Float): Float {
            return width / 250
        }
    }

    override fun getChartBorderWidth(): Float {
        return Utils.convertDpToPx(context, 0.5f)
    }

    override fun getLineWidth(): Float {
        return Utils.convertDpToPx(context, 1f)
    }

    override fun getChartFontSize(): Float {
        return Utils.convertDpToPx(context, 4f)
    }

    override fun getViewHeightMargin(): Long = Utils.convertDpToPx(5).toLong()

    override fun makeBasicPaint(): Paint {
        return super.makeBasicPaint().apply {
            this.isAntiAlias = true
        }
    }
}
