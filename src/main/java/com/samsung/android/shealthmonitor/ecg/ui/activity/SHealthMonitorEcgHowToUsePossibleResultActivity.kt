/*
 * Shows the list of possible ECG results. One ShealthMonitorEcgOnBoardingPossibleResultsItem is
 * built for each entry of EcgConstant.POSSIBLES and appended, in that order, to the
 * mHowToUsePossibleResult container. Back and home finish the screen.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.ui.view.ShealthMonitorEcgOnBoardingPossibleResultsItem
import com.samsung.android.shealthmonitor.ecg.util.EcgConstant
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

class SHealthMonitorEcgHowToUsePossibleResultActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_ecg_how_to_use_possible_result_activity)

        initView()
    }

    fun initView() {
        setTitle(R.string.how_to_use_ecg_possible_result)

        val ab = supportActionBar
        ab?.setDisplayShowTitleEnabled(true)

        // An empty POSSIBLES leaves the container empty. The container is looked up again on every
        // pass, and every item lands in the same layout.
        for (item in EcgConstant.POSSIBLES) {
            val possibleResultsItem = ShealthMonitorEcgOnBoardingPossibleResultsItem(this, item)
            findViewById<LinearLayout>(R.id.mHowToUsePossibleResult).addView(possibleResultsItem)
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
