/*
 * Single-container activity. onCreate inflates the layout and gets EcgMainViewModel. Both onCreate
 * and onNewIntent call showGuide, which reads the current state from the view model and swaps in
 * the fragment that EcgGuideFragmentFactory makes for it.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgContainerActivityBinding
import com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview.EcgGuideFragmentFactory
import com.samsung.android.shealthmonitor.ecg.viewmodel.EcgMainViewModel
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.util.LOG

/**
 * ECG main screen: shows in its container the guide fragment for the state the view model picks
 * (phone app missing, terms or wrist not set, update needed, else the measure guide).
 */
class EcgMainActivity : BaseActivity() {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgMainActivity::class.java.simpleName
    }

    private lateinit var binding: EcgContainerActivityBinding
    private lateinit var viewModel: EcgMainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EcgContainerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoped to this activity, so later onNewIntent calls reuse this same view model.
        viewModel = ViewModelProvider(this)[EcgMainViewModel::class.java]
        showGuide()
    }

    /**
     * EcgMessageManager starts this screen again with SINGLE_TOP when the phone's terms or
     * onboarding change the state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showGuide()
    }

    /**
     * The state is read fresh on each call, so a new intent shows the guide for whatever the state
     * is now.
     */
    private fun showGuide() {
        val state = viewModel.getViewState()
        LOG.i(TAG, "showGuide : $state")
        // replace rather than add, so each call leaves a single guide in the container.
        // commitAllowingStateLoss lets onNewIntent swap fragments after state was saved without
        // throwing; the swap is then lost if the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, EcgGuideFragmentFactory().createFragment(state))
            .commitAllowingStateLoss()
    }
}
