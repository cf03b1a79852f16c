/*
 * Chooses which ECG entry screen to show by testing conditions in turn; the first match wins. Some
 * checks have side effects. A missing phone app wipes all stored ECG preferences, and incomplete
 * onboarding makes ConnectionManager request an ECG connection. So each getViewState call can
 * change state as well as read it.
 */
package com.samsung.android.shealthmonitor.ecg.viewmodel

import androidx.lifecycle.ViewModel

import com.samsung.android.shealthmonitor.ecg.control.EcgUpdateController
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ecg.util.EcgConstants.EcgViewState
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager

class EcgMainViewModel : ViewModel() {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgMainViewModel::class.java.simpleName
    }

    /*
     * Checks, in order: phone app installed, terms and conditions with wrist position set,
     * pending update.
     */
    fun getViewState(): EcgViewState {

        return when {
            isMobileAppUninstalled() -> {
                LOG.i(TAG, "NEED_TO_PHONE_APP_INSTALL")
                EcgSharedPreferenceHelper.clearAll()
                EcgViewState.NEED_TO_PHONE_APP_INSTALL
            }
            isTncNotCompleted() -> {
                LOG.i(TAG, "NEED_TO_CHECK_TERM_AND_CONDITION")
                requestConnectionForOnBoardingCheck()
                EcgViewState.NEED_TO_CHECK_TERM_AND_CONDITION
            }
            // The update check is reached only after the install and onboarding checks pass.
            EcgUpdateController.getInstance().hasNewUpdate() -> {
                LOG.i(TAG, "NEED_TO_UPDATE")
                EcgViewState.NEED_TO_UPDATE
            }
            else -> {
                LOG.i(TAG, "NORMAL_OPERATION")
                EcgViewState.NORMAL_OPERATION
            }
        }
    }

    private fun isTncNotCompleted(): Boolean {
        val isTermAndCondition = EcgSharedPreferenceHelper.getTermsAndConditionComplete()
        val isEmptyWrist = EcgSharedPreferenceHelper.getWristPosition().isEmpty()
        LOG.i(TAG, "TnC : $isTermAndCondition, emptyWrist:$isEmptyWrist")

        // Onboarding counts as done only when the terms are accepted and a wrist position is
        // stored. For example, accepted terms with an empty wrist position still returns true
        // here.
        return !(isTermAndCondition && !isEmptyWrist)
    }

    private fun isMobileAppUninstalled(): Boolean {
        return !ConnectionManager.getInstance().isMobileAppInstalled()
    }

    private fun requestConnectionForOnBoardingCheck() {
        ConnectionManager.getInstance().requestConnection(ConnectionManager.CONNECTION_TYPE.ECG, null)
    }
}
