/*
 * Abstract base for calibration screens that observe BpCalibrationTimerManager from onCreate until
 * onDestroy. A timeout shows the manager's dialog at once if the activity is in the foreground;
 * otherwise it is remembered and shown on the next onResume. Tapping the dialog reloads
 * StateManager and restarts the main activity with a cleared task. Subclasses can override
 * onClickTimeoutDlg or moveToMainPage, while ticks and completion are ignored here.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.os.Bundle;

import com.samsung.android.shealthmonitor.bp.manager.BpCalibrationTimerManager;
import com.samsung.android.shealthmonitor.bp.manager.StateManager;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

public abstract class SHealthMonitorBpCalibrationTimerActivity extends BaseAppCompatActivity
        implements BpCalibrationTimerManager.CalibrationTimerListener {
    private static final String TAG = "S HealthMonitor - " + SHealthMonitorBpCalibrationTimerActivity.class.getSimpleName();
    /**
     * Set when a timeout arrives while not in the foreground, and cleared once the dialog is shown
     * from onResume.
     */
    private boolean mIsTimeoutPostpone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        BpCalibrationTimerManager.getInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        LOG.d(TAG, "onResume()");
        super.onResume();

        if (mIsTimeoutPostpone == true) {
            handleTimeout();
            // Cleared after showing, so a later resume does not show the dialog again.
            mIsTimeoutPostpone = false;
        }
    }

    @Override
    protected void onPause() {
        LOG.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the add in onCreate, so the manager stops calling back into a destroyed
        // activity.
        BpCalibrationTimerManager.getInstance().removeObserver(this);

        super.onDestroy();
    }

    private void handleTimeout() {
        LOG.d(TAG, "handleTimeout()");

        BpCalibrationTimerManager.getInstance().showTimeoutDialog(this, v -> onClickTimeoutDlg());
    }

    protected void onClickTimeoutDlg() {
        moveToMainPage();
    }

    protected void moveToMainPage() {
        LOG.d(TAG, "moveToMainPage()");
        // State is reloaded before finishing, and the main screen is started by class name with
        // its task cleared.
        StateManager.getInstance().reLoad();
        finish();
        Utils.startActivityByClassNameClearTask(this,
                "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity");
    }

    @Override
    public void onTick(BpCalibrationTimerManager.CalibrationTime time) {
        //do nothing
    }

    @Override
    public void onComplete() {
        LOG.d(TAG, "onComplete()");
    }

    @Override
    public void onTimeout() {
        LOG.d(TAG, "onTimeout()");

        if (isForeground() == true) {
            handleTimeout();
        } else {
            mIsTimeoutPostpone = true;
        }
    }
}
