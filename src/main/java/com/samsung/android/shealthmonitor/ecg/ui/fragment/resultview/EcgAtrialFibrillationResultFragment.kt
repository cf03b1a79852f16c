/*
 * Fills the result layout's title and subtitle views with the atrial fibrillation strings by
 * overriding both text hooks of EcgResultFragment.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import com.samsung.android.shealthmonitor.ecg.R

class EcgAtrialFibrillationResultFragment : EcgResultFragment() {
    override fun setTitle() {
        binding.ecgResultTitle.text = getString(R.string.ecg_result_title_2)
    }

    override fun setSubTitle() {
        binding.ecgResultSubTitle.text = getString(R.string.ecg_result_subtitle_2)
    }
}
