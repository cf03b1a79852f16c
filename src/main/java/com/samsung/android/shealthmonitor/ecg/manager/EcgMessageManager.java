/*
 * Singleton that serves the ECG "common" channel of wearable messaging. On construction it
 * registers with WearableMessageManager under path "/992". onMessageReceived passes messages for
 * the common receiver to processCommonMessage. Request actions update shared preferences, may
 * start or finish activities, and most of them answer through sendResponse. An "information"
 * response either triggers a full reset or starts a sync. Every outgoing message is wrapped by
 * createEcgMessageInfo, so all of them share one receiver, sender, type and path.
 * CreateInformationBody builds the device and app description that is sent on connection, on
 * information requests and after a reset.
 */
package com.samsung.android.shealthmonitor.ecg.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.control.EcgUpdateController;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.MetaData;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.manager.MessageManagerInterface;
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.MessageSenderInterface;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcgMessageManager implements MessageSenderInterface, MessageManagerInterface {
    private static final String TAG = "SHWearMonitor-" + EcgMessageManager.class.getSimpleName();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees only one is built even with concurrent callers.
     */
    private static class LazyLoader {
        private static final EcgMessageManager mInstance = new EcgMessageManager();
    }

    public static EcgMessageManager getInstance() {
        return LazyLoader.mInstance;
    }

    /**
     * Because the class is a singleton, this registration happens once per process.
     */
    private EcgMessageManager() {
        LOG.d(TAG, "INIT");
        WearableMessageManager.getInstance().registerMessageManager(this, "/992");
    }

    @Override
    public void onMessageReceived(MessageInfo info) {
        LOG.v(TAG, "Message Received");
        if (info.isEqualReceiver("com.samsung.wearable.app.health.samd.ecg.common")) {
            processCommonMessage(info.getWearableMessage());
        } else {
            LOG.e(TAG, "Unhandled Message : " + info.getReceiver());
        }
    }

    @Override
    public Task<Integer> sendResponse(String action, String result) {
        return sendResponse(CLIENT_TYPE.COMMON, action, result);
    }

    /**
     * Wraps the action and result in a "response" message marked RESPONSE and returns the send
     * Task from WearableMessageManager.
     */
    public Task<Integer> sendResponse(CLIENT_TYPE client_type, String action, String result) {

        LOG.i(TAG, " [sendResponse] action : " + action + " result : " + result);

        MessageInfo messageInfo = createEcgMessageInfo("RESPONSE",
                new WearableMessage("response", action, result));

        return WearableMessageManager.getInstance().sendMessage(messageInfo);
    }

    @Override
    public Task<Integer> sendResponseWithData(String action, String result, JSONObject data) {
        return sendResponseWithData(CLIENT_TYPE.COMMON, action, result, data);
    }

    /**
     * data must be non-null, because its toString is called in the log line before the message is
     * built.
     */
    public Task<Integer> sendResponseWithData(CLIENT_TYPE client_type, String action, String result, JSONObject data) {

        LOG.i(TAG, " [sendResponseWithData] action : " + action + " result : " + result + " data = " + data.toString());

        MessageInfo messageInfo = createEcgMessageInfo("RESPONSE",
                new WearableMessage("response", action, result, data));

        return WearableMessageManager.getInstance().sendMessage(messageInfo);
    }

    @Override
    public Task<Integer> sendMessage(CLIENT_TYPE clientType, String action, JSONObject data) {

        LOG.i(TAG, " [sendMessage] action : " + action + " data = " + data.toString());

        MessageInfo messageInfo = createEcgMessageInfo("REQUEST",
                new WearableMessage("request", action, data));

        return WearableMessageManager.getInstance().sendMessage(messageInfo);
    }

    @Override
    public void sendInformation() {
        sendMessage(CLIENT_TYPE.COMMON, "information", CreateInformationBody());

    }
    /**
     * Relaunches the main ECG screen with SINGLE_TOP only if it is the current activity and in the
     * foreground; otherwise nothing happens.
     */
    private void updateMainActivity(){
        Activity currentActivity = ContextHolder.getCurrentActivity();

        if (currentActivity != null && currentActivity.getClass().getSimpleName().contains("EcgMainActivity")) {

            if (((BaseActivity) currentActivity).isForeground()) {
                Utils.startActivityByClassName(currentActivity,
                        "com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity",
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                return;
            }
        }
        return;
    }
    private void processCommonMessage(WearableMessage message) {

        if (message.isRequestType()) {

            // process Request
            if (message.isEqualAction("connection")) {

                LOG.d(TAG, "Connection");
                sendInformation();

            } else if (message.isEqualAction("information")) {

                LOG.d(TAG, "Information Request");
                sendResponseWithData("information", "", CreateInformationBody());

            } else if (message.isEqualAction("update")) {

                LOG.d(TAG, "update");

                // If the key is missing the profile counts as invalid, which leads to the error
                // screen below.
                boolean isValidProfile = message.getDataValue("is_valid_profile", false);
                EcgSharedPreferenceHelper.setIsValidProfile(isValidProfile);
                // Opens ErrorActivity with error type 2 from the application context, clearing the
                // task, unless an ErrorActivity is already on top.
                if (!isValidProfile && ContextHolder.getCurrentActivity() != null
                        && !ContextHolder.getCurrentActivity().getClass().getSimpleName().equals("ErrorActivity")) {
                    Utils.startActivityByClassName(ContextHolder.getContext(),
                            "com.samsung.android.shealthmonitor.ui.activity.ErrorActivity",
                            Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                            "intent_error_type", 2,
                            "intent_submodule_id", R.string.ecg_app_name,
                            "intent_submodule_color", R.color.ecg_primary,
                            "intent_is_clear_all_task", true);
                } else if (isValidProfile && ContextHolder.getCurrentActivity() != null
                        && ContextHolder.getCurrentActivity().getClass().getSimpleName().contains("ErrorActivity")) {
                    // Once the profile is valid again, an open error screen is closed.
                    ContextHolder.getCurrentActivity().finish();
                }

                // The stored availability changes only when the key is present, so a missing key
                // keeps the previous value.
                if(message.getData().has("is_service_available") ) {
                    boolean isServiceAvailable = (Boolean) message.getDataValue("is_service_available", false);
                    if (isServiceAvailable) {
                        EcgSharedPreferenceHelper.setIsServiceAvailable(1);
                    } else {
                        EcgSharedPreferenceHelper.setIsServiceAvailable(0);
                    }
                }
                // Success is answered whatever branch ran above.
                sendResponse("update", "success");

            } else if (message.isEqualAction("force_update")) {

                doForceUpdateProcess(message);

            } else if (message.isEqualAction("terms_and_condition")) {
                String tncStatus = (String) message.getDataValue("status", "");
                // Any status other than "complete" stores nothing and sends no response.
                if (tncStatus.equals("complete")) {
                    LOG.i(TAG, "action:COMMON_ACTION.TERMS_AND_CONDITION true");
                    EcgSharedPreferenceHelper.setTermsAndConditionComplete(true);
                    updateMainActivity();
                    sendResponse(CLIENT_TYPE.COMMON, "terms_and_condition", "success");
                }

            } else if (message.isEqualAction("onboarding")) {
                LOG.i(TAG, "action:COMMON_ACTION.ONBOARDING");
                // A missing wrist_position is stored as an empty string, and the guide is marked
                // shown either way.
                EcgSharedPreferenceHelper.setWristPosition((String)message.getDataValue("wrist_position", ""));
                EcgSharedPreferenceHelper.setSystemWristGuideShown(true);
                updateMainActivity();
                sendResponse(CLIENT_TYPE.COMMON, "onboarding", "success");
            } else {
                LOG.e(TAG, "Not Match Feature Type : " + message.getType() + ", Action : " + message.getAction());
            }
        } else if (message.isResponseType()) {
            LOG.v(TAG, "RESPONSE : " + message.getMessage());

            // Only information responses are handled; a true "reset" flag wipes local state,
            // otherwise a sync is requested.
            if (message.isEqualAction("information")) {

                LOG.v(TAG, "Information");

                // check Reset
                boolean reset = message.getDataValue("reset", false);

                if (reset) {
                    LOG.i(TAG, "Reset!");
                    resetApplication();
                } else {
                    EcgSyncManager.INSTANCE.request();
                }
            } else {
                LOG.e(TAG, "Unhandled Message : " + message.getAction());
            }
        }

    }

    /**
     * The DB file postfix is read before clearAll and written back afterwards, so it survives the
     * wipe of every other preference.
     */
    private void resetApplication() {

        LOG.v(TAG, "Reset");

        String post_fix = EcgSharedPreferenceHelper.getDbFilePostfix();

        EcgSharedPreferenceHelper.clearAll();
        EcgSharedPreferenceHelper.setDbFilePostfix(post_fix);

        // Local data is cleared before sendInformation, so the body sent reflects the reset state;
        // any sync in progress is cancelled last.
        DataRoomEcgManager.getInstance().clearAll();

        sendInformation();

        Utils.showActivityWhenReset("com.samsung.android.shealthmonitor.ecg.ui.activity.");

        EcgSyncManager.INSTANCE.cancel();
    }
    private void doForceUpdateProcess(WearableMessage message) {
        LOG.d(TAG,"doForceUpdateProcess() : " + message.getAction());
        // A missing version code arrives as 0 and is handed to EcgUpdateController unchanged.
        int versionCode = message.getDataValue("app_version_code", 0);
        EcgUpdateController.getInstance().processNewVersion(versionCode);
    }

    /**
     * A JSONException stops filling at the failing key, but the partly filled object is still
     * returned.
     */
    private JSONObject CreateInformationBody() {
        JSONObject information = new JSONObject();

        try {
            LOG.v(TAG, "create Information Body");
            MetaData metaData = new MetaData();

            List<Map<String, String>> data = metaData.load("ecg_metadata.json");

            JSONArray metaArray = new JSONArray();

            // Each metadata map becomes one JSON object; errors on single keys are swallowed, so
            // one bad entry does not drop the rest.
            data.forEach(item -> {

                JSONObject jsonItem = new JSONObject();

                item.forEach((k, v) -> {
                    try {
                        jsonItem.put(k, v);
                    } catch (Exception e) {
                        // ignored
                    }
                });

                metaArray.put(jsonItem);
            });

            information.put("metadata", metaArray);

            information.put("device_nick_name", BluetoothAdapter.getDefaultAdapter().getName());
            information.put("device_name", Build.MODEL);
            information.put("device_id", Utils.getDeviceUUID());
            information.put("device_type", 2003132786);
            information.put("extuk", SharedPreferenceHelper.getExtuk());
            information.put("booting_time", Utils.getBootingTime());
            information.put("platform_version", String.valueOf(Build.VERSION.RELEASE));
            information.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
            information.put("app_version", Utils.getAppVersionName());
            information.put("app_version_code", String.valueOf(Utils.getAppVersionCode()));
            information.put("package_name", "com.samsung.health.samd.bp");
            information.put("bt_address", Utils.getBluetoothAddress());
            information.put("tnc", EcgSharedPreferenceHelper.getTermsAndConditionComplete());

            String wristPosition = EcgSharedPreferenceHelper.getWristPosition();
            information.put("wrist_position", wristPosition);
            // wrist_position always comes from preferences, while system_wrist is added only when
            // the system reports wrist support.
            if (EcgUtil.isSystemWristSupport()) {
                wristPosition = EcgUtil.getSystemWristPosition();
                information.put("system_wrist", wristPosition);
            }


            int isServiceAvailable = EcgSharedPreferenceHelper.getIsServiceAvailable();

            // Three-way string encoding: a positive stored value gives "true", 0 gives "false" and
            // any negative value gives "null", all as strings rather than JSON booleans or null.
            if( isServiceAvailable > 0 ) {
                information.put("is_service_available", "true");
            } else if( isServiceAvailable == 0 ) {
                information.put("is_service_available", "false");
            } else {
                information.put("is_service_available", "null");
            }


        } catch (JSONException e) {
            LOG.e(TAG, "Failed to create JSon OBJECT", e);
        }

        LOG.v(TAG, "information : " + information);

        return information;
    }
    MessageInfo createEcgMessageInfo(String messageInfoType, WearableMessage message) {
        // Every outgoing message gets the same receiver, sender, "MESSAGE" type and "/992" path;
        // only the RESPONSE/REQUEST marker and the payload vary.
        MessageInfo result = new MessageInfo();

        result.setReceiver("com.samsung.mobile.app.health.samd.ecg.common");
        result.setSender("com.samsung.wearable.app.health.samd.ecg.common");
        result.setType("MESSAGE");

        result.setPath("/992");
        result.setMessage(messageInfoType);
        result.setWearableMessage(message);
        return result;
    }
}
