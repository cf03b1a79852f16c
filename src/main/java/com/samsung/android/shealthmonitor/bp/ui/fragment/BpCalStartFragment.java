/*
 * Runs one calibration pass on screen. onCreateView builds the views, starts the calibration in
 * BpMeasurementManager and starts a repeating timer that rotates the caution text. The manager
 * pushes raw samples and a percentage through a callback, which filters each sample into the PPG
 * graph and advances the progress bar. It reports status and error codes through a BehaviorSubject
 * that is observed on the main thread. Those codes either mark the sensor buffer ready, re-enter
 * the calibration activity, or open an error screen and finish the host activity. onDestroyView
 * cancels the timer and the error subscription.
 */
package com.samsung.android.shealthmonitor.bp.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.manager.BpMeasurementManager;
import com.samsung.android.shealthmonitor.bp.manager.BpMessageManager;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpErrorActivity;
import com.samsung.android.shealthmonitor.bp.ui.widget.BpPpgView;
import com.samsung.android.shealthmonitor.bp.util.BpUtil;
import com.samsung.android.shealthmonitor.ui.activity.BtErrorActivity;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.sec.dmc.DmcFirFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A fragment card to display during calibration
 */
public class BpCalStartFragment extends Fragment {
    /**
     * String.valueOf on a Class yields "class " plus the fully qualified name, so the tag reads
     * "SHWearMonitor-class com...BpCalStartFragment".
     */
    private final String TAG = "SHWearMonitor-" + String.valueOf(BpCalStartFragment.class);
    private View mRootView;
    private BpPpgView mPpgView = null;
    private TextView mPercentValueTxtView;
    private Timer mTimer;
    private ScrollView mCautionGuideScrollView;
    private TextView mCautionGuideTxtView;
    /**
     * Highest percentage shown so far. It gates progress updates and is read by the accessibility
     * description.
     */
    private int mPrevValue = 0;
    private View mProgressBg;
    private ProgressBar mProgressBar;
    /**
     * Selects which caution string the next timer tick shows. false means the next tick shows the
     * sit-still text.
     */
    private boolean mIsStayStill = false;
    private DmcFirFilter.PPGFilterFor100Hz mPpgFilter;
    /**
     * Subscription to the error-code subject, disposed in onDestroyView.
     */
    private Disposable errorDispose;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_calibration_start, container, false);
        init();
        // Calibration must start after init, because its callbacks use mPpgView, mPpgFilter and
        // the progress views created there.
        doCal();
        startSwitchGuideTimer();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the caution rotation and stops handling error codes once the view is gone.
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (errorDispose != null) {
            errorDispose.dispose();
        }
    }

    private void init() {
        mPpgView = (BpPpgView) mRootView.findViewById(R.id.ppg_view);

        mCautionGuideScrollView = (ScrollView)mRootView.findViewById(R.id.bp_calibrating_caution_guide_scroll_view);
        mCautionGuideScrollView.setSmoothScrollingEnabled(true);
        mCautionGuideTxtView = (TextView)mRootView.findViewById(R.id.bp_calibrating_caution_guide);
        mCautionGuideTxtView.setText(getResources().getString(R.string.bp_do_not_move_or_talk));

        mProgressBar = (ProgressBar)mRootView.findViewById(R.id.bp_calibration_progress_bar);
        mProgressBg = (View) mRootView.findViewById(R.id.bp_calibration_progress_bg);;
        initProgress();

        mPercentValueTxtView = (TextView) mRootView.findViewById(R.id.bp_cal_percent_value);
        mPercentValueTxtView.setText(String.format(Locale.getDefault(), "%d", mPrevValue));
        RelativeLayout topRelativeLayout = (RelativeLayout) mRootView.findViewById(R.id.bp_cal_top_layout);
        // Keeps the percentage digits laid out left to right when BpUtil says an RTL configuration
        // needs it.
        if(BpUtil.isNeedToChangeNumberLayoutDirectionWhenRTL(getResources().getConfiguration())) {
            topRelativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // The filter must exist before calibration starts, since every raw sample passes through
        // it before reaching the graph.
        mPpgFilter = DmcFirFilter.getPPGFilter();
        mPpgView.start();
        mPpgView.setVisibility(View.VISIBLE);

        mRootView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                // When the root gains accessibility focus, a description is rebuilt from the app
                // name, the measuring label, the current percentage and the caution text shown at
                // that moment. The event is then turned into an announcement so the whole line is
                // read out.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    mRootView.setContentDescription(getResources().getString(R.string.shealth_monitor_bp_name) + ", " +
                            getResources().getString(R.string.bp_measuring) + ", " +
                            getResources().getString(R.string.bp_pd_percent_completed, mPrevValue) + ", " +
                            mCautionGuideTxtView.getText());
                    event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                    mRootView.requestFocus();
                }
                super.onInitializeAccessibilityEvent(host, event);
            }
        });
    }

    /**
     * Initialize the calibration progress
     */
    public void initProgress() {
        mPrevValue = 0;
        // mProgressBar is only assigned in init, so a call before onCreateView only resets the
        // counter.
        if (mProgressBar != null) {
            mProgressBar.setProgress(mPrevValue);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBg.setVisibility(View.VISIBLE);
        }
    }

    private void switchCautionGuide() {
        mCautionGuideScrollView.setScrollY(0);
        // Alternates the text. With mIsStayStill false the sit-still string is shown and the flag
        // flips to true, so ticks at 0 s, 5 s and 10 s show sit-still, do-not-move-or-talk,
        // sit-still.
        mCautionGuideTxtView.setText(mIsStayStill ?
                getResources().getString(R.string.bp_do_not_move_or_talk) :
                getResources().getString(R.string.bp_sit_still));
        mIsStayStill = !mIsStayStill;
        // After resetting to the top, the scroll view animates to scrollY 130 over 3000 ms,
        // starting 1000 ms later, so longer text scrolls into view.
        ObjectAnimator scrolldown = ObjectAnimator.ofInt(mCautionGuideScrollView, "scrollY", 130)
                .setDuration(3000);
        scrolldown.setStartDelay(1000);
        scrolldown.start();
    }

    private void doCal() {
        // BehaviorSubject replays its latest code to a new subscriber, and observeOn moves
        // handling to the main thread so views and activities can be touched directly.
        BehaviorSubject<Integer> errorCodeSubject = BehaviorSubject.create();
        errorDispose = errorCodeSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorCode -> {
                    // Code 1 only tells the graph that sensor buffering is ready. It does not stop
                    // calibration.
                    if (errorCode == 1) {
                        mPpgView.setSensorBufferReady();
                    } else if (errorCode == 2) {
                        FragmentActivity startedActivity = getActivity();
                        if (startedActivity != null && Utils.isFragmentValid(startedActivity, this)) {
                            Utils.startActivityByClassName(startedActivity, "com.samsung.android.shealthmonitor.bp.ui.activity.BpCalibrationActivity",
                                    "bp_intent_action_enter");
                        }
                    } else {
                        // Any other code stops the graph. -13 opens the Bluetooth error screen
                        // without sending a message. Every other code is first reported through
                        // sendErrorMessage and then opens BpErrorActivity with the code and
                        // bp_is_cal set to true.
                        mPpgView.stop();
                        Activity cb = getActivity();
                        if (cb != null && Utils.isFragmentValid(cb, this)) {
                            Intent intent = null;
                            if (errorCode == -13) {
                                intent = new Intent(cb, BtErrorActivity.class);
                            } else {
                                sendErrorMessage(errorCode);
                                intent = new Intent(getContext(), BpErrorActivity.class);
                                intent.putExtra("bp_error_case", errorCode);
                                intent.putExtra("bp_is_cal", true);
                            }
                            startActivity(intent);
                            // The host activity is finished right after the error screen starts,
                            // so back navigation does not return to a failed calibration.
                            cb.finish();
                        }
                    }
                });

        // Each callback filters one raw sample into the graph. The UI is updated only when the
        // percentage rises above the last shown value, and that work is posted to the UI thread.
        BpMeasurementManager.INSTANCE.startCalibration(errorCodeSubject, (rawData, progress) -> {
            mPpgView.add((float)mPpgFilter.filtering(rawData));
            if (progress > mPrevValue) {
                Activity cb = getActivity();
                if (cb != null && Utils.isFragmentValid(cb, this)) {
                    cb.runOnUiThread(() -> {
                        mProgressBar.setProgress(progress, true);
                        mPercentValueTxtView.setText(String.format(Locale.getDefault(), "%d", progress));
                        mPrevValue = progress;
                        // At 100 the graph and caution timer stop, and the counter and bar are
                        // reset to 0 and hidden.
                        if (progress == 100) {
                            mPpgView.stop();
                            mTimer.cancel();
                            mPrevValue = 0;
                            mProgressBar.setProgress(mPrevValue);
                            mProgressBar.setVisibility(View.INVISIBLE);
                            mProgressBg.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        });
    }

    private void startSwitchGuideTimer() {
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                final Activity cb = getActivity();
                // TimerTask runs on the Timer's own thread. It therefore checks that the activity
                // is alive, posts to the UI thread, and re-checks fragment validity there before
                // touching views.
                if(cb!=null && !cb.isFinishing() && !cb.isDestroyed()) {
                    cb.runOnUiThread(()-> {
                        if (Utils.isFragmentValid(cb, BpCalStartFragment.this)) {
                            switchCautionGuide();
                        }
                    });
                }
            }

        };
        mTimer = new Timer();
        // First tick runs immediately, then every 5000 ms at a fixed rate.
        mTimer.scheduleAtFixedRate(mTimerTask, 0L, 5000L);
    }

    /**
     * Stop drawing the PPG graph
     */
    public void stopPpgView() {
        mPpgView.stop();
    }

    private void sendErrorMessage(int errorCode) {
        String errorMessage;
        // Several codes collapse to one label. -8, -7, -3 and -2 all become "sqi", and any code
        // not listed, such as -1, becomes "etc".
        switch (errorCode) {
            case -9:
                errorMessage = "wearoff";
                break;
            case -11:
                errorMessage = "detect_move";
                break;
            case -5:
                errorMessage = "low_sqi";
                break;
            case -10:
                errorMessage = "nobeat";
                break;
            case -8:
            case -7:
            case -3:
            case -2:
                errorMessage = "sqi";
                break;
            default:
                errorMessage = "etc";
                break;
        }
        // The label is sent as the response to "start_calibration" and then logged together with
        // the raw code.
        BpMessageManager.getInstance().sendResponse("start_calibration", errorMessage);
        LOG.i(TAG, " [setErrorMessage] Error Code: " + errorCode +
                " String: " + errorMessage);
    }
}
