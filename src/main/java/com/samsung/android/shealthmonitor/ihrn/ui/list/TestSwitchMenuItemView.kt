/*
 * Builds the on/off row of the test settings screen by inflating
 * ihrn_test_setting_switch_menu_item, and sets its label through setTitle. A tap on the
 * surrounding row flips the switch and forwards to the switch's own click listener. The owner
 * therefore sets one listener on the switch, and it handles both kinds of tap.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.ihrn.R

class TestSwitchMenuItemView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.ihrn_test_setting_switch_menu_item, this)
        this.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val layout = findViewById<RelativeLayout>(R.id.switch_menu_item)
        layout.setOnClickListener {
            val switch = findViewById<Switch>(R.id.test_switch)
            switch.isChecked = !switch.isChecked
            switch.callOnClick()
        }
    }

    /**
     * Takes the enabled state rather than a title string, and picks one of two fixed labels from
     * it.
     */
    fun setTitle(status: Boolean) {
        val menuText = findViewById<TextView>(R.id.menuText)
        var text = "Test disable"
        if (status) {
            text = "Test enabled"
        }
        menuText.text = text
    }

    companion object {
        /**
         * Public so the owning activity can log switch clicks under this tag.
         */
        val TAG = "SHWearMonitor-" + TestSwitchMenuItemView::class.java.simpleName
    }
}
