/*
 * Builds the pages of the ECG PDF report from one EcgPdfInfo. makeContentViews creates a single
 * EcgPdfChartPageView and finds its three LinearLayout slots by id. The top content, the chart and
 * the bottom content, each built from the same data, go into those slots.
 */
package com.samsung.android.shealthmonitor.ecg.helper

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.ui.view.pdf.EcgPdfBottomContentView
import com.samsung.android.shealthmonitor.ecg.ui.view.pdf.EcgPdfChartPageView
import com.samsung.android.shealthmonitor.ecg.ui.view.pdf.EcgPdfChartView
import com.samsung.android.shealthmonitor.ecg.ui.view.pdf.EcgPdfTopContentView
import com.samsung.android.shealthmonitor.helper.pdf.PdfConstants
import com.samsung.android.shealthmonitor.helper.pdf.PdfViewMakerInterface

class PdfEcgViewMaker(private val mEcgPdfData: EcgPdfInfo) : PdfViewMakerInterface {

    override fun makeContentViews(c: Context, timestamp: Long): List<View>? {
        val pageViews = ArrayList<View>()
        // UNSPECIFIED mode carries PdfConstants.PAGE_HEIGHT as the size but places no limit on how
        // tall the chart may measure.
        val pageHeightSpec = View.MeasureSpec.makeMeasureSpec(PdfConstants.PAGE_HEIGHT, View.MeasureSpec.UNSPECIFIED)
        val pdfPageViewOfFirst = EcgPdfChartPageView(c)
        pageViews.add(pdfPageViewOfFirst)

        val topSectionContainer: LinearLayout = pdfPageViewOfFirst.findViewById(R.id.mTopContentView)
        topSectionContainer.addView(EcgPdfTopContentView(c, mEcgPdfData))

        val contentSectionContainer: LinearLayout = pdfPageViewOfFirst.findViewById(R.id.mContentView)
        contentSectionContainer.addView(EcgPdfChartView(c, pageHeightSpec, mEcgPdfData))

        val bottomSectionContainer: LinearLayout = pdfPageViewOfFirst.findViewById(R.id.mBottomContentView)
        bottomSectionContainer.addView(EcgPdfBottomContentView(c, mEcgPdfData))
        // The list always holds exactly one page, even though the return type allows null.
        return pageViews
    }
}
