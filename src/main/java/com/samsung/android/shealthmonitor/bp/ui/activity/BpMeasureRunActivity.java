/*
 * Runs a single blood pressure measurement. The screen first shows a same-wrist fragment, and
 * setup stops with an error screen if the stored profile is not valid. Pressing the OK button with
 * id bp_measure_ok_button swaps in the progress fragment and takes a CPU wake lock. From then on,
 * pausing the activity stops the PPG view and the measurement and closes the screen. onDestroy
 * always stops the measurement and releases the wake lock.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.BpMeasurementManager;
import com.samsung.android.shealthmonitor.bp.ui.fragment.BpMeasureProgressFragment;
import com.samsung.android.shealthmonitor.bp.ui.fragment.BpSameWristFragment;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.WakeLockUtil;

public class BpMeasureRunActivity extends BaseActivity {
    private final String TAG = ("SHWearMonitor-" + BpMeasureRunActivity.class.getSimpleName());
    private FragmentManager mFragmentManager;
    private boolean mIsMeasureProgressStarted = false;
    private BpMeasureProgressFragment mProgressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.i(TAG, "[onCreate] start");
        checkActivityStack();

        super.onCreate(savedInstanceState);
        // An invalid profile opens the shared ErrorActivity. The extras go in as key/value pairs:
        // error type 2, the BP name resource and the BP colour, after which this activity
        // finishes.
        if (!BpSharedPreferenceHelper.getIsValidProfile()) {
            Utils.startActivityByClassName(this, "com.samsung.android.shealthmonitor.ui.activity.ErrorActivity",
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    new Object[]{"intent_error_type", 2,
                    "intent_submodule_id", R.string.shealth_monitor_bp_name,
                    "intent_submodule_color", R.color.bp_primary});
            finish();
        }
        setContentView(R.layout.bp_measure_activity);
        mFragmentManager = getSupportFragmentManager();
        // Lets the screen appear over the lock screen and turns the display on.
        turnOnScreenForMeasureBySamsungHealth();
        // A new same-wrist fragment is made on every create.
        attachFragment(getBpSameWristFragment());
    }

    private BpSameWristFragment getBpSameWristFragment() {
        return new BpSameWristFragment();
    }

    private void attachFragment(Fragment fragment) {
        mFragmentManager.beginTransaction()
                .replace(R.id.bp_measure_main, fragment)
                .commitAllowingStateLoss();
    }

    private void turnOnScreenForMeasureBySamsungHealth() {
        setShowWhenLocked(true);
        setTurnScreenOn(true);
    }

    /**
     * Acts only for bp_measure_ok_button. A system error closes the screen before anything starts;
     * otherwise the flag is set so onPause will stop the measurement.
     */
    public void initMeasureProgress(View view) {
        if (view.getId() == R.id.bp_measure_ok_button) {
            if (Utils.isCheckSystemError(this, R.color.bp_primary)) {
                finish();
                return;
            }
            mIsMeasureProgressStarted = true;
            WakeLockUtil.acquireCpuWakeLock(this);
            mProgressFragment = new BpMeasureProgressFragment();
            mFragmentManager
                    .beginTransaction()
                    .replace(R.id.bp_measure_main, mProgressFragment)
                    .commitAllowingStateLoss();
            // Runs the swap right away so the progress fragment is in place before the title is
            // set.
            mFragmentManager.executePendingTransactions();
            // Joins the measuring text, the percent text formatted with 0 and the do-not-move hint
            // with ", ".
            setTitle(getResources().getString(R.string.bp_measuring) + ", "
                    + getResources().getString(R.string.bp_pd_percent, 0) + ", "
                    + getResources().getString(R.string.bp_do_not_move_or_talk));
        }
    }

    @Override
    protected void onDestroy() {
        LOG.d(TAG, "[onDestroy] called");
        super.onDestroy();

        // Called on every destroy, whether or not a measurement was started.
        BpMeasurementManager.INSTANCE.stopMeasure("BpMeasureActivity onDestroy");
        WakeLockUtil.releaseCpuWakeLock(this);
        checkAndFinishAffinity();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Before OK is pressed, pausing leaves the same-wrist screen as it is; after that, any
        // pause ends the measurement and closes the activity.
        if (mIsMeasureProgressStarted) {
            if (mProgressFragment != null) {
                mProgressFragment.stopPpgView();
            }
            BpMeasurementManager.INSTANCE.stopMeasure("BpMeasureActivity onPause");
            finish();
            WakeLockUtil.releaseCpuWakeLock(this);
        }
    }
}
