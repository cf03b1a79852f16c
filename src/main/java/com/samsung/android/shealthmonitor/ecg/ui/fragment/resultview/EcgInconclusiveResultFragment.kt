/*
 * Fills the result layout's title and subtitle views with the inconclusive result strings by
 * overriding both text hooks of EcgResultFragment.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import com.samsung.android.shealthmonitor.ecg.R

class EcgInconclusiveResultFragment : EcgResultFragment() {
    override fun setTitle() {
        binding.ecgResultTitle.text = getString(R.string.ecg_result_title_3)
    }

    override fun setSubTitle() {
        binding.ecgResultSubTitle.text = getString(R.string.ecg_result_subtitle_3)
    }
}
