/*
 * Shows the privacy policy layout under an empty action bar title with the home button enabled,
 * and closes when that button is pressed.
 */
package com.samsung.android.shealthmonitor.home.ui.activity

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

/**
 * Screen that shows the privacy policy in the app when no policy document can be shown (started by
 * SHealthMonitorPolicyViewer).
 */
class SHealthMonitorPrivacyPolicyActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place while the base class runs its
        // own onCreate.
        setSetDefaultMenuColor(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_privacy_policy)
        supportActionBar?.setHomeButtonEnabled(true)
        // An empty title leaves the home button as the only visible control in the bar.
        supportActionBar?.title = ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
