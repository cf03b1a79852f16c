/*
 * Shows the wrist selection guide screen and picks its description from the stored system wrist
 * position: true selects the left-wrist text and false the right-wrist text. The action bar is
 * left without a title, and the home item closes the screen.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

class SHealthMonitorEcgWristGuideActivity : BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_ecg_wrist_guide_activity)
        initActionBar()
        val wristText = findViewById<TextView>(R.id.wristText).apply {
            val wristDescriptionText = if (EcgSharedPreferenceHelper.getSystemWristPosition()) {
                R.string.wrist_selection_guide_desc_left
            } else {
                R.string.wrist_selection_guide_desc_right
            }
            text = getString(wristDescriptionText)
        }
    }

    private fun initActionBar() {
        // Both the support action bar title and the activity title are blanked, so no heading
        // appears whether or not an action bar exists.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowCustomEnabled(false)
            supportActionBar!!.title = ""
        }
        title = ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
