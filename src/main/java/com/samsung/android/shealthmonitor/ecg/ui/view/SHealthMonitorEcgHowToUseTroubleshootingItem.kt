/*
 * Builds one expandable troubleshooting entry from string resources looked up by name. The title
 * comes from the given resource name, and numbered sub-lines named after it are added as sub-item
 * views into a container, with wear-specific variants preferred on matching devices. A button
 * toggles the container, and expandSubItem keeps the icon, accessibility descriptions and tooltip
 * in step with the expanded state.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.util.AccessibilityUtil
import com.samsung.android.shealthmonitor.util.Utils

class SHealthMonitorEcgHowToUseTroubleshootingItem : LinearLayout {
    private var mResourceName: String
    private var mExpanded = false

    constructor(activity: AppCompatActivity, resourceName: String) : super(activity) {
        // The name must be set before initView, which builds every child view from it.
        mResourceName = resourceName
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.shealth_monitor_ecg_how_to_use_troubleshooting_item, this, true)
        findViewById<TextView>(R.id.mTroubleshootingText).setText(
            Utils.getResId(
                mResourceName,
                R.string::class.java
            )
        )

        // Wear-specific texts apply when no wearable info is stored,
        // or when this device type is used with a forced system wrist
        val isServiceDevice =
            EcgSharedPreferenceHelper.getWearableInformation()?.let { wearableInformation ->
                wearableInformation.deviceType == 2003132786 &&
                        EcgSharedPreferenceHelper.getIsForceSystemWrist()
            } ?: true

        var subTextResourceId: Int
        // Up to 12 sub-lines are tried; the first index with no matching resource ends the loop,
        // so later indexes are not checked even if they exist. For a name x where x_1 and x_2
        // exist but no variant of x_3 does, two sub-items are added.
        for (idx in 1..12) {
            val subTextResourceIdWearDot = Utils.getResId(
                "${mResourceName}_${idx}_dot_wear",
                R.string::class.java
            )
            val subTextResourceIdDot = Utils.getResId(
                "${mResourceName}_${idx}_dot",
                R.string::class.java
            )
            val subTextResourceIdWear = Utils.getResId(
                "${mResourceName}_${idx}_wear",
                R.string::class.java
            )
            val subTextResourceIdDefault = Utils.getResId(
                "${mResourceName}_${idx}",
                R.string::class.java
            )

            var hasDot = false
            // A lookup result of -1 means no such string. Precedence is _wear (service device
            // only), plain, _dot_wear (service device only), then _dot, so a plain text beats any
            // dotted one and only dotted variants request a dot.
            subTextResourceId = when {
                subTextResourceIdWear != -1 && isServiceDevice -> {
                    hasDot = false
                    subTextResourceIdWear
                }

                subTextResourceIdDefault != -1 -> {
                    hasDot = false
                    subTextResourceIdDefault
                }

                subTextResourceIdWearDot != -1 && isServiceDevice -> {
                    hasDot = true
                    subTextResourceIdWearDot
                }

                subTextResourceIdDot != -1 -> {
                    hasDot = true
                    subTextResourceIdDot
                }

                else -> {
                    break
                }
            }

            SHealthMonitorEcgHowToUseTroubleshootingSubItem(
                context,
                subTextResourceId,
                hasDot
            ).apply {
                this@SHealthMonitorEcgHowToUseTroubleshootingItem
                    .findViewById<LinearLayout>(R.id.mSubTextContainer).addView(this)
            }
        }

        // mExpanded starts false, so the entry first appears collapsed with the expand icon.
        expandSubItem(mExpanded)
        findViewById<ImageView>(R.id.mExpandButton).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Each tap flips the stored state and reapplies it, so the container, icon and
                // descriptions follow mExpanded.
                mExpanded = !mExpanded
                expandSubItem(mExpanded)
            }
        })
    }

    /**
     * Both branches set the container visibility, the icon and the button's description as title
     * text plus the state word; the whole entry's description then joins the text gathered from
     * its children with the same state word, which also becomes the button tooltip.
     */
    private fun expandSubItem(expanded: Boolean) {
        val stateBaseDesc: String
        if (expanded) {
            findViewById<LinearLayout>(R.id.mSubTextContainer).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.mExpandButton).setImageResource(R.drawable.ic_collapse)
            stateBaseDesc = resources.getString(R.string.base_tts_expanded)
            findViewById<ImageView>(R.id.mExpandButton).contentDescription = "${
                findViewById<TextView>(R.id.mTroubleshootingText).text
            }, ${
                stateBaseDesc
            }"
        } else {
            findViewById<LinearLayout>(R.id.mSubTextContainer).visibility = GONE
            findViewById<ImageView>(R.id.mExpandButton).setImageResource(R.drawable.ic_expand)
            stateBaseDesc = resources.getString(R.string.base_tts_collapsed)
            findViewById<ImageView>(R.id.mExpandButton).contentDescription = "${
                findViewById<TextView>(R.id.mTroubleshootingText).text
            }, ${
                stateBaseDesc
            }"
        }
        contentDescription = "${
            AccessibilityUtil.sumOfChildText(
                this, true
            )
        }, ${
            stateBaseDesc
        }"
        TooltipCompat.setTooltipText(
            findViewById<ImageView>(R.id.mExpandButton),
            stateBaseDesc
        )
    }
}
