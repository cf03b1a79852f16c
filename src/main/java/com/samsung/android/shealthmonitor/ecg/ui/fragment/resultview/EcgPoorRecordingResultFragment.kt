/*
 * Shows the poor recording result, with annotation markup in the subtitle and both average heart
 * rate views hidden.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import android.view.View
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil
import com.samsung.android.shealthmonitor.util.Utils

class EcgPoorRecordingResultFragment : EcgResultFragment() {
    override fun setTitle() {
        binding.ecgResultTitle.text = getString(R.string.ecg_result_title_0)
    }

    override fun setSubTitle() {
        // The string resource takes an opening and a closing annotation tag as arguments, which
        // mark part of the subtitle for setAnnotationSpan on the next line.
        binding.ecgResultSubTitle.text = Utils.convertSpannedString(getString(
            R.string.ecg_result_subtitle_0,
            "<annotation type=\"700\">", "</annotation>"))
        EcgUtil.setAnnotationSpan(activity, binding.ecgResultSubTitle)
        // No average heart rate is shown for this result.
        binding.averageHRSubTitle.visibility = View.GONE
        binding.averageHR.visibility = View.GONE
    }
}
