/*
 * Shows the newest ECG records in a card, along with a watch sync button and a connect-to-watch
 * control. On construction it inflates its layout and observes the latest-records LiveData, using
 * the hosting activity as lifecycle owner. It also subscribes to two node streams that switch
 * between the connect, connecting and sync layers. Tapping sync sends a request, registers a
 * receiver for the data-updated broadcast and arms a timeout; the broadcast either reloads records
 * and briefly shows "synced", or opens a retry dialog. The host calls clear() to release
 * subscriptions, setNewContext() when the activity changes, and onResume() to refresh the
 * last-sync text.
 */
package com.samsung.android.shealthmonitor.ecg.ui.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.dataroom.manager.SamsungHealthDataSyncManager;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.helper.SinglePdfAsyncTask;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.ui.view.SHealthMonitorEcgItemView;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.DialogUtils;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.sync.WearableSyncManager;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SHealthMonitorEcgDataCard extends LinearLayout {
    private final static String TAG = "S HealthMonitor - " + SHealthMonitorEcgDataCard.class.getSimpleName();
    /**
     * Used as lifecycle owner, as a FragmentActivity for dialogs and as an AppCompatActivity for
     * sharing, so the casts below throw ClassCastException unless the card lives in such an
     * activity; setNewContext replaces it.
     */
    private Context mContext = null;
    private LinearLayout mNoDataLearnView;
    private LinearLayout mNoDataView;
    private LinearLayout mRootDataContainer;
    private LiveData<List<ElectroCardioGramData>> mEcgLiveData;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * card; it carries only the sync timeout.
     */
    private Handler mTimeOutHandler = new Handler();
    /**
     * Single-slot holder handed to Utils.showToast each time a sync request is refused; the same
     * array is reused across calls.
     */
    private final Toast[] mToast = new Toast[1];
    private LinearLayout mSyncButtonLayout;
    private TextView mSyncText;
    private TextView mSyncTimeText;
    private TextView mShareText;
    private ImageView mSyncImage;
    private ProgressBar mProgressBar;
    /**
     * Last element of the most recent non-empty list, used as the share source; stays null until
     * records arrive and is reset by clear(), in which case sharing does nothing.
     */
    private ElectroCardioGramData mLastItemData;
    private View mSyncLayer;
    private View mConnectingLayer;
    private View mConnectLayer;
    private TextView mConnectText;
    /**
     * Subscription handles kept so clear() can dispose both node streams.
     */
    private Disposable mConnectingDisposable;
    private Disposable mConnectionDisposable;

    public SHealthMonitorEcgDataCard(Context context) {
        super(context);

        initView(context);
    }

    public SHealthMonitorEcgDataCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public SHealthMonitorEcgDataCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * All view lookups happen before loadHistoryData, because its observer touches the progress
     * bar, no-data views, container and share text. The connect views are found before
     * initConnectLayout, which uses them. initAccessibility runs last because it appends to
     * descriptions already on the views.
     */
    private void initView(@NonNull Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_ecg_data_card, this, true);

        mNoDataLearnView = findViewById(R.id.shealth_monitor_ecg_no_data_learn_view);
        mNoDataLearnView.setOnClickListener(v -> Utils.startActivityByClassNameNewTask(mContext,
                "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgHowToUseRecordEcgActivity"));
        mNoDataView = findViewById(R.id.shealth_monitor_ecg_no_data_view);
        mRootDataContainer = findViewById(R.id.shealth_monitor_ecg_card_data_container);
        mSyncButtonLayout = findViewById(R.id.shealth_monitor_ecg_data_sync);
        mSyncButtonLayout.setOnClickListener(v -> doSync());
        mSyncText = findViewById(R.id.shealth_monitor_ecg_data_sync_text);
        mSyncTimeText = findViewById(R.id.shealth_monitor_ecg_data_sync_time);
        mSyncImage = findViewById(R.id.shealth_monitor_ecg_data_sync_icon);
        mProgressBar = findViewById(R.id.shealth_monitor_ecg_card_data_loading);

        mShareText = findViewById(R.id.shareText);
        mShareText.setOnClickListener(v -> doShare(v));
        AccessibilityUtil.setButtonDescription(mShareText, R.string.ecg_item_detail_share_this_report);

        mSyncLayer = findViewById(R.id.shealth_monitor_ecg_data_sync_layer);
        mConnectingLayer = findViewById(R.id.shealth_monitor_ecg_connecting_layer);

        findViewById(R.id.shealth_monitor_ecg_card_data_button)
                .setOnClickListener(v -> Utils.startActivityByClassNameNewTask(mContext,
                        "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgHistoryActivity"));
        AccessibilityUtil.setButtonDescription(findViewById(R.id.shealth_monitor_ecg_card_data_button),
                R.string.ecg_data_view_view_history);

        loadHistoryData();

        // Asks the shared data sync manager to start syncing to the health SDK store each time a
        // card is built.
        SamsungHealthDataSyncManager.Companion.getInstance().startSyncToHealthSdkStore(
                5000L);

        mConnectLayer = findViewById(R.id.shealth_monitor_ecg_data_connect);
        mConnectText = findViewById(R.id.shealth_monitor_ecg_data_connect_text);

        initConnectLayout();
        subscribeNodeObserver();
        initAccessibility();
    }

    /**
     * Tapping connect while Bluetooth is off shows the no-connection dialog only when the context
     * is a FragmentActivity, and leaves the button untouched. Otherwise the button is disabled,
     * shows "connecting" and asks the node monitor to find peers. After 10 seconds it is
     * re-enabled if the view is still attached and the activity alive. A node emission reaching
     * showConnection resets it sooner.
     */
    private void initConnectLayout() {
        mConnectLayer.setOnClickListener(view -> {
            if (!Utils.isBtOn()) {
                LOG.e(TAG, "BT is off");
                Context context = getContext();
                if (context != null && context instanceof FragmentActivity) {
                    DialogUtils.INSTANCE.showNoConnectionDialog((FragmentActivity) context,
                            null, null);
                }
                return;
            }

            mConnectLayer.setEnabled(false);
            mConnectText.setText(R.string.base_watch_connecting);
            NodeMonitor.getInstance().findPeers();

            mConnectLayer.postDelayed(() -> {
                if (isAttachedToWindow() && Utils.isActivityContextAlive(getContext())) {
                    mConnectLayer.setEnabled(true);
                    mConnectText.setText(R.string.base_watch_connect);
                }
            }, 10000);
        });

        // Sets the initial state from the node connected right now, before the stream below emits
        // anything.
        showConnection(NodeMonitor.getInstance().getConnectedEcgNode());
    }

    /**
     * Both streams are observed on the main thread because their handlers change views. Errors are
     * only logged, and by RxJava rules a stream that errors ends, so the layers then stop
     * updating.
     */
    private void subscribeNodeObserver() {
        mConnectingDisposable = NodeMonitor.getInstance()
                .getNodeConnectingSubject(WearableConstants.SubModule.ECG)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(connecting -> {
                    showConnecting(connecting);
                }, e -> LOG.e(TAG, "getNodeConnectingSubject(). " + e));

        NodeMonitor.getInstance();
        mConnectionDisposable = NodeMonitor.ecgNodeObservable().observeOn(
                AndroidSchedulers.mainThread())
                .subscribe(node -> {
                    showConnection(node);
                }, e -> LOG.e(TAG, "nodeObservable(). " + e));
    }

    /**
     * The connecting layer and the sync layer are kept mutually exclusive.
     */
    private void showConnecting(boolean connecting) {
        LOG.i(TAG, "showConnecting : " + connecting);
        mConnectingLayer.setVisibility(connecting ? VISIBLE : GONE);
        mSyncLayer.setVisibility(connecting ? GONE : VISIBLE);
    }

    /**
     * A connected node shows the sync button. Any other node hides it and restores the connect
     * button to enabled with its default label, undoing the "connecting" state a tap set.
     */
    private void showConnection(Node node) {
        if (WearableUtil.isConnected(node)) {
            mSyncButtonLayout.setVisibility(VISIBLE);
            mConnectLayer.setVisibility(GONE);
        } else {
            mSyncButtonLayout.setVisibility(GONE);
            mConnectLayer.setVisibility(VISIBLE);
            mConnectLayer.setEnabled(true);
            mConnectText.setText(R.string.base_watch_connect);
        }
    }

    /**
     * The separator plus the localized button word marks these layouts as buttons for screen
     * readers.
     */
    private void initAccessibility() {
        String buttonText = getResources().getString(R.string.base_tts_button);

        mNoDataLearnView.setContentDescription(
                mNoDataLearnView.getContentDescription()
                        + ", " + buttonText);

        mSyncButtonLayout.setContentDescription(
                mSyncButtonLayout.getContentDescription()
                        + ", " + buttonText);

        String noRecordsText = getResources()
                .getString(R.string.base_tts_no_records_available);
        mNoDataView.setContentDescription(noRecordsText);
        TooltipCompat.setTooltipText(mNoDataView, noRecordsText);

        // Puts the sync button in its idle state at start, which also rewrites its description.
        updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE);
    }

    /**
     * Removes the observer from the previous LiveData first, so a reload or context switch does
     * not leave the same observer attached to two sources. The new LiveData is then observed with
     * mContext as lifecycle owner.
     */
    private void loadHistoryData() {
        if (mEcgLiveData != null) {
            mEcgLiveData.removeObserver(mEcgDataReadObserver);
        }
        mProgressBar.setVisibility(VISIBLE);
        mEcgLiveData = DataRoomEcgManager.getInstance().getElectroCardioGramLatestData();
        mEcgLiveData.observe((LifecycleOwner) mContext, mEcgDataReadObserver);

        // if not done with reading data load after timeout , then remove progress bar
        mProgressBar.postDelayed(mHideProgressBar, 15000);
    }

    /**
     * Example: a list of two records hides the no-data views, shows the container and share text,
     * builds two item views and records the second as mLastItemData. A null or empty list shows
     * the no-data views instead and hides share. Both branches store the existence flag and
     * refresh the sync time, which can also release a button stuck on "syncing".
     */
    private Observer<List<ElectroCardioGramData>> mEcgDataReadObserver =
            new Observer<List<ElectroCardioGramData>>() {
                @Override
                public void onChanged(List<ElectroCardioGramData> dataList) {
                    mProgressBar.setVisibility(GONE);
                    // remove hide progress bar handler
                    mProgressBar.removeCallbacks(mHideProgressBar);
                    if (dataList != null && dataList.size() > 0) {
                        mNoDataLearnView.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.GONE);
                        mRootDataContainer.setVisibility(View.VISIBLE);
                        mShareText.setVisibility(View.VISIBLE);
                        EcgSharedPreferenceHelper.setEcgDataExist(true);
                        doDataChange(dataList);
                        showSyncTimeText();
                    } else {
                        mNoDataLearnView.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.VISIBLE);
                        mRootDataContainer.setVisibility(View.GONE);
                        mShareText.setVisibility(View.GONE);
                        EcgSharedPreferenceHelper.setEcgDataExist(false);
                        showSyncTimeText();
                        LOG.e(TAG, " [onChanged] data is empty");
                    }
                }
            };

    /**
     * Fallback armed by loadHistoryData; it hides the bar only if no emission has hidden it
     * already, and posts the change to the UI thread.
     */
    private Runnable mHideProgressBar = new Runnable() {
        @Override
        public void run() {
            if(mProgressBar.getVisibility() == View.VISIBLE) {
                Utils.runOnUiThread(() -> mProgressBar.setVisibility(View.GONE));
            }
        }
    };

    /**
     * Rebuilds every item view on each emission rather than diffing. Index -1 appends, so items
     * keep list order and mLastItemData ends as the final element.
     */
    private void doDataChange(List<ElectroCardioGramData> dataList) {
        mRootDataContainer.removeAllViews();
        for (ElectroCardioGramData data : dataList) {
            SHealthMonitorEcgItemView itemView = new SHealthMonitorEcgItemView(mContext);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            mRootDataContainer.addView(itemView, -1, layoutParams);
            itemView.setData(data);
            mLastItemData = data;
        }
    }

    /**
     * The order matters: the button shows SYNCING, then the 25-second timeout is re-armed, then
     * the request is sent. Removing the pending timeout first keeps repeated taps from stacking
     * two timeouts.
     */
    private void doSync() {
        updateSyncButton(CommonConstants.SyncState.SYNCING);
        LOG.d(TAG, " [doSync] start set syncing");

        mTimeOutHandler.removeCallbacks(mSyncTimeoutOperation);
        mTimeOutHandler.postDelayed(mSyncTimeoutOperation, 25000L);
        boolean result = WearableSyncManager.getInstance().syncRequest(WearableSyncManager.RequestModule.UI,
                WearableConstants.SubModule.ECG);
        // A true result means a broadcast is expected, so the receiver is registered. A false
        // result cancels the timeout at once, restores the button and shows the watch-disconnected
        // toast.
        if (result) {
            mContext.registerReceiver(mSyncReceiver, mIntentFilter);
        } else {
            mTimeOutHandler.removeCallbacks(mSyncTimeoutOperation);
            syncEnable();
            Utils.showToast(mContext, mToast, getResources().getString(R.string.shealth_monitor_unable_to_sync_data_watch_disconnected));
        }
    }

    private void syncEnable() {
        LOG.d(TAG, " [doSync] start set sync");
        updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE);
    }

    /**
     * The timeout is cancelled even when the activity is gone; the SYNCED state it then sets
     * reverts to available after two seconds in updateSyncButton.
     */
    private void setSyncButtonReset() {
        mTimeOutHandler.removeCallbacks(mSyncTimeoutOperation);
        if (!Utils.isActivityContextAlive(mContext)) {
            return;
        }

        Utils.runOnUiThread(() -> {
            LOG.d(TAG, " [doSync] start set synced");
            updateSyncButton(CommonConstants.SyncState.SYNCED);
        });
    }

    /**
     * Runs if no broadcast arrives within 25 seconds of doSync and returns the button to its
     * tappable state.
     */
    private Runnable mSyncTimeoutOperation = () -> {
        if (Utils.isActivityContextAlive(mContext)) {
            Utils.runOnUiThread(() -> {
                syncEnable();
            });
        }
    };

    /**
     * Only EXTRA_RESULT equal to 1 counts as success; a missing extra defaults to 0 and takes the
     * failure path. The receiver unregisters itself after the first broadcast, so each accepted
     * request is answered once.
     */
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.i(TAG, " [onReceive] intent : " + intent.toString());
            if (intent.getIntExtra("EXTRA_RESULT", 0) == 1) {
                setSyncButtonReset();
                loadHistoryData();
            } else {
                syncEnable();
                doFail();
            }

            mContext.unregisterReceiver(mSyncReceiver);
        }
    };

    private IntentFilter mIntentFilter = new IntentFilter("com.samsung.android.shealthmonitor.wearable.DATA_UPDATED");

    /**
     * Builds a failure alert whose retry button calls doSync again, while cancel and dismiss do
     * nothing. commitAllowingStateLoss lets the dialog be added even after the activity saved its
     * state, at the risk that it is not restored.
     */
    private void doFail() {
        final SAlertDlgFragment.Builder builder;
        builder = new SAlertDlgFragment.Builder(
                R.string.shealth_monitor_unable_to_sync_data, 3);
        builder.setContentText(
                getResources().getString(R.string.shealth_monitor_something_went_wrong_try_again));
        builder.setMinHeight(Utils.convertDpToPx(283));
        builder.setCanceledOnTouchOutside(true);
        builder.setDialogDismissListener(dialog -> {
        });
        builder.setNegativeButtonClickListener(R.string.common_cancel, v -> {
        });
        builder.setPositiveButtonClickListener(R.string.baseui_button_retry, v -> {
            doSync();
        });

        builder.setNegativeButtonTextColor(0xFF5280F2);
        builder.setNeutralButtonTextColor(0xFF5280F2);
        SAlertDlgFragment dialog = builder.build();
        FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager()
                .beginTransaction();
        ft.add(dialog, "dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * The tapped view is disabled and the progress bar shown while the PDF is produced. The
     * callback restores both whether or not sharing succeeded, and failure is only logged.
     */
    private void doShare(View v) {
        if (mLastItemData == null) {
            return;
        }
        v.setEnabled(false);
        mProgressBar.setVisibility(VISIBLE);

        SinglePdfAsyncTask.shareViaPdf((AppCompatActivity) mContext, mLastItemData,
                (result, resultPath) -> {
                    if (!result) {
                        LOG.e(TAG, "Fail to share pdf");
                    }
                    v.setEnabled(true);
                    mProgressBar.setVisibility(GONE);
                });
    }

    /**
     * The sync time comes from the controller registered under the ECG controller name. The label
     * changes only when that time is positive; otherwise the previous text stays.
     */
    private void showSyncTimeText() {
        String timeString = "";

        ControlInterface controller = ControlManager.getInstance().getControllerInterface(
                "com.samsung.android.shealthmonitor.ecg.control.EcgController");
        if (controller != null) {
            long time = (Long) controller.getAction(CommonConstants.GET_TYPE.GET_SYNC_TIME);
            if (time > 0) {
                timeString = Utils.getLastSyncTimeText(time);
            }
        }

        if (!timeString.isEmpty()) {
            mSyncTimeText.setText(getResources().getString(R.string.common_latest_sync_at, timeString));

            // A known sync time while the label still reads "syncing" (compared ignoring case) is
            // taken as a finished sync, so the button moves to SYNCED.
            if (mSyncText.getText().toString().equalsIgnoreCase(
                    (getContext().getString(R.string.common_syncing)))) {
                setSyncButtonReset();
            }
        }
    }

    /**
     * Reloads only when a different context instance arrives, re-binding the records observer to
     * the new lifecycle owner.
     */
    public void setNewContext(Context context) {
        if (mContext != context) {
            mContext = context;

            loadHistoryData();
        }
    }

    /**
     * Disposes both node subscriptions, detaches the records observer, drops the share source and
     * cancels the progress fallback. It then removes every child view, leaving the card empty.
     */
    public void clear() {
        if (mConnectingDisposable != null) {
            mConnectingDisposable.dispose();
            mConnectingDisposable = null;
        }

        if (mConnectionDisposable != null) {
            mConnectionDisposable.dispose();
            mConnectionDisposable = null;
        }

        if (mEcgLiveData != null) {
            mEcgLiveData.removeObserver(mEcgDataReadObserver);
        }

        mLastItemData = null;

        mProgressBar.removeCallbacks(mHideProgressBar);

        removeAllViews();
    }

    public void onResume() {
        showSyncTimeText();
    }

    /**
     * Returns early when the activity is no longer alive. Only SYNC_AVAILABLE shows the icon,
     * enables the button and uses 6 dp padding; SYNCING and SYNCED hide the icon, disable the
     * button and use 10 dp. Example: SYNCED sets the synced text, then two seconds later calls
     * itself with SYNC_AVAILABLE, which rechecks liveness before changing anything.
     */
    private void updateSyncButton(CommonConstants.SyncState state) {
        if (!Utils.isActivityContextAlive(mContext)) {
            return;
        }

        boolean syncAvailable = state == CommonConstants.SyncState.SYNC_AVAILABLE;
        mSyncText.setText(getResources().getString(state.getStringId()));
        mSyncImage.setVisibility(syncAvailable ? VISIBLE : GONE);

        mSyncButtonLayout.setEnabled(syncAvailable);

        if (syncAvailable) {
            mSyncText.setPadding(Utils.convertDpToPx(6), 0, Utils.convertDpToPx(6), 0);
            String cdText = mSyncText.getText().toString()
                    + ", " + getResources().getString(R.string.base_tts_button);
            mSyncButtonLayout.setContentDescription(cdText);

            // Clears any accessibility delegate so the plain description set just above applies.
            mSyncButtonLayout.setAccessibilityDelegate(null);
        } else {
            mSyncText.setPadding(Utils.convertDpToPx(10), 0, Utils.convertDpToPx(10), 0);
            AccessibilityUtil.setContentDescription(
                    mSyncButtonLayout, mSyncText.getText().toString(), "");
        }

        if (state == CommonConstants.SyncState.SYNCED) {
            mSyncText.postDelayed(() -> {
                if (!Utils.isActivityContextAlive(mContext)) {
                    return;
                }

                Utils.runOnUiThread(() -> {
                    updateSyncButton(CommonConstants.SyncState.SYNC_AVAILABLE);
                });
            }, 2000L);
        }
    }
}
