/*
 * Routes ECG messages that arrive from the watch. setListener registers one shared static listener
 * with WearableMessageManager, and only for intents carrying the ECG common action. The listener
 * parses each message as JSON. An "information" action passes its "data" string to
 * EcgSharedPreferenceHelper and then replies through the same manager with a JSON object that
 * echoes the action and is typed "response". Other actions and malformed JSON are only logged.
 */
package com.samsung.android.shealthmonitor.ecg.receiver;

import android.content.Intent;

import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the ECG watch module's messages on the phone side: its "information" request is stored
 * and answered, as BpBroadcastReceiver does for blood pressure.
 */
public class EcgBroadcastReceiver {
    private static final String TAG = "S HealthMonitor - " + EcgBroadcastReceiver.class.getSimpleName();

    /**
     * Every registration shares this one instance, so it keeps no per-message state. getString
     * throws JSONException when "action" or "data" is missing, which also skips the reply.
     */
    private static final WearableMessageManager.MessageDataListener mWMessageDataListener = (intent, data) -> {
        try {
            JSONObject obj = new JSONObject(data);
            String action = obj.getString("action");
            LOG.d(TAG, "onDataReceived() value: " + action);
            if (action.equals("information")) {
                EcgSharedPreferenceHelper.setWearableInformation(obj.getString("data"));
                JSONObject response = new JSONObject();
                response.put("type", "response");
                response.put("action", action);
                WearableMessageManager.getInstance().responseMessage(intent, response.toString(), 992);
            } else {
                LOG.d(TAG, "Not defined action");
            }
        } catch (JSONException e) {
            LOG.e(TAG, " [onDataReceived] " + e);
        }
    };

    /**
     * Expects the Intent of a message for the phone's ECG module; anything else only logs.
     */
    public static void setListener(Object listener) {
        try {
            // A non-Intent argument fails this cast and a null action fails the equals call; both
            // end in the catch below and are only logged.
            Intent intent = (Intent) listener;
            if (intent.getAction().equals("com.samsung.mobile.app.health.samd.ecg.common")) {
                WearableMessageManager.getInstance().registerMessageDataListener(intent, mWMessageDataListener);
            }
        } catch (Exception e) {
            LOG.e(TAG, " [setListener]" + e);
        }
    }
}
