/*
 * Builds a text row for a RecyclerView by inflating a layout into this LinearLayout and caching
 * its text view. Every constructor runs the same setup, and setData then only swaps the text.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.ecg.R

open class EcgSymptomListItemView : LinearLayout {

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
        inflate(context, R.layout.ecg_symptom_list_item, this)
        // Makes the row span the list's full width with a height that wraps its content.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT)
        mText = findViewById(R.id.symptom_item_text)
    }

    fun setData(text: String) {
        // Does nothing if the text view was not found in the inflated layout.
        mText?.text = text
    }

    private var mText: TextView? = null
}
