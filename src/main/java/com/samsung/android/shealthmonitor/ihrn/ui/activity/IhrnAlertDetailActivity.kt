package com.samsung.android.shealthmonitor.ihrn.ui.activity

import android.os.Bundle
import android.text.format.DateFormat
import com.samsung.android.shealthmonitor.ihrn.databinding.IhrnAlertDetailActivityBinding
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.util.LOG
import java.util.Date

/**
 * The detail of an irregular rhythm alert: when it was detected and the advice to take an ECG.
 * Either button closes it.
 */
class IhrnAlertDetailActivity : BaseActivity() {
    private lateinit var binding: IhrnAlertDetailActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        LOG.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        binding = IhrnAlertDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val detected = IhrnSharedPreference().latestDetectionTime
        binding.ihrnAlertTime.text = DateFormat.getDateFormat(this).format(Date(detected.utcMilliSec)) + " " +
            DateFormat.getTimeFormat(this).format(Date(detected.utcMilliSec))
        binding.moveEcgBtn.setOnClickListener { finish() }
        binding.moveEcgBottomBtn.setOnClickListener { finish() }
    }

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnAlertDetailActivity::class.java.simpleName
    }
}
