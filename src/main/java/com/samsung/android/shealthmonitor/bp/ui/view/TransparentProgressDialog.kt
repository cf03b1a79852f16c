/*
 * Builds a dialog with a transparent style that cannot be cancelled, has no title bar, is centered
 * horizontally and shows a progress layout.
 */
package com.samsung.android.shealthmonitor.bp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import com.samsung.android.shealthmonitor.bp.R

class TransparentProgressDialog(context: Context) : Dialog(context, R.style.TransparentProgressDialog) {
    init {
        // The changed attributes are assigned back so that the window applies the new gravity.
        window?.attributes?.apply { gravity = Gravity.CENTER_HORIZONTAL }?.also {
            window?.attributes = it
        }

        setTitle(null)
        setCancelable(false)
        setOnCancelListener(null)

        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.progress_dialog)
    }

    override fun show() {
        super.show()
    }
}
