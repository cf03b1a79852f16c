/*
 * Guide screen that asks the user to update the app: its button shows the continue-on-phone toast
 * and opens a download address on the paired phone.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview

import com.samsung.android.shealthmonitor.ecg.R

class EcgAppUpdateFragment : EcgGuideFragment() {
    init {
        setBodyId(R.string.ecg_app_update_guide)
        setButtonId(R.string.ecg_app_update_button)
    }

    override fun onBottomButtonClick() {
        // intent to Phone APK download URL
        showOnPhoneWithToast("https://drive.google.com/drive/folders/example-app-update-folder")
    }
}
