/*
 * A list row for one accessory. It inflates its own layout in every constructor, keeps the
 * device's name and address once setData is called, and shows only the name.
 */
package com.samsung.android.shealthmonitor.bp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R

public class BpAccessoryControlItem : LinearLayout {
    private var mAddress: String? = null
    private var mName: String? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * attachToRoot is true, so the row's children live directly inside this LinearLayout, where
     * setData's findViewById reaches them.
     */
    private fun initView() {
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.shealth_monitor_bp_accessory_control_item, this, true)
    }

    /**
     * address and name are read-only views of the fields and stay null until setData runs.
     */
    val address: String?
        get() = mAddress

    val name: String?
        get() = mName

    /**
     * Only the name is displayed. The address is stored so callers can tell which device the row
     * stands for.
     */
    fun setData(deviceName: String, address: String) {
        mAddress = address
        mName = deviceName

        val mNameTextView = findViewById<View>(R.id.accessory_item_name) as TextView
        mNameTextView.text = deviceName
    }

}
