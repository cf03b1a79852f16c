/*
 * A blood-pressure calibration card that shows one of two pages. Steps 0 and 1 show an intro image
 * and a start button, and steps 2 and 3 show the minutes left, the deadline and an "n of 3"
 * measurement counter. On construction it inflates the layout and finds four spacer views, then
 * renders the step, wires the button and subscribes to the node-connecting stream. Connecting
 * updates set mIsConnecting, which renderCalibrationButton reads to blank the label while a
 * progress overlay shows. While the timeout dialog is open, setContent is frozen until the
 * dialog's OK returns the card to the first page, and clear() ends the subscription.
 */
package com.samsung.android.shealthmonitor.bp.ui.card

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController
import com.samsung.android.shealthmonitor.bp.manager.BpCalibrationTimerManager
import com.samsung.android.shealthmonitor.bp.manager.BpCalibrationTimerManager.CalibrationTime
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnPositiveButtonClickListener
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.Utils
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SHealthMonitorBpCalibrationView(context: Context, step: Int, clickListener: OnClickListener) : LinearLayout(context) {
    private val TAG = "S HealthMonitor - SHealthMonitorBpCalibrationView"
    /**
     * Stays -1 until the first layout records the summed heights; only its sign is read, so
     * setView can skip the gap weights until measurement has happened.
     */
    private var mMainHeight = -1
    /**
     * Remembered so the layout listener can re-apply the last requested size once the height is
     * known.
     */
    private var mIsBig = true
    /**
     * The four spacer views, indexed 0 to 3 to match the weight arrays in setView.
     */
    private var mGap = arrayOfNulls<View>(4)
    private var mConnectingDisposable: Disposable? = null
    private var mIsConnecting = false
    private var mStep = 0
    /**
     * While true, setContent ignores every call; it is cleared only by the dialog's OK button or
     * when no dialog could be shown.
     */
    private var mIsTimeOutDlgShown: Boolean = false

    val currentStep: Int
        get() = mStep

    init {
        inflate(context, R.layout.shealth_monitor_bp_calibration_view_new, this)
        for (gab in 0..3) {
            // Builds the ids from the names shealth_monitor_bp_calibration_gab_0 through
            // shealth_monitor_bp_calibration_gab_3.
            mGap[gab] = findViewById(Utils.getResId("shealth_monitor_bp_calibration_gab_" + gab, R.id::class.java))
        }
        setContent(step)
        setButtonOnClickListener(clickListener)
        // Measure the main content once after the first layout, then apply the gap weights
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Failures are swallowed; removal below is then skipped, so the listener stays
                // registered and retries on the next layout change.
                try {
                    mMainHeight = (findViewById<View>(R.id.mImage).height + findViewById<View>(R.id.mDesc).height
                                + findViewById<View>(R.id.mButton).height)
                    setView(mIsBig)
                    // Removed after the first success, so later layouts do not reset the weights
                    // or re-render the content.
                    removeOnLayoutChangeListener(this)
                } catch (e: Exception) {
                }
            }
        })

        // Kept in mConnectingDisposable until clear(); updates are delivered on the main thread
        // because they touch views.
        subscribeNodeConnectingObserver()
    }

    fun setContent(step: Int) {
        LOG.d(TAG, "setContent(). $step")
        // Returning here also skips the content description update at the end.
        if (mIsTimeOutDlgShown) {
            LOG.e(TAG, "Skip this logic when timeOut dialog is shown. View will be updated when ok button is clicked")
            return
        }
        mStep = step
        when (step) {
            0, 1 -> {
                (findViewById<View>(R.id.mImage) as ImageView?)?.let{
                    it.setImageResource(R.drawable.monitor_img_watch_calibration_intro)
                }

                (findViewById<View>(R.id.mDesc) as TextView?)?.let{
                    it.text = resources.getString(R.string.shealth_monitor_bp_card_calibration_first)
                }

                renderCalibrationButton()

                (findViewById<View>(R.id.mImageText) as TextView?)?.let{
                    it.visibility = View.GONE
                }
            }
            2, 3 -> {
                val calibrationTime = CalibrationTime()
                // One minute is added after conversion, so a converted value of 4 displays as 5
                // remaining minutes.
                calibrationTime.minuteOfRemain = BaseDateUtils.convertMillisToMinutes(BpReCalibrationController.getRemainMillisOfCalibration()).toInt() + 1
                calibrationTime.millisOfDeadline = BpReCalibrationController.getDeadlineMillisOfCalibration()
                renderTimerView(calibrationTime)
            }
        }
        // Rebuilt from the current button text; while connecting the text is empty, so the
        // description becomes just ", " plus the button suffix.
        findViewById<TextView>(R.id.mButton).contentDescription = findViewById<TextView>(R.id.mButton).text.toString() + ", " +
            resources.getString(R.string.base_tts_button)
    }

    fun handleTimeOut() {
        LOG.d(TAG, "handleTimeOut()")
        // Returns whether the dialog was actually shown; only then does the view freeze until OK
        // is pressed.
        val shown = BpCalibrationTimerManager.getInstance().showTimeoutDialog(context, object : OnPositiveButtonClickListener {
                override fun onClick(view: View?) {
                    mIsTimeOutDlgShown = false
                    moveToFirstPage()
                }
            })

        if (shown) {
            mIsTimeOutDlgShown = true
        } else {
            // With no dialog, the guard is released and the card returns to the intro page at
            // once.
            mIsTimeOutDlgShown = false
            moveToFirstPage()
        }
    }

    private fun moveToFirstPage() {
        LOG.d(TAG, "moveToFirstPage(). mStep : $mStep")
        // Only the timer pages are reset; steps 0 and 1 already are the first page.
        when (mStep) {
            2, 3 -> {
                LOG.d(TAG, "setContent(0)")
                setContent(0)
            }
            else -> {
            }
        }
    }

    /**
     * Sets the step directly, bypassing the timeout-dialog guard that setContent applies.
     */
    fun renderTimerView(calibrationTime : CalibrationTime, step: Int) {
        mStep = step
        renderTimerView(calibrationTime)
    }

    fun renderTimerView(calibrationTime : CalibrationTime) {
        // The button is rendered even for steps other than 2 and 3, which then return before the
        // counter text is touched.
        renderCalibrationButton()

        when (mStep) {
            2 -> {
                (findViewById<View>(R.id.mImage) as ImageView?)?.let {
                    it.setImageResource(R.drawable.monitor_img_watch_completed_bg)
                }
                (findViewById<View>(R.id.mDesc) as TextView?)?.let {
                    it.text = resources.getQuantityString(R.plurals.shealth_monitor_bp_card_calibration_second, calibrationTime.minuteOfRemain,
                        calibrationTime.minuteOfRemain, BaseDateUtils.getSimpleTimeWithAmPm(calibrationTime.millisOfDeadline))
                }
            }
            3 -> {
                (findViewById<View>(R.id.mImage) as ImageView?)?.let {
                    it.setImageResource(R.drawable.monitor_img_watch_completed_bg)
                }
                (findViewById<View>(R.id.mDesc) as TextView?)?.let {
                    it.text = resources.getQuantityString(R.plurals.shealth_monitor_bp_card_calibration_third, calibrationTime.minuteOfRemain,
                        calibrationTime.minuteOfRemain, BaseDateUtils.getSimpleTimeWithAmPm(calibrationTime.millisOfDeadline))
                }
            }
            else -> return
        }

        // Reassigning the image's own layout params goes through setLayoutParams, which requests a
        // new layout pass.
        findViewById<ImageView>(R.id.mImage).let { it.layoutParams = it.layoutParams as ViewGroup.LayoutParams }
        findViewById<TextView>(R.id.mImageText).let{
            it.visibility = View.VISIBLE
            // The counter shows mStep minus one out of 3: step 2 gives 1 of 3, step 3 gives 2 of
            // 3. The HTML is parsed and then flattened to plain text.
            it.text = Html.fromHtml(
                context.getString(R.string.shealth_monitor_bp_pd_of_pd_measurements_completed, mStep - 1, 3),
                Html.FROM_HTML_MODE_LEGACY
            ).toString()
        }
    }

    private fun setButtonOnClickListener(clickListener: OnClickListener) {
        (findViewById<View>(R.id.mButton) as TextView?)?.let{
            it.setOnClickListener(clickListener)
        }
    }

    fun setView(isBig: Boolean) {
        mIsBig = isBig
        // Before the first measurement only the flag is stored, and the layout listener applies it
        // later.
        if (mMainHeight < 0) return
        if (isBig) {
            // Outer spacers weigh 5.8 each against 1.0 and 1.2 inside, a total of 13.8. The small
            // layout below cuts the outer ones to 1.6, a total of 5.4, so the content takes a
            // larger share.
            val gab = floatArrayOf(5.8f, 1.0f, 1.2f, 5.8f)
            for (i in 0..3) (mGap[i]?.layoutParams as LinearLayout.LayoutParams).weight = gab[i]
        } else {
            val gab = floatArrayOf(1.6f, 1.0f, 1.2f, 1.6f)
            for (i in 0..3) (mGap[i]?.layoutParams as LinearLayout.LayoutParams).weight = gab[i]
        }
        // Re-renders the texts for the current step; this is still subject to the timeout-dialog
        // guard.
        setContent(mStep)
    }

    private fun subscribeNodeConnectingObserver() {
        // Errors are only logged; after an error the subscription ends and the connecting state
        // stops updating.
        mConnectingDisposable = NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.BP)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aBoolean -> showConnecting(aBoolean) },
                { throwable -> LOG.e(TAG, "getNodeConnectingSubject(). $throwable") })
    }

    private fun renderCalibrationButton() {
        // The label is emptied while connecting because the progress overlay takes its place.
        if (mIsConnecting) {
            (findViewById<View>(R.id.mButton) as TextView?)?.let {
                it.text = ""
            }
        } else {
            when (mStep) {
                2, 3 -> {
                    (findViewById<View>(R.id.mButton) as TextView?)?.let {
                        it.text = resources.getString(R.string.shealth_monitor_bp_card_calibrate_continue)
                    }
                }
                else -> {
                    (findViewById<View>(R.id.mButton) as TextView?)?.let {
                        it.text = resources.getString(R.string.shealth_monitor_bp_card_calibrate_watch)
                    }
                }
            }
        }
    }

    private fun showConnecting(isConnecting: Boolean) {
        LOG.i(TAG, "showConnecting : $isConnecting")
        mIsConnecting = isConnecting
        // Disabled and made non-clickable so the click listener cannot fire mid-connection.
        findViewById<TextView>(R.id.mButton).isEnabled = !isConnecting
        findViewById<TextView>(R.id.mButton).isClickable = !isConnecting
        renderCalibrationButton()
        if (isConnecting) {
            (findViewById<View>(R.id.mBpConnectingProgress) as RelativeLayout).let {
                it.visibility = View.VISIBLE
            }
            // Hidden from accessibility while connecting, since its text is empty.
            findViewById<TextView>(R.id.mButton).importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            (findViewById<View>(R.id.mBpConnectingProgress) as RelativeLayout).let {
                it.visibility = View.GONE
            }
            findViewById<TextView>(R.id.mButton).importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    fun clear() {
        // Disposing first stops showConnecting from reaching views that removeAllViews is about to
        // detach.
        mConnectingDisposable?.dispose()
        mConnectingDisposable = null
        removeAllViews()
    }

}
