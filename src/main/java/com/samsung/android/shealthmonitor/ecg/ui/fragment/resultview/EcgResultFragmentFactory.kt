/*
 * Maps each result view state to a constructor for its result fragment, so each createFragment
 * call builds a fresh fragment instance.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import com.samsung.android.shealthmonitor.ecg.util.EcgConstants
import com.samsung.android.shealthmonitor.util.LOG

class EcgResultFragmentFactory {

    companion object {
        private val TAG = "SHWearMonitor-" + EcgResultFragmentFactory::class.java.simpleName
    }

    /**
     * The map holds lambdas rather than instances, so no fragment is reused across calls. Four
     * states are mapped.
     */
    private val resultFragments: Map<EcgConstants.EcgResultViewState, () -> EcgResultFragment> = mapOf(
            EcgConstants.EcgResultViewState.SINUS_RHYTHM to { EcgSinusRhythmResultFragment() },
            EcgConstants.EcgResultViewState.ATRIAL_FIBRILLATION to { EcgAtrialFibrillationResultFragment() },
            EcgConstants.EcgResultViewState.INCONCLUSIVE to { EcgInconclusiveResultFragment() },
            EcgConstants.EcgResultViewState.POOR_RECORDING to { EcgPoorRecordingResultFragment() })

    fun createFragment(state: EcgConstants.EcgResultViewState?): EcgResultFragment? {
        LOG.i(TAG, "state:${state?.name}")
        // A null state, or any state missing from the map, yields null, which the caller has to
        // handle.
        return resultFragments[state]?.invoke()
    }
}
