/*
 * Handles messages from a paired wearable for the blood-pressure feature and keeps the phone's
 * calibration and terms state in line with what the watch reports. One static listener is
 * registered with WearableMessageManager, either from setListener for an Intent with the common BP
 * action or from onReceive for any action other than the two constants it handles itself. For an
 * "information" message, the listener checks terms state, a reset flag and a Bluetooth address
 * change, then updates stored calibration state. It then saves the raw information string and
 * answers with a response that may ask the watch to reset. A "check_update" message is echoed back
 * with a success result and schedules an update check.
 */
package com.samsung.android.shealthmonitor.bp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.samsung.android.shealthmonitor.bp.control.BpJobService;
import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.CalibrationState;
import com.samsung.android.shealthmonitor.bp.manager.StateManager;
import com.samsung.android.shealthmonitor.bp.manager.WearableBpManager;
import com.samsung.android.shealthmonitor.bp.util.JsonUtil;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BpBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "S HealthMonitor - " + BpBroadcastReceiver.class.getSimpleName();
    /**
     * Static, so the same listener object is handed to every registration call and outlives each
     * receiver instance.
     */
    @Keep
    private static final WearableMessageManager.MessageDataListener mWMessageDataListener = new WearableMessageManager.MessageDataListener() {
        @Override
        public void onDataReceived(Intent intent, String data) {
            try {
                // A parse failure or a missing "action" goes to the outer catch, which skips all
                // handling and sends no response.
                JSONObject obj = new JSONObject(data);
                String action = obj.getString("action");
                LOG.d(TAG, "onDataReceived() value: " + action);

                if (action.equals("information")) {
                    LOG.d(TAG, "onDataReceived() start information: ");
                    String information = obj.getString("data");
                    // Becomes true when tempProcessTnc reports a terms mismatch or the watch asks
                    // for a reset; it decides whether the response carries a reset flag.
                    boolean is_tnc_to_device = false;
                    try {
                        JSONObject jsonData = new JSONObject(information);
                        is_tnc_to_device = tempProcessTnc(jsonData);
                        long last_calibration_time = JsonUtil.getCalibrationTime(jsonData);
                        boolean is_need_to_reset = getNeedToReset(jsonData);
                        boolean is_need_to_cal = getNeedToCal(jsonData, last_calibration_time);
                        // Branches are checked in order: reset flag, then address change without a
                        // calibration time, then a calibration time that differs from the stored
                        // one. Example: stored time 1000, incoming 2000, no flags and no terms
                        // push gives the third branch, which adopts 2000 as a completed
                        // calibration.
                        if (is_need_to_reset) {
                            LOG.d(TAG, "Need device reset!!");
                            BpReCalibrationController.resetForReCalibration();
                            // A reset also makes the response ask the watch to reset.
                            is_tnc_to_device = true;
                        } else if (is_need_to_cal) {
                            LOG.d(TAG, "Need calibration!!");
                            BpReCalibrationController.resetForReCalibration();
                        } else if (BpSharedPreferenceHelper.getLastBpCalibrationTime() != last_calibration_time && !is_tnc_to_device) {
                            LOG.d(TAG, "Device changed, update calibration time");
                            // Clears the stored step state and drops any pending calibration
                            // schedule before recording the watch's time as completed, then
                            // refreshes the main screen.
                            BpSharedPreferenceHelper.setBpCalibrationState(CalibrationState.FIRST_READY.name());
                            BpSharedPreferenceHelper.setBpCurrentCalibrationStepTime(-1);
                            BpReCalibrationController.removeBpCalibrationSchedule();
                            StateManager.settingForCompletedCalibration(last_calibration_time);
                            Utils.sendMainRefreshMessage();
                        }
                    } catch (JSONException e) {
                        // A missing key stops the rest of this block, but any value already set in
                        // is_tnc_to_device is kept, and the information is still stored and
                        // answered below.
                        LOG.e(TAG, "No value for need_to_recal");
                    }

                    // Saved only after getNeedToCal has run, so that check compares against the
                    // previously saved address; saving first would make the two addresses always
                    // match.
                    BpSharedPreferenceHelper.setWearableInformation(information);
                    LOG.d(TAG, "onDataReceived() setWearableInformation: done");

                    // The response is sent before checkSendUpdateMessage runs.
                    sendInformationResponse(intent, action, is_tnc_to_device);
                    WearableBpManager.getInstance().checkSendUpdateMessage();
                } else if (action.equals("check_update")) {
                    // The request object itself is echoed back with a "result" field added.
                    obj.put("result", "success");
                    WearableMessageManager.getInstance().responseMessage(intent, obj.toString());
                    BpJobService.setBpUpdataCheckTask();
                } else {
                    LOG.d(TAG, "Not defined action");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            LOG.d(TAG, "onDataReceived() " + data);
        }
    };

    /**
     * Expects an Intent; a wrong type or a null action throws, and the exception is only logged.
     * Registers only for the common BP action.
     */
    public static void setListener(Object listener) {
        try {
            Intent intent = (Intent) listener;
            if (intent.getAction().equals("com.samsung.mobile.app.health.samd.bp.common")) {
                LOG.i(TAG, "register listener () " + intent.getAction());
                WearableMessageManager.getInstance().registerMessageDataListener(intent, mWMessageDataListener);
            }
        } catch (Exception e) {
            LOG.e(TAG, " [setListener]" + e.toString());
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            LOG.d(TAG, "onReceive() intent or action is null");
            return;
        }

        // Terms sync runs on its own thread; ACTION_CHECK_WEARABLE_SETUP is ignored; any other
        // action registers the listener using this intent.
        if (intent.getAction().equals(CommonConstants.ACTION_TNC_SYNC)) {
            synchronizeTnc();
        } else if (intent.getAction().equals(CommonConstants.ACTION_CHECK_WEARABLE_SETUP)) {
            return;
        } else {
            LOG.d(TAG, "onReceive() " + intent.getAction());
            WearableMessageManager.getInstance().registerMessageDataListener(intent, mWMessageDataListener);
        }
    }

    /**
     * True exactly when JsonUtil.getNeedToCalibration reports it for the incoming data.
     */
    private static boolean getNeedToReset(JSONObject jsonData) {
        if (JsonUtil.getNeedToCalibration(jsonData)) {
            return true;
        }
        return false;
    }

    /**
     * True only when the watch has no calibration time (-1), an address was saved earlier, and
     * that address differs from the new one. Example: saved A, new B, time -1 gives true; the same
     * addresses with time 5000 give false. A null new address with a saved one also counts as
     * changed.
     */
    private static boolean getNeedToCal(JSONObject jsonData, long last_calibration_time) {
        InformationJsonObject savedJsonObj = BpSharedPreferenceHelper.getWearableInformation();
        String oldBtAddress = null;
        if (savedJsonObj != null) {
            oldBtAddress = savedJsonObj.getBtAddress();
        }
        String newBtAddress = JsonUtil.getBtAddress(jsonData);
        LOG.d0(TAG, "oldBtAddress: " + oldBtAddress + " newBtAddress: " + newBtAddress);
        if (last_calibration_time == -1 && oldBtAddress != null && !oldBtAddress.equals(newBtAddress)) {
            return true;
        }
        return false;
    }

    /**
     * Builds {"type":"response","action":...} and adds "data":{"reset":true} only when
     * is_tnc_to_device is true.
     */
    private static void sendInformationResponse(Intent intent, String action, boolean is_tnc_to_device) {
        JSONObject objectToSend = new JSONObject();
        LOG.i(TAG, " [sendInformationResponse] start : " + is_tnc_to_device);
        try {
            objectToSend.put("type", "response");
            objectToSend.put("action", action);
            if (is_tnc_to_device) {
                LOG.i(TAG, " [sendInformationResponse] Set wearable reset!!!");
                JSONObject result = new JSONObject();
                result.put("reset", true);
                objectToSend.put("data", result);
            }
            WearableMessageManager.getInstance().responseMessage(intent, objectToSend.toString());
            LOG.d(TAG, "information response: " + objectToSend.toString());
        } catch (JSONException e) {
            LOG.e(TAG, " [sendInformationResponse] Exception : " + LOG.getStackTraceString(e));
        }
    }

    /**
     * Compares the watch's "tnc" with the phone's stored completion. If the phone is done but the
     * watch is not, it resets for recalibration and returns false. If the watch is done but the
     * phone is not, or the phone is done and device_id is not the connected device, it returns
     * true. If neither is done and the app is initialised, it starts synchronizeTnc. A missing
     * "tnc" is logged and gives false.
     */
    private static boolean tempProcessTnc(JSONObject obj) {
        boolean tnc_result = false;
        try {
            boolean tnc = obj.getBoolean("tnc");
            LOG.i(TAG, " [tempProcessTnc] Wearable TnC : " + tnc + ", mobile TnC :" + BpSharedPreferenceHelper.getTncComplete());

            if (!tnc && BpSharedPreferenceHelper.getTncComplete()) {
                LOG.i(TAG, " [tempProcessTnc] send TnC to wearable.");
                BpReCalibrationController.resetForReCalibration();
            } else if ((tnc && !BpSharedPreferenceHelper.getTncComplete())
                    || (!Utils.isConnectedDevice(obj.getString("device_id")) &&
                    BpSharedPreferenceHelper.getTncComplete())) {
                tnc_result = true;
            } else if (!BpSharedPreferenceHelper.getTncComplete() && !tnc &&
                    SharedPreferenceHelper.getAppInit()) {
                synchronizeTnc();
            }
        } catch (JSONException e) {
            LOG.e(TAG, " [tempProcessTnc] Exception : " + LOG.getStackTraceString(e));
        }

        return tnc_result;
    }

    /**
     * Reads the connected node's device_id before sending the request. The id and the completion
     * flag are saved only when the request returns true, and the id is skipped when no node was
     * connected.
     */
    private static void synchronizeTnc() {
        new Thread(() -> {
            String deviceId = null;
            if (NodeMonitor.getInstance().isConnectedBpNode()) {
                Node connectedNode = NodeMonitor.getInstance().getConnectedBpNode();
                if (connectedNode != null) {
                    deviceId = (String) connectedNode.getInformation("device_id");
                }
            }
            if (WearableBpManager.getInstance().sendTermsAndConditionRequestSync()) {
                if (deviceId != null) {
                    SharedPreferenceHelper.setConnectedDevice(deviceId);
                }
                BpSharedPreferenceHelper.setTncComplete(true);
            }
        }).start();
    }
}
