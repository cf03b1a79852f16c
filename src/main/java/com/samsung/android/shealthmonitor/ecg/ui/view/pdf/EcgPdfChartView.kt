/*
 * Builds the ECG chart block of a PDF page as three stacked rows inside a container padded on the
 * left and right. Each row is drawn by EcgPdfChartRowGraphView from a 10000-wide slice that
 * getDataForm returns.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view.pdf

import android.content.Context
import android.widget.LinearLayout

import com.samsung.android.shealthmonitor.ecg.helper.EcgPdfInfo
import com.samsung.android.shealthmonitor.helper.pdf.PdfConstants

class EcgPdfChartView(context: Context, pageWidth: Int, ecgPdfData: EcgPdfInfo) : LinearLayout(context) {
    val TAG = "S HealthMonitor - EcgPdfChartView"

    val ecgPdfDataList: EcgPdfInfo = ecgPdfData

    init {
        // Subtracts the same padding that is applied on both sides below, so each row fits the
        // inner width; for example, a 600-wide page with padding 20 gives 560.
        val width: Float = pageWidth - 2f * PdfConstants.PAGE_ECG_LR_PADDING_SIZE
        setPadding(PdfConstants.PAGE_ECG_LR_PADDING_SIZE, 0, PdfConstants.PAGE_ECG_LR_PADDING_SIZE, 0)

        val chartLayout = LinearLayout(context)
        chartLayout.orientation = LinearLayout.VERTICAL

        // Three rows of 10 seconds each, labelled with their starting second
        val graph1 = ecgPdfDataList.getDataForm(0, 10000)
        chartLayout.addView(EcgPdfChartRowGraphView(context, width, graph1, 0))

        val graph2 = ecgPdfDataList.getDataForm(10000, 20000)
        // Each row's label is its slice start divided by 1000, so the slice 10000..20000 is
        // labelled 10.
        chartLayout.addView(EcgPdfChartRowGraphView(context, width, graph2, 10))

        val graph3 = ecgPdfDataList.getDataForm(20000, 30000)
        chartLayout.addView(EcgPdfChartRowGraphView(context, width, graph3, 20))
        addView(chartLayout)
    }
}
