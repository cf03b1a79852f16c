/*
 * Hub screen of the ECG how-to-use guide. It sets the ECG title and wires four text entries, each
 * of which opens one guide topic screen through Utils.startActivityByClassName. Back and the home
 * button both just finish the activity.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorEcgHowToUseActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_how_to_use_ecg_activity)

        initView()
    }

    fun initView() {
        setTitle(R.string.ecg_title)

        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(true)

        // Each target is named by the class literal's fully qualified name, so the launch follows
        // a rename or move of the target activity.
        findViewById<TextView>(R.id.mHowToUseYouShouldKnow).setOnClickListener {
            Utils.startActivityByClassName(this@SHealthMonitorEcgHowToUseActivity, SHealthMonitorEcgHowToUseYouShouldKnowActivity::class.java.name)
        }
        findViewById<TextView>(R.id.mHowToUseRecordEcg).setOnClickListener {
            Utils.startActivityByClassName(this@SHealthMonitorEcgHowToUseActivity, SHealthMonitorEcgHowToUseRecordEcgActivity::class.java.name)
        }

        findViewById<TextView>(R.id.mHowToUsePossibleResults).setOnClickListener {
            Utils.startActivityByClassName(this@SHealthMonitorEcgHowToUseActivity, SHealthMonitorEcgHowToUsePossibleResultActivity::class.java.name)
        }

        findViewById<TextView>(R.id.mHowToUseTroubleshooting).setOnClickListener {
            Utils.startActivityByClassName(this@SHealthMonitorEcgHowToUseActivity, SHealthMonitorEcgHowToUseTroubleshootingActivity::class.java.name)
        }
    }

    /**
     * Back finishes directly instead of going through the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Home finishes the activity, and the call still falls through to the superclass, whose return
     * value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
