/*
 * Draws one selectable symptom card: an inflated layout with a label and a checkbox, whose
 * background shape follows the row's place in the group. Tapping anywhere on the card flips the
 * checkbox, refreshes the spoken description and then fires the checkbox's own click listener, so
 * the listener the adaptor set sees the new state.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.util.LOG

open class SelectSymptomCardItemView : LinearLayout {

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
        LOG.i(TAG, "initView")
        inflate(context, R.layout.ecg_selector_card, this)
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT)
        mCheckbox = findViewById(R.id.symptom_checkbox)
        mText = findViewById(R.id.mText)
        setOnClickListener {
            // callOnClick only runs the listener and does not toggle, so the toggle must come
            // first; the listener then reads the already-updated isChecked.
            mCheckbox?.toggle()
            updateDescription()
            mCheckbox?.callOnClick()
        }
    }

    fun setData(item: EcgCardItem) {
        mText?.text = item.text
        setBackground(item.type)
    }

    private var mText: TextView? = null
    private var mCheckbox: CheckBox? = null
    /**
     * Lets the adaptor set the checked state and attach its click listener.
     */
    val checkBox: CheckBox? get() = mCheckbox

    private fun setBackground(type: EcgCardItem.ItemType) {
        // TITLE_ITEM matches no branch, so the drawable stays null and any background the view had
        // before is cleared.
        var backgroundDrawable: Drawable? = null
        when (type) {
            EcgCardItem.ItemType.TOP_ITEM -> {
                backgroundDrawable = resources.getDrawable(R.drawable.ecg_symptom_item_bg_upper_26, null)
            }
            EcgCardItem.ItemType.BOTTOM_ITEM -> {
                backgroundDrawable = resources.getDrawable(R.drawable.ecg_symptom_item_bg_lower_26, null)
            }
            EcgCardItem.ItemType.MIDDLE_ITEM -> {
                backgroundDrawable = resources.getDrawable(R.drawable.ecg_symptom_item_bg, null)
            }
            else -> {

            }
        }
        background = backgroundDrawable
    }

    companion object {
        val TAG = "SHWearMonitor-" + SelectSymptomCardItemView::class.java.simpleName
    }

    /**
     * Call after the checked state or the text changes, so the accessibility text matches what is
     * shown.
     */
    fun updateDescription() {
        contentDescription = createCheckBoxListDescription()
    }
    private fun createCheckBoxListDescription(): String {
        // Joins three parts with commas: the label text, the checkbox string, and either the
        // select or the deselect string, chosen from the live checked state.
        return mText?.text.toString() + ", " + resources.getString(R.string.base_tts_check_box) + ", " + (if (mCheckbox?.isChecked == true)
            resources.getString(R.string.base_tts_select)
        else
            resources.getString(R.string.base_tts_deselect))
    }
}
