/*
 * Maps the power key to home-key callbacks for subclasses: down, up, short press and long press.
 * Power key delivery is requested on create and resume and released on destroy. onKeyDown
 * schedules a 300 ms long-press runnable on mClickHandler and cancels any pending short-press
 * message. onKeyUp cancels the runnable and, unless it already fired, posts the short-press
 * message 200 ms later on mDoublePressedHandler.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import com.samsung.android.shealthmonitor.ecg.util.RefSemWindowManager
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity
import com.samsung.android.shealthmonitor.util.LOG

open class EcgKeyDispatchingActivity : BaseActivity() {
    companion object {
        private val TAG = "SHWearMonitor-${EcgKeyDispatchingActivity::class.java.simpleName}"
    }

    /**
     * True from a power key down until its key up, so repeated down events during a hold run the
     * press logic only once.
     */
    protected var mBackKeyPressed = false
        private set
    /**
     * Set when a down arrives while the 200 ms short-press message is still pending; that second
     * press then reports no short press at all.
     */
    private var mIsDoublePressed = false
    /**
     * Set by mRunnable after a 300 ms hold; it decides whether key up calls onHomeKeyUp or
     * schedules a short press.
     */
    private var mIsLongPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatchingHomeKey(true)
    }

    override fun onResume() {
        super.onResume()
        dispatchingHomeKey(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        dispatchingHomeKey(false)
        mDoublePressedHandler.removeMessages(0)
    }

    open fun onHomeKeyDown() {}
    open fun onHomeKeyUp() {}
    open fun onHomeKeyShortPressed() {}
    open fun onHomeKeyLongPressed() {}

    /**
     * Only the power key is handled here, and it returns false; every other key goes to the
     * superclass.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var consumed = false
        LOG.d0(TAG, "[onKeyDown]keyCode$keyCode")
        when (keyCode) {
            KeyEvent.KEYCODE_POWER -> {
                if (mBackKeyPressed == false) {
                    mBackKeyPressed = true
                    mIsLongPressed = false
                    mIsDoublePressed = false
                    // A pending message means the previous press was released less than 200 ms
                    // ago, and removing it drops that press's short-press callback.
                    if (mDoublePressedHandler.hasMessages(0)) {
                        mDoublePressedHandler.removeMessages(0)
                        mIsDoublePressed = true
                    }
                    onHomeKeyDown()
                    mClickHandler.postDelayed(mRunnable, 300)
                }
            }
            else -> consumed = super.onKeyDown(keyCode, event)
        }
        return consumed
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        var consumed = false
        LOG.d0(TAG, "[onKeyUp]keyCode$keyCode")
        when (keyCode) {
            KeyEvent.KEYCODE_POWER -> {
                if (mBackKeyPressed) {
                    mBackKeyPressed = false
                    mClickHandler.removeCallbacks(mRunnable)
                    // Example: released after 100 ms, the runnable is cancelled and
                    // onHomeKeyShortPressed runs 200 ms later. Released after 400 ms,
                    // onHomeKeyLongPressed has already run and only onHomeKeyUp follows.
                    if (mIsLongPressed == false) {
                        when (mDoublePressedHandler.hasMessages(0)) {
                            false -> {
                                LOG.i(TAG, "first onKeyUp")
                                if (mIsDoublePressed == false) {
                                    mDoublePressedHandler.sendEmptyMessageDelayed(0, 200)
                                }
                            }
                            true -> LOG.i(TAG, "more onKeyUp")
                        }

                    } else {
                        onHomeKeyUp()
                    }
                }
            }
            else -> consumed = super.onKeyUp(keyCode, event)
        }
        return consumed
    }

    // Requests (or releases) delivery of the power key presses to this activity
    private fun dispatchingHomeKey(grab: Boolean) {
        LOG.i(TAG, "grabHomeKey:$grab")
        RefSemWindowManager().requestSystemKeyEventWithPress(
            KeyEvent.KEYCODE_POWER,
            componentName,
            14,
            grab
        )
    }

    private val mClickHandler = Handler(Looper.getMainLooper())
    private val mRunnable = Runnable {
        mIsLongPressed = true
        LOG.i(TAG, "Long Pressed")
        runOnUiThread {
            onHomeKeyLongPressed()
        }
    }

    /**
     * Message 0 calls onHomeKeyShortPressed on the looper of the thread that constructs the
     * activity.
     */
    private val mDoublePressedHandler = Handler { msg ->
        onHomeKeyShortPressed()
        true
    }

}
