/*
 * Fills the result layout's title and subtitle views with the sinus rhythm strings by overriding
 * both text hooks of EcgResultFragment.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import com.samsung.android.shealthmonitor.ecg.R

class EcgSinusRhythmResultFragment : EcgResultFragment() {
    override fun setTitle() {
        binding.ecgResultTitle.text = getString(R.string.ecg_result_title_1)
    }

    override fun setSubTitle() {
        binding.ecgResultSubTitle.text = getString(R.string.ecg_result_subtitle_1)
    }
}
