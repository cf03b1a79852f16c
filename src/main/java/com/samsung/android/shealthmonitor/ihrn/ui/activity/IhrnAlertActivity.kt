/*
 * Shows the alert layout and vibrates a short pattern each time the screen resumes. Two seconds
 * after creation it opens IhrnAlertDetailActivity and closes itself, so this screen is only a
 * brief lead-in to the detail screen.
 */
package com.samsung.android.shealthmonitor.ihrn.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import com.samsung.android.shealthmonitor.ihrn.R
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.util.LOG

class IhrnAlertActivity : BaseActivity() {

    companion object {
        private val TAG = "SHWearMonitor-" + IhrnAlertActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LOG.i(TAG, "onCreate")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.ihrn_alert_activity)

        val handler = Handler(Looper.getMainLooper())
        // Posted on the main looper, so the hand-off runs on the UI thread 2000 ms after onCreate.
        handler.postDelayed({
            LOG.i(TAG, "start activity")

            val intent = Intent(this, IhrnAlertDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }, 2000)
    }

    override fun onResume() {
        super.onResume()

        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        LOG.i(TAG, "doVibrate")
        val delays = longArrayOf(100, 300, 100, 300, 100, 300)
        val vibrateAmplitude = intArrayOf(0, 200, 0, 150, 0, 200)
        // Timings pair with amplitudes by index: 100 ms off, 300 ms at 200, 100 ms off, 300 ms at
        // 150, 100 ms off, 300 ms at 200, which is 1200 ms in all; the repeat index of -1 plays
        // the pattern once.
        vibrator.vibrate(VibrationEffect.createWaveform(delays, vibrateAmplitude, -1))
    }
}
