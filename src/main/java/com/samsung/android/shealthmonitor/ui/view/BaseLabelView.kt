package com.samsung.android.shealthmonitor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.samsung.android.shealthmonitor.base.R
import com.samsung.android.shealthmonitor.base.databinding.BaseLabelViewBinding
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.Utils

class BaseLabelView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // The binding is inflated with the current activity's inflater and attached to this
        // view; the formatted version string is set on that binding.
        val binding: BaseLabelViewBinding =
            BaseLabelViewBinding.inflate(ContextHolder.getCurrentActivity().layoutInflater, this, true)
        binding.version.text = resources.getString(
            R.string.base_label_version,
            Utils.getAppVersionName()
        )
    }

}
