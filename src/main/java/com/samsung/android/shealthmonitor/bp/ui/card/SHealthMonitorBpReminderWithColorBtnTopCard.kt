/*
 * A top card that shows one of two calibration reminder states. Each render method fills the icon,
 * title, description and button text through the setter methods, and those setters find their
 * child views in the layout inflated by the constructor. The button's click listener is not set by
 * either render method. The caller attaches it separately through setButtonOnClickListener.
 */
package com.samsung.android.shealthmonitor.bp.ui.card

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils
import com.samsung.android.shealthmonitor.widget.HColorButton

public class SHealthMonitorBpReminderWithColorBtnTopCard : LinearLayout {

    /**
     * This is the only constructor and it takes just a Context, so the card is built in code.
     * Inflating into this attaches the layout's children, which the setters' findViewById calls
     * depend on.
     */
    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.shealth_monitor_bp_calibration_expired_top_card_layout, this)
    }

    /**
     * Picks one of four description strings by whether calCount and minutes equal 1, and each ends
     * with the deadline formatted as a clock time. For example, calCount=3 and minutes=5 use the
     * n-more-cal-n-minutes string with 3, 5 and the time. With calCount=1 and minutes=1, only the
     * time is passed.
     */
    fun renderCalibrationTimer(calCount: Int, deadline: Long, minutes: Int) {
        setIcon(R.drawable.calibration_reminder_icon)
        setTitle(R.string.shealth_monitor_bp_continue_calibration)

        val desc: String
        if (calCount != 1) {
            when {
                minutes != 1 -> {
                    desc = resources.getString(R.string.shealth_monitor_bp_continue_calibration_desc_n_more_cal_n_minutes_view,
                            calCount, minutes, BaseDateUtils.getSimpleTimeWithAmPm(deadline))
                    setDescription(desc)
                }
                else -> {
                    desc = resources.getString(R.string.shealth_monitor_bp_continue_calibration_desc_n_more_cal_1_minute_view,
                            calCount, BaseDateUtils.getSimpleTimeWithAmPm(deadline))
                    setDescription(desc)
                }
            }
        } else {
            if (minutes != 1) {
                // Unlike the other branches, minutes goes in as text made by String.format with
                // the default locale, not as an Int.
                desc = resources.getString(R.string.shealth_monitor_bp_continue_calibration_desc_1_more_cal_n_minutes_view, String.format("%d", minutes), BaseDateUtils.getSimpleTimeWithAmPm(deadline))
                setDescription(desc)
            } else {
                desc = resources.getString(R.string.shealth_monitor_bp_continue_calibration_desc_1_more_cal_1_minute_view, BaseDateUtils.getSimpleTimeWithAmPm(deadline))
                setDescription(desc)
            }
        }
        // The button and the title use the same continue-calibration string.
        setButtonText(R.string.shealth_monitor_bp_continue_calibration)
    }

    /**
     * The timeout state uses fixed strings with no numbers, and its button offers a fresh watch
     * calibration instead of continuing.
     */
    fun renderRecalibrationTimeout() {
        setIcon(R.drawable.calibration_reminder_icon)
        setTitle(R.string.shealth_monitor_calibration_reminder)

        val desc = resources.getString(R.string.shealth_monitor_bp_expired_calibration_desc)
        setDescription(desc)
        setButtonText(R.string.shealth_monitor_bp_card_calibrate_watch)
    }

    /**
     * Each setter looks up its view by id on every call. The nullable cast means a missing view
     * makes the call do nothing.
     */
    fun setIcon(resId: Int) {
        val iconView = findViewById<View>(R.id.mIcon) as ImageView?
        iconView?.setImageResource(resId)
    }

    fun setTitle(resId: Int) {
        val titleView = findViewById<View>(R.id.mTitle) as TextView?
        titleView?.text = resources.getText(resId)
    }

    fun setDescription(description: String) {
        val descView = findViewById<View>(R.id.mDescription) as TextView?
        descView?.text = description
    }

    fun setButtonText(resId: Int) {
        val buttonLayout = findViewById<View>(R.id.mColorButton) as HColorButton?
        buttonLayout?.text = resources.getText(resId)
    }

    /**
     * Targets the same HColorButton as setButtonText, so text and listener can be set in either
     * order.
     */
    fun setButtonOnClickListener(listener: View.OnClickListener) {
        val buttonLayout = findViewById<View>(R.id.mColorButton) as HColorButton?
        buttonLayout?.setOnClickListener(listener)
    }
}
