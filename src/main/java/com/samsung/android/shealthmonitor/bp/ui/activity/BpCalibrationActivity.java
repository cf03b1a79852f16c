/*
 * Runs the blood pressure calibration flow on one screen by swapping a fragment into
 * calibration_main according to the intent action, both when the activity is created and on each
 * later intent. Fragments are created lazily, kept in fields and reused when the same action comes
 * again. Most actions answer the sender through BpMessageManager.sendResponse with "success".
 * mIsCalibrationStarted is set by the start action and read in onPause and onDestroy, which may
 * stop the measurement and report a cancel; clearing it there means only the first of the two
 * sends that cancel. A CPU wake lock is taken in onCreate and released in onPause and onDestroy.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.BpMeasurementManager;
import com.samsung.android.shealthmonitor.bp.manager.BpMessageManager;
import com.samsung.android.shealthmonitor.bp.ui.fragment.BpBaseFragment;
import com.samsung.android.shealthmonitor.bp.ui.fragment.BpCalPrepareFragment;
import com.samsung.android.shealthmonitor.bp.ui.fragment.BpCalStartFragment;
import com.samsung.android.shealthmonitor.bp.ui.fragment.BpCalUpdateFragment;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.WakeLockUtil;

public class BpCalibrationActivity extends BaseActivity {
    private final String TAG = ("SHWearMonitor-" + BpCalibrationActivity.class.getSimpleName());

    private FragmentManager mFragmentManager;
    private Fragment mCalUpdateFragment;
    /**
     * Kept with its concrete type for reuse; onPause finds the same instance again through the
     * "start_fragment" tag.
     */
    private BpCalStartFragment mCalStartFragment;
    private Fragment mCalFinishFragment;
    private Fragment mCalPrepareFragment;
    private Fragment mCalReadyFragment;
    private Fragment mCalEnterFragment;

    /**
     * True from the start action until onPause, onDestroy or a failed permission check clears it;
     * it decides whether leaving the screen reports a cancelled calibration.
     */
    private boolean mIsCalibrationStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();

        setContentView(R.layout.bp_calibration_activity);
        mFragmentManager = getSupportFragmentManager();
        // A null intent makes the branches that read extras fall back to getIntent().
        initFragment(action, null);
        // Held while this screen is in front; onPause and onDestroy both release it.
        WakeLockUtil.acquireCpuWakeLock(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        // Passes the new intent so extras such as the calibration count or next_action come from
        // it, not from the launching intent.
        initFragment(action, intent);
    }

    /**
     * Chooses the screen for the given action. It throws if action is null, because a switch on a
     * null String does so. An unknown action changes nothing and sends no response.
     */
    private void initFragment(String action, Intent intent) {
        String nextFragmentExtra;
        switch (action) {
            case "start_calibration":
                // Set before the checks below. If the activity finishes on one of them, onPause
                // and onDestroy still see a started calibration and report a cancel when the
                // calibration status is 1.
                mIsCalibrationStarted = true;

                if (Utils.isCheckSystemError(this, R.color.bp_primary)) {
                    finish();
                    return;
                }

                if (mCalStartFragment == null) {
                    mCalStartFragment = new BpCalStartFragment();
                }
                mFragmentManager.beginTransaction().replace(R.id.calibration_main, mCalStartFragment,
                        "start_fragment").commitAllowingStateLoss();
                // Runs the replacement now instead of on a later main-thread pass, so the fragment
                // is in place before the title is set.
                mFragmentManager.executePendingTransactions();
                // Joins four strings with ", ", for example the app name, the measuring text, the
                // percent text formatted with 0, and the do-not-move hint.
                setTitle(getResources().getString(R.string.shealth_monitor_bp_name) + ", "
                        + getResources().getString(R.string.bp_measuring) + ", "
                        + getResources().getString(R.string.bp_pd_percent_completed, 0) + ", "
                        + getResources().getString(R.string.bp_do_not_move_or_talk));
                // The flag is cleared before finishing, so pause and destroy send no cancel; the
                // sender gets "no_permission" instead.
                if (!isPermissionGranted()) {
                    mIsCalibrationStarted = false;
                    finish();
                    BpMessageManager.getInstance().sendResponse(action,
                            "no_permission");
                }
                break;
            case "update_calibration":
                if (mCalUpdateFragment == null) {
                    mCalUpdateFragment = new BpCalUpdateFragment();
                }
                mFragmentManager.beginTransaction().replace(R.id.calibration_main, mCalUpdateFragment)
                        .commitAllowingStateLoss();
                mFragmentManager.executePendingTransactions();
                if (intent == null) {
                    intent = getIntent();
                }

                if (intent != null) {
                    // Defaults to 1 when the extra is missing, so the first-measurement title is
                    // shown.
                    final int count = intent.getIntExtra("bp_intent_extra_calibration_count", 1);
                    // Deferred to a later pass of the main looper, after the transaction executed
                    // above has attached the fragment.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        ((BpCalUpdateFragment) mCalUpdateFragment).setTitleText(count);
                    });
                    // Only counts 1 and 2 set a title here; any other count leaves the current
                    // title.
                    if (count == 1) {
                        setTitle(R.string.bp_first_measurement_finish_title);
                    } else if (count == 2) {
                        setTitle(R.string.bp_second_measurement_finish_title);
                    }
                }

                BpMessageManager.getInstance().sendResponse(action,
                        "success");
                break;
            case "prepare_calibration":
                if (mCalPrepareFragment == null) {
                    mCalPrepareFragment = new BpCalPrepareFragment();
                }
                // No executePendingTransactions here, so the swap happens on a later main-thread
                // pass, after the response below is sent.
                mFragmentManager.beginTransaction().replace(R.id.calibration_main, mCalPrepareFragment)
                        .commitAllowingStateLoss();
                BpMessageManager.getInstance().sendResponse(action,
                        "success");
                setTitle(getResources().getString(R.string.base_alert) + ", "
                        + getResources().getString(R.string.shealth_monitor_bp_name));
                break;
            case "ready_calibration":
                if (mCalReadyFragment == null) {
                    // A bare Fragment built from a layout id, with no code of its own.
                    mCalReadyFragment = new Fragment(R.layout.bp_calibration_ready);
                }
                mFragmentManager.beginTransaction().replace(R.id.calibration_main, mCalReadyFragment)
                        .commitAllowingStateLoss();
                BpMessageManager.getInstance().sendResponse(action,
                        "success");
                break;
            case "cancel_calibration":
                if (intent == null) {
                    intent = getIntent();
                }
                if (intent != null) {
                    // A missing extra gives null, which the check below treats like any other
                    // value that isn't "prepare_calibration".
                    nextFragmentExtra = intent.getStringExtra("next_action");
                } else {
                    nextFragmentExtra = "";
                }
                // Only "prepare_calibration" returns to the prepare screen; any other value closes
                // the activity. Either way "success" is sent.
                if (nextFragmentExtra != null && nextFragmentExtra.equals(
                        "prepare_calibration")) {
                    if (mCalPrepareFragment == null) {
                        mCalPrepareFragment = new BpCalPrepareFragment();
                    }
                    mFragmentManager.beginTransaction().replace(R.id.calibration_main, mCalPrepareFragment)
                            .commitAllowingStateLoss();
                } else {
                    finish();
                }

                BpMessageManager.getInstance().sendResponse(action,
                        "success");
                break;
            case "bp_intent_action_enter":
                if (mCalEnterFragment == null) {
                    mCalEnterFragment = new Fragment(R.layout.bp_calibration_enter);
                }
                // Plays the long pattern once; -1 means no repeat.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(CommonConstants.VIBRATION_LONG_PATTERN, -1);
                mFragmentManager.beginTransaction().replace(R.id.calibration_main, mCalEnterFragment)
                        .commitAllowingStateLoss();
                setTitle(R.string.bp_watch_measurement_finished);
                break;
            case "re_calibration":
            case "initial_calibration":
                // The finish layout's done button leads to startMainActivity.
                if (mCalFinishFragment == null) {
                    mCalFinishFragment = new BpBaseFragment(R.layout.bp_calibration_finish);
                }
                mFragmentManager.beginTransaction().replace(R.id.calibration_main, mCalFinishFragment)
                        .commitAllowingStateLoss();
                // Resets the stored calibration count and first-calibration time to zero once
                // calibration has finished.
                BpSharedPreferenceHelper.setCalibrationCount(0);
                BpSharedPreferenceHelper.setCalibrationFirstTime(0L);
                setTitle(R.string.bp_calibration_finish_title);
                break;
            default:
                break;
        }
    }

    /**
     * Reacts only to the view with id bp_finish_done_button. It starts the main BP screen by class
     * name with NEW_TASK and CLEAR_TOP, then closes this activity.
     */
    public void startMainActivity(View view) {
        if (view.getId() == R.id.bp_finish_done_button) {
            Utils.startActivityByClassName(ContextHolder.getContext(),
                    "com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity",
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WakeLockUtil.releaseCpuWakeLock(this);

        // Reports a cancel only if the flag is still set, meaning onPause has not already handled
        // it, and the measurement manager reports calibration status 1.
        if (mIsCalibrationStarted) {
            mIsCalibrationStarted = false;
            if (BpMeasurementManager.INSTANCE.getCalibrationStatus() == 1) {
                BpMessageManager.getInstance().sendResponse("start_calibration",
                        "cancel_calibration");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the start (measuring) fragment is visible, back is only logged and ignored, so a
        // running calibration isn't left by accident; on other screens it behaves as usual.
        FragmentManager factFragment = getSupportFragmentManager();
        Fragment fragment = factFragment.findFragmentByTag("start_fragment");
        if (fragment != null && fragment.isVisible()) {
            LOG.d0(TAG, "Back pressed");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Long-pressing back is consumed here and only logged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isLongPress()) {
            LOG.d0(TAG, "keyCode: " + keyCode + " isLongPress");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WakeLockUtil.releaseCpuWakeLock(this);

        // Leaving the screen during calibration ends it. If a measurement is running, the start
        // fragment's progress and PPG view are reset, the measurement is stopped and the activity
        // finishes. A cancel is then reported if calibration status is 1, and because the flag was
        // cleared onDestroy won't send it again.
        if (mIsCalibrationStarted) {
            mIsCalibrationStarted = false;
            if (BpMeasurementManager.INSTANCE.isMeasuring()) {
                BpCalStartFragment fragment =
                        (BpCalStartFragment) getSupportFragmentManager().findFragmentByTag(
                                "start_fragment");
                if (fragment != null) {
                    fragment.initProgress();
                    fragment.stopPpgView();
                }
                BpMeasurementManager.INSTANCE.stopMeasure("CalActivity onPause");
                finish();
            }
            if (BpMeasurementManager.INSTANCE.getCalibrationStatus() == 1) {
                BpMessageManager.getInstance().sendResponse("start_calibration",
                        "cancel_calibration");
            }
        }
    }
}
