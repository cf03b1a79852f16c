/*
 * Shows a how-to-use menu for blood pressure with four entries. Each entry opens the same detail
 * activity, passing a different type constant in the intent. startActivity in the companion builds
 * that intent, so any caller with a Context can open a detail page directly. Pressing back or the
 * home button finishes this screen.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

/**
 * How to use screen.
 */
class SHealthMonitorBpHowToUseActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.shealth_monitor_how_to_use_bp_activity)

        initView()
    }

    /**
     * Must run after setContentView, because every findViewById call here expects these TextViews
     * to be in the layout.
     */
    fun initView() {
        super.setTitle(R.string.shealth_monitor_bp_name)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The four listeners differ only in the type constant they pass: profile setup,
        // onboarding, measuring, or results.
        findViewById<TextView>(R.id.mHowToUseProfile).setOnClickListener {
            Companion.startActivity(this@SHealthMonitorBpHowToUseActivity, SHealthMonitorBpHowToUseDetailActivity.HOW_TO_USE_TYPE_PROFILE_SETUP)
        }
        findViewById<TextView>(R.id.mHowToUseOnBoarding).setOnClickListener {
            Companion.startActivity(this@SHealthMonitorBpHowToUseActivity, SHealthMonitorBpHowToUseDetailActivity.HOW_TO_USE_TYPE_ONBOARDING)
        }
        findViewById<TextView>(R.id.mHowToUseMeasuring).setOnClickListener {
            Companion.startActivity(this@SHealthMonitorBpHowToUseActivity, SHealthMonitorBpHowToUseDetailActivity.HOW_TO_USE_TYPE_MEASURING_BP)
        }
        findViewById<TextView>(R.id.mHowToUseBpResult).setOnClickListener {
            Companion.startActivity(this@SHealthMonitorBpHowToUseActivity, SHealthMonitorBpHowToUseDetailActivity.HOW_TO_USE_TYPE_BP_RESULTS)
        }
    }

    /**
     * Back only finishes this activity and skips the superclass handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun startActivity(context: Context, howToUseType: Int) {
            // The target class is found by name through reflection. Class.forName throws
            // ClassNotFoundException if the name does not resolve, so it must be changed whenever
            // the class is renamed or moved.
            val activityClass = Class.forName("com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHowToUseDetailActivity")
            val intent = Intent(context, activityClass)
            intent.putExtra(SHealthMonitorBpHowToUseDetailActivity.HOW_TO_USE_TYPE, howToUseType)
            // With FLAG_ACTIVITY_CLEAR_TOP, if a detail activity is already in the task, the
            // activities above it are finished. A second tap does not stack up a new detail screen
            // on top of the old one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
