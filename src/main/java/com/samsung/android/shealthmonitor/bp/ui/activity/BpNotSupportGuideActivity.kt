/*
 * Shows the BP not-supported guide through view binding and closes itself when its OK button is
 * pressed.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity

import android.os.Bundle
import com.samsung.android.shealthmonitor.bp.databinding.BpNotSupportGuideActivityBinding
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity

class BpNotSupportGuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BpNotSupportGuideActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Closes only this guide; BpMainActivity already finished itself before starting it.
        binding.btnOk.setOnClickListener {
            finish()
        }
    }
}
