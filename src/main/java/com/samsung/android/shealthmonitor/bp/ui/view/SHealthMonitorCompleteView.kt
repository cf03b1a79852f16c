/*
 * Shows the completion screen of a step flow, inflating its layout and wiring its buttons in the
 * constructor. The next button clears the task, opens the main home activity by class name and
 * finishes the host activity, while a text link opens the measuring how-to guide. The scroll
 * view's accessibility description is built at construction, and that same text becomes the
 * activity title once the view is attached.
 */
package com.samsung.android.shealthmonitor.bp.ui.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHowToUseActivity
import com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHowToUseDetailActivity
import com.samsung.android.shealthmonitor.util.Utils
import com.samsung.android.shealthmonitor.widget.HColorButton

/**
 * The host context must be an Activity, because the cast in init throws otherwise.
 */
class SHealthMonitorCompleteView(context: Context) : SHealthMonitorStepView(context) {
    var root: View
    override val backgroundDrawableId: Int
        get() = R.color.calibration_done_background

    /**
     * These step callbacks do nothing, so back presses, connection state and action-bar listeners
     * are ignored here.
     */
    override fun onBack() {}
    override fun onConnecting(waitConnected: Boolean) {}
    override fun setAbNextListener(listener: OnClickListener) {}
    override fun setAbPrevListener(listener: OnClickListener) {}

    init {
        root = inflate(context, R.layout.shealth_monitor_calibration_done_activity, this)
        val activity: Activity = context as Activity
        val nextBtn = findViewById<HColorButton>(R.id.mNext)
        nextBtn.setOnClickListener { view ->
            view.isEnabled = false
            Utils.startActivityByClassNameClearTask(activity, "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity")
            activity.finish()
        }
        val howto_measuring = findViewById<TextView>(R.id.mHowtoMeasuring)
        howto_measuring.setOnClickListener { SHealthMonitorBpHowToUseActivity.startActivity(context, SHealthMonitorBpHowToUseDetailActivity.HOW_TO_USE_TYPE_MEASURING_BP) }
        initAccessibility()
    }

    // Lets accessibility services read the title and description as one block.
    private fun initAccessibility() {
        val scrollView = findViewById<ScrollView>(R.id.mScrollView)
        val title = (findViewById<View>(R.id.mTitle) as TextView).text.toString()
        val desc = (findViewById<View>(R.id.mDescription) as TextView).text.toString()
        // The two texts are joined by a line break, so title A and description B become A,
        // newline, B.
        scrollView.contentDescription = """$title
$desc"""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This reuses the description set in init, so the window title matches what accessibility
        // services read.
        if (context != null && context is Activity) {
            (context as Activity).title = findViewById<ScrollView>(R.id.mScrollView).contentDescription
        }
    }
}
