/*
 * The second page of the calibrate-first prerequisite flow. It uses the same Next-only navigation
 * as the first step and fills its main text from a string that CSCUtils resolves by name. It then
 * resets the shared StateManager BLE monitor status to NONE. If BLE is supported, it lists the
 * bonded devices, links to the accessories screen, and sets that status from the stored
 * last-paired flag. On attach, the main text also becomes the activity title.
 */
package com.samsung.android.shealthmonitor.bp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper
import com.samsung.android.shealthmonitor.bp.helper.ble.BleUtil
import com.samsung.android.shealthmonitor.bp.manager.StateManager
import com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpCalibrateFirstPrerequisiteActivity
import com.samsung.android.shealthmonitor.util.CSCUtils
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import com.samsung.android.shealthmonitor.widget.BottomNavigationLayout

import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class PrerequisiteStep2(activity: SHealthMonitorBpCalibrateFirstPrerequisiteActivity) : LinearLayout(activity) {

    var mActivity: WeakReference<SHealthMonitorBpCalibrateFirstPrerequisiteActivity>? = null

    init {
        initView(activity)
    }

    private fun initView(context: SHealthMonitorBpCalibrateFirstPrerequisiteActivity) {
        mActivity = WeakReference(context)

        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        inflater?.inflate(R.layout.shealth_monitor_bp_calibrate_first_prerequisite_step2, this, true)
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mLeftButton.visibility = View.GONE
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mRightButton.text = context.getString(R.string.common_tracker_next)
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mRightButton.setTextColor(Color.parseColor("#5280f2"))
        findViewById<BottomNavigationLayout>(R.id.mNavigationLayout).mRightButton.setOnClickListener { mActivity?.get()?.moveNext() }
        // CSCUtils.getApprovedStringId looks up a string id by the given resource name in
        // R.string, so the text shown depends on which name CSCUtils approves.
        findViewById<TextView>(R.id.calibrate_first_prerequisite_step2).text =
            resources.getString(
                CSCUtils.getApprovedStringId("shealth_monitor_bp_ensure_higher_calibration_accuracy", R.string::class.java)
            )

        // The status is cleared before the BLE check. When BLE is unsupported or no device is
        // bonded, it stays NONE, because showBleDescription sets a monitor status only when the
        // list is non-empty.
        StateManager.getInstance().bleBpMonitorStatus = StateManager.BLE_BP_STATUS.NONE
        if (CSCUtils.isBleSupport()) {
            showBleDescription()
            // Opens the accessories activity by its class-name string rather than a class
            // reference.
            findViewById<LinearLayout>(R.id.calibrate_first_prerequisite_step2_kor_pair).setOnClickListener {
                Utils.startActivityByClassName(context, "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorAccessoriesActivity")
            }
            // The image margins are zeroed only when BLE is supported. Reassigning layoutParams
            // applies the change.
            val mHeaderImageView = findViewById<ImageView>(R.id.calibrate_first_prerequisite_step2_image)
            val l = mHeaderImageView.layoutParams as LinearLayout.LayoutParams
            l.setMargins(0, 0, 0, 0)
            findViewById<ImageView>(R.id.calibrate_first_prerequisite_step2_image).layoutParams = l
        }
    }

    /**
     * This step has no separate title view, so the description text doubles as the activity title.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mActivity?.get()?.let { activity ->
            val title = findViewById<TextView>(R.id.calibrate_first_prerequisite_step2)
            activity.title = title.text.toString()
        }
    }

    /**
     * Each entry in the bonded list is used as a pair, with the device name first and the address
     * second.
     */
    private fun showBleDescription() {
        val showList = BleUtil.getBondDeviceList(context)
        LOG.i("S HealthMonitor - PrerequisiteStep2", " [getBondDeviceList] showList size = " + showList.size)

        // With no bonded devices, the paired-device section is hidden and the link just says pair.
        if (showList.size == 0) {
            findViewById<LinearLayout>(R.id.calibrate_first_prerequisite_step2_kor).visibility = View.GONE
            findViewById<TextView>(R.id.calibrate_first_prerequisite_step2_kor_pair_text).setText(R.string.shealth_monitor_bp_pair)
        } else {
            findViewById<LinearLayout>(R.id.calibrate_first_prerequisite_step2_kor).visibility = View.VISIBLE
            val desc = findViewById<TextView>(R.id.calibrate_first_prerequisite_step2_kor_desc)

            // With one device, the text names it. With more, the text names one device plus the
            // count of the others. For example, 3 bonded devices where the stored address matches
            // the second give that device's name and a count of 2.
            val connectedDeviceName = if (showList.size == 1) {
                context.getString(R.string.shealth_monitor_bp_paired, showList[0].first)
            } else {
                val lastDeviceAddress = BpSharedPreferenceHelper.getBpLastPairedDeviceAddress()
                val lastDeviceName: String
                val countLastDeviceText = showList.size - 1

                when {
                    lastDeviceAddress.isNotEmpty() -> {
                        var tempName: String? = null
                        for (pair in showList) {
                            // The comparison ignores case, so stored and reported addresses match
                            // regardless of letter case.
                            if (pair.second.equals(lastDeviceAddress, true)) {
                                tempName = pair.first
                                break
                            }
                        }
                        // Fall back to the first bonded device when the last paired one is no longer bonded
                        lastDeviceName = tempName ?: showList[0].first
                    }
                    else -> {
                        lastDeviceName = showList[0].first
                    }
                }
                // countLastDeviceText both picks the plural form and fills the count placeholder.
                context.resources.getQuantityString(R.plurals.shealth_monitor_bp_paired_with, countLastDeviceText, lastDeviceName, countLastDeviceText)
            }
            desc.text = connectedDeviceName
            // The image and status follow the stored last-paired flag, not which bonded device
            // matched above.
            if (BpSharedPreferenceHelper.getBpLastPairedSamsungDevice()) {
                findViewById<ImageView>(R.id.calibrate_first_prerequisite_step2_image).setImageResource(R.drawable.aps_bp_monitor)
                StateManager.getInstance().bleBpMonitorStatus = StateManager.BLE_BP_STATUS.BLEP_BP_APS_MONITOR
            } else {
                findViewById<ImageView>(R.id.calibrate_first_prerequisite_step2_image).setImageResource(R.drawable.bp_monitor)
                StateManager.getInstance().bleBpMonitorStatus = StateManager.BLE_BP_STATUS.BLE_BP_MONITOR
            }
            // Once devices exist, the link offers pairing a new one instead.
            findViewById<TextView>(R.id.calibrate_first_prerequisite_step2_kor_pair_text).setText(R.string.shealth_monitor_bp_pair_new)
        }
    }
}
