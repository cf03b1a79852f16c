/*
 * Runs one ECG recording screen and ends it with a result code that tells the caller how it ended.
 * After the enter animation it starts the measurement with two inputs. A status subject's
 * lead-off, unstable, invalid-signal and finished values set the result, and a progress callback
 * updates remaining time, chart and heart rate. A timer rotates warning text every 5 seconds, and
 * a power key press ends the recording with result 200 after 200 ms. Pausing also finishes the
 * screen, and onDestroy releases the wake lock, timer and subscription taken earlier.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgMeasureActivityBinding
import com.samsung.android.shealthmonitor.ecg.manager.EcgMeasurementManager
import com.samsung.android.shealthmonitor.ecg.util.EcgConstants
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.WakeLockUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Timer
import java.util.TimerTask

class EcgMeasureActivity : EcgKeyDispatchingActivity() {
    companion object {
        private val TAG = "SHWearMonitor-${EcgMeasureActivity::class.java.simpleName}"
    }

    private var mEcgMeasureActivityBinding: EcgMeasureActivityBinding? = null
    private var mRemainTime: Int = 30

    private var mTextLoopingIndex = 0

    /**
     * Last heart rate shown; 0 means none yet, and createDescriptionText reads it for the spoken
     * description.
     */
    private var mHeartRate = 0
    private var mCautionGuideChangeTimer: Timer? = null

    private var mStatusDispose: Disposable? = null

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        val statusSubject = BehaviorSubject.create<Int>()
        // Statuses are observed on the main thread so setResult and finish run on the UI thread.
        // MEASURE_FINISHED sets 300 and opens the result screen without finishing this one.
        mStatusDispose = statusSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                LOG.i(TAG, " status:" + status)
                if (status == EcgConstants.EcgStatus.LEAD_OFF.toValue()) {
                    setResult(100)
                    finish()
                } else if (status == EcgConstants.EcgStatus.LEAD_INVALID_SIGNAL.toValue()) {
                    setResult(400)
                    finish()
                } else if (status == EcgConstants.EcgStatus.LEAD_UNSTABLE.toValue()) {
                    setResult(100)
                    finish()
                } else if (status == EcgConstants.EcgStatus.MEASURE_FINISHED.toValue()) {
                    LOG.i(TAG, "MEASURE_FINISHED")
                    setResult(300)
                    val intent = Intent(this, EcgResultActivity::class.java)
                    startActivity(intent)
                }
            }

        // Started here rather than in onCreate, so measuring begins only once the enter animation
        // has completed.
        EcgMeasurementManager.startEcgMeasuring(statusSubject, object : EcgMeasurementManager.MeasureProgress {
            override fun onProgress(value: Float, timeValue: Int, hrValue: Int) {
                // View updates are wrapped in runOnUiThread regardless of which thread calls
                // onProgress.
                runOnUiThread {
                    mRemainTime = timeValue
                    mEcgMeasureActivityBinding?.remainTime?.text = timeValue.toString()
                    mEcgMeasureActivityBinding?.chartView?.add(value)
                    // The text is rebuilt only when the rate changes. A rate of 0 shows the raw
                    // format string with "%d" replaced by "--" instead of a number.
                    if (mHeartRate != hrValue) {
                        mEcgMeasureActivityBinding?.heartRate?.text = when (hrValue) {
                            0 -> {
                                resources.getString(R.string.ecg_pd_bpm).replace(
                                    "%d", "--"
                                )
                            }
                            else -> resources.getString(R.string.ecg_pd_bpm, hrValue)
                        }
                    }
                    mHeartRate = hrValue
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LOG.d0(TAG, " [EcgMeasureActivity] onCreate")
        super.onCreate(savedInstanceState)
        mEcgMeasureActivityBinding = EcgMeasureActivityBinding.inflate(layoutInflater)
        setContentView(mEcgMeasureActivityBinding?.root)
        // Shows "--" until the first nonzero heart rate arrives.
        mEcgMeasureActivityBinding?.heartRate?.text =
            resources.getString(R.string.ecg_pd_bpm).replace("%d", "--")

        startSwitchGuideTimer()
        // Paired with releaseCpuWakeLock in onDestroy.
        WakeLockUtil.acquireCpuWakeLock(this)

        mEcgMeasureActivityBinding?.root?.apply {
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityEvent(
                    host: View,
                    event: AccessibilityEvent
                ) {
                    // Replace the focus event with an announcement of the current description
                    if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        // The description is built at focus time, so it reflects the latest heart
                        // rate.
                        mEcgMeasureActivityBinding?.root.apply {
                            this?.contentDescription = createDescriptionText()
                        }
                        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        mEcgMeasureActivityBinding?.root?.requestFocus()
                    }
                    super.onInitializeAccessibilityEvent(host, event)
                }
            }
        }
        setTitle(resources.getString(R.string.ecg_measurement_default_description))
    }

    override fun onPause() {
        LOG.d0(TAG, " [EcgMeasureActivity] onPause")
        super.onPause()
        mPreventDoublePressedHandler.removeMessages(0)
        // Any pause ends the recording. The pending key message is removed first, so its result
        // 200 is not set.
        finish()
    }

    override fun onDestroy() {
        LOG.d0(TAG, " [EcgMeasureActivity] onDestroy")
        super.onDestroy()
        WakeLockUtil.releaseCpuWakeLock(this)
        mCautionGuideChangeTimer?.cancel()
        mStatusDispose?.dispose()
    }

    private fun createDescriptionText(): String {
        val contentDescription = StringBuilder()
        // Example: with mHeartRate 72, the text is the heart-rate plural for 72 followed by the
        // two guide strings, joined by ", ". With 0, the heart-rate part is left out.
        if (mHeartRate != 0) {
            contentDescription.append(
                resources.getQuantityString(
                    R.plurals.ecg_heartrate_description,
                    mHeartRate,
                    mHeartRate
                )
            )
            contentDescription.append(", ")
        }
        contentDescription.append(resources.getString(R.string.ecg_app_never_look_for_heart_attack)).append(", ")
            .append(resources.getString(R.string.ecg_remain_still_for_better_recording))
        return contentDescription.toString()
    }

    private fun startSwitchGuideTimer() {
        LOG.d0(TAG, " [EcgMeasureActivity] startSwitchGuideTimer")
        mTextLoopingIndex = 0
        val timertask: TimerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // Rotates the guide text and scrolls it over the returned duration
                    val durationTime: Long = when (mTextLoopingIndex) {
                        0, 3 -> {
                            mEcgMeasureActivityBinding?.warningGuide?.text =
                                resources.getString(R.string.ecg_app_never_look_for_heart_attack)
                            5000L
                        }
                        2, 5 -> {
                            mEcgMeasureActivityBinding?.warningGuide?.text =
                                resources.getString(R.string.ecg_remain_still_for_better_recording)
                            3000L
                        }
                        6 -> {
                            mEcgMeasureActivityBinding?.warningGuide?.text =
                                resources.getString(R.string.ecg_measurement_progressing)
                            5000L
                        }
                        else -> 0L
                    }
                    // Each tick resets the scroll to the top and, after a 1 s delay, animates
                    // scrollY to 130 over the chosen duration.
                    mEcgMeasureActivityBinding?.warningGuideScrollView?.setScrollY(0)
                    val barObje = ObjectAnimator.ofInt(
                        mEcgMeasureActivityBinding?.warningGuideScrollView,
                        "scrollY",
                        130
                    )
                    barObje.startDelay = 1000L
                    barObje.setDuration(durationTime)
                    barObje.start()
                    mTextLoopingIndex++
                }
            }
        }
        mCautionGuideChangeTimer = Timer()
        // The task runs on the Timer's own thread, hence runOnUiThread inside it. The timer is
        // cancelled by a key press or by onDestroy.
        mCautionGuideChangeTimer?.scheduleAtFixedRate(timertask, 0, 5000L)
    }

    /**
     * Fires 200 ms after the first power key down: sets result 200, stops the guide timer and
     * status subscription, and finishes.
     */
    private val mPreventDoublePressedHandler = Handler { msg ->
        LOG.i(TAG, "first pressed")
        setResult(200)
        mCautionGuideChangeTimer?.cancel()
        mStatusDispose?.dispose()
        finish()
        true
    }

    override fun onHomeKeyDown() {
        LOG.i(TAG, " [EcgMeasureActivity] onHomeKeyDown")
        // Further presses inside that 200 ms window only log, so repeated presses schedule a
        // single message.
        if (mPreventDoublePressedHandler.hasMessages(0) == false) {
            mPreventDoublePressedHandler.sendEmptyMessageDelayed(0, 200)
        } else {
            LOG.i(TAG, "more pressed")
        }
    }
}
