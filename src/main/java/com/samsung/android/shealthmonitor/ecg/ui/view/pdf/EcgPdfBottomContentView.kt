/*
 * Inflates the bottom block of an ECG PDF page and fills it from an EcgPdfInfo: one info text
 * built from a format string with device and app version fields, and up to eight symptom slots.
 * All work happens in the constructor, so the view is complete once created and needs no further
 * calls.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view.pdf

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.helper.EcgPdfInfo
import com.samsung.android.shealthmonitor.helper.pdf.PdfConstants
import com.samsung.android.shealthmonitor.util.LOG

open class EcgPdfBottomContentView(context: Context, ecgPdfData: EcgPdfInfo) : LinearLayout(context) {
    var root: View
    val mEcgPdfInfo: EcgPdfInfo
    /**
     * Eight symptom containers in display order; index i receives the i-th symptom, so the list
     * length caps how many symptoms can appear.
     */
    val mSymptomViews: ArrayList<ViewGroup>

    init {
        mEcgPdfInfo = ecgPdfData
        root = View.inflate(context, R.layout.shealth_monitor_ecg_pdf_bottom_content_view, this)

        mSymptomViews = arrayListOf<ViewGroup>(
                root.findViewById<LinearLayout>(R.id.mSymptom_1),
                root.findViewById<LinearLayout>(R.id.mSymptom_2),
                root.findViewById<LinearLayout>(R.id.mSymptom_3),
                root.findViewById<LinearLayout>(R.id.mSymptom_4),
                root.findViewById<LinearLayout>(R.id.mSymptom_5),
                root.findViewById<LinearLayout>(R.id.mSymptom_6),
                root.findViewById<LinearLayout>(R.id.mSymptom_7),
                root.findViewById<LinearLayout>(R.id.mSymptom_8)
        )

        // Only this device-type value selects the wear string; both branches pass the same
        // arguments, the literals "25" and "10" followed by the sampling frequency and version
        // fields.
        if (ecgPdfData.mDeviceType == 2003132786) {
            root.findViewById<TextView>(R.id.mPdfEcgInfo).text = context.resources.getString(R.string.ecg_pdf_bottom_info_wear,
                    "25",
                    "10",
                    ecgPdfData.mfrequencyHz,
                    ecgPdfData.mWatchName,
                    ecgPdfData.mTizenVersion,
                    ecgPdfData.mWatchAppVersion,
                    ecgPdfData.mAndroidVersion,
                    ecgPdfData.mMobileAppVersion)
        }else {
            root.findViewById<TextView>(R.id.mPdfEcgInfo).text = context.resources.getString(R.string.ecg_pdf_bottom_info,
                    "25",
                    "10",
                    ecgPdfData.mfrequencyHz,
                    ecgPdfData.mWatchName,
                    ecgPdfData.mTizenVersion,
                    ecgPdfData.mWatchAppVersion,
                    ecgPdfData.mAndroidVersion,
                    ecgPdfData.mMobileAppVersion)
        }

        // The second row of symptom slots is shown only for five or more symptoms; with three, it
        // keeps its layout default.
        if (ecgPdfData.mSymptoms.size > 4) {
            root.findViewById<TableRow>(R.id.mSymptom_section_2).setVisibility(View.VISIBLE)
        }

        var i: Int = 0
        for (symptom in mEcgPdfInfo.mSymptoms) {
            // A ninth or later symptom has no slot, so it is logged and the loop stops, dropping
            // the rest.
            if (mSymptomViews.size <= i) {
                LOG.d(PdfConstants.TAG, "error mSymptoms is over maxtimes")
                break
            }
            mSymptomViews[i].visibility = View.VISIBLE
            mSymptomViews[i].findViewWithTag<View>("symptom_desc").apply {
                (this as TextView).text = symptom }
            i++
        }

    }

}
