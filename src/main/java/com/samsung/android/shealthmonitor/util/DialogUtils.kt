/*
 * Shows one no-connection alert on a FragmentActivity. Any dialog already shown under the same tag
 * is dismissed, then a new one with close and Bluetooth-settings buttons is shown under that tag.
 * Each button runs its own action first and then the caller's listener, if one is given. Nothing
 * is shown for a finishing or destroyed activity.
 */
package com.samsung.android.shealthmonitor.util

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.samsung.android.shealthmonitor.base.R
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNegativeButtonClickListener
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnPositiveButtonClickListener

object DialogUtils {

    private val TAG = "S HealthMonitor - " + DialogUtils::class.java.simpleName

    fun showNoConnectionDialog(activity: FragmentActivity, negativeButtonClickListener: OnNegativeButtonClickListener?,
                               positiveButtonClickListener: OnPositiveButtonClickListener?) {
        // Committing a fragment to a finishing or destroyed activity fails, so the call does
        // nothing there.
        if(activity.isFinishing || activity.isDestroyed)
            return

        val alertDialogBuilder = SAlertDlgFragment.Builder(R.string.cannot_connect_with_your_watch,
            3).apply {
            setContentText(R.string.cannot_connect_with_your_watch_desc)
            // Dismissing the earlier popup first means repeated calls leave only one on screen.
            // Allowing state loss lets this run after the activity's state is saved.
            val noConnectionPopUp: SAlertDlgFragment?  = activity.supportFragmentManager.findFragmentByTag(
                NO_CONNECTION_POPUP_TAG) as? SAlertDlgFragment
            if (noConnectionPopUp != null)
                noConnectionPopUp.dismissAllowingStateLoss()
            setNegativeButtonClickListener(R.string.base_tts_close, object: OnNegativeButtonClickListener{
                override fun onClick(view: View?) {
                    negativeButtonClickListener?.onClick(view)
                }
            })
            setPositiveButtonClickListener(R.string.base_bluetooth_settings, object: OnPositiveButtonClickListener{
                override fun onClick(view: View?) {
                    Utils.showBluetoothSetting()
                    positiveButtonClickListener?.onClick(view)
                }
            })

            val btnTxtColor = activity.resources.getColor(R.color.base_dialog_button_color, null)
            setNegativeButtonTextColor(btnTxtColor)
            setPositiveButtonTextColor(btnTxtColor)
            setCanceledOnTouchOutside(false)
        }

        // Errors from building or showing the dialog are logged and swallowed.
        try {
            alertDialogBuilder.build().show(activity.supportFragmentManager, NO_CONNECTION_POPUP_TAG)
            LOG.d(TAG, "Show $NO_CONNECTION_POPUP_TAG")
        } catch (e: Exception) {
            LOG.d(TAG, "Error in $NO_CONNECTION_POPUP_TAG")
        }
    }

    /**
     * The same tag is used both to find the previous popup and to show the new one.
     */
    val NO_CONNECTION_POPUP_TAG: String = "NO_CONNECTION_POPUP_TAG"
}
