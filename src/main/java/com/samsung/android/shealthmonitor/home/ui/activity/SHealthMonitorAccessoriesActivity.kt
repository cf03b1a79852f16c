/*
 * Hosts the accessory views that the loaded controllers return for the BP_APS_ACCESSORY view type,
 * and relays activity results to them. onCreate inflates the layout, finds the container and adds
 * each view in the order that getViews returns them. onActivityResult then walks the container's
 * children and passes the result to each child that implements AccessoryPageListener.
 */
package com.samsung.android.shealthmonitor.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import com.samsung.android.shealthmonitor.controller.ControlInterface
import com.samsung.android.shealthmonitor.controller.ControlManager
import com.samsung.android.shealthmonitor.controller.internal.AccessoryPageListener
import com.samsung.android.shealthmonitor.home.R
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity

/**
 * The accessories: each loaded controller's accessory view (BP hands over its registered cuffs
 * and Scan), opened from the pairing row of the BP prerequisite on models with BLE support.
 */
class SHealthMonitorAccessoriesActivity : BaseAppCompatActivity() {
    /**
     * Set in onCreate and read again by onActivityResult. The views it holds are the only
     * receivers of forwarded results.
     */
    private lateinit var mContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shealth_monitor_accessories)
        setTitle(R.string.common_accessories)
        mContainer = findViewById<View>(R.id.shealth_monitor_accessories_container) as LinearLayout
        // The controllers build their views on the current activity, which super.onCreate set.
        for (view in ControlManager.getInstance().getViews(ControlInterface.ViewType.BP_APS_ACCESSORY)) {
            mContainer.addView(view)
        }
    }

    /** The location settings answer here; the accessory views scan once location is on. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe cast skips children that do not implement AccessoryPageListener. With no
        // children, nothing is forwarded.
        for (i in 0 until mContainer.childCount) {
            (mContainer.getChildAt(i) as? AccessoryPageListener)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button calls finish, and the item still goes to the base class, whose return
        // value is passed back.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
