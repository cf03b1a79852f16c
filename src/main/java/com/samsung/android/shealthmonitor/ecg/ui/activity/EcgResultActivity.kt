/*
 * Builds EcgResultViewModel with an EcgResultRepository through a one-off factory. When the view
 * model holds a valid result, its classification goes through
 * EcgConstants.EcgResultViewState.fromInt to pick the factory's fragment. Without a valid result
 * the activity logs and closes at once, before showing anything.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgContainerActivityBinding
import com.samsung.android.shealthmonitor.ecg.repository.EcgResultRepository
import com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview.EcgResultFragmentFactory
import com.samsung.android.shealthmonitor.ecg.util.EcgConstants
import com.samsung.android.shealthmonitor.ecg.viewmodel.EcgResultViewModel
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.util.LOG

/**
 * ECG result screen, started by EcgMeasureActivity when the measurement finished: shows the result
 * fragment for the classification of the measured record; the fragment saves it.
 */
class EcgResultActivity : BaseActivity() {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgResultActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EcgContainerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragments take the same view model from this activity's store.
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // Whatever class is requested, this returns an EcgResultViewModel; the cast holds only
            // because the provider asks for that class alone.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return EcgResultViewModel(repository = EcgResultRepository()) as T
            }
        })[EcgResultViewModel::class.java]

        // Kept nullable so that an invalid result and a missing fragment take the same exit below.
        val fragment = if (viewModel.isValidResult) {
            EcgResultFragmentFactory().createFragment(
                EcgConstants.EcgResultViewState.fromInt(viewModel.classification))
        } else null
        if (fragment == null) {
            LOG.e(TAG, "no result to show")
            finish()
            return
        }
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a second one; the newly made fragment is simply dropped.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.mainContainer, fragment).commit()
        }
    }
}
