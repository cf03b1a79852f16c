/*
 * Shows a fixed manufacturer layout under its own title. Its only behaviour is closing when the
 * action bar's home button is pressed.
 */
package com.samsung.android.shealthmonitor.home.ui.activity

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

/**
 * The manufacturer's name and address, opened from the manufacturer row of the BP and ECG about
 * views on US models.
 */
class SHealthMonitorManufacturerActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_manufacturer)
        setTitle(R.string.common_about_manufacturer)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the screen, and the item still reaches the base class, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
