/*
 * Drives one top card layout in two states. The constructor inflates the layout and hides the
 * cancel button. renderRecalibrationReminder fills in the days left and the recalibrate label.
 * renderRecalibrationTimeout swaps in the expired text and the calibrate label and shows cancel.
 * Listeners attach to the button views themselves, so they stay set across either render.
 */
package com.samsung.android.shealthmonitor.bp.ui.card

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R

/**
 * Card with a text button that either reminds of the coming recalibration (with the days left)
 * or tells that the calibration has expired; only the expired card can be cancelled.
 */
class SHealthMonitorBpCaliReminderWithTextBtnTopCard(context: Context) : LinearLayout(context) {

    init {
        // Inflating with this as the root attaches the layout's views to the card, which is where
        // the later findViewById calls search.
        View.inflate(getContext(), R.layout.shealth_monitor_bp_top_card_text_btn_layout, this)
        findViewById<ImageView>(R.id.mIcon).setImageResource(R.drawable.calibration_reminder_icon)
        findViewById<TextView>(R.id.mTitle).setText(R.string.shealth_monitor_calibration_reminder)
        findViewById<View>(R.id.mCancelButton).visibility = View.GONE
    }

    fun renderRecalibrationReminder(remainDays: Int) {
        setRemainDays(remainDays)
        findViewById<TextView>(R.id.mTextButton).setText(R.string.shealth_monitor_bp_history_recalibrate_title)
    }

    fun setRemainDays(remainDays: Int) {
        findViewById<TextView>(R.id.mDescription).text =
            resources.getQuantityString(R.plurals.shealth_monitor_bp_recalibrate_within_pd_days, remainDays, remainDays)
    }

    fun renderRecalibrationTimeout() {
        findViewById<TextView>(R.id.mDescription).setText(R.string.shealth_monitor_bp_expired_calibration_desc)
        findViewById<TextView>(R.id.mTextButton).setText(R.string.shealth_monitor_bp_card_calibrate_watch)
        findViewById<View>(R.id.mCancelButton).visibility = View.VISIBLE
    }

    fun setButtonOnClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.mTextButton).setOnClickListener(listener)
    }

    fun setCancelOnClickListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.mCancelButton).setOnClickListener(listener)
    }
}
