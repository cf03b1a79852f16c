/*
 * Inflates the PDF header layout into itself and, at construction, copies the text values of an
 * EcgPdfInfo into its text views. The recorded date and the heart rate are placed inside formatted
 * string resources instead of being shown raw.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view.pdf

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.helper.EcgPdfInfo

open class EcgPdfTopContentView constructor(context: Context, ecgPdfData: EcgPdfInfo) : LinearLayout(context) {

    /**
     * Property initializers and init blocks run in declaration order, so this inflation finishes
     * before the init block's findViewById calls.
     */
    var mRoot: View = View.inflate(context, R.layout.shealth_monitor_ecg_pdf_top_content_view, this)
    init {
        mRoot.findViewById<TextView>(R.id.mName).text =  ecgPdfData.mName
        mRoot.findViewById<TextView>(R.id.mBirthDay).text = ecgPdfData.mBirthDay
        mRoot.findViewById<TextView>(R.id.mPrediction).text = ecgPdfData.mPredictText
        mRoot.findViewById<TextView>(R.id.mPredictionDes).text = ecgPdfData.mPredictTextDes
        mRoot.findViewById<TextView>(R.id.mRecordedDate).text =
                context.resources.getString(R.string.ecg_pdf_recorded_date, ecgPdfData.mRecordedDate)
        // An empty or null bpm, or "None" in any letter case, is shown as "--" in the heart rate
        // string.
        if(TextUtils.isEmpty(ecgPdfData.mBpm) || ecgPdfData.mBpm.equals("None",true)) {
            mRoot.findViewById<TextView>(R.id.mBpm).text =
                    context.resources.getString(R.string.ecg_pdf_average_heart_rate_bpm,  "--")
        } else {
            mRoot.findViewById<TextView>(R.id.mBpm).text =
                    context.resources.getString(R.string.ecg_pdf_average_heart_rate_bpm,  ecgPdfData.mBpm)
        }
    }
}
