/*
 * Inflates a layout resource into itself as a vertical page container that fills its parent.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view.pdf

import android.content.Context
import android.view.View
import android.widget.LinearLayout

open class EcgPdfPageView(context: Context, res: Int, topPadding: Int) : LinearLayout(context) {
    var root: View

    init {
        root = View.inflate(context, res, this)
        orientation = VERTICAL
        root.layoutParams = android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // A zero or negative topPadding leaves the default padding as it is.
        if(topPadding > 0) {
            this.setPadding(0, topPadding, 0, 0)
        }
    }
}
