/*
 * Fills the how-to-use detail layout with one topic. The type extra is an index into the
 * companion's topic list, and the pair found there gives the screen title and the text of the two
 * views.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

/**
 * How-to-use detail screen: shows the topic that the HOW_TO_USE_TYPE extra names.
 */
class SHealthMonitorBpHowToUseDetailActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_bp_how_to_use_detail_activity)

        val type = intent.getIntExtra(HOW_TO_USE_TYPE, HOW_TO_USE_TYPE_PROFILE_SETUP)
        // Any type outside 0..3, negative or too large, falls back to the profile setup topic, so
        // a type of 7 shows the same text as 0.
        val topic = TOPICS.getOrElse(type) { TOPICS[HOW_TO_USE_TYPE_PROFILE_SETUP] }
        setTitle(topic.first)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        findViewById<TextView>(R.id.mTitle).setText(topic.first)
        findViewById<TextView>(R.id.mDescription).setText(topic.second)
    }

    /**
     * Back only closes this screen, the same as the up button below.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Each type value is the index of its topic in TOPICS, so the order of that list must
         * follow these numbers.
         */
        const val HOW_TO_USE_TYPE = "HOW_TO_USE_TYPE"
        const val HOW_TO_USE_TYPE_PROFILE_SETUP = 0
        const val HOW_TO_USE_TYPE_ONBOARDING = 1
        const val HOW_TO_USE_TYPE_MEASURING_BP = 2
        const val HOW_TO_USE_TYPE_BP_RESULTS = 3

        /** Title and text of each topic, by type. */
        private val TOPICS = listOf(
            Pair(R.string.shealth_monitor_bp_how_to_use_profile, R.string.shealth_monitor_bp_how_to_use_profile_body),
            Pair(R.string.shealth_monitor_bp_how_to_use_onboarding, R.string.shealth_monitor_bp_how_to_use_onboarding_body),
            Pair(R.string.shealth_monitor_bp_how_to_use_measuring, R.string.shealth_monitor_bp_how_to_use_measuring_body),
            Pair(R.string.shealth_monitor_bp_how_to_use_results, R.string.shealth_monitor_bp_how_to_use_results_body)
        )
    }
}
