/*
 * Static guide page on recording an ECG. It only sets the layout and the title and shows the title
 * in the action bar; back and home both finish the activity.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

class SHealthMonitorEcgHowToUseRecordEcgActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_ecg_how_to_use_record_ecg_activity)

        setTitle(R.string.how_to_use_ecg_record_ecg)

        val ab = supportActionBar
        ab?.setDisplayShowTitleEnabled(true)

    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Home finishes the activity, then the event is still handed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
