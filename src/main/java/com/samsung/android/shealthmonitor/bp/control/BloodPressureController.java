/*
 * Connects the blood pressure feature to the shared ControlInterface. It hands out cached card,
 * top card and selector views, answers action and query requests, and drives node discovery for
 * TRACKER_TYPE. Each cached view is rebuilt when a different Context asks for it, and clearView
 * releases the views for their owning activity. The most recently constructed instance is
 * published through a static field, so getInstance returns null until one exists. The sync time
 * comes from the connected BP node or, when none is connected, from the last stored node id.
 */
package com.samsung.android.shealthmonitor.bp.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.WearableBpManager;
import com.samsung.android.shealthmonitor.bp.receiver.BpBroadcastReceiver;
import com.samsung.android.shealthmonitor.bp.receiver.BpDateTimeChangeReceiver;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.bp.ui.card.SHealthMonitorBpCard;
import com.samsung.android.shealthmonitor.bp.ui.card.SHealthMonitorBpTopCard;
import com.samsung.android.shealthmonitor.bp.ui.view.AboutBpView;
import com.samsung.android.shealthmonitor.bp.ui.view.BpAccessoryControlView;
import com.samsung.android.shealthmonitor.bp.ui.view.BpSelectorButton;
import com.samsung.android.shealthmonitor.bp.ui.view.HowToUseBpView;
import com.samsung.android.shealthmonitor.bp.util.DemoUtil;
import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.internal.NodeInitListener;
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.view.BaseSelector;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeTopView;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeView;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeConnectionWaiter;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableSharedPreference;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BloodPressureController extends ControlInterface {

    private static final String TAG = "S HealthMonitor - BloodPressureController";
    /**
     * The same id is passed to NodeConnectionWaiter and to NodeMonitor.findPeers, so waiting and
     * discovery target the same tracker type.
     */
    private static final int TRACKER_TYPE = 991;

    /**
     * Each constructor call overwrites this field, so the last constructed controller is the one
     * getInstance returns.
     */
    private static BloodPressureController sInstance;
    private SHealthMonitorBpCard mBpCard = null;
    private SHealthMonitorBpTopCard mBpTopCard = null;
    private BpSelectorButton mSelector = null;

    public BloodPressureController() {
        LOG.i(TAG, " [BloodPressureController] constructor ");
        sInstance = this;

        mBpCard = null;
        mBpTopCard = null;
    }

    public static BloodPressureController getInstance() {
        return sInstance;
    }

    @Override
    public void initInterface() {
        // Only the side effect of getInstance is needed here; the returned manager is discarded.
        DataRoomBpManager.getInstance();
    }

    @Override
    public void onUpdate() {
        LOG.i(TAG, "onUpdate()");
        // The listener may run on a non-UI thread, so the update dialog is posted through
        // Utils.runOnUiThread.
        new NodeConnectionWaiter().addConnectionListener(TRACKER_TYPE, () -> {
            LOG.d(TAG, "showUpdateDialog()");
            Utils.runOnUiThread(() -> BpUpdateController.getInstance().showUpdateDialog());
        });
    }

    @Override
    public ProtoTypeView getCardView(Context context) {

        // A card bound to another Context, for example from a recreated activity, is cleared and
        // dropped so that views never mix Contexts. The same Context gets the cached card back.
        if (mBpCard != null && mBpCard.getContext() != context) {
            mBpCard.clearView();
            mBpCard.removeAllViews();
            mBpCard = null;
        }

        if (mBpCard == null) {
            mBpCard = new SHealthMonitorBpCard(context);
            // The card is set to match its parent in both dimensions.
            mBpCard.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mBpCard;
    }

    @Override
    public ProtoTypeTopView getTopCardView(Context context) {

        if (mBpTopCard != null && mBpTopCard.getContext() != context) {
            mBpTopCard.clearView();
            mBpTopCard.removeAllViews();
            mBpTopCard = null;
        }

        if (mBpTopCard == null) {
            mBpTopCard = new SHealthMonitorBpTopCard(context);
            mBpTopCard.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Visibility is recomputed on every call, even for a cached top card, so a card that now
        // reports needToRemoveCard is hidden as GONE.
        mBpTopCard.setVisibility(mBpTopCard.needToRemoveCard() ? View.GONE : View.VISIBLE);
        return mBpTopCard;
    }

    @Override
    public BaseSelector getSelector(Context context) {
        // The selector uses the same per-Context caching as the cards, but it only has its child
        // views removed because no clearView is called on it.
        if (mSelector != null && mSelector.getContext() != context) {
            mSelector.removeAllViews();
            mSelector = null;
        }

        if (mSelector == null) {
            mSelector = new BpSelectorButton(context);
        }

        return mSelector;
    }

    @Override
    public InformationJsonObject getInformation() {
        return BpSharedPreferenceHelper.getWearableInformation();
    }

    @Override
    public void setErrorDemo(boolean enable) {
        DemoUtil.setErrorDemo(enable);
    }

    @Override
    public BroadcastReceiver getDateChangeBroadcastReceiver() {
        // Each call returns a new receiver, so separate callers never share one instance.
        return new BpDateTimeChangeReceiver();
    }

    @Override
    public HealthSdkHelperInterface getHealthSdkHelper() {
        return new BloodPressureHealthSdkHelper();
    }

    @Override
    public void setEnableNotification(boolean enable) {
        // true enables all recalibration schedules and false disables all of them; there is no
        // per-schedule control here.
        if (enable) {
            BpReCalibrationController.enableAllSchedule();
        } else {
            BpReCalibrationController.disableAllSchedule();
        }
    }

    /**
     * Does nothing when no top card is cached; otherwise it reruns that card's onResume.
     */
    public void forceRefreshTopCard() {
        if (mBpTopCard != null) {
            mBpTopCard.onResume();
        }
    }

    @Override
    public boolean isProcessDone() {
        return BpSharedPreferenceHelper.getInitialCalibrationComplete();
    }

    @Override
    public View getView(ViewType viewType) {
        // Views are built on ContextHolder's current activity, not on a passed Context. Any
        // ViewType without a case returns null.
        LinearLayout view = null;
        switch (viewType) {
            case ABOUT_VIEW:
                view = new AboutBpView(ContextHolder.getCurrentActivity());
                break;
            case HOW_TO_USE:
                view = new HowToUseBpView(ContextHolder.getCurrentActivity());
                break;
            case BP_APS_ACCESSORY:
                view = new BpAccessoryControlView(ContextHolder.getCurrentActivity());
                break;
        }
        return view;
    }

    @Override
    public void clearView(AppCompatActivity appCompatActivity) {
        // If the cached card belongs to another activity, the method returns early and leaves the
        // top card and selector untouched as well. With no card cached, the top card and selector
        // are still released.
        if (mBpCard != null) {
            if (mBpCard.getActivity() != appCompatActivity) {
                LOG.i(TAG, " already free.");
                return;
            } else {
                mBpCard.clearView();
                mBpCard = null;
            }
        }
        // Unlike the replacement path in getTopCardView, only the top card's children are removed
        // here; its clearView is not called.
        if (mBpTopCard != null) {
            mBpTopCard.removeAllViews();
            mBpTopCard = null;
        }
        if (mSelector != null) {
            mSelector.removeAllViews();
            mSelector = null;
        }
    }

    @Override
    public void doAction(CommonConstants.ACTION_TYPE type, Object obj) {
        // Each ACTION_TYPE is handled by one branch, and unlisted types are ignored.
        if (type == CommonConstants.ACTION_TYPE.DO_SEND_UPDATE_MESSAGE_TO_WEARABLE) {
            WearableBpManager.getInstance().forceSendUpdateMessage();
        } else if (type == CommonConstants.ACTION_TYPE.DO_REQUEST_INFORMATION_MESSAGE) {
            WearableBpManager.getInstance().sendBpInformationRequest((result, errorCode, data) -> {
                // The reply is stored only when the result matches SUCCESS_REQUEST, ignoring case,
                // and the extracted data is non-empty. A failed or empty reply keeps the
                // previously stored information.
                if (WearableMessageManager.MessageResult.SUCCESS_REQUEST.name().equalsIgnoreCase(result)) {
                    final String receivedInformationData = Utils.getInformationData(data);
                    if (receivedInformationData != null && !receivedInformationData.isEmpty()) {
                        BpSharedPreferenceHelper.setWearableInformation(receivedInformationData);
                    }
                }
            });
        } else if (type == CommonConstants.ACTION_TYPE.DO_ACTION_REGISTER_RECEIVER) {
            // Any Exception or Error while setting the listener finishes the current activity
            // along with its affinity stack. Nothing happens when no activity is current.
            try {
                BpBroadcastReceiver.setListener(obj);
            } catch (Exception | Error e) {
                Activity activity = ContextHolder.getCurrentActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
            }
        }
    }

    @Override
    public Object getAction(CommonConstants.GET_TYPE type) {
        // Only GET_SYNC_TIME is answered, with the long boxed to Object; every other type returns
        // null.
        if (type == CommonConstants.GET_TYPE.GET_SYNC_TIME) {
            return getLastSyncTime();
        } else {
            return null;
        }
    }

    /**
     * When a BP node is connected, its insert time is used and its id saved, but only when that
     * time is positive. When no node is connected, the saved id looks up a stored time. A
     * connected node reporting 0 returns -1, even if an older id has a stored time. -1 means no
     * time is known.
     */
    private long getLastSyncTime() {
        Node connectedNode = NodeMonitor.getInstance().getConnectedBpNode();
        Long lastTime;
        if (connectedNode != null) {
            lastTime = WearableUtil.getLastWearableDataInsertTime(connectedNode, WearableConstants.SubModule.BP);
            if (lastTime > 0) {
                BpSharedPreferenceHelper.setLastConnectedId(connectedNode.getId());
                return lastTime;
            }
        } else {
            String lastNodeId = BpSharedPreferenceHelper.getLastConnectedId();
            if (lastNodeId != null && !lastNodeId.isEmpty()) {
                // The offline fallback key is the node id, a semicolon, then the BP sub-module
                // name, matching the sub-module the connected path asks for.
                lastTime = WearableSharedPreference.getWearableDataInsertTime(lastNodeId + ";" + WearableConstants.SubModule.BP.name());
                if (lastTime > 0) {
                    return lastTime;
                }
            }
        }
        return -1L;
    }

    @Override
    public void nodeInit(NodeInitListener callback, boolean forceToSendMessage) {
        try {
            // When a BP node is already connected, the base init runs at once with the caller's
            // callback.
            boolean isSyncing = NodeMonitor.getInstance().isConnectedBpNode();
            if (isSyncing) {
                super.nodeInit(callback, forceToSendMessage);
            }
            // Discovery runs when it is forced or when no BP node is connected. If base init
            // already ran, each later emission passes a null callback, so the caller's callback is
            // not handed over twice.
            if (forceToSendMessage || !isSyncing) {
                NodeMonitor.getInstance().findPeers(TRACKER_TYPE);

                // Any earlier subscription is disposed first, so repeated calls leave only one
                // live node observer.
                if (checkConnectionDispose != null) {
                    checkConnectionDispose.dispose();
                    checkConnectionDispose = null;
                }

                // The base init runs on the main thread for each node the observable emits.
                checkConnectionDispose = NodeMonitor.nodeObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(node -> super.nodeInit(isSyncing ? null : callback, forceToSendMessage));
            }

        } catch (Exception ignored) {

        }
    }
}
