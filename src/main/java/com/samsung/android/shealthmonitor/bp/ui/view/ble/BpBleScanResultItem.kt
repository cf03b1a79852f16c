/*
 * Builds a row view by inflating its layout into itself and keeps the name and address it is
 * given. setData fills the name text and stores both values. showProgress makes a progress bar in
 * the row visible.
 */
package com.samsung.android.shealthmonitor.bp.ui.view.ble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.shealthmonitor.bp.R

class BpBleScanResultItem : LinearLayout {

    private var mName: String? = null
    private var mAddress: String? = null

    /**
     * Stays null until setData is called.
     */
    val address: String?
        get() = mAddress

    val name: String?
        get() = mName

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Every constructor calls this, so the child views exist before setData or showProgress look
     * them up by id. Passing true attaches them directly under this LinearLayout.
     */
    private fun initView() {
        val infalInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        infalInflater.inflate(R.layout.shealth_monitor_bp_ble_scan_result_item, this, true)
    }

    fun setData(name: String, address: String) {
        val nameText: TextView = findViewById(R.id.bp_ble_scan_result_item_name)
        nameText.setText(name)
        mName = name
        mAddress = address
    }

    fun showProgress() {
        val progress: ProgressBar = findViewById(R.id.paring_progress)
        progress.setVisibility(View.VISIBLE)
    }

}
