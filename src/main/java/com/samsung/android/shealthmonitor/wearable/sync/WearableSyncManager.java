/*
 * Runs a request/response sync protocol between the phone and a connected wearable over the BP and
 * ECG channels, keeping all state per "nodeId;SUBMODULE" key. An outgoing sync reads the stored
 * per-type last sync times, has WearableDataManager produce data chunks, wraps each chunk in a
 * SyncProtocolData envelope, and sends it with a fresh sequence number and a 10-second timeout
 * timer. A success response cancels the timer, commits the staged sync times to memory and shared
 * preferences, clears the processing flag, and then either starts one follow-up sync for queued
 * requests or sends a REQUEST_DATA message. Failure responses, timeouts and connection changes to
 * any status other than 2 clear the processing flag and broadcast a failure. Incoming SYNC_DATA
 * messages from the wearable are stored through WearableAggregator and answered on the same
 * channel.
 */
package com.samsung.android.shealthmonitor.wearable.sync;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;

import com.samsung.android.shealthmonitor.dataroom.manager.SamsungHealthDataSyncManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.wearable.data.WearableAggregator;
import com.samsung.android.shealthmonitor.wearable.data.WearableDataManager;
import com.samsung.android.shealthmonitor.wearable.data.WearableDataManager.DataTypeInfo;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants.SubModule;
import com.samsung.android.shealthmonitor.wearable.utils.WearableSharedPreference;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton; every public entry point goes through getInstance() and shares the maps below, which
 * are keyed either by "nodeId;SUBMODULE" or by a message sequence number.
 */
public class WearableSyncManager {
    private static final String TAG = "S HealthMonitor - WearableSyncManager";
    /**
     * Static counter that supplies the message_info id of outgoing requests; the keys of mTimerMap
     * and mIdCacheMap come from the value WearableMessageManager.requestData returns instead.
     */
    private static final AtomicInteger mSequenceNumberAtomicInteger = new AtomicInteger(0);
    /**
     * Delay passed to the health data sync manager after each accepted syncRequest.
     */
    private static final long WAIT_SENSOR_DELAY = 2000;
    private static WearableSyncManager mInstance;

    static {
        // Built eagerly when the class loads, so the node subscriptions in the constructor exist
        // before any sync call.
        mInstance = new WearableSyncManager();
    }

    /**
     * Data types whose last sync time is tracked and sent; only "delete_data" is ever added, so
     * each sync time map built below has exactly one entry.
     */
    private List<String> mSupportDataType = new ArrayList<>();
    // Key : idWithSubModule, Value : if request data flag
    private Map<String, Boolean> mRequestDataCheckMap = new ConcurrentHashMap<>();
    // Key : idWithSubModule, Value : RequestModule list (UI and WEARABLE request when processing)
    private Map<String, List<RequestModule>> mSyncRequestModuleListMap = new ConcurrentHashMap<>();
    // Key : idWithSubModule, Value : Sync data flow processing
    private Map<String, Boolean> mSyncDataProcessingMap = new ConcurrentHashMap<>();
    // Key : idWithSubModule, Value : Send reset flag
    private Map<String, Boolean> mDataResetCache = new ConcurrentHashMap<>();
    // Key : sequence number, Value : timer
    private Map<Integer, Timer> mTimerMap = new ConcurrentHashMap<>();
    // Key : idWithSubModule, Value : jsonobject
    private Map<String, JSONObject> mLastSyncTimeJsonObjectMap = new ConcurrentHashMap<>();
    /**
     * Staging area for sync times written while chunks are sent; they move to
     * mLastSyncTimeJsonObjectMap only when a success response arrives, so a failed or timed-out
     * send leaves the committed times unchanged.
     */
    private Map<String, JSONObject> mLastSyncTimeJsonObjectMapTemp = new ConcurrentHashMap<>();
    // Id key : sequence number, Value : idWithSubModule
    private Map<Integer, String> mIdCacheMap = new ConcurrentHashMap<>();
    /**
     * Passed with every requestData call, so success and failure results for all messages sent
     * here come back through onReceiveResponseMessage.
     */
    private WearableMessageManager.ResultListener mResultListener =
            (processedResult, sequenceNumber, data) -> onReceiveResponseMessage(processedResult, sequenceNumber, data);

    /**
     * The returned subscriptions are not stored, so nothing here ever disposes them; the lint
     * warning about the ignored result is suppressed for that reason.
     */
    @SuppressLint("CheckResult")
    private WearableSyncManager() {
        addDataSyncSupportDataType();

        // Each BP node emission is checked in connectionStatusChanged, which resets a running sync
        // for that node when its status is not 2.
        NodeMonitor.nodeObservable()
                .subscribe(node -> bpConnectionStatusChanged(node));

        NodeMonitor.ecgNodeObservable()
                .subscribe(node -> ecgConnectionStatusChanged(node));
    }

    public static WearableSyncManager getInstance() {
        return mInstance;
    }

    private void addDataSyncSupportDataType() {
        mSupportDataType.add("delete_data");
    }

    /**
     * Maps a channel id to the node currently connected on that channel. It throws
     * IllegalStateException for any channel other than BP or ECG and can return null when nothing
     * is connected, so every caller checks for null.
     */
    private Node getNodeFromSubModule(int channelId) {
        Node node;

        if (channelId == SubModule.BP.getChannelId()) {
            node = NodeMonitor.getInstance().getConnectedBpNode();
        } else if (channelId == SubModule.ECG.getChannelId()) {
            node = NodeMonitor.getInstance().getConnectedEcgNode();
        } else {
            throw new IllegalStateException("Invalid target. " + channelId);
        }

        return node;
    }

    // receive request message for data insert from Wearable
    public void onReceiveRequestMessage(int channelId, Intent rawData, String data) {
        Node node = getNodeFromSubModule(channelId);
        if (node == null) {
            WLOG.e(TAG, "onReceiveRequestMessage() node is null.");
            return;
        }

        if (data == null) {
            WLOG.e(TAG, "onReceiveRequestMessage() body is null.");
            return;
        }

        if (rawData == null) {
            WLOG.e(TAG, "onReceiveRequestMessage() intent is null.");
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            WLOG.logThrowable(TAG, e);
            return;
        }

        SyncProtocolData requestData = new SyncProtocolData(jsonObject);
        WLOG.d(TAG, "[WEARABLE_MESSAGE] [M_RECEIVED] [REQUEST] ", requestData.toJsonObject().toString());
        // The switch works on the action parsed from message_info; SYNC_DATA is the only action
        // that leads to a database insert and a reply.
        switch (requestData.mMessageInfo.mAction) {
            case "REQUEST_DATA" :
                WLOG.e(TAG, "onReceiveRequestMessage() Result is FAIL_REQUEST");
                break;
            case "SYNC_DATA" :
                boolean result;
                SubModule subModule;

                if (channelId == SubModule.BP.getChannelId()) {
                    // The raw body string, not the parsed object, is handed to the aggregator,
                    // which returns whether the insert succeeded.
                    result = WearableAggregator.getInstance().insertBpData(data);
                    subModule = SubModule.BP;
                } else if (channelId == SubModule.ECG.getChannelId()) {
                    result = WearableAggregator.getInstance().insertEcgData(data);
                    subModule = SubModule.ECG;
                } else {
                    throw new IllegalStateException("Invalid target. " + channelId);
                }
                // The insert time is stored per node and submodule whether or not the insert
                // succeeded.
                long insertTime = System.currentTimeMillis();
                WearableSharedPreference.setWearableDataInsertTime(
                        makeIdWithSubModule(node.getId(), subModule), insertTime);
                WLOG.d(TAG, "Wearable data insert finish. time : " + insertTime);

                // DATA_UPDATED carries 1 for a successful insert and 2 for a failed one; the reply
                // to the wearable carries SUCCESS or DB_ERROR to match.
                sendNotifyToAppWearableDataReceived(result ? 1 : 2);
                String resultData = WearableUtil.getResponseData(data,
                        result ? "SUCCESS" : "DB_ERROR");
                // The original intent is passed back so the response can be matched to the
                // incoming request on the same channel.
                WearableMessageManager.getInstance().responseData(node, rawData, resultData, channelId);
                WLOG.d(TAG, "[WEARABLE_MESSAGE] [M_SENT] [RESPONSE] ", resultData);
                break;
        }
    }

    /**
     * Entry point for results of messages sent through sendDataToWearableMessage.
     * MessageResult.valueOf throws IllegalArgumentException for a string that is not one of its
     * constant names.
     */
    private void onReceiveResponseMessage(String processedResult, int sequenceNumber, String data) {
        WearableMessageManager.MessageResult messageResult = WearableMessageManager.MessageResult.valueOf(processedResult);
        // The timeout timer is cancelled before the result is handled, so a late response cannot
        // also be treated as a timeout. The timer entry is removed from mTimerMap on cancel.
        stopTimer(sequenceNumber);

        WLOG.d(TAG, "onReceiveResponseMessage() data", data);
        String idWithSubModule;
        switch (messageResult) {
            case SUCCESS_REQUEST:
                onReceiveResponseSuccessMessage(sequenceNumber, data);
                break;
            // On failure the sequence mapping is dropped and the processing flag cleared so a new
            // sync can start; the queued request list is left as it is and is replaced when the
            // next sync starts.
            case FAIL_REQUEST:
                WLOG.e(TAG, "onReceiveResponseMessage() Result is FAIL_REQUEST");
                idWithSubModule = mIdCacheMap.get(sequenceNumber);
                if (idWithSubModule == null || idWithSubModule.isEmpty()) {
                    WLOG.e(TAG, "FAIL_REQUEST idWithSubModule is null");
                    return;
                }
                mIdCacheMap.remove(sequenceNumber);
                mSyncDataProcessingMap.put(idWithSubModule, false);
                sendNotifyToAppWearableDataReceived(2);
                break;
        }
    }

    /**
     * Starts a sync flow, or queues the request if one is already running for this node and
     * submodule. checkRequest marks that a REQUEST_DATA message should follow once the flow
     * finishes. The call returns before any chunk is sent; the lambda runs once for each chunk
     * that WearableDataManager produces.
     */
    private void sendMobileSyncData(Node node, SubModule subModule, RequestModule requestModule,
                                    boolean checkRequest) {
        WLOG.d(TAG, "sendMobileSyncData() requestModule : " + requestModule + ", subModule : " + subModule
                + ", isSupportRequestData : " + checkRequest + " node : " + node);

        // Returns null only when the node is null; otherwise it gives the committed sync times,
        // loading them from preferences on first use.
        JSONObject jsonObject = getLastSyncTimeJsonObject(node, subModule);
        if (jsonObject == null) {
            WLOG.d(TAG, "sendMobileSyncData() lastSyncTimeJsonObject is null");
            return;
        }

        String idWithSubModule = makeIdWithSubModule(node.getId(), subModule);

        LinkedHashMap<String, DataTypeInfo> dataTypeInfoMap = new LinkedHashMap<>();

        // A type without a stored time gets 0, so on a first sync the data manager is asked for
        // everything from time 0.
        for (String type : mSupportDataType) {
            long lastSyncTime = getLastSyncTime(type, jsonObject);
            dataTypeInfoMap.put(type, new DataTypeInfo(lastSyncTime));
        }

        // The request-data flag is raised only for wearable types other than WEAR, so WEAR devices
        // never get the follow-up REQUEST_DATA message.
        if (checkRequest) {
            if (NodeMonitor.getInstance().getWearableType(subModule.getChannelId()) != CommonConstants.WearableType.WEAR) {
                mRequestDataCheckMap.put(idWithSubModule, true);
            }
        }

        // While a flow is running, later requests are only queued. The queue is used only as a
        // non-empty signal, so any number of queued requests results in a single follow-up sync.
        Boolean processing = mSyncDataProcessingMap.get(idWithSubModule);
        if (processing != null && processing) {
            WLOG.d(TAG, "sendMobileSyncData() processing true. Save in queue : " + requestModule);
            // when sync processing. request data will save in queue
            List<RequestModule> requestModuleList = mSyncRequestModuleListMap.get(idWithSubModule);

            if (requestModuleList == null) {
                requestModuleList = new ArrayList<>();
                mSyncRequestModuleListMap.put(idWithSubModule, requestModuleList);
            }

            requestModuleList.add(requestModule);
        } else {
            // The processing flag is set and the queue emptied before the data manager is called,
            // so requests that arrive during chunk delivery are queued for the follow-up sync.
            mSyncDataProcessingMap.put(idWithSubModule, true);
            mSyncRequestModuleListMap.put(idWithSubModule, new ArrayList<>());

            WearableDataManager.getInstance().getDataJsonObject(dataTypeInfoMap, node,
                    (jsonArray, isLastChunk) -> {
                        WLOG.d(TAG, "sendMobileSyncData() isLastChunk : " + isLastChunk,
                                "jsonArray : " + jsonArray.toString());

                        // The previous time must be read from the committed map before the staged
                        // map is updated. Example: committed {"delete_data":1000} and a
                        // DataTypeInfo time of 1500 give prevLastSyncTime 1000 and newLastSyncTime
                        // 1500, which become start_time 1000 and end_time 1500 in device_info.
                        long prevLastSyncTime = getPrevLatestLastSyncTime(node, subModule);
                        long newLastSyncTime = saveAndGetLatestLastSyncTime(node, subModule, dataTypeInfoMap);

                        // Each chunk gets its own message_info id and, through
                        // sendDataToWearableMessage, its own sequence number and timeout timer.
                        SyncProtocolData.MessageInfo messageInfo = getRequestMessageInfo("SYNC_DATA",
                                getSequenceNumberForDataSync());
                        SyncProtocolData.DeviceInfo deviceInfo = getRequestDeviceInfo(node.getId(),
                                prevLastSyncTime, newLastSyncTime);
                        // Overrides the true that getRequestDeviceInfo always sets, so the
                        // wearable can tell the final chunk apart.
                        deviceInfo.mIsLastChunk = isLastChunk;

                        SyncProtocolData requestData = new SyncProtocolData(messageInfo, deviceInfo, jsonArray);
                        String requestString = requestData.toJsonObject().toString();

                        WLOG.d(TAG, "[WEARABLE_MESSAGE] [M_SENT] [REQUEST] ", requestString);

                        sendDataToWearableMessage(node, subModule, requestString);

                        WLOG.d(TAG, "mSyncHandler.sendMobileSyncData() isLastChunk : " + isLastChunk
                                + ", prevLastSyncTime : " + prevLastSyncTime);

                        if (isLastChunk) {
                            WLOG.d(TAG, "mSyncHandler.sendMobileSyncData() isLastChunk true");
                        } else {
                            WLOG.d(TAG, "mSyncHandler.sendMobileSyncData() isLastChunk false");
                        }
                    });
        }
    }

    /**
     * Sends a protocol string and records which node and submodule the returned sequence number
     * belongs to; response handling, failure handling and the timeout all use this mapping to find
     * the key. The 10-second timer starts only after the mapping is stored.
     */
    private int sendDataToWearableMessage(Node node, SubModule subModule, String data) {
        int mSequenceNumber = WearableMessageManager.getInstance().requestData(node.getId(),
                subModule.getSyncManagerSender(), subModule.getSyncManagerReceiver(), data,
                mResultListener, subModule.getChannelId());

        mIdCacheMap.put(mSequenceNumber, makeIdWithSubModule(node.getId(), subModule));

        startTimer(mSequenceNumber);

        return mSequenceNumber;
    }

    /**
     * Handles a success result. The staged sync times are committed before the body is parsed, so
     * they are saved even if the body is not valid JSON. The action echoed in the body then
     * decides whether the sync flow ends or the reset flag is recorded.
     */
    private void onReceiveResponseSuccessMessage(int sequenceNumber, String data) {
        String idWithSubModule = mIdCacheMap.get(sequenceNumber);

        if (idWithSubModule == null || idWithSubModule.isEmpty()) {
            WLOG.e(TAG, "nodeId is null");
            return;
        }

        NodeIdInfo nodeIdInfo = getNodeIdInfo(idWithSubModule);

        // The mapping is removed here, so a second result for the same sequence number is ignored
        // at the null check above.
        mIdCacheMap.remove(sequenceNumber);

        // store the last sync time when mobile receives "success" response after sending data.
        JSONObject jsonObject = mLastSyncTimeJsonObjectMapTemp.get(idWithSubModule);
        if (jsonObject != null) {
            WLOG.d(TAG, "onReceiveResponseSuccessMessage() Save last sync time jsonObject. "
                    + jsonObject.toString()
                    + ", idWithSubModule : " + idWithSubModule);
            mLastSyncTimeJsonObjectMap.put(idWithSubModule, jsonObject);
            WearableSharedPreference.saveMobileLastSyncTime(idWithSubModule, jsonObject.toString());
            // The staged object is dropped after the commit, so the next chunk's save starts from
            // a new empty object instead of writing into the committed one.
            mLastSyncTimeJsonObjectMapTemp.remove(idWithSubModule);
        } else {
            WLOG.d(TAG, "onReceiveResponseSuccessMessage() jsonObject is null");
        }

        JSONObject jsonObject2;
        try {
            jsonObject2 = new JSONObject(data);
        } catch (JSONException e) {
            WLOG.logThrowable(TAG, e);
            return;
        }

        SyncProtocolData responseData = new SyncProtocolData(jsonObject2);
        WLOG.d(TAG, "[WEARABLE_MESSAGE] [M_RECEIVED] [RESPONSE] ", responseData.toJsonObject().toString());

        switch (responseData.mMessageInfo.mAction) {
            case "SYNC_DATA":
                // Clearing the flag before finishMobileSyncDataFlow lets the follow-up sync
                // started there take the start branch instead of queuing again.
                mSyncDataProcessingMap.put(idWithSubModule, false);
                // send broadcast response received
                sendNotifyToAppMobileResponseReceived(1);
                finishMobileSyncDataFlow(nodeIdInfo);
                break;
            case "REQUEST_DATA":
                // Once a REQUEST_DATA message has been acknowledged, the reset flag is set to true
                // in both memory and preferences, so later REQUEST_DATA messages carry the real
                // last sync time instead of 0.
                Boolean resetCache = mDataResetCache.get(idWithSubModule);
                if (resetCache == null) {
                    WLOG.d(TAG, "onReceiveResponseSuccessMessage() ACTION_REQUEST_DATA resetCache is null. setCache");
                    resetCache = WearableSharedPreference.getResetEventSendFlag(idWithSubModule);
                    mDataResetCache.put(idWithSubModule, resetCache);
                }

                if (!resetCache) {
                    WLOG.d(TAG, "onReceiveResponseSuccessMessage() ACTION_REQUEST_DATA resetCache is false. set true");
                    WearableSharedPreference.setResetEventSendFlag(idWithSubModule, true);
                    mDataResetCache.put(idWithSubModule, true);
                }
                break;
            default:
                WLOG.d(TAG, "onReceiveResponseSuccessMessage() default. mMessageInfo.mAction : "
                        + responseData.mMessageInfo.mAction);
                break;
        }
    }

    /**
     * Runs after a SYNC_DATA success. Queued requests take priority: they start one more sync with
     * NONE and checkRequest false, which does not change an existing request-data flag. With an
     * empty queue, a raised request-data flag sends REQUEST_DATA; otherwise the flow ends.
     */
    private void finishMobileSyncDataFlow(NodeIdInfo nodeIdInfo) {
        // The submodule comes from the name part of the key. The node used is whichever one is
        // connected on that channel now, not the id stored in the key.
        SubModule subModule = SubModule.valueOf(nodeIdInfo.mSubModuleName);
        Node node = getNodeFromSubModule(subModule.getChannelId());
        if (node == null) {
            WLOG.e(TAG, "finishMobileSyncDataFlow() node is null.");
            return;
        }

        List<RequestModule> requestModuleList = mSyncRequestModuleListMap.get(nodeIdInfo.mIdWithSubModule);
        // Example: UI and WEARABLE_DEVICE requests queued while a sync ran give a list of size 2,
        // which still produces a single sendMobileSyncData call.
        if (requestModuleList != null && requestModuleList.size() > 0) {
            WLOG.d(TAG, "finishMobileSyncDataFlow() request module is not empty. sendMobileSyncData. "
                    + requestModuleList.size());
            sendMobileSyncData(node, subModule, RequestModule.NONE, false);
        } else {
            Boolean requestDataFlag = mRequestDataCheckMap.get(nodeIdInfo.mIdWithSubModule);
            if (requestDataFlag != null && requestDataFlag) {
                WLOG.d(TAG, "REQUEST_DATA flag is true");
                sendMobileRequestData(node, subModule);
            } else {
                WLOG.d(TAG, "REQUEST_DATA flag is false. Finish flow");
            }
        }
    }

    /**
     * The broadcast is limited to this app's own package. In the code shown it is only sent with
     * result 1, after a SYNC_DATA success.
     */
    private void sendNotifyToAppMobileResponseReceived(int result) {
        WLOG.d(TAG, "sendNotifyToAppMobileResponseReceived() ACTION_RESPONSE_RECEIVED EXTRA_RESULT : " + result);
        Intent intent = new Intent("com.samsung.android.shealthmonitor.wearable.RESPONSE_RECEIVED");
        intent.putExtra("EXTRA_RESULT", result);
        intent.setPackage(ContextHolder.getContext().getApplicationContext().getPackageName());
        ContextHolder.getContext().sendBroadcast(intent);
    }

    /**
     * Also limited to this app's own package; result 1 means data was stored and 2 means an
     * insert, send or sync failed or was reset.
     */
    private void sendNotifyToAppWearableDataReceived(int result) {
        WLOG.d(TAG, "sendNotifyToAppWearableDataReceived() ACTION_DATA_UPDATED EXTRA_RESULT : " + result);
        Intent intent = new Intent("com.samsung.android.shealthmonitor.wearable.DATA_UPDATED");
        intent.putExtra("EXTRA_RESULT", result);
        intent.setPackage(ContextHolder.getContext().getApplicationContext().getPackageName());
        ContextHolder.getContext().sendBroadcast(intent);
    }

    /**
     * The empty result is left out by MessageInfo.toJsonObject, so a request carries only action,
     * type "REQUEST" and the id.
     */
    private SyncProtocolData.MessageInfo getRequestMessageInfo(String action, int sequenceNumber) {
        return new SyncProtocolData.MessageInfo(
                action,
                "",
                "REQUEST",
                sequenceNumber);
    }

    /**
     * The phone's model string goes out as the device name, with device type 0 and version 1.0;
     * both differ from the sentinels, so they are always written. lastSyncTime fills both
     * last_sync_time and start_time, and isLastChunk starts as true for callers to override.
     */
    private SyncProtocolData.DeviceInfo getRequestDeviceInfo(
            String id, long lastSyncTime, long endTime) {
        return new SyncProtocolData.DeviceInfo(
                Build.MODEL,
                0,
                1.0,
                lastSyncTime,
                lastSyncTime,
                endTime,
                true);
    }

    /**
     * Returns the committed per-type sync times, reading the memory cache first and then the
     * preference. The preference value "EMPTY" means nothing was saved, and invalid JSON is
     * logged; in both cases an empty object is cached. The object returned is the cached instance
     * itself, not a copy.
     */
    private JSONObject getLastSyncTimeJsonObject(Node node, SubModule subModule) {
        if (node == null) {
            WLOG.d(TAG, "getLastSyncTimeJsonObject() Node is null");
            return null;
        }

        String idWithSubModule = makeIdWithSubModule(node.getId(), subModule);

        JSONObject jsonObject = mLastSyncTimeJsonObjectMap.get(idWithSubModule);

        if (jsonObject == null) {
            try {
                String mapTypeString = WearableSharedPreference.getMobileLastSyncTime(idWithSubModule);

                if ("EMPTY".equals(mapTypeString)) {
                    WLOG.d(TAG, "getLastSyncTimeJsonObject() last sync time map SP is default string");
                } else {
                    WLOG.d(TAG, "getLastSyncTimeJsonObject() syncTimeString : " + mapTypeString);
                    jsonObject = new JSONObject(mapTypeString);
                }
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }

            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            // Caching even the empty fallback means the preference is read at most once per key
            // until onReceiveResponseSuccessMessage replaces the entry.
            mLastSyncTimeJsonObjectMap.put(idWithSubModule, jsonObject);
        }

        return jsonObject;
    }
    /**
     * Returns the oldest committed sync time over all stored types, or 0 when nothing is stored,
     * so a new sync starts from the type that is furthest behind. Example:
     * {"delete_data":1200,"other":900} gives 900. Values that cannot be read as long are skipped
     * after a log.
     */
    public long getPrevLatestLastSyncTime(Node node, SubModule subModule) {
        if (node == null) {
            WLOG.d(TAG, "getPrevLatestLastSyncTime() Node is null");
            return 0;
        }

        JSONObject jsonObject = getLastSyncTimeJsonObject(node, subModule);

        if (jsonObject == null || jsonObject.length() == 0) {
            WLOG.d(TAG, "getPrevLatestLastSyncTime() last sync time is 0.",
                    " id: " + node.getId() + ", " + subModule.name());
            return 0L;
        }

        List<Long> syncTimes = new ArrayList<>();
        String type = null;
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            try {
                type = it.next();

                long syncTime = jsonObject.getLong(type);
                syncTimes.add(syncTime);

                WLOG.d(TAG, "getPrevLatestLastSyncTime() type : " + type + ", time : " + syncTime);
            } catch (JSONException e) {
                WLOG.e(TAG, "getPrevLatestLastSyncTime() value is invalid. key : " + type);
            }
        }

        return Collections.min(syncTimes);
    }

    /**
     * Writes each type's current DataTypeInfo time into the staged object for this key and returns
     * the smallest of them. The staged times are committed only when a success response arrives.
     */
    private long saveAndGetLatestLastSyncTime(Node node, SubModule subModule, LinkedHashMap<String, DataTypeInfo> updatedLastSyncTimeMap) {
        String idWithSubModule = makeIdWithSubModule(node.getId(), subModule);

        // init save sync time JsonObject
        JSONObject jsonObject = mLastSyncTimeJsonObjectMapTemp.get(idWithSubModule);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            mLastSyncTimeJsonObjectMapTemp.put(idWithSubModule, jsonObject);
        }

        List<Long> latestSyncTimes = new ArrayList<>();
        for (Map.Entry<String, DataTypeInfo> entry : updatedLastSyncTimeMap.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue().getTime());
                latestSyncTimes.add(entry.getValue().getTime());

                WLOG.d(TAG, "saveAndGetLatestLastSyncTime() type : " + entry.getKey()
                        + ", time : " + entry.getValue().getTime()
                        + ", count : " + entry.getValue().getCount());
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }
        }

        return Collections.min(latestSyncTimes);
    }

    /**
     * Reads one type's time, falling back to 0 when the object is null, the key is absent or the
     * value cannot be read as a long.
     */
    private long getLastSyncTime(String type, JSONObject jsonObject) {
        if (jsonObject == null) {
            return 0L;
        }

        if (jsonObject.has(type)) {
            try {
                return jsonObject.getLong(type);
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
                return 0L;
            }
        } else {
            return 0L;
        }
    }

    /**
     * The counter is shared by all nodes and submodules; the first value returned is 1.
     */
    public int getSequenceNumberForDataSync() {
        return mSequenceNumberAtomicInteger.incrementAndGet();
    }

    /**
     * Kept for older callers and always targets BP.
     */
    @Deprecated
    public boolean syncRequest(RequestModule requestModule) {
        return syncRequest(requestModule, SubModule.BP);
    }

    /**
     * Returns false when Bluetooth is missing or turned off, or when no node is connected on the
     * channel. True only means the request was started or queued, not that the sync succeeded. It
     * throws IllegalStateException for a submodule that is neither BP nor ECG.
     */
    public boolean syncRequest(RequestModule requestModule, SubModule subModule) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            WLOG.e(TAG, "syncRequest() bt is not enabled.");
            return false;
        }

        Node node = getNodeFromSubModule(subModule.getChannelId());
        if (node == null) {
            WLOG.e(TAG, "syncRequest() node is null.");
            return false;
        }

        WLOG.d(TAG, "syncRequest() requestModule : " + requestModule + " subModule : " + subModule);
        sendMobileSyncData(node, subModule, requestModule, true);

        // sync to the health sdk store after a delay
        SamsungHealthDataSyncManager.Companion.getInstance().startSyncToHealthSdkStore(WAIT_SENSOR_DELAY);

        return true;
    }

    /**
     * Clears the processing flag and the queue for the node now connected on this channel. Pending
     * timers and sequence mappings are not touched, so a late success response for an earlier
     * message still commits its staged times and runs the finish step.
     */
    public void abortSyncRequest(RequestModule requestModule, SubModule subModule) {
        Node node = getNodeFromSubModule(subModule.getChannelId());
        if (node == null) {
            WLOG.e(TAG, "abortSyncRequest() node is null.");
            return;
        }

        String idWithSubModule = makeIdWithSubModule(node.getId(), subModule);

        if (mSyncDataProcessingMap != null) {
            Boolean processing = mSyncDataProcessingMap.get(idWithSubModule);
            if (processing != null && processing) {
                mSyncDataProcessingMap.put(idWithSubModule, false);
            }
        }

        if (mSyncRequestModuleListMap != null) {
            List<RequestModule> requestModuleList = mSyncRequestModuleListMap.get(idWithSubModule);

            if (requestModuleList != null) {
                mSyncRequestModuleListMap.put(idWithSubModule, new ArrayList<>());
            }
        }
    }

    /**
     * Asks the wearable for data with an empty data array and the same time in last_sync_time,
     * start_time and end_time. Until a REQUEST_DATA response has set the reset flag, the time sent
     * is 0; after that it is the oldest committed sync time. Example: first call sends 0, and
     * after that call is acknowledged with committed {"delete_data":1000} the next call sends
     * 1000.
     */
    public int sendMobileRequestData(Node node, SubModule subModule) {
        String idWithSubModule = makeIdWithSubModule(node.getId(), subModule);

        SyncProtocolData.MessageInfo messageInfo = getRequestMessageInfo(
                "REQUEST_DATA", getSequenceNumberForDataSync());

        long lastSyncTime;
        // The flag is read from preferences only on first use for this key and then served from
        // memory.
        Boolean sendReset = mDataResetCache.get(idWithSubModule);
        if (sendReset == null) {
            sendReset = WearableSharedPreference.getResetEventSendFlag(idWithSubModule);
            mDataResetCache.put(idWithSubModule, sendReset);
        }

        // first reset request send time 0
        if (sendReset) {
            lastSyncTime = getPrevLatestLastSyncTime(node, subModule);
            WLOG.d(TAG, "sendMobileRequestData() normal case. send last sync time : " + lastSyncTime);
        } else {
            lastSyncTime = 0L;
            WLOG.d(TAG, "sendMobileRequestData() reset case. send last sync time 0");
        }

        SyncProtocolData.DeviceInfo deviceInfo = getRequestDeviceInfo(node.getId(), lastSyncTime, lastSyncTime);

        SyncProtocolData requestData = new SyncProtocolData(messageInfo, deviceInfo, null);
        String requestString = requestData.toJsonObject().toString();

        WLOG.d(TAG, "[WEARABLE_MESSAGE] [M_SENT] [REQUEST] ", requestString);
        int sequenceNumber = sendDataToWearableMessage(node, subModule, requestString);
        // The request-data flag is cleared once the message is handed to the messaging layer,
        // whatever response follows.
        mRequestDataCheckMap.put(idWithSubModule, false);

        return sequenceNumber;
    }

    /**
     * Builds the key used by every per-node map, e.g. "node1;BP"; getNodeIdInfo and
     * finishMobileSyncDataFlow rely on this exact format.
     */
    private String makeIdWithSubModule(String id, SubModule subModule) {
        return id + ";" + subModule.name();
    }
    /**
     * Splits the key back into node id and submodule name, taking the first two parts of the split
     * on ";".
     */
    private NodeIdInfo getNodeIdInfo(String idWithSubmodule) {
        String[] splitTemp = idWithSubmodule.split(";");
        return new NodeIdInfo(splitTemp[0], splitTemp[1]);
    }

    private void bpConnectionStatusChanged(Node node) {
        connectionStatusChanged(node, SubModule.BP);
    }

    private void ecgConnectionStatusChanged(Node node) {
        connectionStatusChanged(node, SubModule.ECG);
    }

    /**
     * Any connection status other than 2 ends a running sync for this node and submodule; status 2
     * leaves it running.
     */
    private void connectionStatusChanged(Node node, SubModule subModule) {
        if (node.getConnectionStatus() != 2) {
            String idWithSubModule = makeIdWithSubModule(node.getId(), subModule);
            resetSyncProcess(idWithSubModule);
        }
    }

    /**
     * Does something only while a sync is running: it clears the flag and the queue and broadcasts
     * DATA_UPDATED with 2. Staged sync times are left staged and are not committed.
     */
    private void resetSyncProcess(String idWithSubModule) {
        Boolean processing = mSyncDataProcessingMap.get(idWithSubModule);
        if (processing != null && processing) {
            WLOG.d(TAG, "resetSyncProcess() Sync processing. idWithSubmodule : "
                    + idWithSubModule);
            mSyncDataProcessingMap.put(idWithSubModule, false);
            List<RequestModule> requestModuleList = mSyncRequestModuleListMap.get(idWithSubModule);

            if (requestModuleList != null) {
                mSyncRequestModuleListMap.put(idWithSubModule, new ArrayList<>());
            }

            sendNotifyToAppWearableDataReceived(2);
        } else {
            WLOG.d(TAG, "resetSyncProcess() Sync is not processing. idWithSubmodule : "
                    + idWithSubModule);
        }
    }

    /**
     * Sets up a one-shot timeout on its own Timer thread for one sequence number. If no result
     * arrives within 10000 ms the task removes its own timer and resets the sync for the mapped
     * key. The sequence mapping is not removed on timeout, so a late result can still be matched.
     */
    private void startTimer(final int sequenceNumber) {
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                WLOG.e(TAG, "startTimer() time out : " + sequenceNumber);
                stopTimer(sequenceNumber);
                String idWithSubModule = mIdCacheMap.get(sequenceNumber);

                if (idWithSubModule == null || idWithSubModule.isEmpty()) {
                    WLOG.e(TAG, "startTimer() run() idWithSubModule is null");
                    return;
                }
                resetSyncProcess(idWithSubModule);
            }
        };

        Timer timer = new Timer();
        // Timer.schedule takes the delay in milliseconds, so this fires once after 10 seconds
        // unless stopTimer cancels it first.
        timer.schedule(timerTask, 10000L);
        mTimerMap.put(sequenceNumber, timer);
        WLOG.d(TAG, "startTimer() : " + sequenceNumber);
    }

    /**
     * Removing before cancelling makes a second call for the same sequence number find nothing,
     * which happens when the timeout task runs and a result arrives close together.
     */
    private void stopTimer(int sequenceNumber) {
        Timer timer = mTimerMap.remove(sequenceNumber);

        if (timer == null) {
            WLOG.d(TAG, "stopTimer()  timer is null ");
        } else {
            timer.cancel();
        }
        WLOG.d(TAG, "stopTimer()  : " + sequenceNumber);
    }

    /**
     * The origin of a sync request; UI and WEARABLE_DEVICE come from callers and NONE marks the
     * follow-up sync started inside finishMobileSyncDataFlow.
     */
    public enum RequestModule {
        NONE,
        UI,
        WEARABLE_DEVICE,
    }

    /**
     * The protocol envelope with message_info, device_info and data parts, parsed from and written
     * to JSON. The parsing constructor uses sentinel defaults for missing fields, and toJsonObject
     * leaves out fields that still hold those sentinels, so missing fields stay missing on the way
     * back out.
     */
    static class SyncProtocolData {
        MessageInfo mMessageInfo;
        DeviceInfo mDeviceInfo;
        JSONArray mDataJsonArray;

        /**
         * A JSONException part way through is logged and stops parsing, so sections after the
         * failing one remain null.
         */
        SyncProtocolData(JSONObject jsonObject) {
            try {
                if (jsonObject.has(Key.message_info.name())) {
                    WLOG.d(TAG, "SyncProtocolData() message_info");
                    JSONObject messageJsonObject = jsonObject.getJSONObject(Key.message_info.name());

                    String action = messageJsonObject.has(MessageInfo.Key.action.name()) ? messageJsonObject.getString(MessageInfo.Key.action.name()) : "";
                    String result = messageJsonObject.has(MessageInfo.Key.result.name()) ? messageJsonObject.getString(MessageInfo.Key.result.name()) : "";
                    String type = messageJsonObject.has(MessageInfo.Key.type.name()) ? messageJsonObject.getString(MessageInfo.Key.type.name()) : "";
                    // A missing id becomes DEFAULT_ID, which MessageInfo.toJsonObject leaves out
                    // when the object is written again.
                    int id = messageJsonObject.has(MessageInfo.Key.id.name()) ? messageJsonObject.getInt(MessageInfo.Key.id.name()) : MessageInfo.Value.DEFAULT_ID;

                    mMessageInfo = new MessageInfo(action, result, type, id);
                }

                if (jsonObject.has(Key.device_info.name())) {
                    WLOG.d(TAG, "SyncProtocolData() device_info");
                    JSONObject deviceJsonObject = jsonObject.getJSONObject(Key.device_info.name());

                    String device = deviceJsonObject.has(DeviceInfo.Key.device.name()) ? deviceJsonObject.getString(DeviceInfo.Key.device.name()) : "";
                    int deviceType = deviceJsonObject.has(DeviceInfo.Key.device_type.name()) ? deviceJsonObject.getInt(DeviceInfo.Key.device_type.name()) : DeviceInfo.Value.DEFAULT_DEVICE_TYPE;
                    double version = deviceJsonObject.has(DeviceInfo.Key.version.name()) ? deviceJsonObject.getDouble(DeviceInfo.Key.version.name()) : DeviceInfo.Value.DEFAULT_VERSION;
                    long lastSyncTime = deviceJsonObject.has(DeviceInfo.Key.last_sync_time.name()) ? deviceJsonObject.getLong(DeviceInfo.Key.last_sync_time.name()) : DeviceInfo.Value.DEFAULT_TIME;
                    long startTime = deviceJsonObject.has(DeviceInfo.Key.start_time.name()) ? deviceJsonObject.getLong(DeviceInfo.Key.start_time.name()) : DeviceInfo.Value.DEFAULT_TIME;
                    long endTime = deviceJsonObject.has(DeviceInfo.Key.end_time.name()) ? deviceJsonObject.getLong(DeviceInfo.Key.end_time.name()) : DeviceInfo.Value.DEFAULT_TIME;
                    // A sender that leaves out is_last_chunk is treated as sending its final
                    // chunk.
                    boolean isLastChunk = deviceJsonObject.has(DeviceInfo.Key.is_last_chunk.name())
                            ? deviceJsonObject.getBoolean(DeviceInfo.Key.is_last_chunk.name()) : true;

                    mDeviceInfo = new DeviceInfo(device, deviceType, version, lastSyncTime, startTime, endTime, isLastChunk);
                }

                // A missing data section becomes an empty array, so a parsed response always has
                // one unless parsing threw earlier.
                if (jsonObject.has(Key.data.name())) {
                    mDataJsonArray = jsonObject.getJSONArray(Key.data.name());
                } else {
                    mDataJsonArray = new JSONArray();
                }
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }
        }

        SyncProtocolData(MessageInfo messageInfo, DeviceInfo deviceInfo, JSONArray jsonArray) {
            mMessageInfo = messageInfo;
            mDeviceInfo = deviceInfo;

            // Requests built with no data, such as REQUEST_DATA, still send an empty data array.
            if (jsonArray == null) {
                mDataJsonArray = new JSONArray();
            } else {
                mDataJsonArray = jsonArray;
            }
        }

        /**
         * Writes message_info and device_info followed by data; data is left out only when the
         * array is null, which happens only when the parsing constructor threw before reaching it.
         */
        JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(Key.message_info.name(), mMessageInfo.toJsonObject());
                jsonObject.put(Key.device_info.name(), mDeviceInfo.toJsonObject());
                if (mDataJsonArray != null) {
                    jsonObject.put(Key.data.name(), mDataJsonArray);
                } else {
                    WLOG.d(TAG, "This is response. dataJsonObject is null");
                }
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }

            return jsonObject;
        }

        enum Key {
            message_info,
            device_info,
            data
        }

        /**
         * Header of a protocol message: the action, the result, the message type and the numeric
         * id.
         */
        static class MessageInfo {
            String mAction;
            String mResult;
            String type;
            int id;

            MessageInfo(String action, String result, String type, int id) {
                this.mAction = action;
                this.mResult = result;
                this.type = type;
                this.id = id;
            }

            /**
             * Empty strings and DEFAULT_ID are left out. Example: action "SYNC_DATA", result "",
             * type "REQUEST" and id 5 give {"action":"SYNC_DATA","type":"REQUEST","id":5}.
             */
            JSONObject toJsonObject() {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (mAction != null && !"".equals(mAction)) {
                        jsonObject.put(Key.action.name(), mAction);
                    }

                    if (mResult != null && !"".equals(mResult)) {
                        jsonObject.put(Key.result.name(), mResult);
                    }

                    if (type != null && !"".equals(type)) {
                        jsonObject.put(Key.type.name(), type);
                    }

                    if (id != Value.DEFAULT_ID) {
                        jsonObject.put(Key.id.name(), id);
                    }
                } catch (JSONException e) {
                    WLOG.logThrowable(TAG, e);
                }

                return jsonObject;
            }

            enum Key {
                action,
                result,
                type,
                id
            }

            static class Value {
                /**
                 * Marks an absent id; a real id equal to Integer.MIN_VALUE would also be left out
                 * when written.
                 */
                static final int DEFAULT_ID = Integer.MIN_VALUE;
            }
        }

        /**
         * Sender description and time window of a protocol message, plus whether it is the last
         * chunk of a sync.
         */
        static class DeviceInfo {
            String mDevice;
            int mDeviceType;
            double mVersion;
            long mLastSyncTime;
            long mStartTime;
            long mEndTime;
            boolean mIsLastChunk;

            DeviceInfo(String device, int deviceType, double version, long lastSyncTime,
                            long startTime, long endTime, boolean isLastChunk) {
                this.mDevice = device;
                this.mDeviceType = deviceType;
                this.mVersion = version;
                this.mLastSyncTime = lastSyncTime;
                this.mStartTime = startTime;
                this.mEndTime = endTime;
                this.mIsLastChunk = isLastChunk;
            }

            /**
             * Fields equal to their sentinels are left out, while is_last_chunk is always written.
             * A time of 0 differs from DEFAULT_TIME, so the first sync still sends last_sync_time
             * 0.
             */
            JSONObject toJsonObject() {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (!"".equals(mDevice)) {
                        jsonObject.put(Key.device.name(), mDevice);
                    }

                    if (Value.DEFAULT_DEVICE_TYPE != mDeviceType) {
                        jsonObject.put(Key.device_type.name(), mDeviceType);
                    }

                    if (Value.DEFAULT_VERSION != mVersion) {
                        jsonObject.put(Key.version.name(), mVersion);
                    }

                    if (Value.DEFAULT_TIME != mLastSyncTime) {
                        jsonObject.put(Key.last_sync_time.name(), mLastSyncTime);
                    }

                    if (Value.DEFAULT_TIME != mStartTime) {
                        jsonObject.put(Key.start_time.name(), mStartTime);
                    }

                    if (Value.DEFAULT_TIME != mEndTime) {
                        jsonObject.put(Key.end_time.name(), mEndTime);
                    }
                    jsonObject.put(Key.is_last_chunk.name(), mIsLastChunk);
                } catch (JSONException e) {
                    WLOG.logThrowable(TAG, e);
                }
                return jsonObject;
            }

            private enum Key {
                device,
                device_type,
                version,
                last_sync_time,
                start_time,
                end_time,
                is_last_chunk
            }

            /**
             * Sentinels meaning "not present"; they are chosen outside the range of values this
             * class sends itself.
             */
            private static class Value {
                static final long DEFAULT_TIME = Long.MIN_VALUE;
                static final double DEFAULT_VERSION = -1.0;
                static final int DEFAULT_DEVICE_TYPE = Integer.MIN_VALUE;
            }
        }
    }

    /**
     * The split form of a "nodeId;SUBMODULE" key. The full key is rebuilt from the two parts, so
     * it matches the map keys made by makeIdWithSubModule.
     */
    private static class NodeIdInfo {
        private String mId;
        private String mSubModuleName;
        private String mIdWithSubModule;

        private NodeIdInfo(String id, String subModuleName) {
            this.mId = id;
            this.mSubModuleName = subModuleName;
            this.mIdWithSubModule = mId + ";" + subModuleName;
        }
    }
}
