/*
 * Routes JSON messages between the phone and connected wearable nodes on targets 991 and 992.
 * Outgoing bodies are compressed and Base64-encoded, then wrapped in an envelope that carries a
 * shared sequence number. The envelope is posted to a sender looper thread, which picks either the
 * wear message channel or an SAP agent for the target. Incoming bytes arrive either straight from
 * the WearMessageManager listener or through the receiver looper thread; they are parsed,
 * decompressed and dispatched by type and message. Responses and errors complete the
 * ResultListener stored under their sequence number, while MESSAGE requests go to a
 * MessageDataListener keyed by receiver, or are queued and broadcast until one registers.
 */
package com.samsung.android.shealthmonitor.wearable.wearablemessage;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import androidx.annotation.Keep;

import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.data.WearableAggregator;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.sapconnectivity.WearableSaAgentManager;
import com.samsung.android.shealthmonitor.wearable.sapconnectivity.WearableSaAgentManagerEcg;
import com.samsung.android.shealthmonitor.wearable.sync.WearableSyncManager;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableSharedPreference;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wear.connectivity.WearConnectionManager;
import com.samsung.android.shealthmonitor.wearable.wear.message.WearMessageManager;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * The only instance is built during class initialization. So the first getInstance call already
 * registers the incoming listener, starts both worker threads and registers the Bluetooth
 * receiver, and ContextHolder must hold a context by then.
 */
public class WearableMessageManager {
    private static final String TAG = "S HealthMonitor - WearableMessageManager";

    /**
     * Static and shared by requestMessage and requestData, so every outgoing request in the
     * process draws from one counter; incrementAndGet makes the first number 1, which keeps it
     * apart from the -1 failure value both methods return.
     */
    private static final AtomicInteger mSequenceNumberAtomicInteger = new AtomicInteger(0);
    private static final WearableMessageManager mInstance = new WearableMessageManager();

    /**
     * Pending requests keyed by sequence number. An entry leaves when a reply for that number
     * arrives, when a wear-channel send fails, or when clearResultListener runs. ConcurrentHashMap
     * rejects null values, so requestMessage refuses a null listener and requestData skips storing
     * one.
     */
    private final Map<Integer, ResultListener> mResultListenerMap = new ConcurrentHashMap<>();
    /**
     * Keyed by the receiver header; a later registration for the same receiver replaces the
     * earlier listener.
     */
    private final Map<String, MessageDataListener> mMessageDataListenerMap = new ConcurrentHashMap<>();
    /**
     * Holds MESSAGE requests whose receiver had no listener yet, until checkMessageDataQueue hands
     * them out or puts them back.
     */
    private final Queue<MessageData> mMessageDataQueue = new LinkedBlockingDeque<>();

    /**
     * Both runnables are assigned before the constructor ends, but their handlers stay null until
     * each worker thread has prepared its looper; until then WearableMessageRunnable.sendMessage
     * buffers messages.
     */
    private final WearableMessageRunnable mReceiverRunnable;
    private final WearableMessageRunnable mSenderRunnable;

    /**
     * Callers receive these as name() strings. SUCCESS_REQUEST comes with a RESPONSE. FAIL_REQUEST
     * comes with an ERROR, an unknown message value or a failed wear send. DISCONNECT_DEVICE comes
     * from clearResultListener.
     */
    public enum MessageResult {SUCCESS_REQUEST, FAIL_REQUEST, DISCONNECT_DEVICE}

    public interface ResultListener {
        /**
         * data is the decompressed reply body, or null for the failures raised locally by
         * onMessageFailed and clearResultListener.
         */
        void onResult(String result, int sequenceNumber, String data);
    }

    public interface MessageDataListener {
        /**
         * intent carries the sender, receiver, version, sequence_num and type headers built by
         * makeWearableMessageIntent; pass it unchanged to responseMessage so the reply reuses
         * them.
         */
        void onDataReceived(Intent intent, String data);
    }

    private WearableMessageManager() {
        WLOG.d0(TAG, "START WearableMessageManager()");
        // Bytes delivered through this listener are handled on whatever thread calls it, not on
        // the receiver looper; only sendMessageToReceiverHandler routes through that looper.
        WearMessageManager.getInstance().setMessageListener(this::onReceiveMessageFromOtherNode);

        // Each single-thread executor runs one runnable that does not return while its looper
        // runs, so each executor thread is dedicated to one looper.
        ExecutorService receiverService = Executors.newSingleThreadExecutor();
        mReceiverRunnable = new WearableMessageRunnable(false);
        receiverService.execute(mReceiverRunnable);

        ExecutorService senderService = Executors.newSingleThreadExecutor();
        mSenderRunnable = new WearableMessageRunnable(true);
        senderService.execute(mSenderRunnable);

        // Registered once for the lifetime of the singleton.
        initBtOffBr();
        WLOG.d0(TAG, "END WearableMessageManager()");
    }

    public static WearableMessageManager getInstance() {
        return mInstance;
    }

    /**
     * Returns the sequence number that identifies the reply, or -1 when the target node is not
     * connected or the envelope cannot be built. A disconnected target returns before the counter
     * moves, so no number is consumed. Example: after two earlier requests the counter yields 3,
     * the envelope carries 3, and a RESPONSE with sequence_num 3 later calls
     * listener.onResult("SUCCESS_REQUEST", 3, body).
     */
    public int requestMessage(
            String messageType,
            String sender,
            String receiver,
            String body,
            ResultListener listener,
            int target) {
        // A null body or listener throws instead of returning -1, so callers must validate before
        // calling.
        if (body == null || listener == null) {
            WLOG.e0(TAG, "Error : input parameter is invalid in request message");
            throw new IllegalArgumentException("Invalid input parameter");
        }

        if (!NodeMonitor.getInstance().isConnectedTargetNode(target)) {
            WLOG.e(TAG, target + "(target) Node is not connected.");
            return -1;
        }

        int sequenceNumber = mSequenceNumberAtomicInteger.incrementAndGet();
        // The version field is fixed at 0.1 for every envelope built in this class.
        JSONObject jsonObject = new WearableMessageData("REQUEST",
                sender,
                receiver,
                0.1,
                sequenceNumber,
                messageType,
                getCompressedBody(body)).getJsonObject();

        if (jsonObject == null) {
            WLOG.e(TAG, "jsonObject == null in requestMessage");
            return -1;
        }

        WLOG.d(TAG, "requestMessage()", jsonObject.toString());
        // The listener is stored before the message is queued, so even a fast reply can find it.
        mResultListenerMap.put(sequenceNumber, listener);
        sendMessageToSenderHandler(target, jsonObject.toString());
        return sequenceNumber;
    }

    /**
     * Uses target 991.
     */
    public int requestMessage(
            String messageType,
            String sender,
            String receiver,
            String body,
            ResultListener listener) {
        return requestMessage(messageType, sender, receiver, body, listener, 991);
    }

    /**
     * Answers a request delivered through MessageDataListener. The intent's headers supply the
     * addresses, sequence number and type, so the reply matches the waiting ResultListener on the
     * other side. Example: a request from A to B with sequence_num 7 yields a RESPONSE from B to A
     * carrying 7. A missing sequence_num becomes -1. The method returns without sending when the
     * target is disconnected or the message cannot be built.
     */
    public void responseMessage(Intent intent, String data, int target) {
        if (intent == null || data == null) {
            WLOG.e0(TAG, "Error : input parameter is invalid in response message");
            throw new IllegalArgumentException("Invalid input parameter");
        }

        if (!NodeMonitor.getInstance().isConnectedTargetNode(target)) {
            WLOG.e(TAG, target + "(target) Node is not connected.");
            return;
        }

        WearableMessageData message;
        try {
            // The response goes back, so the request's receiver becomes the sender
            message = new WearableMessageData("RESPONSE",
                    intent.getStringExtra("receiver"),
                    intent.getStringExtra("sender"),
                    0.1,
                    intent.getIntExtra("sequence_num", -1),
                    intent.getStringExtra("type"),
                    getCompressedBody(data));
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            return;
        }

        JSONObject jsonObject = message.getJsonObject();
        if (jsonObject == null) {
            WLOG.e(TAG, "jsonObject == null in responseMessage");
            return;
        }
        sendMessageToSenderHandler(target, jsonObject.toString());
    }

    /**
     * Uses target 991.
     */
    public void responseMessage(Intent intent, String data) {
        responseMessage(intent, data, 991);
    }

    /**
     * Sends a DATA request to the specific connected node found by target and wearNodeId,
     * returning its sequence number or -1 when no such node exists. Unlike requestMessage, the
     * counter advances before the node lookup, so a failed lookup still consumes a number.
     */
    public int requestData(
            String wearNodeId,
            String messageAction,
            String messageSender,
            String data,
            ResultListener resultListener,
            int target) {
        // Unlike requestMessage, a null resultListener is accepted here and is simply not stored.
        if (wearNodeId == null || data == null) {
            WLOG.e0(TAG, "Error : input parameter is invalid in request message");
            throw new IllegalArgumentException("Invalid input parameter");
        }

        int sequenceNumber = mSequenceNumberAtomicInteger.incrementAndGet();
        Node node = NodeMonitor.getInstance().getConnectedTargetNode(target, wearNodeId);
        if (node == null) {
            WLOG.e(TAG, target + "(target) Node is null");
            return -1;
        }

        WearableMessageData message = new WearableMessageData("REQUEST",
                messageAction,
                messageSender,
                0.1,
                sequenceNumber,
                "DATA",
                getCompressedBody(data));

        if (resultListener != null) {
            mResultListenerMap.put(sequenceNumber, resultListener);
        }
        sendMessageToSenderHandler(target, message.getJsonObject().toString());
        return sequenceNumber;
    }

    /**
     * Replies to a DATA request by swapping the sender and receiver headers from messageIntent and
     * keeping its sequence number. node must be non-null because its id selects the connected node
     * to check.
     */
    public void responseData(Node node, Intent messageIntent, String data, int target) {
        if (messageIntent == null || data == null) {
            WLOG.e(TAG, "Error : input parameter is invalid in response message");
            throw new IllegalArgumentException("Invalid input parameter");
        }

        if (NodeMonitor.getInstance().getConnectedTargetNode(target, node.getId()) == null) {
            WLOG.e(TAG, target + "(target) Node is null");
            return;
        }

        WearableMessageData message = new WearableMessageData("RESPONSE",
                messageIntent.getStringExtra("receiver"),
                messageIntent.getStringExtra("sender"),
                0.1,
                messageIntent.getIntExtra("sequence_num", -1),
                "DATA",
                getCompressedBody(data));

        JSONObject jsonObject = message.getJsonObject();
        if (jsonObject == null) {
            WLOG.e(TAG, "jsonObject == null in responseMessage");
            return;
        }
        sendMessageToSenderHandler(target, jsonObject.toString());
    }

    /**
     * Registers dataListener for the intent's receiver header, then flushes MESSAGE requests
     * already queued for that receiver on a new thread, so the caller is not blocked by the
     * synchronized drain. An absent or null receiver extra throws IllegalArgumentException, and a
     * null dataListener makes the map put throw.
     */
    @Keep
    public void registerMessageDataListener(Intent intent, WearableMessageManager.MessageDataListener dataListener) {
        String receiver;
        if (intent == null) {
            WLOG.e(TAG, "Intent is null.");
            throw new IllegalArgumentException("Invalid input parameter");
        }

        if (!intent.hasExtra("receiver")) {
            WLOG.e(TAG, "HEADER_RECEIVER is null.");
            throw new IllegalArgumentException("HEADER_RECEIVER input parameter");
        }

        try {
            receiver = intent.getStringExtra("receiver");
        } catch (Exception e) {
            throw new IllegalArgumentException("HEADER_RECEIVER input parameter");
        }

        if (receiver == null) {
            WLOG.e(TAG, "HEADER_RECEIVER input parameter");
            throw new IllegalArgumentException("HEADER_RECEIVER input parameter");
        }

        WLOG.i(TAG, "registerMessageDataListener() " + receiver + ", " + dataListener);
        // Registering before the flush means messages arriving from now on go straight to the
        // listener instead of the queue.
        mMessageDataListenerMap.put(receiver, dataListener);
        new Thread(() -> WLOG.d(TAG, "result : " + checkMessageDataQueue(receiver, dataListener))).start();
    }

    // Delivers queued messages addressed to the receiver and puts the others back
    private synchronized boolean checkMessageDataQueue(String receiver, MessageDataListener dataListener) {
        // Synchronized so concurrent registrations drain and refill the shared queue one at a
        // time. Returns false only for a null receiver.
        LOG.d(TAG, "checkMessageDataQueue(). " + receiver + ", " + dataListener);
        if (receiver == null) {
            WLOG.e(TAG, "receiverAddress is null in checkMessageDataQueue()");
            return false;
        }

        // Non-matching messages collect here and are re-offered after the drain, so they stay
        // queued in their original relative order for other receivers.
        Queue<MessageData> tempMessageDataQueue = new LinkedBlockingDeque<>();

        while (!mMessageDataQueue.isEmpty()) {
            MessageData messageData = mMessageDataQueue.poll();

            if (messageData == null) {
                WLOG.e(TAG, "messageData is null in checkMessageDataQueue()");
                continue;
            }

            try {
                if (receiver.equals(messageData.getIntent().getStringExtra("receiver"))) {
                    // Each matching message is delivered on its own thread, so delivery order
                    // among them is not fixed and a slow listener does not hold the lock.
                    new Thread(() -> dataListener.onDataReceived(messageData.getIntent(), messageData.getData())).start();
                } else {
                    WLOG.e(TAG, "checkMessageDataQueue() this message is not current receiver : " +
                            receiver + ", result : " + tempMessageDataQueue.offer(messageData));
                }
            } catch (Exception e) {
                // A message whose handling throws has already been polled and is not put back, but
                // the drain carries on with the rest.
                WLOG.logThrowable(TAG, e);
            }
        }
        while (!tempMessageDataQueue.isEmpty()) {
            MessageData messageData = tempMessageDataQueue.poll();

            if (messageData == null) {
                WLOG.e(TAG, "messageData is null in checkMessageDataQueue()");
                continue;
            }
            WLOG.d(TAG, "messageData addQueue : " + mMessageDataQueue.offer(messageData));
        }
        return true;
    }

    /**
     * Sets what to the target and obj to the JSON string. While the sender looper is not ready, a
     * plain Message is created and buffered, and its handler is attached when it is finally sent.
     * SenderHandler casts obj back to String.
     */
    private void sendMessageToSenderHandler(int target, String message) {
        if (message == null) {
            WLOG.e(TAG, "data is null");
            return;
        }

        Message msg;
        Handler handler = mSenderRunnable.getHandler();
        if (handler == null) {
            WLOG.e(TAG, "sendMessageToSenderHandler() handler is null");
            msg = new Message();
        } else {
            msg = handler.obtainMessage();
            WLOG.d(TAG, "sendMessageToSenderHandler() obtainMessage " + msg);
        }

        msg.what = target;
        msg.obj = message;
        mSenderRunnable.sendMessage(msg);
    }

    /**
     * Entry point for raw incoming bytes that should be parsed on the receiver looper;
     * ReceiverHandler accepts only targets 991 and 992 and drops any other value.
     */
    public void sendMessageToReceiverHandler(int target, byte[] message) {
        if (message == null) {
            WLOG.e(TAG, "data is null");
            return;
        }

        Handler handler = mReceiverRunnable.getHandler();
        Message msg;

        if (handler == null) {
            WLOG.e(TAG, "sendMessageToReceiverHandler() handler is null");
            msg = new Message();
        } else {
            msg = handler.obtainMessage();
            WLOG.d(TAG, "sendMessageToReceiverHandler() obtainMessage " + msg);
        }

        msg.what = target;
        msg.obj = message;
        mReceiverRunnable.sendMessage(msg);
    }

    /**
     * Bytes that cannot be parsed into an envelope are logged and dropped. A MESSAGE REQUEST is
     * first checked for device information from the known sender ids and is then dispatched like
     * any other. Every reply branch removes its listener in finally, so a listener that throws is
     * still not called twice for one sequence number.
     */
    private void onReceiveMessageFromOtherNode(int target, byte[] message) {
        if (message == null) {
            WLOG.e(TAG, "data is null");
            return;
        }

        WearableMessageData data;
        try {
            data = new WearableMessageData(message);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            return;
        }

        // A body that fails to decode becomes null here, and listeners then receive null data.
        data.setBody(getDecompressedBody(data.getBody()));
        if ("MESSAGE".equals(data.getType())
                && "REQUEST".equals(data.getMessage())) {
            checkInformation(data.getSender(), data.getBody());
        }

        WLOG.d(TAG, "onReceiveMessageFromOtherNode()", "Received data : " + data.getJsonObject());

        String result;
        ResultListener resultListener;
        MessageDataListener messageDataListener;
        Intent intent;

        switch (data.getType()) {
            case "DATA":
                switch (data.getMessage()) {
                    case "REQUEST":
                        WLOG.d(TAG, "onReceive() [DATA] REQUEST, target : " + target);
                        // DATA requests never reach registered MessageDataListeners; they always
                        // go to WearableSyncManager together with the target they arrived on.
                        intent = makeWearableMessageIntent(data);
                        WearableSyncManager.getInstance().onReceiveRequestMessage(target, intent, data.getBody());
                        break;

                    case "RESPONSE":
                        WLOG.d(TAG, "onReceive() [DATA] RESPONSE");
                        result = MessageResult.SUCCESS_REQUEST.name();
                        // Replies are matched by sequence number only. A reply with no pending
                        // listener, for example after onMessageFailed or clearResultListener
                        // removed it, is logged and ignored.
                        resultListener = mResultListenerMap.get(data.getSequence_num());
                        if (resultListener == null) {
                            WLOG.d(TAG, "onReceive() [DATA] resultListener is null");
                            return;
                        }

                        try {
                            resultListener.onResult(result, data.getSequence_num(), data.getBody());
                        } catch (Exception e) {
                            WLOG.logThrowable(TAG, e);
                        } finally {
                            mResultListenerMap.remove(data.getSequence_num());
                        }
                        break;

                    // ERROR and unknown message values both complete the listener with
                    // FAIL_REQUEST but still pass along the reply body.
                    case "ERROR":
                        WLOG.e(TAG, "onReceive() [DATA] ERROR, seq num : " + data.getSequence_num());
                        result = MessageResult.FAIL_REQUEST.name();
                        resultListener = mResultListenerMap.get(data.getSequence_num());
                        if (resultListener == null) {
                            WLOG.d(TAG, "onReceive() [DATA] resultListener is null");
                            return;
                        }

                        try {
                            resultListener.onResult(result, data.getSequence_num(), data.getBody());
                        } catch (Exception e) {
                            WLOG.logThrowable(TAG, e);
                        } finally {
                            mResultListenerMap.remove(data.getSequence_num());
                        }
                        break;

                    default:
                        WLOG.e(TAG, "onReceive() [DATA] UNKNOWN MessageValue, seq num : " + data.getSequence_num());
                        result = MessageResult.FAIL_REQUEST.name();
                        resultListener = mResultListenerMap.get(data.getSequence_num());
                        if (resultListener == null) {
                            WLOG.d(TAG, "onReceive() [DATA] resultListener is null");
                            return;
                        }

                        try {
                            resultListener.onResult(result, data.getSequence_num(), data.getBody());
                        } catch (Exception e) {
                            WLOG.logThrowable(TAG, e);
                        } finally {
                            mResultListenerMap.remove(data.getSequence_num());
                        }
                        break;
                }
                break;

            case "MESSAGE":
                switch (data.getMessage()) {
                    case "REQUEST":
                        WLOG.d(TAG, "onReceive() [MESSAGE] REQUEST");

                        // Without a registered listener the message is queued and broadcast instead
                        messageDataListener = mMessageDataListenerMap.get(data.getReceiver());
                        intent = makeWearableMessageIntent(data);
                        try {
                            if (messageDataListener == null) {
                                // The queued copy is what a later registerMessageDataListener call
                                // for this receiver delivers; the broadcast or ControlManager
                                // action is sent in addition.
                                boolean result1 = mMessageDataQueue.offer(new MessageData(intent, data.getBody()));
                                WLOG.e(TAG, "dataListener is null. receiver : " + data.getReceiver() + ", result : " + result1);
                                sendBrToTracker(intent, data.getReceiver());
                                return;
                            }
                            // A listener that throws is logged; the message is not queued in that
                            // case.
                            messageDataListener.onDataReceived(intent, data.getBody());
                        } catch (Exception e) {
                            WLOG.logThrowable(TAG, e);
                        }
                        break;

                    case "RESPONSE":
                        WLOG.d(TAG, "onReceive() [MESSAGE] RESPONSE");
                        result = MessageResult.SUCCESS_REQUEST.name();
                        resultListener = mResultListenerMap.get(data.getSequence_num());
                        if (resultListener == null) {
                            WLOG.d(TAG, "onReceive() [MESSAGE] resultListener is null");
                            return;
                        }

                        try {
                            resultListener.onResult(result, data.getSequence_num(), data.getBody());
                        } catch (Exception e) {
                            WLOG.logThrowable(TAG, e);
                        } finally {
                            mResultListenerMap.remove(data.getSequence_num());
                        }
                        break;

                    // Any MESSAGE value other than REQUEST or RESPONSE is treated as a failed
                    // request.
                    default:
                        WLOG.e(TAG, "onReceive() [MESSAGE] ERROR");
                        result = MessageResult.FAIL_REQUEST.name();
                        resultListener = mResultListenerMap.get(data.getSequence_num());
                        if (resultListener == null) {
                            WLOG.d(TAG, "onReceive() [MESSAGE] resultListener is null");
                            return;
                        }

                        try {
                            resultListener.onResult(result, data.getSequence_num(), data.getBody());
                        } catch (Exception e) {
                            WLOG.logThrowable(TAG, e);
                        } finally {
                            mResultListenerMap.remove(data.getSequence_num());
                        }
                        break;
                }
                break;

            // Unknown types are only logged and complete no listener, so a pending one waits for
            // another reply, a send failure or clearResultListener.
            default:
                WLOG.w(TAG, "onReceive() WearableMessage default type : " + data.getType());
                break;
        }
    }

    /**
     * Only the two sender ids below carry device information; any other sender is just logged
     * here, and the message is still dispatched afterwards.
     */
    private void checkInformation(String sender, String body) {
        WLOG.d(TAG, "checkInformation()", "sender : " + sender + ", body : " + body);

        switch (sender) {
            case "com.samsung.wearable.app.health.samd.bp.common":
                saveBpInformation(body);
                break;

            case "com.samsung.wearable.app.health.samd.ecg.common":
                saveEcgInformation(body);
                break;

            default:
                WLOG.w(TAG, "checkInformation(), sender invalid : " + sender);
                break;
        }
    }

    /**
     * Expects a body shaped as {"action":"information","data":{"device_id":...,"bt_address":...}};
     * any missing part logs a warning and stores nothing. On success it saves the profile, the
     * address-to-device mapping and the BP information, marks the node at bt_address connected on
     * target 991, and passes the data object on when the wear channel for 991 is connected.
     * Malformed JSON is caught and logged.
     */
    private void saveBpInformation(String body) {
        try {
            JSONObject messageObject;
            messageObject = new JSONObject(body);
            if (messageObject.has("action") &&
                    "information".equals(messageObject.getString("action"))) {

                if (messageObject.has("data")) {
                    JSONObject data = messageObject.getJSONObject("data");
                    if (data.has("device_id") && data.has("bt_address")) {
                        String deviceId = data.getString("device_id");
                        String btAddress = data.getString("bt_address");
                        WearableAggregator.getInstance().insertProfileData(deviceId, data);
                        WearableSharedPreference.setDeviceId(btAddress, deviceId);
                        WearableSharedPreference.setBpInformation(deviceId, data.toString());
                        NodeMonitor.getInstance().onReceiveConnectionStatusChange(btAddress, true, 991);

                        if (WearConnectionManager.getInstance().isWearConnected(991)) {
                            WearConnectionManager.getInstance().onWearInformationReceived(991, messageObject.getJSONObject("data"));
                        }
                        WLOG.d(TAG, "saveBpInformation() success");
                    } else {
                        WLOG.w(TAG, "BT Address or Device ID is empty.");
                    }
                } else {
                    WLOG.w(TAG, "data is empty.");
                }
            } else {
                WLOG.w(TAG, "action name or value is empty.");
            }
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        }
    }

    /**
     * Follows the same checks and steps as saveBpInformation, but stores the information as ECG
     * data and uses target 992 for the connection status and wear channel.
     */
    private void saveEcgInformation(String data) {
        try {
            JSONObject messageObject = new JSONObject(data);
            if (messageObject.has("action") &&
                    "information".equals(messageObject.getString("action"))) {

                if (messageObject.has("data")) {
                    JSONObject object = messageObject.getJSONObject("data");
                    if (object.has("device_id") && object.has("bt_address")) {
                        String deviceId = object.getString("device_id");
                        String btAddress = object.getString("bt_address");
                        WearableAggregator.getInstance().insertProfileData(deviceId, object);
                        WearableSharedPreference.setDeviceId(btAddress, deviceId);
                        WearableSharedPreference.setEcgInformation(deviceId, object.toString());
                        NodeMonitor.getInstance().onReceiveConnectionStatusChange(btAddress, true, 992);

                        if (WearConnectionManager.getInstance().isWearConnected(992)) {
                            WearConnectionManager.getInstance().onWearInformationReceived(992, messageObject.getJSONObject("data"));
                        }
                        WLOG.d(TAG, "saveEcgInformation() success");
                    } else {
                        WLOG.w(TAG, "BT Address or Device ID is empty.");
                    }
                } else {
                    WLOG.w(TAG, "data is empty.");
                }
            } else {
                WLOG.w(TAG, "action name or value is empty.");
            }
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        }
    }

    // Copies the message headers into an intent for the receiver.
    private Intent makeWearableMessageIntent(WearableMessageData data) {
        Intent intent = new Intent();
        // The action is the receiver id, and setPackage keeps any broadcast of this intent inside
        // this app's own package.
        intent.setAction(data.getReceiver());
        intent.putExtra("sender", data.getSender());
        intent.putExtra("receiver", data.getReceiver());
        intent.putExtra("version", data.getVersion());
        // responseMessage and responseData read these same extra keys back, so the keys must stay
        // in step with them.
        intent.putExtra("sequence_num", data.getSequence_num());
        intent.putExtra("type", data.getType());
        intent.setPackage(ContextHolder.getContext().getPackageName());
        return intent;
    }

    // BP and ECG receivers go through the ControlManager, others get a broadcast.
    private void sendBrToTracker(Intent intent, String receiver) {
        // The action is set again from the receiver argument, so the dispatch below always matches
        // the receiver being checked.
        intent.setAction(receiver);
        if ("com.samsung.mobile.app.health.samd.bp.common".equals(receiver)
                || "com.samsung.mobile.app.health.samd.ecg.common".equals(receiver)) {
            ControlManager.getInstance().doAction(CommonConstants.ACTION_TYPE.DO_ACTION_REGISTER_RECEIVER, intent);
        } else {
            ContextHolder.getContext().sendBroadcast(intent);
        }
        WLOG.i(TAG, "sendBroadcast(). receiver : " + intent.getAction());
    }

    /**
     * Completes every pending request with DISCONNECT_DEVICE and null data, then empties the map.
     * When called from handleBtOff the listeners run on the main thread, because the receiver is
     * registered without a handler.
     */
    public void clearResultListener() {
        for (Map.Entry<Integer, ResultListener> entry : mResultListenerMap.entrySet()) {
            entry.getValue().onResult(MessageResult.DISCONNECT_DEVICE.name(), entry.getKey(), null);
        }
        mResultListenerMap.clear();
    }

    /**
     * remove returns the listener and deletes it in one step, so a reply that arrives later finds
     * nothing and is ignored.
     */
    private void onMessageFailed(int sequenceNumber) {
        WLOG.e(TAG, "onMessageFailed(). " + sequenceNumber);

        ResultListener resultListener = mResultListenerMap.remove(sequenceNumber);
        if (resultListener != null) {
            resultListener.onResult(MessageResult.FAIL_REQUEST.name(), sequenceNumber, null);
        } else {
            WLOG.e(TAG, "There is no matched message. " + sequenceNumber);
        }
    }

    /**
     * Compresses and then Base64-encodes with NO_WRAP, so the result has no line breaks inside the
     * JSON string; any failure returns null.
     */
    private String getCompressedBody(String data) {
        WLOG.d0(TAG, "getCompressedBody()");
        String value = null;
        try {
            value = Base64.encodeToString(WearableUtil.compressStringToByte(data), Base64.NO_WRAP);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        }
        return value;
    }

    /**
     * Reverses getCompressedBody by decoding Base64 with the same flag and then decompressing; any
     * failure, including a null input, returns null.
     */
    private String getDecompressedBody(String data) {
        WLOG.d0(TAG, "getDecompressedBody()");
        String value = null;
        try {
            value = WearableUtil.decompressByteToString(Base64.decode(data, Base64.NO_WRAP));
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        }
        return value;
    }

    /**
     * Listens to every adapter state change but acts only on STATE_OFF; the -1 default covers an
     * intent without the state extra.
     */
    private void initBtOffBr() {
        BroadcastReceiver btOffBr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                        && BluetoothAdapter.STATE_OFF == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    handleBtOff();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        ContextHolder.getContext().registerReceiver(btOffBr, intentFilter);
    }

    /**
     * Clears pending results at most once per Bluetooth-off event, and only if at least one sub
     * module's wear channel still reports connected; otherwise pending listeners are kept.
     */
    private void handleBtOff() {
        LOG.d(TAG, "handleBtOff()");
        for (WearableConstants.SubModule subModule : WearableConstants.SubModule.values()) {
            if (WearConnectionManager.getInstance().isWearConnected(subModule.getChannelId())) {
                LOG.d(TAG, "clear wear message");
                clearResultListener();
                break;
            }
        }
    }

    /**
     * Owns one looper thread whose handler is created inside run, so messages posted before that
     * point wait in mMessageQueue.
     */
    private static class WearableMessageRunnable implements Runnable {
        private final Queue<Message> mMessageQueue = new LinkedBlockingQueue<>();
        private final boolean mIsSender;
        private Handler mHandler = null;
        private String mSubTag = "";

        private WearableMessageRunnable(boolean isSender) {
            mIsSender = isSender;
        }

        @Override
        public void run() {
            WLOG.d0(TAG, "START WearableMessageRunnable.run()");

            // The handler must be created after prepare so that it binds to this executor thread's
            // looper.
            Looper.prepare();

            if (mIsSender) {
                mSubTag = "[Sender] ";
                mHandler = new SenderHandler(Looper.myLooper());
                WLOG.d0(TAG, "WearableMessageRunnable.run() SenderHandler");
            } else {
                mSubTag = "[Receiver] ";
                mHandler = new ReceiverHandler(Looper.myLooper());
                WLOG.d0(TAG, "WearableMessageRunnable.run() ReceiverHandler");
            }

            // Flush messages queued before the handler existed
            while (!mMessageQueue.isEmpty()) {
                sendMessage(mMessageQueue.poll());
            }

            WLOG.d0(TAG, mSubTag + "LOOP WearableMessageRunnable.run()");
            // loop blocks for the life of the thread, so the END log runs only if the looper
            // quits.
            Looper.loop();
            WLOG.d0(TAG, mSubTag + "END WearableMessageRunnable.run()");
        }

        private Handler getHandler() {
            return mHandler;
        }

        /**
         * Throws on null; buffers the message while the handler is null, and otherwise posts it to
         * the looper.
         */
        private void sendMessage(Message msg) {
            if (msg == null) {
                throw new IllegalArgumentException("Message is null");
            }

            if (mHandler == null) {
                boolean result = mMessageQueue.offer(msg);
                WLOG.d0(TAG, mSubTag + "WearableMessageRunnable sendMessage() Handler is null." + " Add queue result : " + result);
                return;
            }

            WLOG.d0(TAG, mSubTag + "WearableMessageRunnable sendMessage()");
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Runs on the single sender looper thread, so sends for all targets leave one at a time in
     * posting order.
     */
    private static class SenderHandler extends Handler {
        private SenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data = (String) msg.obj;
            Node node;
            switch (msg.what) {
                // For 991 the connected BP node's type selects the wear channel, and without a
                // wear connection the data goes to the SAP agent instead. Only the wear path
                // reports failure back, through onWearMessageFailed.
                case 991:
                    WLOG.d(TAG, "[BP] SenderHandler data send.", " - " + data);
                    node = NodeMonitor.getInstance().getConnectedBpNode();
                    if (node == null) {
                        WLOG.e(TAG, "There is no bp node");
                        return;
                    }

                    if (WearConnectionManager.getInstance().isWearConnected(node.getType())) {
                        WearMessageManager.getInstance().sendMessage(node.getType(), data, isSuccess -> {
                            if (!isSuccess) onWearMessageFailed(data);
                        });
                    } else {
                        WearableSaAgentManager.getInstance().sendDataToSapModule(data);
                    }
                    break;

                // Follows the same steps as 991, but uses the connected ECG node and its own SAP
                // agent.
                case 992:
                    WLOG.d(TAG, "[ECG] SenderHandler data send.", " - " + data);
                    node = NodeMonitor.getInstance().getConnectedEcgNode();
                    if (node == null) {
                        WLOG.e(TAG, "There is no ecg node");
                        return;
                    }

                    if (WearConnectionManager.getInstance().isWearConnected(node.getType())) {
                        WearMessageManager.getInstance().sendMessage(node.getType(), data, isSuccess -> {
                            if (!isSuccess) onWearMessageFailed(data);
                        });
                    } else {
                        WearableSaAgentManagerEcg.getInstance().sendDataToSapModule(data);
                    }
                    break;

                // Other targets are logged and their data is dropped.
                default:
                    WLOG.d(TAG, "[UNKNOWN] SenderHandler data send.", " - " + data);
                    break;
            }
        }

        /**
         * Parses the JSON text that was sent to recover its sequence number, then fails that
         * request's listener; a body whose parse throws IllegalArgumentException is only logged.
         */
        private void onWearMessageFailed(String body) {
            WLOG.e(TAG, "onWearMessageFailed()");
            try {
                WearableMessageData dto = new WearableMessageData(body);

                WearableMessageManager.getInstance().onMessageFailed(dto.getSequence_num());
            } catch (IllegalArgumentException ie) {
                WLOG.e(TAG, "IllegalArgumentException : " + ie.toString());
            }

        }
    }

    /**
     * Runs on the receiver looper thread and hands non-null byte arrays for targets 991 and 992 to
     * onReceiveMessageFromOtherNode on that thread.
     */
    private static class ReceiverHandler extends Handler {
        private ReceiverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] data = (byte[]) msg.obj;

            if (data == null) {
                WLOG.e0(TAG, "ReceiverHandler() data is null");
                return;
            }

            switch (msg.what) {
                case 991:
                case 992:
                    WLOG.d(TAG, "ReceiverHandler data received. size : " + data.length);
                    WearableMessageManager.getInstance().onReceiveMessageFromOtherNode(msg.what, data);
                    break;

                default:
                    WLOG.e(TAG, "ReceiverHandler(), invalid target : " + msg.what);
                    break;
            }
        }
    }

    /**
     * Pairs the header intent with the decompressed body of a queued MESSAGE request until a
     * listener for its receiver registers.
     */
    private static class MessageData {
        private final Intent mIntent;
        private final String mData;

        MessageData(Intent intent, String data) {
            mIntent = intent;
            mData = data;
        }

        Intent getIntent() {
            return mIntent;
        }

        String getData() {
            return mData;
        }
    }
}
