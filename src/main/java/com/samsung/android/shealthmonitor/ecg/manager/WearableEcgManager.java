/*
 * Each request is a JSON object of the form {"type":"request","action":A,"data":{key:value}}. It
 * is sent as a "MESSAGE" from the phone's ECG package to the watch's ECG package through the
 * single WearableMessageManager. The class holds no state beyond its lazily made instance.
 */
package com.samsung.android.shealthmonitor.ecg.manager;

import android.util.Pair;

import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ECG requests the phone side sends to the watch's ECG module (target 992): the information
 * request, the wrist chosen in onboarding and the profile update. Each returns the message
 * manager's request id, negative when nothing was sent; the reply goes to the caller's listener.
 */
public class WearableEcgManager {
    private static final String TAG = "S HealthMonitor - WearableEcgManager";
    private static WearableEcgManager mInstance = null;

    /**
     * Synchronized, so threads calling at the same time on first use share one instance.
     */
    public static synchronized WearableEcgManager getInstance() {
        if (mInstance == null) {
            mInstance = new WearableEcgManager();
        }
        return mInstance;
    }

    /**
     * If a put throws, the exception is logged and the object built up to that point is returned
     * and sent.
     */
    private JSONObject makeRequestBody(String action, Pair<String, Object> form) {
        JSONObject retjson = new JSONObject();
        try {
            retjson.put("type", "request");
            retjson.put("action", action);
            JSONObject dataelem = new JSONObject();
            dataelem.put(form.first, form.second);
            retjson.put("data", dataelem);
            LOG.i(TAG, " [makeRequest] action = " + action);
        } catch (JSONException e) {
            LOG.e(TAG, " Exception : " + e.toString() + LOG.getStackTraceString(e));
        }
        return retjson;
    }

    /**
     * Returns the request id from WearableMessageManager unchanged.
     */
    private int requestMessage(JSONObject body, WearableMessageManager.ResultListener listener) {
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.ecg.common",
                "com.samsung.wearable.app.health.samd.ecg.common",
                body.toString(), listener, 992);
    }

    public int sendEcgInformationRequest(WearableMessageManager.ResultListener listener) {
        // Sends {"type":"request","action":"information","data":{"status":"complete"}}.
        return requestMessage(makeRequestBody("information", Pair.create("status", "complete")), listener);
    }

    /**
     * wrist is "left" or "right", sent as data.wrist_position.
     */
    public int setWristSelection(String wrist, WearableMessageManager.ResultListener listener) {
        return requestMessage(makeRequestBody("onboarding", Pair.create("wrist_position", wrist)), listener);
    }

    /**
     * Tells the watch whether the phone's profile is valid; the reply is only logged.
     */
    public int forceSendUpdateMessage() {
        // is_valid_profile is the negation of Utils.isInvalidAge(), sent as a JSON boolean.
        return requestMessage(makeRequestBody("update", Pair.create("is_valid_profile", !Utils.isInvalidAge())),
                (result, reqId, body) -> LOG.d(TAG, " [forceSendUpdateMessage] " + result + " " + body));
    }
}
