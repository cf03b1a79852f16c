/*
 * Shows the blood pressure label screen. Its layout is picked by the saved SIM network country. It
 * fills in the phone app version, the watch app version when one is stored, and a release date
 * formatted for the current locale. The action bar title is emptied, and the home button closes
 * the screen.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity
import com.samsung.android.shealthmonitor.util.CSCUtils
import com.samsung.android.shealthmonitor.util.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ISO certification label screen.
 */

class SHealthMonitorBPISOLabelActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is looked up by a built name. For example, country "US" becomes
        // "shealth_monitor_bp_label_us_activity". Each country therefore needs its own layout
        // resource.
        setContentView(Utils.getResId("shealth_monitor_bp_label_" + CSCUtils.getSavedSimNetworkCountry().lowercase(Locale.getDefault()) + "_activity", R.layout::class.java))

        initView()
        initActionBar()
    }

    private fun initView() {
        val phoneVersion = findViewById<TextView>(R.id.phoneVersion)
        phoneVersion.text = Utils.getMobileAppVersionName()

        val infoJsonObject = BpSharedPreferenceHelper.getWearableInformation()
        // The watch version is set only when stored wearable information exists and has a
        // non-empty app version. Otherwise the view keeps whatever the layout gives it.
        if (infoJsonObject != null && infoJsonObject.appVersion?.isNotEmpty() == true) {
            val watchVersion = findViewById<TextView>(R.id.watchVersion)
            watchVersion.text = infoJsonObject.appVersion
        }

        // The "MMM, yyyy" skeleton is passed through Utils.getBestDateFormat, so the final pattern
        // can differ by locale.
        val format = SimpleDateFormat(Utils.getBestDateFormat("MMM, yyyy"), Locale.getDefault())
        val releaseDate = findViewById<TextView>(R.id.releaseDate)
        // The release date comes from a fixed epoch-millisecond constant, not from the stored
        // wearable information.
        val watchVersionReleaseDate = format.format(Date(1656321788968L))
        releaseDate.text = watchVersionReleaseDate
    }

    private fun initActionBar() {
        // Both the action bar title and the activity title are cleared, so no title text is shown.
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.title = ""
        title = ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
