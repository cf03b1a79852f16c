/*
 * Holds an ECG screen open while it waits for a finger on the sensor. On creation it takes a CPU
 * wake lock and creates a BehaviorSubject that EcgMeasurementManager.startEcgLeadDetect fills with
 * status codes, observed on the main thread. A lead-on status hands off to EcgMeasureActivity for
 * a result, and every returned result code swaps the guide text and restarts lead detection.
 * Meanwhile a Handler rotates guide hints every six seconds until a timeout closes the screen, and
 * a ValueAnimator pulses an arrow on the system button's side. mIsNotMeasuring decides whether
 * pausing closes the screen.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.databinding.EcgReadyActivityBinding
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ecg.manager.EcgMeasurementManager
import com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview.EcgInvalidSensorErrorFragment
import com.samsung.android.shealthmonitor.ecg.util.EcgConstants
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import com.samsung.android.shealthmonitor.util.WakeLockUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class EcgReadyActivity : EcgKeyDispatchingActivity() {
    companion object {
        private val TAG = "SHWearMonitor-" + EcgReadyActivity::class.java.simpleName
    }

    /**
     * Nullable binding, so every view access below goes through safe calls and silently does
     * nothing if it is absent.
     */
    private var mEcgReadyActivityBinding: EcgReadyActivityBinding? = null

    /**
     * True while waiting for the finger and reset to true by every result path; onPause finishes
     * the activity only while it is true, so it is set to false just before the measure screen is
     * launched.
     */
    private var mIsNotMeasuring = true
    /**
     * Status codes pushed by the measurement manager; being a BehaviorSubject, it replays its
     * latest value to a new subscriber.
     */
    private var mStatusCode: BehaviorSubject<Int>? = null
    private var mStatusDispose: Disposable? = null
    /**
     * Created lazily in startGuideChange; messages with what 0 are guide ticks, so
     * removeMessages(0) stops both the rotation and its timeout.
     */
    private var mHandler: Handler? = null
    /**
     * Slot 0 is the fit hint, refreshed from the wrist setting. Slots 1 and 2 are other hints, and
     * slot 3 is shown only on the ninth-count tick, because the default branch indexes with count
     * % 3.
     */
    private val mRestGuideStringArray = arrayOfNulls<String>(4)
    /**
     * Ticks handled since the rotation last started; reset to 0 only when no tick is pending.
     */
    private var mRestGuideCount = 0

    private var mArrowAnimator: ValueAnimator? = null
    private var mTargetArrow: ImageView? = null
    /**
     * Lets onResume resume only an animator that onPause paused.
     */
    private var mIsArrowAnimatorPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        LOG.d0(TAG, " onCreate")
        super.onCreate(savedInstanceState)
        mEcgReadyActivityBinding = EcgReadyActivityBinding.inflate(layoutInflater)
        setContentView(mEcgReadyActivityBinding?.root)

        // Held until onDestroy releases it.
        WakeLockUtil.acquireCpuWakeLock(this)
        // Must run before readyMeasure, which passes mStatusCode to the manager only when it is
        // non-null; otherwise lead detection would not start.
        registerStatusCode()

        mRestGuideStringArray[0] = resources.getString(R.string.ecg_error_snug_left)
        mRestGuideStringArray[1] = resources.getString(R.string.ecg_error_10minutes)
        mRestGuideStringArray[2] = resources.getString(R.string.ecg_error_moisturize)
        mRestGuideStringArray[3] = resources.getString(R.string.ecg_error_how_to_use)

        // Sets mTargetArrow, which the animator's update listener writes alpha to, so it runs
        // before startArrowAnimation.
        adjustArrowPosition()
        startGuideChange()
        startArrowAnimation()

        readyMeasure()

        title = "${resources.getString(R.string.base_alert)}, ${resources.getString(R.string.ecg_app_name)}"
    }

    /**
     * Shows the arrow icon on the system button's side and mirrors the guide's margins and gravity
     * to match. With the button on the left, the start margin takes the end dimension, the end
     * margin takes the start dimension, and the text gravity becomes END.
     */
    private fun adjustArrowPosition() {
        LOG.i(TAG, "adjustArrowPosition")
        // as? yields null for other layout param types; setMargins is then skipped and null is
        // assigned back.
        val layoutParams =
            mEcgReadyActivityBinding?.ecgRestGuide?.layoutParams as? ViewGroup.MarginLayoutParams
        var gravity = Gravity.START or Gravity.CENTER_VERTICAL
        if (EcgUtil.isSystemButtonPositionLeft()) {
            LOG.d(TAG, "button left")
            mTargetArrow = mEcgReadyActivityBinding?.restFingerIconLeft
            mEcgReadyActivityBinding?.restFingerIconLeft?.visibility = View.VISIBLE
            mEcgReadyActivityBinding?.restFingerIcon?.visibility = View.GONE
            layoutParams?.setMargins(
                resources.getDimension(R.dimen.ecg_ready_guide_end_margin).toInt(),
                0,
                resources.getDimension(R.dimen.ecg_ready_guide_start_margin).toInt(),
                resources.getDimension(R.dimen.ecg_ready_guide_height_margin).toInt()
            )
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            LOG.d(TAG, "button right")
            mTargetArrow = mEcgReadyActivityBinding?.restFingerIcon
            mEcgReadyActivityBinding?.restFingerIcon?.visibility = View.VISIBLE
            mEcgReadyActivityBinding?.restFingerIconLeft?.visibility = View.GONE
            layoutParams?.setMargins(
                resources.getDimension(R.dimen.ecg_ready_guide_start_margin).toInt(),
                0,
                resources.getDimension(R.dimen.ecg_ready_guide_end_margin).toInt(),
                resources.getDimension(R.dimen.ecg_ready_guide_height_margin).toInt()
            )
        }
        mEcgReadyActivityBinding?.ecgRestGuide?.gravity = gravity
        mEcgReadyActivityBinding?.ecgRestGuide?.layoutParams = layoutParams
        mTargetArrow?.visibility = View.VISIBLE
    }

    /**
     * Pausing while waiting closes the screen, for example when the user leaves it. Launching the
     * measure screen also pauses this one, but mIsNotMeasuring is already false then, so it
     * survives.
     */
    override fun onPause() {
        LOG.i(TAG, " [EcgReadyActivity] onPause : $mIsNotMeasuring")
        super.onPause()

        mArrowAnimator?.pause()
        mIsArrowAnimatorPaused = true

        if (mIsNotMeasuring) {
            finish()
        }
    }

    override fun onResume() {
        LOG.i(TAG, " [EcgReadyActivity] onResume")
        super.onResume()

        if (mIsArrowAnimatorPaused) {
            mIsArrowAnimatorPaused = false
            mArrowAnimator?.resume()
        }
    }

    /**
     * Disposing the subscription first keeps late status codes from launching screens or fragments
     * from a destroyed activity; removing tick messages keeps the timeout from firing afterwards.
     */
    override fun onDestroy() {
        LOG.i(TAG, " [EcgReadyActivity] onDestroy")
        super.onDestroy()

        mStatusDispose?.dispose()
        mStatusCode = null
        mStatusDispose = null

        WakeLockUtil.releaseCpuWakeLock(this)
        EcgMeasurementManager.stopMeasure()

        mHandler?.removeMessages(0)

        mArrowAnimator?.cancel()
    }

    /**
     * Every branch marks the screen as waiting again, shows a hint matching the branch, and
     * restarts detection. Any code other than 100, 200 or 400, including the platform's RESULT_OK
     * and RESULT_CANCELED, falls to the rest-your-finger hint.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LOG.i(TAG, " [EcgReadyActivity] onActivityResult:$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            100 -> {
                LOG.d0(TAG, " [EcgReadyActivity] result : LEAD_OFF")
                mIsNotMeasuring = true
                mEcgReadyActivityBinding?.root?.contentDescription = resources.getString(R.string.ecg_keep_your_finger)
                mEcgReadyActivityBinding?.ecgRestGuide?.text = resources.getString(R.string.ecg_keep_your_finger)
                restartMeasure()
            }
            200 -> {
                LOG.d0(TAG, " [EcgReadyActivity] result : BACK_PRESSED")
                mIsNotMeasuring = true
                mEcgReadyActivityBinding?.root?.contentDescription = resources.getString(R.string.ecg_no_need_to_press_top_button)
                mEcgReadyActivityBinding?.ecgRestGuide?.text = resources.getString(R.string.ecg_no_need_to_press_top_button)
                restartMeasure()
            }
            400 -> {
                LOG.d0(TAG, " [EcgReadyActivity] result : INVALID_SIGNAL")
                mIsNotMeasuring = true
                mEcgReadyActivityBinding?.root?.contentDescription =
                    resources.getString(R.string.ecg_stay_still_and_keep_tour_finger)
                mEcgReadyActivityBinding?.ecgRestGuide?.text =
                    resources.getString(R.string.ecg_stay_still_and_keep_tour_finger)
                restartMeasure()
            }
            else -> {
                LOG.d0(TAG, " [EcgReadyActivity] result : $resultCode")
                mIsNotMeasuring = true
                mEcgReadyActivityBinding?.root?.contentDescription = resources.getString(R.string.ecg_rest_your_finger)
                mEcgReadyActivityBinding?.ecgRestGuide?.text = resources.getString(R.string.ecg_rest_your_finger)
                restartMeasure()
            }
        }
    }

    private fun registerStatusCode() {
        LOG.d0(TAG, " [EcgReadyActivity] registerStatusCode")
        // Builds a new subject and subscription only when either one is missing.
        if (mStatusCode == null || mStatusDispose == null) {
            mStatusCode = BehaviorSubject.create()
            mStatusDispose =
                mStatusCode?.observeOn(AndroidSchedulers.mainThread())?.subscribe { statusCode ->
                    when (statusCode) {
                        EcgConstants.EcgStatus.LEAD_ON_CHECKED.toValue() -> {
                            LOG.d0(TAG, " [EcgReadyActivity] LEAD_ON_CHECKED")
                            // Starts measuring only if the base class has not recorded a back
                            // press and Utils.isCheckSystemError returns false.
                            if (!mBackKeyPressed && !Utils.isCheckSystemError(
                                    this,
                                    R.color.ecg_primary
                                )
                            ) {
                                mIsNotMeasuring = false
                                // Stops the guide ticks so their timeout cannot finish this screen
                                // while measuring is under way.
                                mHandler?.removeMessages(0)
                                val measureIntent = Intent(this, EcgMeasureActivity::class.java)
                                // The result comes back through onActivityResult.
                                startActivityForResult(
                                    measureIntent,
                                    0
                                )
                            }
                        }
                        // On sensor failure, ticks and measuring stop and an error fragment is
                        // shown; its OK callback closes this activity.
                        EcgConstants.EcgStatus.SENSOR_NOT_WORKING.toValue() -> {
                            LOG.i(TAG, " [EcgReadyActivity] SENSOR_NOT_WORKING")
                            mHandler?.removeMessages(0)
                            EcgMeasurementManager.stopMeasure()
                            val invalidSensorErrorFragment = EcgInvalidSensorErrorFragment()
                            invalidSensorErrorFragment.setInterface(
                                object : EcgInvalidSensorErrorFragment.InvalidSensorErrorInterface {
                                    override fun onOKClicked() {
                                        finish()
                                    }
                                }
                            )
                            val fm = supportFragmentManager
                            // commitAllowingStateLoss lets the fragment be added even after the
                            // activity state has been saved.
                            fm.beginTransaction()
                                .add(invalidSensorErrorFragment, EcgInvalidSensorErrorFragment.TAG)
                                .commitAllowingStateLoss()
                        }
                    }
                }
        }
    }

    private fun readyMeasure() {
        LOG.d0(TAG, " [EcgReadyActivity] startEcgMeasuring")
        // Does nothing if the subject was never created or was nulled in onDestroy.
        mStatusCode?.let {
            EcgMeasurementManager.startEcgLeadDetect(it)
        }
    }

    /**
     * Clears the pending tick so that startGuideChange sees none and restarts the count at 0.
     * Detection then resumes 100 ms later on a separate main-looper Handler, which removeMessages
     * on mHandler does not cancel.
     */
    private fun restartMeasure() {
        LOG.d0(TAG, " [EcgReadyActivity] restartMeasure")
        mHandler?.removeMessages(0)
        startGuideChange()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ readyMeasure() }, 100)
    }

    private fun startGuideChange() {
        LOG.d0(TAG, " [EcgReadyActivity] startGuideChange")

        // Re-read on every call, so a change of wrist setting takes effect at the next restart.
        mRestGuideStringArray[0] = if ("left" == EcgSharedPreferenceHelper.getWristPosition()) {
            resources.getString(R.string.ecg_error_snug_left)
        } else {
            resources.getString(R.string.ecg_error_snug_right)
        }

        if (mHandler == null) {
            // Rotates the rest guide text every tick; the 10th tick shows how to use, the 11th closes the screen.
            mHandler = Handler(
                Handler.Callback { _ ->
                    when (mRestGuideCount) {
                        10 -> {
                            finish()
                        }
                        9 -> {
                            mEcgReadyActivityBinding?.root?.contentDescription = mRestGuideStringArray[3]
                            mEcgReadyActivityBinding?.ecgRestGuide?.text = mRestGuideStringArray[3]

                            val layoutParams =
                                mEcgReadyActivityBinding?.ecgRestGuide?.layoutParams as?
                                    ViewGroup.MarginLayoutParams
                            layoutParams?.setMargins(
                                resources.getDimension(R.dimen.base_dimen_value_13).toInt(),
                                0,
                                resources.getDimension(R.dimen.base_dimen_value_13).toInt(),
                                resources.getDimension(R.dimen.ecg_ready_guide_height_margin).toInt()
                            )
                            mEcgReadyActivityBinding?.ecgRestGuide?.layoutParams = layoutParams
                            mEcgReadyActivityBinding?.ecgRestGuide?.gravity =
                                Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

                            mTargetArrow?.visibility = View.INVISIBLE
                        }
                        else -> {
                            // Counts 0 to 8 show slots 0, 1, 2, 0, 1, 2, 0, 1, 2, so each of the
                            // first three hints appears three times.
                            mEcgReadyActivityBinding?.root?.contentDescription =
                                mRestGuideStringArray[mRestGuideCount % 3]
                            mEcgReadyActivityBinding?.ecgRestGuide?.text =
                                mRestGuideStringArray[mRestGuideCount % 3]
                        }
                    }
                    // Each tick re-arms the next one six seconds later. Starting at count 0 after
                    // a 6 s delay, count n runs at 6(n + 1) s: slot 3 at 60 s and finish at 66 s.
                    mRestGuideCount++
                    mHandler?.sendEmptyMessageDelayed(0, 6000L)
                    // Returning true marks the message as handled.
                    true
                }
            )
        }
        // Starts a loop only when no tick is pending, so repeated calls do not double the tick
        // rate or reset a running count.
        if (mHandler?.hasMessages(0) == false) {
            LOG.d(TAG, "LoopStart")
            mRestGuideCount = 0
            mHandler?.sendEmptyMessageDelayed(0, 6000L)
        }
    }

    /**
     * A long press only changes the hint; measuring continues.
     */
    override fun onHomeKeyLongPressed() {
        LOG.i(TAG, "onHomeKeyLongPressed")
        mEcgReadyActivityBinding?.root?.contentDescription = resources.getString(R.string.ecg_no_need_to_press_top_button)
        mEcgReadyActivityBinding?.ecgRestGuide?.text = resources.getString(R.string.ecg_no_need_to_press_top_button)
    }

    /**
     * Explicitly launches the named system UI activity as a home screen, in a new task, with the
     * home-key extra set.
     */
    private fun onOpenWatchFace() {
        LOG.i(TAG, "onOpenWatchFace")
        val intent = Intent(Intent.ACTION_MAIN)
        intent.component = ComponentName(
            "com.samsung.android.wearable.sysui",
            "com.google.android.clockwork.sysui.mainui.activity.SysUiActivity"
        )
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        )
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.putExtra("android.intent.extra.FROM_HOME_KEY", true)
        startActivity(intent)
    }

    /**
     * Disposing the subscription first stops lead-on codes from launching the measure screen. The
     * pause that follows finishes this screen if it is still waiting.
     */
    override fun onHomeKeyShortPressed() {
        LOG.i(TAG, "onHomeKeyShortPressed")
        mStatusDispose?.dispose()
        onOpenWatchFace()
    }

    override fun onHomeKeyUp() {
        LOG.i(TAG, "onHomeKeyUp")
        // A missing tick means the rotation has stopped, so the rest hint is restored before
        // restartMeasure restarts the rotation and detection.
        if (mHandler?.hasMessages(0) == false) {
            mEcgReadyActivityBinding?.root?.contentDescription = resources.getString(R.string.ecg_rest_your_finger)
            mEcgReadyActivityBinding?.ecgRestGuide?.text = resources.getString(R.string.ecg_rest_your_finger)
        }
        restartMeasure()
    }

    /**
     * The animator runs 0 to 4 over 1200 ms, 300 ms per unit. Alpha is left unchanged in (1, 2)
     * and (3, 4), so each cycle is a 300 ms fade in, a 300 ms hold at full, a 300 ms fade out and
     * 300 ms hidden; for example, a value of 2.5 gives alpha 0.5.
     */
    private fun startArrowAnimation() {
        LOG.i(TAG, "animation start")
        mArrowAnimator = ValueAnimator.ofFloat(0.0f, 4.0f).apply {
            duration = 1200L
            // Fades the arrow in during [0, 1] and out during [2, 3] of each cycle.
            addUpdateListener {
                if (0.0 <= it.animatedValue as Float && it.animatedValue as Float <= 1.0) {
                    mTargetArrow?.alpha = it.animatedValue as Float
                } else if (2.0 <= it.animatedValue as Float && it.animatedValue as Float <= 3.0) {
                    mTargetArrow?.alpha = 3.0f - it.animatedValue as Float
                }
            }
            // Repeats until onDestroy cancels it; onPause and onResume only pause and resume it.
            repeatCount = ValueAnimator.INFINITE
        }
        mArrowAnimator?.start()
    }
}
