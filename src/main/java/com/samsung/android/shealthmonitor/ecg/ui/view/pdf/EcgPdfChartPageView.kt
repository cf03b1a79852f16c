/*
 * Chart page that hands the ECG page layout and an optional resource id, default 0, to
 * EcgPdfPageView.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view.pdf

import android.content.Context
import com.samsung.android.shealthmonitor.ecg.R

open class EcgPdfChartPageView(context : Context,
                               resId : Int = 0) : EcgPdfPageView(context, R.layout.shealth_monitor_ecg_pdf_page_view, resId)
