/*
 * Shows a one-button invalid sensor error dialog and hands the user's response to a callback
 * registered through setInterface. The OK button does not dismiss the dialog itself. It only
 * forwards to onOKClicked, and onDismiss forwards to the same callback, so a caller can get that
 * call from either path.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TouchUtil

class EcgInvalidSensorErrorFragment : DialogFragment() {
    companion object {
        val TAG = "SHWearMonitor-" + EcgInvalidSensorErrorFragment::class.java.simpleName
    }

    interface InvalidSensorErrorInterface {
        fun onOKClicked()
    }

    /**
     * Stays null until setInterface runs, and every use is a safe call, so without a callback both
     * the button and dismissal do nothing.
     */
    private var mInterface: InvalidSensorErrorInterface? = null

    fun setInterface(errorInterface: InvalidSensorErrorInterface) {
        mInterface = errorInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LOG.i(TAG, "onCreateView")

        val view = inflater.inflate(R.layout.ecg_invalid_sensor_error_dialog, container, false)
        view.requestFocus()

        val mOKButton = view.findViewById<Button>(R.id.ok_button)
        mOKButton.text = resources.getString(R.string.ok_button)
        mOKButton.setOnClickListener {
            mInterface?.onOKClicked()
        }
        TouchUtil.bottomButtonTouchExpand(mOKButton)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Dismissing the dialog is treated like confirming it
        mInterface?.onOKClicked()
    }
}
