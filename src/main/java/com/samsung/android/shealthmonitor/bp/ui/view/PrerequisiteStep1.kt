/*
 * The first page of the calibrate-first prerequisite flow. Building it inflates the step layout
 * and sets up the bottom navigation so only the right button shows, labelled Next, and that button
 * calls the activity's moveNext. On attach, the page copies its mTitle text into the activity's
 * title.
 */
package com.samsung.android.shealthmonitor.bp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpCalibrateFirstPrerequisiteActivity
import com.samsung.android.shealthmonitor.widget.BottomNavigationLayout

import java.lang.ref.WeakReference

/**
 * The only constructor takes the activity itself, so this view cannot be inflated from XML, and
 * the lint warning is suppressed.
 */
@SuppressLint("ViewConstructor")
class PrerequisiteStep1(activity: SHealthMonitorBpCalibrateFirstPrerequisiteActivity) : LinearLayout(activity) {

    /**
     * The activity is held weakly. If it has been collected, the Next click and the title update
     * do nothing.
     */
    var mActivity: WeakReference<SHealthMonitorBpCalibrateFirstPrerequisiteActivity>? = null

    init {
        initView(activity)
    }

    private fun initView(context: SHealthMonitorBpCalibrateFirstPrerequisiteActivity) {
        mActivity = WeakReference(context)

        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        inflater?.inflate(R.layout.shealth_monitor_bp_calibrate_first_prerequisite_step1, this, true)
        // Hides the left button, leaving only the Next button in the navigation bar.
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mLeftButton.visibility = View.GONE
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mRightButton.text = context.getString(R.string.common_tracker_next)
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mRightButton.setTextColor(Color.parseColor("#5280f2"))
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mRightButton.setOnClickListener { mActivity?.get()?.moveNext() }
    }

    /**
     * This runs on every attach, so the activity's title is reset from this page's text whenever
     * this step is shown again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mActivity?.get()?.let { activity ->
            val title = findViewById<TextView>(R.id.mTitle)
            activity.title = title.text.toString()
        }
    }
}
