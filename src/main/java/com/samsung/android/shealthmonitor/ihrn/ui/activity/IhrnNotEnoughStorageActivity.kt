/*
 * Shows a notice that there is not enough storage, with an OK button that only closes the screen.
 * It sets content descriptions so a screen reader announces the guide area and the top layout each
 * as a single phrase.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.samsung.android.shealthmonitor.ihrn.R
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.util.LOG

class IhrnNotEnoughStorageActivity : BaseActivity() {
    private val TAG = "SHWearMonitor-" + IhrnNotEnoughStorageActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ihrn_not_enough_storage_activity)

        findViewById<Button>(R.id.ok_button).apply {
            text = resources.getString(R.string.ok_button)
            setOnClickListener {
                LOG.d(TAG, "clicked")
                finish()
            }
        }

        findViewById<LinearLayout>(R.id.guide_text).apply {
            // Joins the two guide strings with a comma so the whole guide layout is read as one
            // sentence.
            contentDescription = resources.getString(R.string.ihrn_not_enough_space) +
                ", " + resources.getString(R.string.ihrn_10_mb_needed)
        }

        findViewById<LinearLayout>(R.id.error_top_layout).apply {
            contentDescription = resources.getString(R.string.app_name)
        }
    }
}
