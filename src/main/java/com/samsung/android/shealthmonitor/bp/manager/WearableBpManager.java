/*
 * Builds JSON request messages and sends them to a wearable blood-pressure app through
 * WearableMessageManager, over either a "measuring" or a "common" channel. Most public senders are
 * asynchronous: they pass the caller's listener along and return the request id from
 * requestMessage. The synchronous path instead sends with the shared mResultListener and blocks on
 * mLock until that listener stores a reply in mLockResult or 50 seconds pass. A persisted "update
 * required" flag is set before sending an update message and cleared only when an "update" reply
 * reports success.
 */
package com.samsung.android.shealthmonitor.bp.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WearableBpManager {
    private static final String TAG = "S HealthMonitor - WearableBpManager";
    /**
     * Lazily created by getInstance; each construction registers another copy of the broadcast
     * receiver.
     */
    private static WearableBpManager mInstance = null;
    /**
     * Reply slot shared by mResultListener and the blocked requester, guarded by mLock; null means
     * no reply has arrived yet.
     */
    private JSONObject mLockResult;
    /**
     * Guarded by this, the same monitor the synchronized methods use, so the setter and the
     * calibration request builder see a consistent value.
     */
    private String mUuidForUpdateCalibration;
    /**
     * A separate monitor from this, so a thread waiting for a reply does not block the
     * synchronized update-message methods.
     */
    private final Object mLock = new Object();
    private BroadcastReceiver mBrReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver only logs the "message" extra; nothing else in this class reacts to the
            // broadcast.
            String action = intent.getStringExtra("message");
            LOG.d0(TAG, " [onReceive] Got message: " + action);
        }
    };

    public static synchronized WearableBpManager getInstance() {
        if (mInstance == null) {
            mInstance = new WearableBpManager();
        }
        return mInstance;
    }

    public WearableBpManager() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.wearable.app.health.samd.bp");
        // Registered on the holder's context in the constructor and never unregistered here, so it
        // stays active while that context lives.
        ContextHolder.getContext().registerReceiver(this.mBrReceiver, intentFilter);
    }

    /**
     * With the status form, makeRequest("information", true) yields
     * {"type":"request","action":"information","data":{"status":"complete"}}; without it there is
     * no "data" key at all.
     */
    private JSONObject makeRequest(String action, boolean isIncludeStatusForm) {
        if (isIncludeStatusForm) {
            return makeRequestBody(action, new Pair[] { Pair.create("status", "complete") });
        }
        return makeRequestBody(action, null);
    }

    private JSONObject makeRequestBody(String action, Pair<String, Object>[] form) {
        JSONObject retjson = new JSONObject();
        try {
            retjson.put("type", "request");
            retjson.put("action", action);

            // A null or zero-length form leaves out the "data" object entirely, instead of sending
            // an empty one.
            if ((form != null) && (form.length > 0)) {
                JSONObject dataelem = new JSONObject();
                for (int i = 0; i < form.length; i++) {
                    dataelem.put((String)form[i].first, form[i].second);
                }
                retjson.put("data", dataelem);
            }

            LOG.i(TAG, " [makeRequest] action = " + action);
        } catch (JSONException e) {
            LOG.e(TAG, " Exception : " + e.toString() + LOG.getStackTraceString(e));
        }
        return retjson;
    }

    private JSONObject makeRequest(String action, int systolic, int diastolic, int measuredTime) {
        JSONObject retjson = new JSONObject();
        try {
            retjson.put("type", "request");
            retjson.put("action", action);

            JSONObject dataelem = new JSONObject();
            dataelem.put("ref_systolic", systolic);
            dataelem.put("ref_diastolic", diastolic);
            // For example, 120, 80 and 2 give data
            // {"ref_systolic":120,"ref_diastolic":80,"nth":2}, plus "datauuid" when one was set.
            dataelem.put("nth", measuredTime);

            synchronized (this) {
                // A null or empty uuid omits the key. A set uuid stays attached to every later
                // update_calibration request until it is replaced.
                if ((mUuidForUpdateCalibration != null) && (!mUuidForUpdateCalibration.isEmpty())) {
                    dataelem.put("datauuid", mUuidForUpdateCalibration);
                }
            }
            retjson.put("data", dataelem);

            LOG.i(TAG, " [makeRequest] action = " + action);
        } catch (JSONException e) {
            LOG.e(TAG, " Exception : " + e.toString() + LOG.getStackTraceString(e));
        }
        return retjson;
    }

    private JSONObject makeRequest(String action, String paramValue) {
        JSONObject retjson = new JSONObject();
        try {
            retjson.put("type", "request");
            retjson.put("action", action);

            JSONObject dataelem = new JSONObject();
            dataelem.put("app_version_code", paramValue);
            retjson.put("data", dataelem);

            LOG.i(TAG, " [makeRequest] action = " + action);
        } catch (JSONException e) {
            LOG.e(TAG, " Exception : " + e.toString() + LOG.getStackTraceString(e));
        }
        return retjson;
    }

    /**
     * Runs inside mResultListener while mLock is held. Only a successful "update" reply
     * (case-insensitive) clears the persisted flag; other actions need no follow-up.
     */
    private synchronized void processSuccessResponse(String action) {
        if ("update".equalsIgnoreCase(action)) {
            BpSharedPreferenceHelper.setIsRequireSendUpdate(false);
        }
    }

    public synchronized void forceSendUpdateMessage() {
        // Setting the flag first means that, if this send fails or gets no success reply,
        // checkSendUpdateMessage will keep resending later.
        BpSharedPreferenceHelper.setIsRequireSendUpdate(true);
        sendUpdateMessage();
    }

    public void checkSendUpdateMessage() {
        // The flag stays true until processSuccessResponse sees a successful "update" reply, so
        // this repeats the send on every call until then.
        if (BpSharedPreferenceHelper.getIsRequireSendUpdate()) {
            sendUpdateMessage();
        }
    }

    private synchronized void sendUpdateMessage() {
        JSONObject obj = makeRequestBody("update",
                new Pair[] { Pair.create("is_valid_profile", Boolean.valueOf(!Utils.isInvalidAge())) });

        int req_id = WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.common",
                "com.samsung.wearable.app.health.samd.bp.common",
                obj.toString(), this.mResultListener, 991);

        // A negative request id is only logged; the flag stays set, so a later
        // checkSendUpdateMessage retries.
        if (req_id < 0) {
            LOG.e(TAG, " [sendUpdateMessage] fail ");
        }
    }

    /**
     * Shared by update messages and synchronous requests. Every reply, whatever its origin,
     * overwrites mLockResult and wakes the waiting threads.
     */
    final WearableMessageManager.ResultListener mResultListener = new WearableMessageManager.ResultListener() {
        @Override
        public void onResult(String sender, int req_id, String receiveBody) {
            synchronized (mLock) {
                LOG.d(TAG, "[WM] onResult : " + sender + ", seq num : " + req_id + ", receiveBody : " + receiveBody);
                try {
                    // If parsing throws, mLockResult keeps whatever it held before. The finally
                    // block fills in an error only when that earlier value was null.
                    mLockResult = new JSONObject(receiveBody);

                    if (mLockResult.has("result")) {
                        // A non-success result is shown to the user as a toast and is not
                        // dispatched. A success result without an "action" key is not dispatched
                        // either.
                        if (!mLockResult.getString("result").equalsIgnoreCase("success")) {
                            Utils.showToast(ContextHolder.getContext(), "Result : " + mLockResult.getString("result"), false, false);
                        } else if (mLockResult.has("action")) {
                            processSuccessResponse(mLockResult.getString("action"));
                        }
                    }
                } catch (Exception e) {
                    LOG.e(WearableBpManager.TAG, " [mResultListener] Exception : " + LOG.getStackTraceString(e));
                } finally {
                    // Always wake the waiting requester, with an error result if none was parsed
                    if (mLockResult == null) {
                        mLockResult = new JSONObject();

                        try {
                            mLockResult.put("result", "error");
                        } catch (JSONException e) {
                            LOG.e(WearableBpManager.TAG, " [] Exception : " + LOG.getStackTraceString(e));
                        }
                    }
                    mLock.notifyAll();
                }
            }
        }
    };

    /**
     * Precondition: the caller holds mLock, as doRequestMessage ensures; otherwise wait() throws,
     * the exception is caught, and the result is false.
     */
    private boolean waitLockIsSuccess() {
        try {
            // Blocks for at most 50000 ms while holding mLock; the listener needs the same lock,
            // so wait() must release it or the result could never arrive. A spurious wakeup
            // keeps waiting until a reply arrives or the time runs out.
            long deadline = System.currentTimeMillis() + 50000;
            while (mLockResult == null) {
                long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0) {
                    break;
                }
                mLock.wait(remaining);
            }
            // mLockResult is cleared before each request, so after a timeout it is still null.
            if (mLockResult != null) {
                // A reply without a "result" key makes getString throw; the catch then turns it
                // into false.
                return mLockResult.getString("result").equalsIgnoreCase("success");
            }
        } catch (Exception e) {
            LOG.e(TAG, " [waitLock] Exception : " + LOG.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Defaults to the measuring channel, which the synchronous terms-and-conditions request uses.
     */
    private boolean doRequestMessage(String requestBody) {
        return doRequestMessage(requestBody, "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring");
    }

    private boolean doRequestMessage(String requestBody, String senderId, String receiverId) {
        synchronized (mLock) {
            // Clearing the slot first stops a reply from an earlier request from being read as
            // this one's outcome.
            mLockResult = null;
            // Sending while mLock is held means the listener cannot store the reply until wait()
            // releases the lock. The returned request id is not used; the outcome comes only from
            // the reply or the timeout.
            WearableMessageManager.getInstance().requestMessage("MESSAGE",
                    senderId, receiverId, requestBody, this.mResultListener);
            return waitLockIsSuccess();
        }
    }

    /**
     * Asynchronous: the caller's listener receives the reply, and mLockResult is not touched.
     */
    public int sendTermsAndConditionRequest(WearableMessageManager.ResultListener listener) {
        JSONObject obj = makeRequest("terms_and_condition", true);
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring",
                obj.toString(), listener);
    }

    public int sendBpInformationRequest(WearableMessageManager.ResultListener listener) {
        JSONObject obj = makeRequest("information", true);
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.common",
                "com.samsung.wearable.app.health.samd.bp.common",
                obj.toString(), listener, 991);
    }

    /**
     * Blocks the calling thread for up to 50 seconds and returns true only if the reply's result
     * equals "success", ignoring case.
     */
    public boolean sendTermsAndConditionRequestSync() {
        JSONObject obj = makeRequest("terms_and_condition", true);
        return doRequestMessage(obj.toString());
    }

    public int sendPreCalibrationRequest(WearableMessageManager.ResultListener listener) {
        JSONObject obj = makeRequest("prepare_calibration", false);
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring",
                obj.toString(), listener);
    }

    public int sendInitialCalibrationRequest(WearableMessageManager.ResultListener listener) {
        JSONObject obj = null;
        // A stored calibration time above zero selects re_calibration; a stored 0 gives
        // initial_calibration.
        if (BpSharedPreferenceHelper.getLastBpCalibrationTime() > 0L) {
            obj = makeRequest("re_calibration", true);
        } else {
            obj = makeRequest("initial_calibration", true);
        }

        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring",
                obj.toString(), listener);
    }

    public int readyBpCalibration(WearableMessageManager.ResultListener listener) {
        JSONObject obj = makeRequest("ready_calibration", false);
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring",
                obj.toString(), listener);
    }

    public int startBpCalibration(WearableMessageManager.ResultListener listener) {
        JSONObject obj = makeRequest("start_calibration", false);
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring",
                obj.toString(), listener);
    }

    /**
     * Call setUuidForUpdateCalibration beforehand if the request should carry a "datauuid".
     */
    public int updateBpCalibration(int systolic, int diastolic, int measuredTime, WearableMessageManager.ResultListener listener) {
        JSONObject obj = makeRequest("update_calibration", systolic, diastolic, measuredTime);
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring",
                obj.toString(), listener);
    }

    public int cancelCalibration(String nextAction, WearableMessageManager.ResultListener listener) {
        // The next action goes in as given; a null value leaves the key out, because org.json's
        // put drops null values.
        JSONObject obj = makeRequestBody("cancel_calibration",
                new Pair[] { Pair.create("next_action", nextAction) });

        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.measuring",
                "com.samsung.wearable.app.health.samd.bp.measuring",
                obj.toString(), listener);
    }

    public int sendBpForceUpdateRequest(String appVersionCode, WearableMessageManager.ResultListener listener) {
        // The version code is sent as a string under "app_version_code" on the common channel.
        JSONObject obj = makeRequest("force_update", appVersionCode);
        return WearableMessageManager.getInstance().requestMessage("MESSAGE",
                "com.samsung.mobile.app.health.samd.bp.common",
                "com.samsung.wearable.app.health.samd.bp.common",
                obj.toString(), listener);
    }

    public void setUuidForUpdateCalibration(String uuid) {
        // The uuid is logged before it is stored; a null or empty value makes later
        // update_calibration requests omit it.
        LOG.i0(TAG, " [setUuidForUpdateCalibration] String : " + uuid);
        synchronized (this) {
            mUuidForUpdateCalibration = uuid;
        }
    }
}
