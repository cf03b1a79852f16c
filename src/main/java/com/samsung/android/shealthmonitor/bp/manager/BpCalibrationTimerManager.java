/*
 * A lazily created singleton that counts down to the calibration deadline reported by
 * BpReCalibrationController. It tells registered listeners of each tick, of completion, or of
 * timeout, posting each call to the UI thread. updateCalibrationTimer cancels any running timer
 * and starts a new one only if time remains; the constructor calls it once. Each tick re-reads the
 * controller and StateManager, so the timer stops early when calibration is done or when the
 * deadline or remaining time reads -1. A flag keeps the timeout dialog from being shown twice
 * until the next timeout notification clears it.
 */
package com.samsung.android.shealthmonitor.bp.manager;

import static com.samsung.android.shealthmonitor.bp.manager.CalibrationState.CALIBRATION_DONE;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController;
import com.samsung.android.shealthmonitor.bp.util.DialogUtils;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnPositiveButtonClickListener;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class BpCalibrationTimerManager {
    private static final String TAG = "S HealthMonitor - BpCalibrationTimerManager";
    /**
     * A copy-on-write list lets observers be added or removed while a notify loop is iterating.
     */
    private CopyOnWriteArrayList<CalibrationTimerListener> mObservers;
    private CountDownTimer mCountDownTimer;
    /**
     * Set only after the dialog is actually shown and cleared only in notifyTimeout, so at most
     * one dialog appears per timeout.
     */
    private boolean mIsTimeoutDialogShown = false;
    /**
     * Tick period of one second.
     */
    private static long COUNT_DOWN_INTERVAL = 1000;

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class LazyLoader {
        private static final BpCalibrationTimerManager mInstance = new BpCalibrationTimerManager();
    }

    public static BpCalibrationTimerManager getInstance() {
        return BpCalibrationTimerManager.LazyLoader.mInstance;
    }

    private BpCalibrationTimerManager() {
        mObservers = new CopyOnWriteArrayList<>();
        updateCalibrationTimer();
    }

    public void updateCalibrationTimer() {
        LOG.d(TAG, "updateCalibrationTimer()");

        // Cancelling first means repeated calls never leave two timers running, and a call made
        // with no time left simply stops the old one.
        clearTimer();

        long totalMillis = BpReCalibrationController.getRemainMillisOfCalibration();
        if (totalMillis <= 0) {
            LOG.e(TAG, "There is no calibration");
            return;
        }

        initTimer();
    }

    public void addObserver(CalibrationTimerListener observer) {
        LOG.d(TAG, "addObserver(). " + observer);
        this.mObservers.add(observer);
    }

    public void removeObserver(CalibrationTimerListener observer) {
        LOG.d(TAG, "removeObserver(). " + observer);
        this.mObservers.remove(observer);
    }

    public boolean showTimeoutDialog(Context context, OnPositiveButtonClickListener onPositiveButtonClickListener) {
        if (mIsTimeoutDialogShown) {
            LOG.e(TAG, "Timeout dialog was already shown.");
            return false;
        }

        // The dialog needs a FragmentActivity; any other context returns false without changing
        // the flag.
        if (!(context instanceof FragmentActivity)) {
            LOG.e(TAG, "This is not FragmentActivity. can't show dialog");
            return false;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) context;

        if (DialogUtils.INSTANCE.showCalibrationTimeOutDialog(fragmentActivity, onPositiveButtonClickListener)) {
            LOG.d(TAG, "Show timeout dialog.");
            mIsTimeoutDialogShown = true;
            return true;
        } else {
            LOG.e(TAG, "An error was occurred. Couldn't show the dialog.");
            return false;
        }
    }

    private void initTimer() {
        long remainMillisOfCalibration = BpReCalibrationController.getRemainMillisOfCalibration();
        if (remainMillisOfCalibration <= 0) {
            LOG.e(TAG, "There is no calibration");
            return;
        }

        // The timer length is fixed at the remaining time read here, but each tick reads fresh
        // values from the controller rather than using the tick argument.
        mCountDownTimer = new CountDownTimer(remainMillisOfCalibration, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millis) {
                CalibrationTime calibrationTime = new CalibrationTime();
                calibrationTime.millisOfDeadline = BpReCalibrationController.getDeadlineMillisOfCalibration();
                // One is added to the converted minutes, so a remainder under a full minute still
                // shows as at least 1.
                calibrationTime.minuteOfRemain = (int) BaseDateUtils.convertMillisToMinutes(BpReCalibrationController.getRemainMillisOfCalibration()) + 1;

                // A done state takes priority. A -1 deadline or remaining time also ends the
                // timer, and notifyCompleteOrTimeout then chooses the outcome from the current
                // state.
                if (CALIBRATION_DONE == StateManager.getInstance().getCurrentState()) {
                    clearTimer();
                    notifyComplete();
                } else if (calibrationTime.millisOfDeadline == -1 || BpReCalibrationController.getRemainMillisOfCalibration() == -1) {
                    clearTimer();
                    notifyCompleteOrTimeout();
                } else {
                    notifyTick(calibrationTime);
                }
            }

            @Override
            public void onFinish() {
                LOG.d(TAG, "onFinish()");
                // Reached when the full countdown elapses without an early stop in onTick.
                clearTimer();
                notifyCompleteOrTimeout();
            }
        };

        mCountDownTimer.start();
    }

    private void clearTimer() {
        LOG.d(TAG, "clearTimer()");
        if (mCountDownTimer == null) {
            LOG.e(TAG, "mCountDownTimer is already cleared");
            return;
        }

        mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    private void notifyTick(CalibrationTime calibrationTime) {
        for (CalibrationTimerListener listener : mObservers) {
            // Each listener call is posted separately to the UI thread, and all listeners share
            // the same CalibrationTime object.
            Utils.runOnUiThread(() -> listener.onTick(calibrationTime));
        }
    }

    private void notifyComplete() {
        LOG.d(TAG, "notifyComplete()");
        for (CalibrationTimerListener listener : mObservers) {
            Utils.runOnUiThread(() -> listener.onComplete());
        }
    }

    private void notifyTimeout() {
        LOG.d(TAG, "notifyTimeout()");
        // Cleared so the timeout dialog can be shown again after this timeout.
        mIsTimeoutDialogShown = false;
        for (CalibrationTimerListener listener : mObservers) {
            Utils.runOnUiThread(() -> listener.onTimeout());
        }
    }

    private void notifyCompleteOrTimeout() {
        LOG.d(TAG, "notifyCompleteOrTimeout()");
        // Completion is reported only if the state is CALIBRATION_DONE; any other state counts as
        // a timeout.
        if (StateManager.getInstance().getCurrentState() == CALIBRATION_DONE) {
            notifyComplete();
        } else {
            notifyTimeout();
        }
    }

    public interface CalibrationTimerListener {
        void onTick(CalibrationTime calibrationTime);
        void onComplete();
        void onTimeout();
    }

    /**
     * Tick payload: the deadline in millis as reported by the controller, and the remaining
     * minutes rounded up by one.
     */
    public static class CalibrationTime {
        public long millisOfDeadline;
        public int minuteOfRemain;
    }
}
