/*
 * Builds the BP intro top card from the shared text-button layout with a fixed icon, title,
 * description and button text. Only the cancel button changes, through checkCancelButton. The
 * constructor calls it first, and callers can call it again when the restriction changes.
 */
package com.samsung.android.shealthmonitor.bp.ui.card

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R

/**
 * Intro card on top of the BP card: what the feature does, with a button to learn more and a
 * cancel button that is hidden while the feature is restricted, so the card can't be dismissed.
 */
class SHealthMonitorBpIntroTopCard(context: Context, isRestrict: Boolean) : LinearLayout(context) {

    init {
        View.inflate(getContext(), R.layout.shealth_monitor_bp_top_card_text_btn_layout, this)
        findViewById<ImageView>(R.id.mIcon).setImageResource(R.drawable.calibration_reminder_icon)
        findViewById<TextView>(R.id.mTitle).setText(R.string.shealth_monitor_bp_name)
        findViewById<TextView>(R.id.mDescription).setText(R.string.shealth_monitor_bp_intro_card_desc)
        findViewById<TextView>(R.id.mTextButton).setText(R.string.shealth_monitor_bp_intro_card_button)
        checkCancelButton(isRestrict)
    }

    /**
     * Exposed so the owner can attach its own dismiss handling to the cancel button.
     */
    fun getCancelButton(): View = findViewById(R.id.mCancelButton)

    fun checkCancelButton(isRestrict: Boolean) {
        // GONE rather than INVISIBLE, so a restricted card leaves no space for the button.
        getCancelButton().visibility = if (isRestrict) View.GONE else View.VISIBLE
    }

    fun setButtonOnClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.mTextButton).setOnClickListener(listener)
    }
}
