/*
 * Routes BP messages from a paired wearable to handlers and sends replies back through
 * WearableMessageManager. A single lazily built instance registers itself both as the message
 * sender for BpMeasurementManager and as the receiver for its path. Incoming messages are split by
 * receiver string: common messages handle connection, information, update and force-update
 * requests, while measuring requests go through an action-to-handler map that opens, finishes or
 * forwards to calibration and measurement screens. Outgoing traffic is either a RESPONSE or a
 * REQUEST wrapped in BpMessageInfo, and the device information body sent on connect or on request
 * is built from metadata and stored preferences.
 */
package com.samsung.android.shealthmonitor.bp.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.control.BpUpdateController;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.message.BpMessageInfo;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpCalibrationActivity;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpMeasureRunActivity;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ui.activity.ErrorActivity;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.MetaData;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.manager.MessageManagerInterface;
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BpMessageManager implements MessageSenderInterface, MessageManagerInterface {
    private static final String TAG = ("SHWearMonitor-" + BpMessageManager.class.getSimpleName());
    /**
     * Created on the first getInstance call; building it also registers it with both managers, so
     * this call must happen before any message can arrive.
     */
    static private BpMessageManager mInstance = null;

    /**
     * Maps a measuring-channel action string to its handler; several actions share one handler,
     * which then branches on message.getAction() itself.
     */
    private final Map<String, MessageProcessHandler> mMeasuringMap;

    private BpMessageManager() {
        mMeasuringMap = new HashMap<String, MessageProcessHandler>() {{
            put("prepare_measurement_beat_indication", BpMessageManager.this::doMeasurementProcess);
            put("cancel_measurement", BpMessageManager.this::doCancelCalibration);
            put("do_measurement", BpMessageManager.this::doMeasurementProcess);
            put("prepare_calibration", BpMessageManager.this::doCalibrationProcess);
            put("cancel_calibration", BpMessageManager.this::doCancelCalibration);
            // Both actions call the same handler, which stores the message's "state" flag, so the
            // action name itself does not decide the stored value.
            put("enable", BpMessageManager.this::doBpModuleDisableState);
            put("disable", BpMessageManager.this::doBpModuleDisableState);
            put("terms_and_condition", BpMessageManager.this::doTermsAndCondition);
            put("pre_do_calibration", BpMessageManager.this::doCalibrationPreProcess);
            put("start_calibration", BpMessageManager.this::doCalibrationPreProcess);
            put("initial_calibration", BpMessageManager.this::doCalibrationPostProcess);
            put("update_calibration", BpMessageManager.this::doCalibrationPostProcess);
            put("re_calibration", BpMessageManager.this::doCalibrationPostProcess);
        }};

        // Registration happens inside the constructor, so merely obtaining the singleton wires
        // this object in as the outgoing channel for measurement results.
        BpMeasurementManager.INSTANCE.setMessageSendInterface(this);

        WearableMessageManager.getInstance().registerMessageManager(this, "/991");
    }

    public static BpMessageManager getInstance() {
        if (mInstance == null) {
            mInstance = new BpMessageManager();
        }
        return mInstance;
    }

    @Override
    public void onMessageReceived(MessageInfo info) {
        LOG.v(TAG, "Message Received");
        if (info.isEqualReceiver("com.samsung.wearable.app.health.samd.bp.common")) {
            processCommonMessage(info.getWearableMessage());
        } else if (info.isEqualReceiver("com.samsung.wearable.app.health.samd.bp.measuring")) {
            processMeasuringMessage(info.getWearableMessage());
        } else {
            LOG.e(TAG, "UnHandled Message : " + info.getReceiver());
        }
    }


    @Override
    public Task<Integer> sendResponse(String action, String result) {
        return sendResponse(CLIENT_TYPE.MEASURE, action, result);
    }

    public Task<Integer> sendResponse(CLIENT_TYPE clientType, String action, String result) {
        LOG.i(TAG, " [sendResponse] action : " + action + " result : " + result);
        // Wraps the action and result in a "response" WearableMessage and marks the envelope
        // RESPONSE, so the other side can tell it apart from requests sent by sendMessage.
        return WearableMessageManager.getInstance().sendMessage(
                new BpMessageInfo("RESPONSE", clientType, new WearableMessage("response", action, result)));
    }

    @Override
    public Task<Integer> sendResponseWithData(String action, String result, JSONObject data) {
        return sendResponseWithData(CLIENT_TYPE.MEASURE, action, result, data);
    }

    public Task<Integer> sendResponseWithData(CLIENT_TYPE clientType, String action, String result, JSONObject data) {
        // The data object must not be null, because its toString() is called while logging before
        // sending.
        LOG.i(TAG, " [sendResponseWithData] action : " + action + " result : " + result + " data = " + data.toString());
        return WearableMessageManager.getInstance().sendMessage(
                new BpMessageInfo("RESPONSE", clientType, new WearableMessage("response", action, result, data)));
    }

    @Override
    public Task<Integer> sendMessage(CLIENT_TYPE clientType, String action, JSONObject data) {
        LOG.i(TAG, " [sendMessage] action : " + action + " data = " + data.toString());
        return WearableMessageManager.getInstance().sendMessage(
                new BpMessageInfo("REQUEST", clientType, new WearableMessage("request", action, data)));
    }

    @Override
    public void sendInformation() {
        // Pushes the information body unprompted as a REQUEST on the COMMON channel; compare the
        // "information" request branch below, which answers with a RESPONSE and an empty result.
        sendMessage(CLIENT_TYPE.COMMON, "information", CreateInformationBody());
    }

    public void processCommonMessage(WearableMessage wearableMessage) {
        if (wearableMessage.isRequestType()) {
            if (wearableMessage.isEqualAction("connection")) {
                LOG.d(TAG, "Connection");
                sendInformation();
            } else if (wearableMessage.isEqualAction("information")) {
                LOG.d(TAG, "Information Request");
                sendResponseWithData(CLIENT_TYPE.COMMON, "information", "", CreateInformationBody());
            } else if (wearableMessage.isEqualAction("update")) {
                LOG.d(TAG, "update");
                // A missing key defaults to false, so an update without "is_valid_profile" is
                // stored and handled as an invalid profile.
                final boolean isValidProfile = wearableMessage.getDataValue("is_valid_profile", false);
                BpSharedPreferenceHelper.setIsValidProfile(isValidProfile);


                Activity currentActivity = ContextHolder.getCurrentActivity();

                // Matching on the simple name keeps a second error screen from being stacked on
                // one already in front; the substring test also matches any class whose name
                // merely contains "ErrorActivity".
                if (!isValidProfile
                        && currentActivity != null
                        && !currentActivity.getClass().getSimpleName().contains("ErrorActivity")) {
                    // show invalid profile error dialog
                    final Bundle args = new Bundle();
                    args.putInt("intent_error_type", 2);
                    args.putInt("intent_submodule_id", R.string.shealth_monitor_bp_name);
                    args.putInt("intent_submodule_color", R.color.bp_primary);
                    args.putBoolean("intent_is_clear_all_task", true);

                    // NEW_TASK combined with CLEAR_TASK clears the existing task before the error
                    // screen starts, so the user cannot navigate back into BP screens behind it.
                    Utils.startActivityByClass(ContextHolder.getContext(), ErrorActivity.class,
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, args
                    );
                } else if (isValidProfile
                        && currentActivity != null
                        && currentActivity.getClass().getSimpleName().contains("ErrorActivity")) {
                    // close invalid profile error dialog
                    currentActivity.finish();
                }

                // The service flag is stored only when the key is present; an update without it
                // leaves the stored value unchanged, which CreateInformationBody later reports
                // as-is.
                if (wearableMessage.getData().has("is_service_available")) {
                    if (wearableMessage.getDataValue("is_service_available", false)) {
                        BpSharedPreferenceHelper.setIsServiceAvailable(1);
                    } else {
                        BpSharedPreferenceHelper.setIsServiceAvailable(0);
                    }
                }
                // The reply is always "success" once the update is applied, whether or not the
                // profile was valid.
                sendResponse(CLIENT_TYPE.COMMON, "update", "success");
            } else if (wearableMessage.isEqualAction("force_update")) {
                doForceUpdateProcess(wearableMessage);
            } else {
                LOG.e(TAG, "Not Match Feature Type : " + wearableMessage.getType() + ", Action : " + wearableMessage.getAction());
            }

        } else if (wearableMessage.isResponseType()) {
            LOG.v(TAG, "RESPONSE");
            // Handles the peer's answer to our information message: refresh the stored library
            // version if it changed, then either reset everything or start a sync, never both.
            if (wearableMessage.isEqualAction("information")) {
                LOG.v(TAG, "Information");
                BpMeasurementManager manager = BpMeasurementManager.INSTANCE;
                if (manager.isBpVersionChanged()) {
                    BpSharedPreferenceHelper.setBpLibraryVersion(manager.getBPLibraryVersion());
                }
                if (wearableMessage.getDataValue("reset", false)) {
                    LOG.i(TAG, "Reset!");
                    resetApplication();
                } else {
                    BpSyncManager.INSTANCE.request();
                }
            }
        }

    }

    /**
     * Order matters: the DB file postfix is read before clearAll wipes preferences and written
     * back right after, so the database file naming survives the reset. The library version is
     * re-stored for the same reason. Fresh information is then sent, any BP screen is reset, and a
     * pending sync is cancelled last.
     */
    private void resetApplication() {
        LOG.d(TAG, "Reset!");

        String dbFilePostfix = BpSharedPreferenceHelper.getDbFilePostfix();

        BpSharedPreferenceHelper.clearAll();

        BpSharedPreferenceHelper.setDbFilePostfix(dbFilePostfix);
        BpSharedPreferenceHelper.setBpLibraryVersion(BpMeasurementManager.INSTANCE.getBPLibraryVersion());

        DataRoomBpManager.getInstance().clearAll();
        sendInformation();

        Utils.showActivityWhenReset("com.samsung.android.shealthmonitor.bp.ui.activity.");

        BpSyncManager.INSTANCE.cancel();
    }

    final void doBpModuleDisableState(WearableMessage message) {
        LOG.i(TAG, "doBpModuleDisableState" + message.getMessage());
        boolean state = message.getDataValue("state", false);
        BpSharedPreferenceHelper.setBpModuleDisableState(state);
    }

    final void doTermsAndCondition(WearableMessage message) {
        // A missing status defaults to an empty string; any value other than "complete" is ignored
        // and gets no reply.
        String status = message.getDataValue("status", "");
        if (status.equals("complete")) {
            BpSharedPreferenceHelper.setTermsAndConditionComplete(true);
            sendResponse(CLIENT_TYPE.MEASURE, "terms_and_condition", "success");
        }
    }

    final void doCalibrationPreProcess(WearableMessage message) {
        finishErrorActivity();
        // Passes the incoming action to the calibration screen, so "pre_do_calibration" and
        // "start_calibration" open the same activity with different actions.
        Utils.startActivityByClass(ContextHolder.getContext(), BpCalibrationActivity.class, message.getAction());
    }

    private void finishErrorActivity() {
        // Finishes the foreground activity only when its simple name contains the error-screen
        // name; any other screen is left untouched.
        Activity currentActivity = ContextHolder.getCurrentActivity();
        if (currentActivity != null) {
            if (currentActivity.getClass().getSimpleName().contains("BpErrorActivity")
                    || currentActivity.getClass().getSimpleName().contains("ErrorActivity")) {
                currentActivity.finish();
            }
        }
    }

    final void doCalibrationPostProcess(WearableMessage message) {
        // Only the three calibration actions mapped in the constructor reach this switch, so the
        // default case does nothing. For initial and re calibration the status check only logs;
        // completion is processed even when the status is not "complete", with true for initial
        // and false for re-calibration.
        switch (message.getAction()) {
            case "initial_calibration":
                LOG.e(TAG, "Initial Calibration");
                if (message.getDataValue("status", "").equalsIgnoreCase("complete")) {
                    LOG.e(TAG, "Initial Calibration parse OK!!");
                }
                BpMeasurementManager.INSTANCE.doProcessCalibrationCompleteMessage(true);
                break;
            case "update_calibration":
                // Missing fields fall back to 0 for the numbers and an empty string for the uuid,
                // and are still passed on.
                BpMeasurementManager.INSTANCE.doProcessCalibrationUpdateMessage(
                        message.getDataValue("ref_systolic", 0),
                        message.getDataValue("ref_diastolic", 0),
                        message.getDataValue("nth", 0),
                        message.getDataValue("datauuid", "")
                );
                break;
            case "re_calibration":
                LOG.e(TAG, "Re Calibration");
                if (message.getDataValue("status", "").equalsIgnoreCase("complete")) {
                    LOG.e(TAG, "Re Calibration parse OK!!");
                }
                BpMeasurementManager.INSTANCE.doProcessCalibrationCompleteMessage(false);
                break;
            default:
                break;
        }
    }

    final void doCancelCalibration(WearableMessage message) {
        // A missing "next_action" defaults to an empty string, which takes the else branch below.
        String next_action = message.getDataValue("next_action", "");
        // Only a follow-up of "prepare_calibration" opens calibration from any screen. Other
        // cancels are forwarded to BpCalibrationActivity only when it is already in front, so a
        // cancel never opens that screen from elsewhere. A measurement cancel closes
        // BpMeasureRunActivity when it is in front, which stops its measurement.
        if (next_action.equals("prepare_calibration")) {
            finishErrorActivity();
            // The next action is forwarded as an extra so the calibration screen knows it was
            // opened as a follow-up to a cancel.
            Utils.startActivityByClass(ContextHolder.getContext(), BpCalibrationActivity.class, message.getAction(), "next_action", next_action);
        } else {
            Activity currentActivity = ContextHolder.getCurrentActivity();
            if (currentActivity != null) {
                if (currentActivity.getClass().getSimpleName().contains("BpCalibrationActivity")) {
                    Utils.startActivityByClass(ContextHolder.getContext(), BpCalibrationActivity.class, message.getAction());
                } else if (message.getAction().equals("cancel_measurement")) {
                    finishMeasurementActivity();
                }
            }
        }
    }

    final void doMeasurementProcess(WearableMessage message) {
        LOG.i(TAG, "[doMeasurementProcess] message action = " + message.getAction());
        // Any error screen and any running measurement screen are finished first, so each start
        // request begins a fresh measurement screen.
        finishErrorActivity();
        finishMeasurementActivity();
        // When an update is pending, the main screen opens instead of starting a measurement.
        if (BpUpdateController.getInstance().hasNewUpdate()) {
            LOG.i(TAG, "[doMeasurementProcess] hasNewUpdate = true. Move to BpMainActivity");
            Utils.startActivityByClass(ContextHolder.getContext(), BpMainActivity.class, message.getAction());
        } else {
            LOG.i(TAG, "[doMeasurementProcess] Move to BpMeasureRunActivity");
            Utils.startActivityByClass(ContextHolder.getContext(), BpMeasureRunActivity.class, message.getAction());
        }
    }

    private void finishMeasurementActivity() {
        // Finishes only a foreground measurement screen; no current activity, or any other screen,
        // means no action is taken.
        Activity currentActivity = ContextHolder.getCurrentActivity();
        if (currentActivity != null) {
            if(currentActivity.getClass().getSimpleName().contains("BpMeasureRunActivity")) {
                currentActivity.finish();
                LOG.i(TAG, "[finishMeasurementActivity] current activity(" + currentActivity.getClass().getSimpleName() + ") is finished.");
            }
        }
    }

    final void doCalibrationProcess(WearableMessage message) {
        LOG.i(TAG, "[doMeasurementProcess] message action = " + message.getAction());
        finishErrorActivity();
        // Opens the main screen rather than the calibration screen and passes the action along for
        // it to act on.
        Utils.startActivityByClass(ContextHolder.getContext(), BpMainActivity.class, message.getAction());
    }

    private void doForceUpdateProcess(WearableMessage wearableMessage) {
        LOG.d(TAG, "doForceUpdateProcess()");
        BpUpdateController updateController = BpUpdateController.getInstance();

        // A missing version code is passed to the update controller as 0.
        final int latestVersionCode = wearableMessage.getDataValue("app_version_code", 0);
        updateController.processNewVersion(latestVersionCode);
    }

    private void processMeasuringMessage(WearableMessage wearableMessage) {
        LOG.d(TAG, "processMeasuringMessage");
        if (wearableMessage.isRequestType()) {
            // Unknown actions are only logged, and responses on this channel are ignored.
            MessageProcessHandler handler = mMeasuringMap.get(wearableMessage.getAction());
            if (handler != null) {
                handler.doProcess(wearableMessage);
            } else {
                LOG.e(TAG, "not Supported Action : " + wearableMessage.getAction());
            }
        } else if (wearableMessage.isResponseType()) {
            LOG.d(TAG, "RESPONSE");
        } else {
            LOG.e(TAG, "Wrong Type : " + wearableMessage.getType());
        }
    }

    private JSONObject CreateInformationBody() {
        // On a JSONException the fields already put are kept and the partly filled object is still
        // returned, so callers never receive null.
        JSONObject information = new JSONObject();
        try {
            LOG.v(TAG, "create Information Body");
            List<Map<String, String>> list = new MetaData().load("bp_metadata.json");
            JSONArray metadataList = new JSONArray();

            // Each metadata map becomes its own JSON object; a failing put skips only that key,
            // not the entry or the list.
            list.forEach(listData -> {
                JSONObject metadata = new JSONObject();
                listData.forEach((s, o) -> {
                    try {
                        metadata.put(s, o);
                    } catch (Exception e) {
                        // Nothing to do
                    }
                });
                metadataList.put(metadata);
            });
            information.put("metadata", metadataList);
            information.put("device_nick_name", BluetoothAdapter.getDefaultAdapter().getName());
            information.put("device_name", Build.MODEL);
            information.put("device_id", Utils.getDeviceUUID());
            information.put("device_type", 2003132786);
            information.put("extuk", SharedPreferenceHelper.getExtuk());
            information.put("booting_time", Utils.getBootingTime());
            information.put("bp_measure_by_deep_link", true);
            information.put("platform_version", String.valueOf(Build.VERSION.RELEASE));
            information.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
            information.put("app_version", Utils.getAppVersionName());
            information.put("app_version_code", String.valueOf(Utils.getAppVersionCode()));
            information.put("package_name", "com.samsung.health.samd.bp");
            information.put("bt_address", Utils.getBluetoothAddress());
            // Always reported as false regardless of stored calibration state.
            information.put("need_to_recal", false);
            information.put("tnc", BpSharedPreferenceHelper.getTermsAndConditionComplete());
            // Calibration time is included only when terms are accepted and a positive success
            // time is stored; otherwise the key is absent.
            if(BpSharedPreferenceHelper.getTermsAndConditionComplete()
                    && BpSharedPreferenceHelper.getCalibrationSuccessTime() > 0L){
                information.put("calibration_time", BpSharedPreferenceHelper.getCalibrationSuccessTime());
            }

            final int isServiceAvailable = BpSharedPreferenceHelper.getIsServiceAvailable();
            // The stored int maps to a three-way string value: above zero gives "true", zero gives
            // "false", and a negative value gives "null"; for example, setIsServiceAvailable(1)
            // produces "true".
            if(isServiceAvailable > 0){
                information.put("is_service_available", "true");
            }else if(isServiceAvailable == 0){
                information.put("is_service_available", "false");
            }else{
                information.put("is_service_available", "null");
            }

        } catch (JSONException e) {
            LOG.e(TAG, "Failed to create JSon OBJECT", e);
        }
        LOG.v(TAG, "information : "+information);
        return information;
    }

    /**
     * Functional interface so the constructor can fill the action map with method references to
     * the handlers above.
     */
    interface MessageProcessHandler {
        void doProcess(WearableMessage message);
    }

}
