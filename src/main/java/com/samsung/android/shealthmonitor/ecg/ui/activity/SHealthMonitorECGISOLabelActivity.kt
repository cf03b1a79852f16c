/*
 * Shows the regulatory label screen, using a layout chosen by the saved SIM network country. It
 * then fills in the phone app version, the watch app version when known, and a fixed release date,
 * and clears the action bar title. Home closes the screen.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity
import com.samsung.android.shealthmonitor.util.CSCUtils
import com.samsung.android.shealthmonitor.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SHealthMonitorECGISOLabelActivity : BaseAppCompatActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The layout name embeds the lowercased country code: a saved country of "DE" gives
        // shealth_monitor_ecg_label_de_activity. Each such layout must contain the ids that
        // initView looks up.
        setContentView(Utils.getResId("shealth_monitor_ecg_label_${CSCUtils.getSavedSimNetworkCountry().lowercase(Locale.getDefault())}_activity", R.layout::class.java))

        initView()
        initActionBar()
    }

    private fun initView() {
        val phoneVersion = findViewById<TextView>(R.id.phoneVersion)
        phoneVersion.text = Utils.getMobileAppVersionName()

        // The watch version is written only when stored wearable info exists and its app version
        // is non-empty; otherwise that view keeps the layout's own text.
        EcgSharedPreferenceHelper.getWearableInformation()?.let {
            val watchVersion = it.appVersion
            if (!watchVersion.isNullOrEmpty()) {
                val watchVersionTextView = findViewById<TextView>(R.id.watchVersion)
                watchVersionTextView.text = watchVersion
            }
        }

        val simpleDateFormat = SimpleDateFormat(Utils.getBestDateFormat("MMM, yyyy"), Locale.getDefault())
        val dateTextView = findViewById<TextView>(R.id.releaseDate)

        // The release date comes from a fixed millisecond timestamp, formatted with the pattern
        // Utils.getBestDateFormat gives for the month-and-year skeleton, so it never follows the
        // current date.
        dateTextView.text = simpleDateFormat.format(Date(1656321788968L))
    }

    private fun initActionBar() {
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.title = ""
        title = ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Home finishes the activity, and the event is still passed on to the superclass, whose
        // result is returned.
        return super.onOptionsItemSelected(item)
    }
}
