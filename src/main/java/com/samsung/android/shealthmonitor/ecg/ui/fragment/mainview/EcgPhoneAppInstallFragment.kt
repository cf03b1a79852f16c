/*
 * Guide screen that asks the user to install the phone app: its button shows the continue-on-phone
 * toast and opens a download address on the phone.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview

import com.samsung.android.shealthmonitor.ecg.R

class EcgPhoneAppInstallFragment : EcgGuideFragment() {
    init {
        setBodyId(R.string.ecg_install_samsung_health_mobile_on_your_phone)
        setButtonId(R.string.ecg_download_app)
    }

    override fun onBottomButtonClick() {
        showOnPhoneWithToast("https://drive.google.com/drive/folders/example-phone-app-folder")
    }
}
