/*
 * Shows one troubleshooting sub-line: text from a string resource id with an optional leading dot
 * image.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorEcgHowToUseTroubleshootingSubItem : LinearLayout {
    /**
     * Holds -1 until a constructor stores the id; initView reads it, so it is assigned before
     * inflating.
     */
    private var mResourceId: Int = -1

    constructor(context: Context, resourceId: Int) : super(context) {
        mResourceId = resourceId
        initView()
    }

    constructor(context: Context, resourceId: Int, dot: Boolean) : this(context, resourceId) {
        // This runs after the two-argument constructor's initView, so the flag overrides the dot
        // visibility set there.
        findViewById<ImageView>(R.id.mDot).visibility = dot.let {
            when (it) {
                true -> {
                    View.VISIBLE
                }

                false -> {
                    View.GONE
                }
            }
        }

        // The flag would show the dot again for the 3_3_dot string, so it is hidden once more
        // here.
        when (mResourceId) {
            R.string.how_to_use_ecg_troubleshooting_3_3_dot -> {
                findViewById<ImageView>(R.id.mDot).visibility = View.GONE
            }
        }
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.shealth_monitor_ecg_how_to_use_troubleshooting_sub_item, this, true)

        when (mResourceId) {
            // This one string gets no dot and a 41 dp left padding instead; every other id just
            // has its text set.
            R.string.how_to_use_ecg_troubleshooting_3_3_dot -> {
                findViewById<ImageView>(R.id.mDot).visibility = View.GONE
                findViewById<TextView>(R.id.mSubText).apply {
                    setPadding(Utils.convertDpToPx(context, 41f).toInt(), 0, 0, 0)
                    text = context.getText(mResourceId)
                }
            }
            else -> {
                findViewById<TextView>(R.id.mSubText).apply {
                    text = context.getText(mResourceId)
                }
            }
        }
    }
}
