/*
 * Shows a one-button serious condition dialog whose OK button just dismisses it, with nothing
 * reported back to a caller. Unlike EcgInvalidSensorErrorFragment, it keeps no callback and does
 * not override onDismiss.
 */
package com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.util.TouchUtil

class EcgSeriousConditionFragment : DialogFragment() {
    companion object {
        val TAG = "SHWearMonitor-" + EcgSeriousConditionFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ecg_serious_condition_dialog, container, false)
        view.requestFocus()

        val mOKButton = view.findViewById<Button>(R.id.ok_button)
        mOKButton.text = resources.getString(R.string.ok_button)
        mOKButton.setOnClickListener {
            // Closing the dialog is the button's only effect, and the fragment takes no other
            // action on it.
            dismiss()
        }
        TouchUtil.bottomButtonTouchExpand(mOKButton)
        return view
    }
}
