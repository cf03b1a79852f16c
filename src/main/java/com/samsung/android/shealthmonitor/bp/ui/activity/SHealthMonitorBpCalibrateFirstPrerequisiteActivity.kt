/*
 * Walks the user through the prerequisite steps before a calibration, one view at a time. onCreate
 * turns the scenario extra into the list of steps to show. Each call to moveNext advances the
 * index into that list and swaps in the next view. When the index passes the end, showStep closes
 * the screen.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.samsung.android.shealthmonitor.bp.ui.view.PrerequisiteStep1
import com.samsung.android.shealthmonitor.bp.ui.view.PrerequisiteStep2
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

/**
 * The steps before a calibration. The extra BP_CALIBRATE_FIRST_PREREQUISITE_STEP_SCENARIO lists
 * the steps to show by their digits (123, 13, 3); steps 1 and 2 are shown here in that order. Step
 * 3, the calibration, has no view here, so Next past the last shown step closes the screen.
 */
class SHealthMonitorBpCalibrateFirstPrerequisiteActivity : BaseAppCompatActivity() {

    private var mSteps: List<Int> = emptyList()
    private var mIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scenario = intent.getIntExtra(STEP_SCENARIO, 0)
        // Each decimal digit becomes a step number, and only 1 and 2 are kept: 123 gives [1, 2]
        // and 13 gives [1]. A scenario of 3, or a missing extra (0), gives an empty list, so the
        // screen closes at once.
        mSteps = scenario.toString().map { it - '0' }.filter { it == 1 || it == 2 }
        supportActionBar?.setDisplayShowTitleEnabled(true)
        showStep()
    }

    fun moveNext() {
        mIndex++
        showStep()
    }

    private fun showStep() {
        if (mIndex >= mSteps.size) {
            finish()
            return
        }
        val step: View = if (mSteps[mIndex] == 1) PrerequisiteStep1(this) else PrerequisiteStep2(this)
        setContentView(step)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val STEP_SCENARIO = "BP_CALIBRATE_FIRST_PREREQUISITE_STEP_SCENARIO"
    }
}
