/*
 * Provides the non-interactive heading row of the symptom selector: each constructor inflates the
 * title layout into this LinearLayout and makes it span the full width with wrapped height. It
 * takes no data, so the adaptor only creates it and never binds it.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.util.LOG

class SelectSymptomTitleCardItemView : LinearLayout{

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context:Context) {
        // Logs under the card item view's tag, so title rows and card rows share one log tag.
        LOG.i(SelectSymptomCardItemView.TAG, "initView")
        inflate(context, R.layout.ecg_symptom_title_item, this)
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT)
    }
}
