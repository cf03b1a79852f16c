/*
 * Plugs the ECG feature into the ControlInterface host. It builds and caches the ECG card, top
 * card and selector views, answers view, information and capability queries, and routes action
 * codes to the ECG notification, wearable messaging and preference helpers. Each cached view is
 * reused while callers pass the same Context and is rebuilt when the Context changes, and
 * clearView releases the cached views. Capability reporting needs finished onboarding and a health
 * data permission, and a preference flag limits the add-capability broadcast to one send until the
 * flag is reset. nodeInit starts right away when an ECG node is connected and otherwise waits on
 * NodeMonitor's ECG node stream.
 */
package com.samsung.android.shealthmonitor.ecg.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.internal.NodeInitListener;
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.dataroom.manager.SamsungHealthDataSyncManager;
import com.samsung.android.shealthmonitor.ecg.helper.EcgNotificationHelper;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.manager.WearableEcgManager;
import com.samsung.android.shealthmonitor.ecg.receiver.EcgBroadcastReceiver;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.ui.card.SHealthMonitorEcgCard;
import com.samsung.android.shealthmonitor.ecg.ui.card.SHealthMonitorEcgTopCard;
import com.samsung.android.shealthmonitor.ecg.ui.view.AboutEcgView;
import com.samsung.android.shealthmonitor.ecg.ui.view.DownloadEcgDataView;
import com.samsung.android.shealthmonitor.ecg.ui.view.EcgSelectorButton;
import com.samsung.android.shealthmonitor.ecg.ui.view.HowToUseEcgView;
import com.samsung.android.shealthmonitor.ecg.ui.view.WristSelectionView;
import com.samsung.android.shealthmonitor.helper.CapabilitySender;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.view.BaseSelector;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeTopView;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeView;
import com.samsung.android.shealthmonitor.util.CommonConstants.ACTION_TYPE;
import com.samsung.android.shealthmonitor.util.CommonConstants.GET_TYPE;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeConnectionWaiter;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableSharedPreference;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager.MessageResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class EcgController extends ControlInterface {
    private static final String ECG = "S HealthMonitor - EcgController";

    /**
     * Cached views: getCardView, getTopCardView and getSelector return these while the Context
     * matches, and clearView nulls them.
     */
    private SHealthMonitorEcgCard mEcgCard = null;
    private SHealthMonitorEcgTopCard mEcgTopCard = null;
    private EcgSelectorButton mSelector = null;

    public EcgController() {
        LOG.i(ECG, " [EcgController] constructor ");
    }

    @Override
    public void initInterface() {
        // Called only for its side effect of creating the ECG data manager instance early.
        DataRoomEcgManager.getInstance();
    }

    @Override
    public void onUpdate() {
        LOG.i(ECG, "onUpdate()");
        // The listener fires once the waiter reports a connection, and the dialog is posted to the
        // UI thread because it touches views.
        new NodeConnectionWaiter().addConnectionListener(992, () -> {
            LOG.d(ECG, "showUpdateDialog()");
            Utils.runOnUiThread(() -> EcgUpdateController.getInstance().showUpdateDialog());
        });
    }

    @Override
    public void setErrorDemo(boolean enable) {

    }

    @Override
    public void setEnableNotification(boolean enable) {

    }

    /**
     * A card built for a different Context is cleared and dropped first, so each Context gets its
     * own card; the same Context gets the same instance back.
     */
    @Override
    public ProtoTypeView getCardView(Context context) {
        LOG.i(ECG, " [getCardView] getCardView ");

        //card destroy
        if (mEcgCard != null) {
            if (mEcgCard.getContext() != context) {
                mEcgCard.clearView();
                mEcgCard.removeAllViews();
                mEcgCard = null;
            }
        }

        if (mEcgCard == null) {
            mEcgCard = new SHealthMonitorEcgCard(context);
            mEcgCard.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        return mEcgCard;
    }

    @Override
    public ProtoTypeTopView getTopCardView(Context context) {
        LOG.i(ECG, " [getCardView] getCardView ");

        //card destroy
        if (mEcgTopCard != null) {
            if (mEcgTopCard.getContext() != context) {
                mEcgTopCard.removeAllViews();
                mEcgTopCard = null;
            }
        }

        if (mEcgTopCard == null) {
            mEcgTopCard = new SHealthMonitorEcgTopCard(context);
            mEcgTopCard.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Only a newly built top card starts hidden; a reused one keeps whatever visibility it
            // was given later.
            mEcgTopCard.setVisibility(View.GONE);
        }

        return mEcgTopCard;
    }


    /**
     * Same per-Context caching as the cards, but the selector keeps its default layout params.
     */
    @Override
    public BaseSelector getSelector(Context context) {
        //selector destroy
        if (mSelector != null) {
            if (mSelector.getContext() != context) {
                mSelector.removeAllViews();
                mSelector = null;
            }
        }

        if (mSelector == null) {
            mSelector = new EcgSelectorButton(context);
        }

        return mSelector;
    }

    @Override
    public InformationJsonObject getInformation() {
        return EcgSharedPreferenceHelper.getWearableInformation();
    }

    @Override
    public HealthSdkHelperInterface getHealthSdkHelper() {
        // A new helper object is made on every call.
        return new EcgHealthSdkHelper();
    }

    @Override
    public boolean isProcessDone() {
        // The onboarding flag gates the wrist views in getView and the capability reported by
        // getEnabledCapability.
        return EcgSharedPreferenceHelper.getOnBoardingComplete();
    }

    /**
     * Returns null for an unhandled type, and for the two wrist types while onboarding is
     * incomplete.
     */
    @Override
    public View getView(ViewType type) {
        switch(type){
            case ABOUT_VIEW:
                return new AboutEcgView(ContextHolder.getCurrentActivity());
            case HOW_TO_USE:
                return new HowToUseEcgView(ContextHolder.getCurrentActivity());
            case WRIST_SELECTION:
                if(isProcessDone()){
                    // The current activity must be a FragmentActivity, or this cast throws.
                    return new WristSelectionView((FragmentActivity) ContextHolder.getCurrentActivity());
                }
                break;
            case WRIST_ACTIVITY:
                if(isProcessDone()){
                    // An empty view whose tag carries an activity class name; it has no content of
                    // its own.
                    View view = new View(ContextHolder.getCurrentActivity());
                    view.setTag("com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgWristSetupActivity");
                    return view;
                }
                break;
            case DOWNLOAD_DATA:
                return new DownloadEcgDataView(ContextHolder.getCurrentActivity());
            default:
                break;
        }
        return null;
    }

    /**
     * If the card belongs to another activity, the method returns before touching the top card or
     * selector. With no card cached, it still releases the top card and selector.
     */
    @Override
    public void clearView(AppCompatActivity activity) {
        //card destroy
        if (mEcgCard != null) {
            if (mEcgCard.getActivity() != activity) {
                LOG.i(ECG, " already free.");
                return;
            }
            mEcgCard.clearView();
            mEcgCard = null;
        }

        if (mEcgTopCard != null) {
            mEcgTopCard.removeAllViews();
            mEcgTopCard = null;
        }

        if (mSelector != null) {
            mSelector.removeAllViews();
            mSelector = null;
        }
    }

    /**
     * Unrecognised actions fall through the chain and do nothing.
     */
    @Override
    public void doAction(ACTION_TYPE action, Object obj){
        if(action == ACTION_TYPE.DO_REMOVE_NOTIFICATION){
            EcgNotificationHelper.INSTANCE.removeNotification(ContextHolder.getContext());
        } else if(action == ACTION_TYPE.DO_SEND_UPDATE_MESSAGE_TO_WEARABLE){
            WearableEcgManager.getInstance().forceSendUpdateMessage();
        } else if(action == ACTION_TYPE.DO_ADD_CAPABILITY_TO_SAMSUNG_HEALTH){
            sendEnabledCapability();
        } else if(action == ACTION_TYPE.DO_RESET_ADD_CAPABILITY_SENT_FLAG){
            EcgSharedPreferenceHelper.setAddCapabilitySentFlag(false);
        } else if(action == ACTION_TYPE.DO_REQUEST_INFORMATION_MESSAGE){
            //recheck wearable information
            WearableEcgManager.getInstance().sendEcgInformationRequest(((result, nodeId, value) -> {
                // Stored information is replaced only on a SUCCESS_REQUEST result, compared to the
                // enum name ignoring case, with non-empty extracted data; otherwise the previous
                // value stays.
                if (MessageResult.SUCCESS_REQUEST.name().equalsIgnoreCase(result)) {
                    String information = Utils.getInformationData(value);
                    if(information != null && !information.isEmpty()){
                        EcgSharedPreferenceHelper.setWearableInformation(information);
                    }
                }
            }));
        }  else if(action == ACTION_TYPE.DO_ACTION_REGISTER_RECEIVER){
            // Any Exception or Error from registering the listener finishes the current activity
            // and the activities below it in its task.
            try {
                EcgBroadcastReceiver.setListener(obj);
            } catch (Exception | Error e) {
                Activity activity = ContextHolder.getCurrentActivity();
                if(activity != null){
                    activity.finishAffinity();
                }
            }
        }
    }

    /**
     * Returns a boxed long for the sync time, a String or null for the capability, and null for
     * other types.
     */
    @Override
    public Object getAction(GET_TYPE action){
        if(action == GET_TYPE.GET_SYNC_TIME) {
            return getLastSyncTime();
        } else if(action == GET_TYPE.GET_ENABLED_CAPABILITY) {
            return getEnabledCapability();
        }
        return null;
    }

    /**
     * With a connected node, a positive insert time is returned and that node's id is stored. A
     * non-positive time gives -1 with no fallback. Without a node, the stored id builds the key,
     * for example "abc" gives "abc;ECG".
     */
    private long getLastSyncTime(){
        Node node = NodeMonitor.getInstance().getConnectedEcgNode();
        if(node != null){
            long lastSyncTime = WearableUtil.getLastWearableDataInsertTime(node, WearableConstants.SubModule.ECG);
            if(lastSyncTime > 0){
                EcgSharedPreferenceHelper.setLastConnectedId(node.getId());
                return lastSyncTime;
            }
        } else {
            String lastConnectedId = EcgSharedPreferenceHelper.getLastConnectedId();
            if(lastConnectedId != null && !lastConnectedId.isEmpty()){
                //SharedPreference has insert time of ALL device. so find by tag
                long insertTimeOfLast = WearableSharedPreference.getWearableDataInsertTime(
                        lastConnectedId + ";" + WearableConstants.SubModule.ECG.name());
                if(insertTimeOfLast > 0) return insertTimeOfLast;
            }
        }
        return -1;
    }

    /**
     * Returns null when onboarding is incomplete, when permission is missing, or when getting the
     * sync manager throws IllegalStateException. Other exceptions propagate; otherwise it returns
     * "ECG".
     */
    private String getEnabledCapability(){
        LOG.d(ECG, "getEnabledCapability()");
        if(!isProcessDone()){
            LOG.e(ECG, "ECG onboarding is not completed.");
            return null;
        }

        try {
            SamsungHealthDataSyncManager manager =
                    ((SamsungHealthDataSyncManager)SamsungHealthDataSyncManager.Companion.getInstance());

            if (!manager.hasPermission(getHealthSdkHelper().getSdkPermission())) {
                LOG.e(ECG, "There is no data permission.");
                return null;
            }
        } catch (IllegalStateException e) {
            LOG.e(ECG, "IllegalStateException : " + e.toString());
            return null;
        }

        return "ECG";
    }

    /**
     * Sends at most once while the flag is set; the flag is set only after sendAddCapability
     * returns, so a throwing send leaves it clear.
     */
    private void sendEnabledCapability(){
        LOG.d(ECG, "sendEnabledCapability()");
        if(EcgSharedPreferenceHelper.getAddCapabilitySentFlag()){
            LOG.e(ECG, "capability was already sent to Samsung Health app.");
            return;
        }

        String enabledCapability = getEnabledCapability();
        if(enabledCapability != null && !enabledCapability.isEmpty()){
            CapabilitySender sender = new CapabilitySender();
            sender.sendAddCapability(ContextHolder.getContext(), enabledCapability);
            EcgSharedPreferenceHelper.setAddCapabilitySentFlag(true);

            LOG.d(ECG, "Send ECG capability BR to Samsung Health app");
        } else {
            LOG.e(ECG, "there is no capability");
        }
    }

    /**
     * When connected, init runs at once, and the recheck subscription then passes a null listener
     * so the listener is not notified a second time.
     */
    @Override
    public void nodeInit(NodeInitListener initListener, boolean needRecheck){
        try {
            boolean isConnected = NodeMonitor.getInstance().isConnectedEcgNode();
            if(isConnected){
                super.nodeInit(initListener, needRecheck);
            }
            if(needRecheck || !isConnected){
                NodeMonitor.getInstance().findPeers(992);
                // The earlier subscription is disposed so repeated calls leave only one active
                // observer.
                if (checkConnectionDispose != null) {
                    checkConnectionDispose.dispose();
                    checkConnectionDispose = null;
                }
                checkConnectionDispose = NodeMonitor.ecgNodeObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(node ->
                                super.nodeInit((isConnected)? null : initListener, needRecheck)
                        );
            }
        } catch (Exception e){
            // failures during node setup are ignored
        }
    }

    @Override
    public BroadcastReceiver getDateChangeBroadcastReceiver(){
        return null;
    }
}
