/*
 * Hosts the blood pressure card and decides which single child view fills its root layout: a
 * calibration view, a data view or a restriction view. Two RxJava subscriptions on NodeMonitor
 * (connecting state and node updates) and a calibration timer listener all funnel into
 * checkValidationAndUpdateMainView. That method runs the gates for country, age and watch before
 * updateCardView picks calibration or data from the stored calibration state. Lifecycle calls from
 * the host (onResume, onPause, onExpanded, onReset) adjust flags that change how a timeout is
 * handled and the child's expanded layout. clearView releases the subscriptions and child views.
 */
package com.samsung.android.shealthmonitor.bp.ui.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.control.BloodPressureController;
import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.BpCalibrationTimerManager;
import com.samsung.android.shealthmonitor.bp.manager.StateManager;
import com.samsung.android.shealthmonitor.bp.util.DialogUtils;
import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeView;
import com.samsung.android.shealthmonitor.ui.view.RestrictionView;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

public class SHealthMonitorBpCard extends ProtoTypeView {

    private static final String TAG = "S HealthMonitor - " + SHealthMonitorBpCard.class.getSimpleName();

    /**
     * While true, checkValidationAndUpdateMainView skips every restriction gate and goes straight
     * to updateCardView.
     */
    private boolean mIsConnecting = false;
    private boolean mIsResumed = false;
    /**
     * Set when the calibration timer times out while the card is paused, so that onResume runs
     * handleTimeOut instead of the normal refresh.
     */
    private boolean mIsTimeoutPostpone = false;
    /**
     * Tracks the expanded or collapsed state so that newly created child views start in the layout
     * the card is already in.
     */
    private boolean mIsBig = true;
    /**
     * Cached result of the node lookup, used by checkIncompatibleWatch only after mIsGetFromDevice
     * turns true on the first node emission.
     */
    private boolean mIsIncompatibleWatch = false;
    private boolean mIsGetFromDevice = false;
    /**
     * Both subscriptions are created in getDeviceInfo and disposed only in clearView.
     */
    private Disposable mConnectingDisposable;
    private Disposable mDisposable;

    /**
     * At most one of these three views is attached to mRoot at a time. The references are kept so
     * that later refreshes can reuse a view instead of inflating it again.
     */
    private SHealthMonitorBpCalibrationView mCalibrationView = null;
    private SHealthMonitorBpDataView mDataView = null;
    private RestrictionView mRestrictionView = null;
    private BpCalibrationTimerManager.CalibrationTimerListener mCalibrationTimerListener;

    public SHealthMonitorBpCard(Context context) {
        super(context);
    }

    public SHealthMonitorBpCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHealthMonitorBpCard(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void initView(Context context) {
        // mContext must be set before initView, because the inflater is taken from it.
        mContext = context;
        getDeviceInfo();
        initView();
        initCalibrationTimerListener();
    }

    private void initCalibrationTimerListener() {
        mCalibrationTimerListener = new BpCalibrationTimerManager.CalibrationTimerListener() {

            @Override
            public void onTick(BpCalibrationTimerManager.CalibrationTime calibrationTime) {
                // Every tick refreshes the top card. The countdown is drawn only while the
                // calibration view is active, together with the current calibration count.
                BloodPressureController.getInstance().forceRefreshTopCard();
                if (Utils.isViewOngoing(mCalibrationView)) {
                    mCalibrationView.renderTimerView(calibrationTime, StateManager.getInstance().getCurrentState().getCalibrationCount());
                }
            }

            @Override
            public void onComplete() {
                LOG.d(TAG, "onComplete().");
                BloodPressureController.getInstance().forceRefreshTopCard();
                checkValidationAndUpdateMainView();
            }

            @Override
            public void onTimeout() {
                LOG.d(TAG, "onTimeout().");
                // The expired flag is stored before the top card refresh so that the refresh can
                // see it.
                BpSharedPreferenceHelper.setCalibrationExpiredCardShown(true);
                BloodPressureController.getInstance().forceRefreshTopCard();
                // A timeout that arrives while paused is deferred through mIsTimeoutPostpone
                // rather than touching views that are not visible.
                if (mIsResumed) {
                    handleTimeOut();
                } else {
                    mIsTimeoutPostpone = true;
                }
            }
        };
    }

    private void handleTimeOut() {
        LOG.d(TAG, "handleTimeOut().");
        // If no calibration view is active, or the initial calibration is already complete, the
        // card refreshes normally. Otherwise the calibration view shows its own timeout state.
        if (!Utils.isViewOngoing(mCalibrationView)
                || BpSharedPreferenceHelper.getInitialCalibrationComplete()) {
            checkValidationAndUpdateMainView();
        } else {
            mCalibrationView.handleTimeOut();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is added on attach and removed on detach, so the timer callbacks reach only
        // a card that is in a window.
        BpCalibrationTimerManager.getInstance().addObserver(mCalibrationTimerListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        BpCalibrationTimerManager.getInstance().removeObserver(mCalibrationTimerListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onInit() {
        checkValidationAndUpdateMainView();
    }

    /**
     * The gates run in a fixed order and the first one that matches wins: connecting, then
     * country, then age, then watch compatibility. Only a card that passes all of them reaches
     * updateCardView.
     */
    private void checkValidationAndUpdateMainView() {
        if (mIsConnecting) {
            LOG.d(TAG, "checkValidationAndUpdateMainView(). mIsConnecting is true");
            updateCardView();
            return;
        }

        // The country restriction applies only while country checking is on and the terms have not
        // been accepted. Once they are accepted, it is never shown.
        if (SharedPreferenceHelper.getCheckingCountry()
                && !BpSharedPreferenceHelper.getTncComplete()) {
            if (CSCUtils.isSupportCountry() != CommonConstants.SupportCountry.ALL_SUPPORT) {
                changeRestrictionView(RestrictionView.Restriction.NOT_SUPPORTED_COUNTRY);
                return;
            }
        }

        if (isInvalidAge()) {
            changeRestrictionView(RestrictionView.Restriction.NOT_INTENDED_AGE);
            return;
        }

        // An incompatible watch is tolerated if blood pressure data was already measured, so the
        // existing data stays viewable.
        if (checkIncompatibleWatch() && !BpSharedPreferenceHelper.getBpMeasuredDataExist()) {
            changeRestrictionView(RestrictionView.Restriction.INCOMPATIBLE_WEARABLE);
            return;
        }
        updateCardView();
    }

    private boolean checkIncompatibleWatch() {
        // Until the node observable has emitted, the target node is looked up live each time.
        // Afterwards the value cached on that emission is used.
        if (mIsGetFromDevice) {
            return mIsIncompatibleWatch;
        } else {
         return NodeMonitor.getInstance().getTargetNode(991) == null;
        }
    }

    private void getDeviceInfo() {
        // Both streams are observed on the main thread because their handlers rebuild views.
        mConnectingDisposable = NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.BP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showConnecting, e ->
                        LOG.e(TAG, "getNodeConnectingSubject(). " + e));
        mDisposable = NodeMonitor.nodeObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(node -> {
                    // Marks that device info has arrived so that later checks use the cached
                    // incompatibility flag.
                    mIsGetFromDevice = true;
                    mIsIncompatibleWatch = NodeMonitor.getInstance().getTargetNode(991) == null;
                    checkValidationAndUpdateMainView();
        });
    }

    private void showConnecting(boolean isConnecting) {
        LOG.i(TAG, "showConnecting(). " + isConnecting);
        mIsConnecting = isConnecting;
        checkValidationAndUpdateMainView();
    }

    /**
     * A missing profile counts as an invalid age. Only the calendar years are compared, so birth
     * year Y checked in year Y+16 gives 16 and passes, while year Y+15 gives 15 and fails.
     */
    private boolean isInvalidAge() {
        UserProfile userProfile = SharedPreferenceHelper.getUserProfile();
        boolean isInvalidAge = true;
        if (userProfile != null) {
            int age = Calendar.getInstance().get(Calendar.YEAR)
                    - userProfile.getDateOfBirth().getYear();
            if (16 <= age) {
                isInvalidAge = false;
            }
        }
        return isInvalidAge;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_bp_card, this, true);

        mRoot = (LinearLayout) findViewById(R.id.proto_type_root);
        mNameText = (TextView) findViewById(R.id.proto_type_view_name);
        LOG.d(TAG, "[RecalibrationState] " + BpReCalibrationController.getRecalibrationState());
    }

    @Override
    public void onExpanded() {
        mIsBig = true;
        if (mDataView != null) {
            mDataView.onExpand(true);
        }
        if (mCalibrationView != null) {
            mCalibrationView.setView(true);
        }
    }

    @Override
    public void onReset(float progress) {
        // The collapsed data view also receives this card's current Y position.
        mIsBig = false;
        if (mDataView != null) {
            mDataView.onExpand(false, getY());
        }
        if (mCalibrationView != null) {
            mCalibrationView.setView(false);
        }
    }

    private void updateCardView() {
        // With initial calibration complete, the data view is shown. If the state is at step 2 or
        // 3 and no calibration time remains, the state is reloaded first so that the data view
        // reflects the expiry.
        if (BpSharedPreferenceHelper.getInitialCalibrationComplete()) {
            int step = StateManager.getInstance().getCurrentState().getCalibrationCount();
            if ((step == 2 || step == 3)
                    && BpReCalibrationController.getRemainMillisOfCalibration() <= 0) {
                StateManager.getInstance().reLoad();
            }
            changeDataView();
        } else {
            // Before initial calibration is complete, the state is always reloaded. Step 4 goes to
            // the data view and any other step goes to the calibration screens.
            StateManager.getInstance().reLoad();
            int step = StateManager.getInstance().getCurrentState().getCalibrationCount();
            LOG.i(TAG, " [updateCardView] step = " + step);
            if (step == 4) {
                changeDataView();
            } else {
                // Out-of-range steps fall back to the first screen
                if (step < 1 || step > 4) {
                    step = 0;
                }
                // For example, a step of 0 or 5 reaches this line as 0, while steps 1 to 3 pass
                // through unchanged.
                changeCalibrationView(step);
            }
        }
    }

    @Override
    public void onResume() {
        // A timeout postponed while paused is handled once here and the flag is then cleared.
        // Otherwise the card re-runs the full validation.
        mIsResumed = true;
        if (mIsTimeoutPostpone) {
            handleTimeOut();
            mIsTimeoutPostpone = false;
        } else {
            checkValidationAndUpdateMainView();
        }
    }

    @Override
    public void onPause() {
        mIsResumed = false;
    }

    /**
     * Given to the data view, which can force a switch back to a calibration step. The clicked
     * view's tag must be an Integer holding that step.
     */
    private View.OnClickListener mForceViewChangeListenerNotForUI = v -> {
        changeCalibrationView((Integer) v.getTag());
        BloodPressureController.getInstance().forceRefreshTopCard();
    };

    /**
     * Reuses the existing calibration view when possible, reattaching it if it was removed and
     * changing its content only when the step differs. It always clears the restricted status of
     * the top card.
     */
    private void changeCalibrationView(int step) {
        if (mRoot == null) {
            LOG.e(TAG, "[changeCalibrationView] mRoot is null. View is not init." + step);
            return;
        }

        LOG.d(TAG, "changeCalibrationView(). " + step);
        // Creates the calibration view on first use. Its start button first requires a connected
        // blood pressure node and shows a no-connection dialog when none is present.
        if (mCalibrationView == null) {
            LOG.d(TAG, "mCalibrationView is null");
            mRoot.removeAllViews();
            View.OnClickListener startListener = v -> {
                if (!isConnected()) {
                    AppCompatActivity activity = getActivity();
                    if (activity != null) {
                        DialogUtils.INSTANCE.showNoConnectionDialog(activity,
                                null, null);
                    }
                    return;
                }
                // A calibration count of 1 or less selects scenario 123, and any higher count
                // selects scenario 3. The value is passed to the prerequisite activity as an
                // intent extra.
                int remainCalibStep = StateManager.getInstance().getCurrentState()
                        .getCalibrationCount() <= 1
                        ? 123
                        : 3;
                try {
                    // The activity class is resolved by name at runtime. If it cannot be found,
                    // the error is only logged and nothing starts.
                    Class<?> act = Class.forName("com.samsung.android.shealthmonitor.bp"
                            + ".ui.activity.SHealthMonitorBpCalibrateFirstPrerequisiteActivity");
                    Intent intent = new Intent(getContext(), act);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that activity forward
                    // instead of stacking a duplicate.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("BP_CALIBRATE_FIRST_PREREQUISITE_STEP_SCENARIO", remainCalibStep);
                    getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    LOG.e(TAG, " Exception : class not found = " + e.toString());
                }
            };
            mCalibrationView = new SHealthMonitorBpCalibrationView(getContext(), step,
                    startListener);
            mRoot.addView(mCalibrationView);
            mCalibrationView.setView(mIsBig);
            changeCardBackground(-328966);
        } else {
            // A view held here may have been removed from mRoot, for example by a restriction view
            // being shown. In that case it is put back and the background tint is restored.
            if (mCalibrationView.getParent() == null) {
                LOG.e(TAG, " [changeCalibrationView] mCalibrationView is not added");
                mRoot.removeAllViews();
                mRoot.addView(mCalibrationView);
                changeCardBackground(-328966);
            }
            if (mCalibrationView.getCurrentStep() != step) {
                mCalibrationView.setContent(step);
            }
        }
        setRestrictTopVew(false);
    }

    /**
     * Needs a hosting AppCompatActivity, because the data view is built from it. Without one, the
     * card keeps whatever view it currently shows.
     */
    private void changeDataView() {
        if (mRoot == null) {
            LOG.e(TAG, "[changeDataView] mRoot is null.");
            return;
        }

        AppCompatActivity activity = getActivity();
        if (activity == null) {
            LOG.e(TAG, "changeDataView(). activity is null, do not update view");
            return;
        }
        // An existing data view is reattached if needed and then asked to refresh. Otherwise a new
        // one is created, wired to the force-change listener and set to the current expand state.
        if (mDataView != null) {
            if (mDataView.getParent() == null) {
                LOG.e(TAG, " [changeDataView] mDataView is not added");
                mRoot.removeAllViews();
                mRoot.addView(mDataView);
                mDataView.setFullButton(View.GONE);
                changeCardBackground(-328966);
            }
            mDataView.updateView();
        } else {
            mRoot.removeAllViews();
            mDataView = new SHealthMonitorBpDataView(activity);
            mDataView.setForceCardChangeListener(mForceViewChangeListenerNotForUI);
            mRoot.addView(mDataView);
            mDataView.setFullButton(View.GONE);
            mDataView.onExpand(mIsBig);
            changeCardBackground(-328966);
        }
        setRestrictTopVew(false);
    }

    /**
     * Switching to a restriction updates the text of an existing restriction view, or builds a new
     * one on a black background. The top card is marked as restricted.
     */
    private void changeRestrictionView(RestrictionView.Restriction restriction) {
        if (mRoot == null) {
            LOG.e(TAG, "[changeRestrictionView] mRoot is null.");
            return;
        }
        if (mRestrictionView != null) {
            mRestrictionView.setContent(restriction);
            if (mRestrictionView.getParent() == null) {
                LOG.e(TAG, " [changeRestrictionView] mRestrictionView is not added");
                mRoot.removeAllViews();
                mRoot.addView(mRestrictionView);
                changeCardBackground(Color.BLACK);
            }
        } else {
            // Dropping these references means the next calibration or data switch builds fresh
            // views instead of reusing ones that were removed here.
            mDataView = null;
            mCalibrationView = null;
            mRoot.removeAllViews();
            mRestrictionView = new RestrictionView(getContext());
            mRestrictionView.setContent(restriction);
            // The retry action asks NodeMonitor to search for peers. Any resulting node emission
            // re-runs the validation through the subscription in getDeviceInfo.
            mRestrictionView.setRetryClickListener(v -> NodeMonitor.getInstance().findPeers());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mRoot.addView(mRestrictionView, layoutParams);
            changeCardBackground(Color.BLACK);
        }
        setRestrictTopVew(true);
    }

    private boolean isConnected() {
        return NodeMonitor.getInstance().isConnectedBpNode();
    }

    /**
     * The tint is set before the card background drawable is applied, so the same drawable appears
     * in different colours across the three view types.
     */
    private void changeCardBackground(int color) {
        mRoot.setBackgroundTintList(ColorStateList.valueOf(color));
        mRoot.setBackground(getResources().getDrawable(R.drawable.card_bg, null));
    }

    private void setRestrictTopVew(boolean isRestrict) {
        // The top card fetched from the controller is cast to SHealthMonitorBpTopCard, and it is
        // refreshed after every change to its restricted status.
        SHealthMonitorBpTopCard topView = (SHealthMonitorBpTopCard)
                BloodPressureController.getInstance().getTopCardView(getContext());
        topView.setIsRestrictStatus(isRestrict);
        BloodPressureController.getInstance().forceRefreshTopCard();
    }

    /**
     * Disposes both node subscriptions and clears the child views, then detaches everything.
     * Afterwards every change method returns early, because mRoot is null.
     */
    public void clearView() {
        if (mConnectingDisposable != null) {
            mConnectingDisposable.dispose();
            mConnectingDisposable = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mDataView != null) {
            mDataView.clear();
            mDataView = null;
        }
        if (mCalibrationView != null) {
            mCalibrationView.clear();
            mCalibrationView = null;
        }
        if (mRoot != null) {
            mRoot.removeAllViews();
        }
        removeAllViews();
        mRoot = null;
        mRestrictionView = null;
        mActivity = null;
    }
}
