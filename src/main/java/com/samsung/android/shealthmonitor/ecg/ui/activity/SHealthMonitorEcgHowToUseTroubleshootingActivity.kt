/*
 * Lists troubleshooting tips for the ECG guide. It probes string resources named
 * how_to_use_ecg_troubleshooting_1 to _4 and adds a SHealthMonitorEcgHowToUseTroubleshootingItem
 * for each one that is found. Back and home finish the screen.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.ui.view.SHealthMonitorEcgHowToUseTroubleshootingItem
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorEcgHowToUseTroubleshootingActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_ecg_how_to_use_troubleshooting_activity)

        initView()
    }

    fun initView() {
        setTitle(R.string.how_to_use_ecg_troubleshooting)

        val ab = supportActionBar
        ab?.setDisplayShowTitleEnabled(true)

        // Numbers 1 to 4 are tried in order. A name whose lookup returns -1, such as a missing _3,
        // is skipped, and later tips are still added after the earlier ones.
        for (i in 1..4) {
            val id = Utils.getResId("how_to_use_ecg_troubleshooting_$i", R.string::class.java)
            if (id != -1) {
                // The item receives the resource name, not the id that was just looked up.
                findViewById<LinearLayout>(R.id.mTroubleshootingContainer).addView(SHealthMonitorEcgHowToUseTroubleshootingItem(this, "how_to_use_ecg_troubleshooting_$i"))
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
