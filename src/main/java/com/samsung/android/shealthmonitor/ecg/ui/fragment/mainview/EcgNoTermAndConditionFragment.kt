/*
 * Guide screen shown when the terms are not yet accepted: its button shows the phone toast and
 * opens a deep link to the ECG target in the phone app.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview

import com.samsung.android.shealthmonitor.ecg.R

class EcgNoTermAndConditionFragment : EcgGuideFragment() {
    init {
        setBodyId(R.string.ecg_on_boarding_check_guide)
        setButtonId(R.string.open_phone_app_button)
    }

    override fun onBottomButtonClick() {
        showOnPhoneWithToast("shealthmonitors://shealthmonitors.example/deepLink?target=ECG")
    }
}
