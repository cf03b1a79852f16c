/*
 * Runs an on-demand blood pressure measurement on screen and waits for its stored result.
 * onCreateView builds the views, starts the measurement in BpMeasurementManager, starts the
 * caution-text timer and observes the database for the latest measured record. Raw samples are
 * filtered into the PPG graph, and rising percentages advance the progress bar. Codes from the
 * error subject either mark the buffer ready, switch the caution text to an in-progress state, or
 * open an error screen. A new database record after the first delivery opens the result screen and
 * finishes the host activity.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.manager.BpMeasurementManager;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpErrorActivity;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpResultActivity;
import com.samsung.android.shealthmonitor.bp.ui.widget.BpPpgView;
import com.samsung.android.shealthmonitor.bp.util.BpUtil;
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
 * A fragment card to display during measuring data
 */
public class BpMeasureProgressFragment extends Fragment {
    /**
     * getSimpleName gives "SHWearMonitor-BpMeasureProgressFragment".
     */
    private final String TAG = "SHWearMonitor-" + BpMeasureProgressFragment.class.getSimpleName();
    private View mRootView;
    private BpPpgView mPpgView = null;
    private TextView mPercentValueTxtView;
    /**
     * Kept so that code 3 can cancel the current rotation task.
     */
    private TimerTask mSwitchGuideTask;
    private Timer mTimer;
    private ScrollView mCautionGuideScrollView;
    private TextView mCautionGuideTxtView;
    private boolean mIsStayStill = false;
    /**
     * false until the first database delivery has been dropped. Only deliveries after that one can
     * open the result screen.
     */
    private boolean isGetDataSkippedForFutureData = false;

    private View mProgressBg;
    private ProgressBar mProgressBar;
    private int mPrevVal = 0;
    /**
     * Set by code 3. The next rising percentage clears it and restarts the caution rotation.
     */
    private boolean mIsInProgress = false;
    private DmcFirFilter.PPGFilterFor100Hz mPpgFilter;
    private Disposable errorDispose;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bp_measure_progress, container, false);
        init();
        doMeasure();
        startSwitchGuideTimer();
        // Observation uses getViewLifecycleOwner, so it must run here, once the view exists, and
        // it ends with the view.
        waitDbForResult();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (errorDispose != null) {
            errorDispose.dispose();
        }
    }

    private void init() {

        mPercentValueTxtView = (TextView) mRootView.findViewById(R.id.bp_measure_percent_value);
        mPercentValueTxtView.setText(String.format(Locale.getDefault(), "%d", 0));
        RelativeLayout topRelativeLayout = (RelativeLayout) mRootView.findViewById(R.id.bp_measure_top_layout);
        // Keeps the percentage digits laid out left to right when BpUtil says an RTL configuration
        // needs it.
        if(BpUtil.isNeedToChangeNumberLayoutDirectionWhenRTL(getResources().getConfiguration())) {
            topRelativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        mPpgView = (BpPpgView) mRootView.findViewById(R.id.ppg_view);
        mProgressBar = (ProgressBar)mRootView.findViewById(R.id.bp_measure_progress_bar);
        mProgressBg = (View)mRootView.findViewById(R.id.bp_measure_progress_bg);
        initProgress();

        mCautionGuideScrollView = (ScrollView)mRootView.findViewById(R.id.bp_measure_caution_guide_scroll_view);
        mCautionGuideScrollView.setSmoothScrollingEnabled(true);
        mCautionGuideTxtView = (TextView)mRootView.findViewById(R.id.bp_measure_caution_guide);
        mCautionGuideTxtView.setText(getResources().getString(R.string.bp_do_not_move_or_talk));
        // The filter must exist before doMeasure starts, since every raw sample passes through it.
        mPpgFilter = DmcFirFilter.getPPGFilter();
        mPpgView.start();
        mPpgView.setVisibility(View.VISIBLE);

        mRootView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                // On accessibility focus, a description is rebuilt from the measuring label, the
                // current percentage and the caution text, and the event is turned into an
                // announcement.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    mRootView.setContentDescription( getResources().getString(R.string.bp_measuring) + ", " +
                            getResources().getString(R.string.bp_pd_percent, mPrevVal) + ", " +
                            mCautionGuideTxtView.getText());
                    event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                    mRootView.requestFocus();
                }
                super.onInitializeAccessibilityEvent(host, event);
            }
        });
    }

    /**
     * Initialize the measurement progress
     */
    public void initProgress() {
        // mProgressBar is only assigned in init, so an earlier call only resets the counter.
        mPrevVal = 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(mPrevVal);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBg.setVisibility(View.VISIBLE);
        }
    }

    private void doMeasure() {
        // BehaviorSubject replays its latest code to a subscriber, and observeOn delivers codes on
        // the main thread.
        BehaviorSubject<Integer> errorCodeSubject = BehaviorSubject.create();
        errorDispose = errorCodeSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorCode -> {
                    if (errorCode == 1) {
                        mPpgView.setSensorBufferReady();
                    } else if (errorCode == 3) {
                        mSwitchGuideTask.cancel();
                        Activity cb = getActivity();
                        if (cb != null && !cb.isFinishing() && !cb.isDestroyed()) {
                            cb.runOnUiThread(() -> {
                                if (Utils.isFragmentValid(cb, this)) mCautionGuideTxtView.setText(getResources().getString(R.string.bp_in_progress));
                            });
                        }
                        mIsInProgress = true;
                    } else {
                        mPpgView.stop();
                        Activity cb = getActivity();
                        if (cb != null && Utils.isFragmentValid(cb, this)) {
                            Intent intent = new Intent(cb, BpErrorActivity.class);
                            intent.putExtra("bp_error_case", errorCode);
                            intent.putExtra("bp_is_cal", false);
                            startActivity(intent);
                            cb.finish();
                        }
                    }
                });

        // Each callback filters one raw sample into the graph. UI work happens only when the
        // percentage exceeds the last shown value, and it is posted to the UI thread.
        BpMeasurementManager.INSTANCE.startOnDemand(errorCodeSubject, (rawData, progress) -> {
            mPpgView.add((float)mPpgFilter.filtering(rawData));
            if (progress > mPrevVal) {
                // The first rise after code 3 brings back the alternating caution text by
                // scheduling a new timer.
                if (mIsInProgress) {
                    mIsInProgress = false;
                    startSwitchGuideTimer();
                }
                Activity cb = getActivity();
                if (cb != null && Utils.isFragmentValid(cb, this)) {
                    cb.runOnUiThread(() -> {
                        mProgressBar.setProgress(progress, true);
                        mPrevVal = progress;
                        mPercentValueTxtView.setText(String.format(Locale.getDefault(), "%d", progress));
                        // At 100 the graph and caution timer stop, and the bar is reset to 0 and
                        // hidden while the result is awaited from the database.
                        if (progress == 100) {
                            mPpgView.stop();
                            mTimer.cancel();
                            mPrevVal = 0;
                            mProgressBar.setProgress(mPrevVal);
                            mProgressBar.setVisibility(View.INVISIBLE);
                            mProgressBg.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        });
    }

    private void waitDbForResult() {
        // The start time is passed to the query, and it is logged when a record arrives.
        long time = System.currentTimeMillis();
        LiveData<BloodPressureData> dbResultLiveData = DataRoomBpManager.getInstance().getBloodPressureLastMeasuredData(time);
        dbResultLiveData.observe(getViewLifecycleOwner(), new Observer<BloodPressureData>() {
            @Override
            public void onChanged(BloodPressureData bloodPressureData) {
                // The first onChanged call is dropped whatever it carries. Only a later emission
                // can open the result screen.
                if (isGetDataSkippedForFutureData == false) {
                    isGetDataSkippedForFutureData = true;
                    return;
                }
                LOG.i(TAG, " time = " + time);
                Activity cb = getActivity();
                // A null record, a missing activity or a detached fragment leaves the observer in
                // place, so a later record can still be handled.
                if (bloodPressureData != null && cb != null && Utils.isFragmentValid(cb, BpMeasureProgressFragment.this)) {
                    LOG.i(TAG, " data time = " + bloodPressureData.getStartTime());
                    Intent intent = new Intent(cb, BpResultActivity.class);
                    intent.putExtra("DATA", bloodPressureData);
                    startActivity(intent);
                    // The observer removes itself before the activity finishes, so the result
                    // screen is opened only once.
                    dbResultLiveData.removeObserver(this);
                    cb.finish();
                }
            }
        });
    }

    private void switchCautionGuide() {
        mCautionGuideScrollView.setScrollY(0);
        // Alternates the text. With mIsStayStill false the sit-still string is shown and the flag
        // flips, so successive ticks show sit-still, then do-not-move-or-talk.
        mCautionGuideTxtView.setText(mIsStayStill ?
                 getResources().getString(R.string.bp_do_not_move_or_talk) :
                 getResources().getString(R.string.bp_sit_still));
        mIsStayStill = !mIsStayStill;
        // After resetting to the top, the scroll view animates to scrollY 130 over 3000 ms after a
        // 1000 ms delay.
        ObjectAnimator scrolldown = ObjectAnimator.ofInt(mCautionGuideScrollView, "scrollY", 130)
            .setDuration(3000);
        scrolldown.setStartDelay(1000);
        scrolldown.start();
    }

    private void startSwitchGuideTimer() {
        mSwitchGuideTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. It checks the activity, posts to the UI thread, and
                // re-checks fragment validity there.
                final Activity cb = getActivity();
                if (cb!=null && !cb.isFinishing() && !cb.isDestroyed()) {
                    cb.runOnUiThread(()-> {
                        if (Utils.isFragmentValid(cb, BpMeasureProgressFragment.this)) {
                            switchCautionGuide();
                        }
                    });
                }
            }

        };
        // A new Timer is created on each call and stored in mTimer, the field that onDestroyView
        // and the 100 percent step cancel.
        mTimer = new Timer();
        // First tick runs immediately, then every 5000 ms.
        mTimer.scheduleAtFixedRate(mSwitchGuideTask, 0L, 5000L);
    }

    /**
     * Stop drawing the PPG graph
     */
    public void stopPpgView() {
        mPpgView.stop();
    }
}
