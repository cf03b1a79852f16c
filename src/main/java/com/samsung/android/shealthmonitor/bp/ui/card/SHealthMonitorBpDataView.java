/*
 * Shows the latest blood pressure readings on a card, with sync and watch-connection controls. A
 * LiveData list from the data manager is observed forever. The first reading of each non-empty
 * emission fills the large systolic, diastolic and pulse fields, and the rest become history rows.
 * An empty list shows placeholders, or, when calibration has expired and a listener is set, hands
 * control to that listener. The sync button starts a sync request and waits for a one-shot
 * broadcast whose result either reloads the data or opens a retry dialog. Two Rx streams from the
 * node monitor switch between the sync button, a connect button and a connecting layer. Everything
 * starts in the constructors, and clear() is what detaches the observer, subscriptions and
 * receiver.
 */
package com.samsung.android.shealthmonitor.bp.ui.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.control.BloodPressureController;
import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.StateManager;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.bp.ui.view.SHealthMonitorBpCardHistoryItemView;
import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.DialogUtils;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.sync.WearableSyncManager;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * A LinearLayout that inflates its own layout and is the click listener for the add-note,
 * edit-note, learn-more and sync views.
 */
public class SHealthMonitorBpDataView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "S HealthMonitor - " + SHealthMonitorBpDataView.class.getSimpleName();

    /**
     * Current source of readings, kept so the observer can be removed from it before
     * loadHistoryData replaces it and in clear().
     */
    private LiveData<List<BloodPressureData>> mBpData;

    /**
     * Reading shown in the top row, set by makeTopView and sent as the "data" extra when a note
     * view is tapped.
     */
    private BloodPressureData mTopData;

    private View mDivider;
    private TextView mTopSys;
    private View mNoDataTopSys;
    private TextView mTopDia;
    private View mNoDataTopDia;
    private TextView mTopPulse;
    private View mNoDataTopPulse;
    private TextView mTopTime;

    private TextView mTopAddNote;
    private LinearLayout mTopEditNote;

    private ViewGroup mDataViewLayer;
    private View mSyncLayer;
    private LinearLayout mDataContainer;
    private RelativeLayout mButton;
    private LinearLayout mNoDataLearnView;

    /**
     * Last value passed to onExpand; while true, an empty list also sets the top intro card
     * preference.
     */
    private boolean mIsExpand = false;

    private TextView mSyncTimeText;
    private LinearLayout mSyncButton;
    private TextView mSyncText;
    private ImageView mSyncIcon;

    private View mConnectingLayer;
    private View mConnectLayer;
    private TextView mConnectText;
    /**
     * Set by subscribeNodeObserver and disposed and nulled in clear().
     */
    private Disposable mConnectingDisposable;
    private Disposable mConnectionDisposable;

    /**
     * Single-element holder passed to Utils.showToast each time a sync request fails to start, so
     * every call shares the same slot.
     */
    private final Toast[] mToast = new Toast[1];
    /**
     * Runs on every emission of mBpData. A non-empty list records in preferences that measurements
     * exist and rebuilds the views. A null or empty list records the opposite and shows the
     * no-data state.
     */
    private Observer<List<BloodPressureData>> mBpDataReadObserver = new Observer<List<BloodPressureData>>() {
        @Override
        public void onChanged(List<BloodPressureData> items) {
            if (items != null && items.size() > 0) {
                LOG.i(TAG, " [mBpDataReadObserver:onChanged] item Count : " + items.size());
                BpSharedPreferenceHelper.setBpMeasuredDataExist(true);
                makeDataView(items);
                // makeDataView has already removed the first item from this list, so this is the
                // number of history rows: with three readings, showDataView receives 2.
                showDataView(items.size());
            } else {
                LOG.i(TAG, " [mBpDataReadObserver:onChanged] item is empty : ");
                BpSharedPreferenceHelper.setBpMeasuredDataExist(false);
                showNoDatView();
            }
        }
    };

    /**
     * Registered by doSyncOperation only after a request has started, and it unregisters itself on
     * the first broadcast, so each registration handles one result.
     */
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.i(TAG, " [onReceive] intent : " + intent.toString());

            // A result of 1 means success; a missing extra defaults to 0 and, like every other
            // value, counts as a failure.
            int result = intent.getIntExtra("EXTRA_RESULT", 0);
            if (result == 1) {

                updateSyncButton(CommonConstants.SyncState.SYNCED);
                // Fetches a new LiveData so the readings brought in by the sync are observed.
                loadHistoryData();
            } else {
                updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE);
                doFail();
            }

            // Because the receiver removes itself here, clear() has to tolerate it already being
            // unregistered.
            getContext().unregisterReceiver(mSyncReceiver);
        }
    };

    /**
     * Action of the broadcast that mSyncReceiver waits for after a sync request.
     */
    private IntentFilter mIntentFilter = new IntentFilter("com.samsung.android.shealthmonitor.wearable.DATA_UPDATED");
    /**
     * Set through setForceCardChangeListener and invoked by showNoDatView when calibration has
     * expired. While it is null, the expired case falls through to the ordinary no-data layout.
     */
    private View.OnClickListener mForceChangeCardListener;

    /**
     * Every constructor ends in initView, so the layout, listeners, optional first sync, data
     * observer and node subscriptions all start when the view is created, even before it is
     * attached.
     */
    public SHealthMonitorBpDataView(Context context) {
        super(context);
        initView();
    }

    public SHealthMonitorBpDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SHealthMonitorBpDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates the layout into this view, finds the children and attaches listeners, then starts
     * syncing and observing. The sync views must be looked up before updateSyncButton, and the
     * connect views before initConnectLayout, because both use them immediately.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_bp_data_view, this, true);

        mNoDataLearnView = findViewById(R.id.shealth_monitor_bp_no_data_learn_view);

        mDivider = findViewById(R.id.shealth_monitor_bp_card_divider);

        mTopSys = findViewById(R.id.shealth_monitor_bp_card_data_top_sys);
        mNoDataTopSys = findViewById(R.id.shealth_monitor_bp_card_no_data_top_sys);

        mTopDia = findViewById(R.id.shealth_monitor_bp_card_data_top_dia);
        mNoDataTopDia = findViewById(R.id.shealth_monitor_bp_card_no_data_top_dia);

        mTopPulse = findViewById(R.id.shealth_monitor_bp_card_data_top_pulse);
        mNoDataTopPulse = findViewById(R.id.shealth_monitor_bp_card_no_data_top_pulse);

        mTopTime = findViewById(R.id.shealth_monitor_bp_card_data_top_time);

        mTopAddNote = findViewById(R.id.shealth_monitor_bp_card_data_top_add_note);
        mTopAddNote.setOnClickListener(this);
        // Appends the spoken button role to the visible label so screen readers announce it as a
        // button.
        mTopAddNote.setContentDescription(mTopAddNote.getText().toString() + ", " + getResources().getString(R.string.base_tts_button));
        mTopEditNote = findViewById(R.id.shealth_monitor_bp_card_data_top_edit_note);
        mTopEditNote.setOnClickListener(this);
        TooltipCompat.setTooltipText(mTopEditNote, getResources().getString(R.string.base_tts_with_note));

        mDataContainer = findViewById(R.id.shealth_monitor_bp_card_data_container);

        mButton = findViewById(R.id.shealth_monitor_bp_card_data_button);
        // Opens the full history screen by class name rather than through a class reference.
        mButton.setOnClickListener(v ->
                Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorHistoryActivity"));

        mButton.setContentDescription(getResources().getString(R.string.shealth_monitor_bp_view_full_history_chart)
                + ", " + getResources().getString(R.string.base_tts_button));

        mNoDataLearnView.setVisibility(GONE);
        mNoDataLearnView.setOnClickListener(this);
        // Reuses the content description from the layout, so the learn view needs one set there or
        // toString() throws.
        AccessibilityUtil.setButtonDescription(mNoDataLearnView, mNoDataLearnView.getContentDescription().toString());

        mSyncTimeText = findViewById(R.id.shealth_monitor_bp_data_sync_time);

        mSyncButton = findViewById(R.id.shealth_monitor_bp_data_sync);
        mSyncText = findViewById(R.id.shealth_monitor_bp_data_sync_text);
        mSyncIcon = findViewById(R.id.shealth_monitor_bp_data_sync_icon);
        mSyncButton.setOnClickListener(this);
        // Starts in the idle, tappable state before any sync has run.
        updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE);

        mDataViewLayer = findViewById(R.id.shealth_monitor_bp_card_data_layer);
        mSyncLayer = findViewById(R.id.shealth_monitor_bp_data_sync_layer);

        mConnectingLayer = findViewById(R.id.shealth_monitor_bp_connecting_layer);
        mConnectLayer = findViewById(R.id.shealth_monitor_bp_data_connect);
        mConnectText = findViewById(R.id.shealth_monitor_bp_data_connect_text);
        initConnectLayout();

        // sync when a wearable is registered and a calibration has been done
        if ((BpSharedPreferenceHelper.getWearableInformation() != null)
                && BpSharedPreferenceHelper.getLastBpCalibrationTime() > 0) {
            forceSync();
        }

        // Starts observing right away; the first emission decides between the data and no-data
        // layouts.
        loadHistoryData();

        subscribeNodeObserver();
    }

    /**
     * With Bluetooth off, a tap only shows the no-connection dialog, and only when the context is
     * a FragmentActivity. Otherwise the button disables itself, shows the connecting label and
     * asks the node monitor to look for peers.
     */
    private void initConnectLayout() {
        mConnectLayer.setOnClickListener(view -> {
            if (!Utils.isBtOn()) {
                LOG.e(TAG, "BT is off");
                Context context = getContext();
                if (context != null && context instanceof FragmentActivity) {
                    (DialogUtils.INSTANCE).showNoConnectionDialog((FragmentActivity) context, null, null);
                }
                return;
            }

            mConnectLayer.setEnabled(false);
            mConnectText.setText(R.string.base_watch_connecting);

            NodeMonitor.getInstance().findPeers();
            // After 10 seconds the button is re-enabled with its idle label, unless the view is
            // detached or its activity is no longer alive.
            mConnectLayer.postDelayed(() -> {
                if (isAttachedToWindow() && Utils.isActivityContextAlive(getContext())) {
                    mConnectLayer.setEnabled(true);
                    mConnectText.setText(R.string.base_watch_connect);
                }
            }, 10000L);
        });

        // Sets the initial button state from the currently connected node before either
        // subscription emits.
        showConnection(NodeMonitor.getInstance().getConnectedBpNode());
    }

    /**
     * Both streams are observed on the main thread because their handlers change view visibility.
     * Errors are only logged, and under RxJava an error ends that subscription.
     */
    private void subscribeNodeObserver() {
        mConnectingDisposable = NodeMonitor.getInstance().getNodeConnectingSubject(WearableConstants.SubModule.BP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnecting -> showConnecting(isConnecting),
                        error -> LOG.e(TAG, "getNodeConnectingSubject(). " + error));

        NodeMonitor.getInstance();
        mConnectionDisposable = NodeMonitor.nodeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> showConnection(node),
                        error -> LOG.e(TAG, "nodeObservable(). " + error));
    }

    /**
     * The connecting layer and the sync layer are mutually exclusive: exactly one is visible.
     */
    private void showConnecting(boolean isConnecting) {
        LOG.i(TAG, "showConnecting : " + isConnecting);
        mConnectingLayer.setVisibility(isConnecting ? VISIBLE : GONE);
        mSyncLayer.setVisibility(isConnecting ? GONE : VISIBLE);
    }

    /**
     * A connected node shows the sync button. Otherwise the connect button is shown and reset to
     * enabled with its idle label, replacing any connecting label left by an earlier tap.
     */
    private void showConnection(Node node) {
        if (WearableUtil.isConnected(node)) {
            mSyncButton.setVisibility(View.VISIBLE);
            mConnectLayer.setVisibility(View.GONE);
        } else {
            mSyncButton.setVisibility(View.GONE);
            mConnectLayer.setVisibility(View.VISIBLE);
            mConnectLayer.setEnabled(true);
            mConnectText.setText(R.string.base_watch_connect);
        }
    }

    /**
     * Acts only when preferences say no readings exist. When readings exist, the observer keeps
     * the layout current.
     */
    public void updateView() {
        if (!(BpSharedPreferenceHelper.getBpMeasuredDataExist())) {
            showNoDatView();
        }
    }

    /**
     * Requests a UI sync only when Utils reports no system error status. Unlike doSyncOperation,
     * it neither registers the result receiver nor changes the sync button.
     */
    private void forceSync() {
        if (Utils.getErrorSystemStatus() == null) {
            LOG.i(TAG, " [forceSync] Start!!! ");
            WearableSyncManager.getInstance().syncRequest(WearableSyncManager.RequestModule.UI);
        }
    }

    /**
     * Switches to the data layout. The note views and time are left as makeTopView already set
     * them.
     */
    private void showDataView(int bpDataCount) {
        mDataContainer.setVisibility(VISIBLE);

        mNoDataLearnView.setVisibility(GONE);

        mNoDataTopSys.setVisibility(GONE);
        mNoDataTopDia.setVisibility(GONE);
        mNoDataTopPulse.setVisibility(GONE);

        mTopSys.setVisibility(VISIBLE);
        mTopDia.setVisibility(VISIBLE);
        mTopPulse.setVisibility(VISIBLE);

        // The divider appears with two or more history rows and is hidden again only by
        // showNoDatView.
        if (bpDataCount > 1) {
            mDivider.setVisibility(VISIBLE);
        }

        updateLastSyncTime();

        // Clears the top card's expired-intro flag before the refresh below.
        SHealthMonitorBpTopCard topCard = (SHealthMonitorBpTopCard) BloodPressureController.getInstance().getTopCardView(getContext());
        if (topCard != null) {
            topCard.setIsExpireButIntroCard(false);
        }
        BloodPressureController.getInstance().forceRefreshTopCard();
    }

    private void showNoDatView() {
        // A remaining-day count of -1 is what marks the calibration as expired.
        boolean isExpiredCalibration = BpReCalibrationController.getRemainDay() == -1;

        // Calibration expired: switch to the intro card, tagged with the current calibration step (1..4, otherwise 0)
        if (isExpiredCalibration && mForceChangeCardListener != null) {
            SHealthMonitorBpTopCard topCard = (SHealthMonitorBpTopCard) BloodPressureController.getInstance().getTopCardView(getContext());
            if (topCard != null) {
                topCard.setIsExpireButIntroCard(true);
            }
            int calibrationState = StateManager.getInstance().getCurrentState().getCalibrationCount();
            // Example: a count of 3 becomes tag 3, while 0 or 5 become tag 0.
            this.setTag((calibrationState >= 1 && calibrationState <= 4) ?
                    calibrationState : 0);

            // Passes this view, so the listener can read the tag set above through getTag().
            mForceChangeCardListener.onClick(this);
        } else {

            // Reached when calibration is still valid or no listener is set: the card stays and
            // shows placeholders instead of numbers.
            SHealthMonitorBpTopCard topCard = (SHealthMonitorBpTopCard) BloodPressureController.getInstance().getTopCardView(getContext());
            if (topCard != null) {
                topCard.setIsExpireButIntroCard(false);
            }

            mNoDataLearnView.setVisibility(VISIBLE);

            mNoDataTopSys.setVisibility(VISIBLE);
            mNoDataTopDia.setVisibility(VISIBLE);
            mNoDataTopPulse.setVisibility(VISIBLE);

            mTopSys.setVisibility(GONE);
            mTopDia.setVisibility(GONE);
            mTopPulse.setVisibility(GONE);

            mDataContainer.setVisibility(GONE);
            mDivider.setVisibility(GONE);

            mTopAddNote.setVisibility(GONE);
            mTopEditNote.setVisibility(GONE);
            mTopTime.setVisibility(GONE);

            String noRecordsAvailable = getResources().getString(R.string.base_tts_no_records_available);
            // The whole data layer is announced, and shown as a tooltip, as having no records.
            mDataViewLayer.setContentDescription(noRecordsAvailable);
            TooltipCompat.setTooltipText(mDataViewLayer, noRecordsAvailable);

            updateLastSyncTime();

            LOG.i(TAG, " [showNoDatView] mIsExpand : " + mIsExpand);
            // Only an expanded card sets the intro card preference; collapsing later does not
            // reset it here.
            if (mIsExpand) {
                BpSharedPreferenceHelper.setTopIntroCardVisibility(true);
            }
            BloodPressureController.getInstance().forceRefreshTopCard();
        }
    }

    /**
     * Removes the observer from the old LiveData before replacing it, so only one source feeds
     * mBpDataReadObserver. Without this, each successful sync would leave another observer on a
     * stale source.
     */
    private void loadHistoryData() {
        if (mBpData != null) {
            mBpData.removeObserver(mBpDataReadObserver);
        }

        mBpData = DataRoomBpManager.getInstance().getBloodPressureLatestData();
        // observeForever is not bound to a lifecycle, so the observer stays registered until
        // loadHistoryData replaces the source or clear() removes it.
        mBpData.observeForever(mBpDataReadObserver);
    }

    /**
     * Uses the first element for the top row and removes it from the passed list, which must be
     * non-empty. The container is cleared first, so repeated emissions do not duplicate rows.
     */
    private void makeDataView(List<BloodPressureData> bpDatas) {
        BloodPressureData topData = bpDatas.get(0);
        bpDatas.remove(0);

        makeTopView(topData);

        mDataContainer.removeAllViews();
        if (bpDatas.size() > 0) {
            for (int i = 0; i < bpDatas.size(); ++i) {
                SHealthMonitorBpCardHistoryItemView cardView = new SHealthMonitorBpCardHistoryItemView(getContext());
                cardView.setData(bpDatas.get(i));
                mDataContainer.addView(cardView);
            }
        }
    }

    /**
     * Fills the top row from one reading and keeps it in mTopData for clicks and accessibility.
     */
    private void makeTopView(BloodPressureData topData) {
        mTopData = topData;

        // Formatted with the default locale, so the digits follow the device locale.
        mTopSys.setText(String.format(Locale.getDefault(), "%d", mTopData.getSystolic()));
        mTopDia.setText(String.format(Locale.getDefault(), "%d", mTopData.getDiastole()));
        mTopPulse.setText(String.format(Locale.getDefault(), "%d", mTopData.getHeartRate()));

        // The month, day, hour, minute and am/pm skeleton goes through Utils.getBestDateFormat.
        // The resulting format renders the creation time together with its stored time offset.
        SimpleDateFormat dateFormat = new SimpleDateFormat(Utils.getBestDateFormat("MMM dd, hh:mm a"), Locale.getDefault());
        mTopTime.setText(BaseDateUtils.getTimeString(mTopData.getCreateTime(), mTopData.getTimeOffset(), dateFormat));
        mTopTime.setVisibility(VISIBLE);

        // A null or empty comment offers add note; any text offers edit note instead.
        if (topData.getComment() == null || topData.getComment().isEmpty()) {
            mTopAddNote.setVisibility(VISIBLE);
            mTopEditNote.setVisibility(GONE);
        } else {
            mTopAddNote.setVisibility(GONE);
            mTopEditNote.setVisibility(VISIBLE);
        }

        // Must run after mTopTime is set, because the description ends with its text.
        updateTopAccessibility();
    }

    /**
     * Builds one spoken description for the body view, joining systolic, diastolic, pulse and time
     * with commas. Each plural form is chosen by the value itself, so a pulse of 1 and one of 72
     * can use different wording.
     */
    private void updateTopAccessibility() {
        if (mTopData == null) {
            return;
        }

        // If the layout has no body view, no description is set.
        ViewGroup itemView = findViewById(R.id.shealth_monitor_bp_data_body_view);
        if (itemView != null) {

            String systolicTts = getResources().getQuantityString(R.plurals.bp_tts_systolic_mercury, mTopData.getSystolic(), mTopData.getSystolic());
            String diastoleTts = getResources().getQuantityString(R.plurals.bp_tts_diastolic_mercury, mTopData.getDiastole(), mTopData.getDiastole());
            String pulseTts = getResources().getQuantityString(R.plurals.bp_tts_pulse_rate, mTopData.getHeartRate(), mTopData.getHeartRate());

            itemView.setContentDescription(
                    systolicTts + ", "
                            + diastoleTts + ", "
                            + pulseTts
                            + ", " + mTopTime.getText().toString());
        }
    }

    /**
     * Dispatches by view identity: the learn view, then the sync button. Every other view routed
     * here, such as the add-note and edit-note views, opens the top reading's detail.
     */
    @Override
    public void onClick(View v) {
        if (v == mNoDataLearnView) {
            try {
                // Loaded by name, so a missing activity is caught and logged instead of crashing.
                Class<?> clazz = Class.forName("com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHowToUseDetailActivity");
                Intent intent = new Intent(getContext(), clazz);
                intent.putExtra("HOW_TO_USE_TYPE", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(intent);
            } catch (Exception e) {
                LOG.e(TAG, " Exception : class not found = " + e.toString());
            }
        } else if (v == mSyncButton) {
            // Disabled before the request so a second tap is ignored while it starts.
            mSyncButton.setEnabled(false);
            doSyncOperation();
        } else { // Item Data
            try {
                String className = "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorHistoryItemActivity";
                Intent intent = new Intent(getContext(), Class.forName(className));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Sends the reading last set by makeTopView, and marks the start as coming from
                // home.
                intent.putExtra("data", mTopData);
                intent.putExtra("fromHome", true);
                getContext().startActivity(intent);
            } catch (ClassNotFoundException e) {
                LOG.e(TAG, " Exception : class not found = " + e.toString());
            }
        }
    }

    /**
     * Logs the scroll offset and delegates to the one-argument overload.
     */
    public void onExpand(boolean isExpand, float diff) {

        LOG.i(TAG, " [onExpand] " + isExpand + "+ ypos = " + diff);
        onExpand(isExpand);
    }

    public void setFullButton(int measuredPulse) {
    }

    /**
     * Only stores the flag; it takes effect the next time showNoDatView runs.
     */
    public void onExpand(boolean isExpand) {
        LOG.i(TAG, " [onExpand] : " + isExpand);
        mIsExpand = isExpand;
    }

    public void setForceCardChangeListener(View.OnClickListener listener) {
        mForceChangeCardListener = listener;
    }

    /**
     * Synchronized on this view, so two calls never interleave. The receiver is registered only
     * when the request starts. Otherwise the button returns to idle and a toast reports that the
     * watch is disconnected.
     */
    private synchronized void doSyncOperation() {
        updateSyncButton(CommonConstants.SyncState.SYNCING);
        boolean isStarted = WearableSyncManager.getInstance().syncRequest(WearableSyncManager.RequestModule.UI);
        if (isStarted) {
            getContext().registerReceiver(mSyncReceiver, mIntentFilter);
        } else {
            updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE);
            Utils.showToast(getContext(), mToast, getResources().getString(R.string.shealth_monitor_unable_to_sync_data_watch_disconnected));
        }
    }

    /**
     * Resets the button and shows a retry dialog whose positive button calls doSyncOperation
     * again, re-registering the receiver if that request starts.
     */
    private void doFail() {
        updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE);

        SAlertDlgFragment.Builder failDlgBuilder = new SAlertDlgFragment.Builder(R.string.shealth_monitor_unable_to_sync_data, 3);
        failDlgBuilder.setContentText(getResources().getString(R.string.shealth_monitor_something_went_wrong_try_again));
        failDlgBuilder.setMinHeight(Utils.convertDpToPx(283));
        failDlgBuilder.setCanceledOnTouchOutside(true);
        // The dismiss and cancel handlers do nothing, so closing the dialog leaves the button idle
        // as set above.
        failDlgBuilder.setDialogDismissListener(dialogInterface -> {
        });
        failDlgBuilder.setNegativeButtonClickListener(R.string.common_cancel, v -> {
        });
        failDlgBuilder.setPositiveButtonClickListener(R.string.baseui_button_retry, v -> doSyncOperation());
        failDlgBuilder.setNegativeButtonTextColor(-11370254);
        failDlgBuilder.setNeutralButtonTextColor(-11370254);

        SAlertDlgFragment failDailog = failDlgBuilder.build();

        // Casts the context to AppCompatActivity, so this view must be hosted directly in one.
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        FragmentTransaction transaction = ((AppCompatActivity) getContext())
                .getSupportFragmentManager().beginTransaction();
        transaction.add(failDailog, "dialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reads the last sync time from the controller registered under that class name. A missing
     * controller or a time of 0 or less leaves the existing label unchanged.
     */
    private void updateLastSyncTime() {
        String lastSyncTime = "";
        ControlInterface controlInterface = ControlManager.getInstance().getControllerInterface("com.samsung.android.shealthmonitor.bp.control.BloodPressureController");

        if (controlInterface != null) {
            long time = (long) controlInterface.getAction(CommonConstants.GET_TYPE.GET_SYNC_TIME);
            if (time > 0) {
                lastSyncTime = Utils.getLastSyncTimeText(time);
            }
        }

        if (!lastSyncTime.isEmpty()) {
            mSyncTimeText.setText(getResources().getString(R.string.common_latest_sync_at, lastSyncTime));
        }
    }

    /**
     * Only SYNC_AVAILABLE makes the button tappable and shows its icon. SYNCING and SYNCED show
     * text only, with 10 dp side padding instead of 6. Example: SYNCED disables the button, and 2
     * seconds later this method runs again with SYNC_AVAILABLE.
     */
    private void updateSyncButton(CommonConstants.SyncState state) {
        boolean isEnable = (state == CommonConstants.SyncState.SYNC_AVAILABLE);
        mSyncText.setText(getResources().getString(state.getStringId()));
        mSyncIcon.setVisibility(isEnable ? VISIBLE : GONE);
        mSyncButton.setEnabled(isEnable);
        if (isEnable) {
            mSyncText.setPadding(Utils.convertDpToPx(6), 0, Utils.convertDpToPx(6), 0);
            mSyncButton.setContentDescription(mSyncText.getText().toString() + ", " + getResources().getString(R.string.base_tts_button));
            // Drops any accessibility delegate so the plain description set above is read.
            mSyncButton.setAccessibilityDelegate(null);
        } else {
            mSyncText.setPadding(Utils.convertDpToPx(10), 0, Utils.convertDpToPx(10), 0);
            String buttonName = mSyncText.getText().toString();
            AccessibilityUtil.setContentDescription(mSyncButton, buttonName, "");
        }

        // After "SYNCED" has been shown for a while, restore SYNC_AVAILABLE.
        if (state == CommonConstants.SyncState.SYNCED) {
            mSyncText.postDelayed(() -> {
                if (Utils.isActivityContextAlive(getContext())) {
                    // Skips the reset if the activity is gone; otherwise the update is run on the
                    // UI thread.
                    Utils.runOnUiThread(() -> updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE));
                }
            }, 2000);
        }
    }

    /**
     * Disposes both node subscriptions and drops the data observer and the sync receiver so that
     * they stop updating this view.
     */
    public void clear() {
        // Nulling each disposable means a second call to clear() does not dispose it again.
        if (mConnectingDisposable != null) {
            mConnectingDisposable.dispose();
            mConnectingDisposable = null;
        }
        if (mConnectionDisposable != null) {
            mConnectionDisposable.dispose();
            mConnectionDisposable = null;
        }
        if (mBpData != null) {
            mBpData.removeObserver(mBpDataReadObserver);
        }
        // The receiver may have unregistered itself after a result or never been registered, so
        // this exception is expected and only logged.
        try {
            getContext().unregisterReceiver(mSyncReceiver);
        } catch (IllegalArgumentException e) {
            LOG.i(TAG, " [clear] sync receiver not registered");
        }

        // Removes the inflated children; initView is not run again, so the view stays empty
        // afterwards.
        removeAllViews();
    }
}
