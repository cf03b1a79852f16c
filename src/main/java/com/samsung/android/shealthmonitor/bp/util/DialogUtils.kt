/*
 * Shows and dismisses alert dialog fragments for the blood pressure screens, each registered under
 * a fixed fragment tag so that later lookups can find it. The show methods return early when the
 * activity is finishing or destroyed. They then build an SAlertDlgFragment through its Builder and
 * attach it to the activity's support fragment manager, logging any build or show exception
 * instead of throwing it. The OK listeners dismiss through removeFragmentDialog. The no-connection
 * variant hands off to a shared dialog helper and then asks NodeMonitor to look for peers.
 */
package com.samsung.android.shealthmonitor.bp.util

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnBackPressedListener
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNegativeButtonClickListener
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnPositiveButtonClickListener
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor

/**
 * Utility class that shows or dismisses dialogs.
 */
@SuppressLint("NewApi")
object DialogUtils {
    private const val TAG = "S HealthMonitor - DialogUtils"
    val NOT_SUPPORTED_COUNTRY_POPUP_TAG = "NOT_SUPPORTED_COUNTRY_POPUP_TAG"
    val CALIBRATION_TIMEOUT_POPUP_TAG = "CALIBRATION_TIMEOUT_POPUP_TAG"

    fun showNotSupportedCountryDialog(activity: FragmentActivity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val dialogBuilder =
            SAlertDlgFragment.Builder(R.string.blood_pressure_not_supported, 1)
        dialogBuilder.setContentText(R.string.common_restriction_desc_wearable_country)

        (activity.supportFragmentManager.findFragmentByTag(NOT_SUPPORTED_COUNTRY_POPUP_TAG) as SAlertDlgFragment?)?.run {
            this.dismissAllowingStateLoss()
        }

        dialogBuilder.setPositiveButtonClickListener(R.string.baseui_button_ok, object : OnPositiveButtonClickListener {
            override fun onClick(v: View?) {
                removeFragmentDialog(activity, NOT_SUPPORTED_COUNTRY_POPUP_TAG)
            }
        })

        dialogBuilder.setPositiveButtonTextColor(activity.resources.getColor(R.color.dialog_color, null))
        dialogBuilder.setCanceledOnTouchOutside(false)

        // A build or show failure is only logged at debug level, so the caller gets no sign that
        // nothing appeared.
        try {
            val dialog = dialogBuilder.build()
            dialog.show(activity.supportFragmentManager, NOT_SUPPORTED_COUNTRY_POPUP_TAG)
            LOG.d(TAG, "Show $NOT_SUPPORTED_COUNTRY_POPUP_TAG")
        } catch (e: Exception) {
            LOG.d(TAG, "Error in $NOT_SUPPORTED_COUNTRY_POPUP_TAG")
        }
    }

    /**
     * Returns true once the add transaction is committed. Returns false when the activity is null,
     * finishing or destroyed, or when build or commit throws. A null listener leaves OK doing only
     * the dismissal.
     */
    fun showCalibrationTimeOutDialog(activity: FragmentActivity?, onPositiveClickListener: OnPositiveButtonClickListener?): Boolean {
        LOG.d(TAG, "showCalibrationTimeOutDialog()")

        // Past this check the activity is known to be non-null, which the later resource and
        // fragment manager calls rely on.
        activity?.takeUnless {
            it.isFinishing or it.isDestroyed
        } ?: run { return false }

        val dialogBuilder =
            SAlertDlgFragment.Builder(R.string.shealth_monitor_bp_calibration_has_timed_out, 1)
        dialogBuilder.setContentText(R.string.shealth_monitor_calibration_time_out_body)

        dialogBuilder.setPositiveButtonClickListener(R.string.baseui_button_ok, object : OnPositiveButtonClickListener {
            override fun onClick(v: View?) {
                // The dialog is removed only after the caller's listener, if any, has run.
                onPositiveClickListener?.onClick(v)
                removeFragmentDialog(activity, CALIBRATION_TIMEOUT_POPUP_TAG)
            }
        })
        dialogBuilder.setNegativeButtonTextColor(activity.resources.getColor(R.color.dialog_color, null))
        dialogBuilder.setPositiveButtonTextColor(activity.resources.getColor(R.color.dialog_color, null))
        dialogBuilder.setAutoDismiss(false)
        dialogBuilder.setCanceledOnTouchOutside(false)
        // Back presses go to an empty listener, and touches outside are not allowed to cancel the
        // dialog.
        dialogBuilder.setBackPressedListener(object : OnBackPressedListener {
            override fun onBackPressed() {
                // Do nothing as back button is not allowed.
            }
        })

        return try {
            val calibrationTimeOutDialog = dialogBuilder.build()
            // The dialog is added with commitAllowingStateLoss rather than show(), so the commit
            // still goes through after the activity has saved its state. In that case the dialog
            // may be lost on restore.
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction().apply {
                add(calibrationTimeOutDialog, CALIBRATION_TIMEOUT_POPUP_TAG)
            }
            fragmentTransaction.commitAllowingStateLoss()
            true
        } catch (e: Exception) {
            LOG.e(TAG, "showConfirmDialog(), error in confirm dialog build")
            false
        }
    }

    /**
     * Both listeners default to null, so callers can pass only the activity.
     */
    fun showNoConnectionDialog(
        activity: FragmentActivity,
        onNegativeClickListener: OnNegativeButtonClickListener? = null,
        onPositiveClickListener: OnPositiveButtonClickListener? = null
    ) {
        com.samsung.android.shealthmonitor.util.DialogUtils.showNoConnectionDialog(
            activity,
            onNegativeClickListener,
            onPositiveClickListener
        )

        // Call findPeers() when a "No Connection" dialog pops up
        NodeMonitor.getInstance().findPeers()
    }

    /**
     * Does nothing when the activity is finishing or destroyed. Tags with no matching fragment are
     * skipped. Any fragment found under a tag must be an SAlertDlgFragment, or the cast throws.
     */
    fun removeFragmentDialog(activity: FragmentActivity, vararg tags: String) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            for (fragDialog in tags) {
                (activity.supportFragmentManager.findFragmentByTag(fragDialog) as SAlertDlgFragment?)?.run {
                    this.dismissAllowingStateLoss()
                }
            }
        }
    }
}
