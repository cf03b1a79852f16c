/*
 * Shows the label screen. It inflates base_label_view, then writes the app's version name,
 * formatted through the base_label_version string, into the version text view.
 */
package com.samsung.android.shealthmonitor.home.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.samsung.android.shealthmonitor.base.R.string
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorLabelActivity : BaseActivity() {
    companion object {
        private val TAG = "SHWearMonitor-" + SHealthMonitorLabelActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_label_view)

        // This runs after setContentView, because findViewById needs the inflated layout.
        initView()
    }

    private fun initView() {
        (findViewById<View>(R.id.version) as TextView).text =
            resources.getString(string.base_label_version, Utils.getAppVersionName())
    }
}
