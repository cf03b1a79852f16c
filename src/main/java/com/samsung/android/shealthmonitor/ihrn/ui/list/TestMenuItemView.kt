/*
 * Builds a settings row by inflating ihrn_test_setting_menu_item into this LinearLayout. It has a
 * click target and a subtitle text view, and callers set both after construction. All three
 * constructors share the same setup.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.ihrn.R

class TestMenuItemView : LinearLayout {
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
        inflate(context, R.layout.ihrn_test_setting_menu_item, this)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The listener is attached to the inner menuLayout view rather than to this row itself.
     */
    fun setListener(listener: View.OnClickListener) {
        val menuLayout = findViewById<LinearLayout>(R.id.menuLayout)
        menuLayout.setOnClickListener(listener)
    }

    /**
     * Looks up the scenarioNum view on each call and replaces its text.
     */
    fun setSubTitle(subTitle : String){
        val menuSubTitle = findViewById<TextView>(R.id.scenarioNum)
        menuSubTitle.text = subTitle
    }
}
