/*
 * Maps each view state to a constructor lambda for the matching guide screen. Because the values
 * are lambdas, every createFragment call builds a fresh instance.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview

import com.samsung.android.shealthmonitor.ecg.util.EcgConstants
import com.samsung.android.shealthmonitor.util.LOG

class EcgGuideFragmentFactory {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgGuideFragmentFactory::class.java.simpleName
    }

    private val guideFragments = mapOf<EcgConstants.EcgViewState, () -> EcgGuideFragment>(
        EcgConstants.EcgViewState.NEED_TO_UPDATE to { EcgAppUpdateFragment() },
        EcgConstants.EcgViewState.NEED_TO_PHONE_APP_INSTALL to { EcgPhoneAppInstallFragment() },
        EcgConstants.EcgViewState.NEED_TO_CHECK_TERM_AND_CONDITION to { EcgNoTermAndConditionFragment() },
        EcgConstants.EcgViewState.NORMAL_OPERATION to { EcgMeasureGuideFragment() }
    )

    fun createFragment(state: EcgConstants.EcgViewState): EcgGuideFragment {
        LOG.i(TAG, "state:${state.name}")
        // A state with no entry makes the !! throw NullPointerException; only the four listed
        // states work.
        return guideFragments[state]!!()
    }
}
