/*
 * Builds one row of the scenario list. It inflates ihrn_test_scenario_select_item, keeps the label
 * and the checkbox, and makes a tap anywhere on the card act like a tap on the checkbox. The
 * checkbox can be read from outside, so the adapter can set its state and attach the click
 * listener that card taps are forwarded to.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.ihrn.R

open class TestScenarioSelectMenuItemView : LinearLayout {
    private var text: TextView? = null
    var checkBox: CheckBox? = null
        private set
    /**
     * Own copy of the checked state. It is taken from the checkbox once at inflate time and
     * flipped on each card tap, and checkbox changes made from outside do not update it.
     */
    private var checkStatus = false
    var position = 0
    private var isCenter = false
    private var itemBackground: Drawable? = null

    companion object {
        private val TAG = "SHWearMonitor-" + TestScenarioSelectMenuItemView::class.java.simpleName
    }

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

    fun setCenter(isCenter: Boolean) {
        this.isCenter = isCenter
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.ihrn_test_scenario_select_item, this)
        this.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        text = findViewById(R.id.menuText)
        checkBox = findViewById(R.id.test_checkbox)
        checkStatus = checkBox?.isChecked as Boolean

        itemBackground?.setTint(context.getColor(R.color.ihrn_card_item_bg))

        val layout = findViewById<RelativeLayout>(R.id.test_card_item)
        // Sets the checkbox before calling callOnClick, so the forwarded listener sees the new
        // isChecked value.
        layout.setOnClickListener {
            checkBox?.isChecked = !checkStatus
            checkStatus = !checkStatus
            checkBox?.callOnClick()
        }
    }

    fun setData(text: String) {
        this.text?.text = text
    }
}
