/*
 * Shows a test settings screen with two rows: a switch that turns the sensor emulator on or off,
 * and a row that shows the chosen scenario number and opens IhrnTestScenarioSelectActivity. Both
 * values live in IhrnSharedPreference. The screen reads them when it is built and again in
 * onResume, and writes them whenever the switch changes. Turning the switch off hides the scenario
 * row, resets the test sequence to 0 and clears stored IHRN candidate raw data in the background.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ihrn.R
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager
import com.samsung.android.shealthmonitor.ihrn.ui.list.TestMenuItemView
import com.samsung.android.shealthmonitor.ihrn.ui.list.TestSwitchMenuItemView
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.util.LOG
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IhrnTestSettingActivity : Activity() {
    private var scenarioMenuItem: TestMenuItemView? = null
    private var switchMenuItem: TestSwitchMenuItemView? = null
    private val sharedPreference = IhrnSharedPreference()
    /**
     * Scenario number shown in the subtitle. A stored value of 0 counts as unset, and initView
     * replaces it with 1.
     */
    private var currentScenarioNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ihrn_test_setting_activity)
        initView()
    }

    /**
     * Reads the scenario number from preferences again, so a scenario picked on the select screen
     * appears in the subtitle when this screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        scenarioMenuItem?.let {
            currentScenarioNum = IhrnSharedPreference().getSensorEmulatorScenarioNumber()
            it.setSubTitle("Scenario" + currentScenarioNum.toString())
        }
    }

    private fun initView() {
        val container = findViewById<LinearLayout>(R.id.test_item_container)

        // With the emulator off, the test sequence counter is reset to 0 each time this screen is
        // built.
        var checkStatus = sharedPreference.getIsSensorEmulatorEnabled()
        if(!checkStatus){
            sharedPreference.setIhrnTestSeq(0)
        }

        currentScenarioNum = IhrnSharedPreference().getSensorEmulatorScenarioNumber()
        if (currentScenarioNum == 0) {
            currentScenarioNum = 1
            IhrnSharedPreference().setSensorEmulatorScenarioNumber(1)
        }
        switchMenuItem = TestSwitchMenuItemView(ContextHolder.getContext()).apply {
            val switch = findViewById<Switch>(R.id.test_switch)
            switch.isChecked = checkStatus
            setTitle(checkStatus)
            // Runs both for direct taps on the switch and for row taps, which flip the switch and
            // then call callOnClick. Either way, isChecked already holds the new state here.
            // scenarioMenuItem is read at click time, so it is already set even though it is
            // created below.
            switch.setOnClickListener {
                LOG.i(TestSwitchMenuItemView.TAG, "switch Clicked")
                checkStatus = switch.isChecked
                sharedPreference.setIsSensorEmulatorEnabled(checkStatus)
                setTitle(checkStatus)
                if (checkStatus) {
                    scenarioMenuItem?.visibility = View.VISIBLE
                    currentScenarioNum = IhrnSharedPreference().getSensorEmulatorScenarioNumber()
                    IhrnSharedPreference().setSensorEmulatorScenarioNumber(currentScenarioNum)
                    scenarioMenuItem?.setSubTitle("Scenario" + currentScenarioNum.toString())
                } else {
                    scenarioMenuItem?.visibility = View.GONE
                    sharedPreference.setIhrnTestSeq(0)
                    // The deletion runs in GlobalScope, so this click handler returns before the
                    // data is gone.
                    GlobalScope.launch {
                        DataRoomIhrnManager.deleteAllIhrnCandidateRawData()
                    }
                }
            }
        }

        scenarioMenuItem = TestMenuItemView(ContextHolder.getContext()).apply {
            if (!IhrnSharedPreference().getIsSensorEmulatorEnabled()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            setSubTitle("Scenario" + currentScenarioNum.toString())
            setListener {
                val intent = Intent(context, IhrnTestScenarioSelectActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }

        container.addView(switchMenuItem)
        container.addView(scenarioMenuItem)
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnTestSettingActivity::class.java.simpleName
    }
}
