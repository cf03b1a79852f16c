/*
 * Routes wearable messages between the Wearable MessageClient and the module handlers registered
 * per path. Incoming bytes enter onMessageReceived: the two control paths carry plain JSON, while
 * other paths are decrypted by WsmManager, parsed into a MessageInfo, stored by sequence number
 * when they are requests, and dispatched to the sync client for DATA messages or to the path's
 * MessageManagerInterface otherwise. Outgoing messages go through sendMessage, which fills node id
 * and sequence number from a stored request or from ConnectionManager, encrypts, sends and then
 * drops the stored request. A WsmManager connection event tells each registered manager the node
 * id and sends disable messages for known paths that have no manager.
 */
package com.samsung.android.shealthmonitor.wearable.manager;

import android.util.Base64;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.manager.sync.WearableSyncManager;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; every caller shares the same handler map and pending-request table.
 */
public class WearableMessageManager {
    private static final String TAG = "SHWearMonitor-" + WearableMessageManager.class.getSimpleName();
    /**
     * Pending requests keyed by sequence number in insertion order; a new request with an existing
     * number replaces the value but keeps its original position, which matters because
     * findRequestMessage scans from the newest entry backwards.
     */
    private LinkedHashMap<Integer, MessageInfo> mReceivedMessage = new LinkedHashMap<>();
    /**
     * Module handlers keyed by transport path; at most one handler per path.
     */
    private HashMap<String, MessageManagerInterface> mMessageManagerMap = new HashMap<>();
    private WearableMessageClient syncClient = WearableSyncManager.INSTANCE;

    /**
     * Runs once, on the first getInstance call, so the connection listener is in place before the
     * sync client is initialized.
     */
    private WearableMessageManager() {
        LOG.d(TAG, "WearableMessageManager()");
        registerWsmConnection();
        syncClient.initialize();
    }

    public static WearableMessageManager getInstance() {
        return LazyLoader.mInstance;
    }

    /**
     * Holder class: the JVM initializes it, and so builds the instance, only when getInstance
     * first reads the field, and only once even under concurrent calls.
     */
    private static class LazyLoader {
        private static final WearableMessageManager mInstance = new WearableMessageManager();
    }

    private void registerWsmConnection() {
        WsmManager.getInstance().registerOnConnectedListener(new WsmManager.WsmConnectedListener() {
            @Override
            public void onConnected(final String nodeId) {
                LOG.d(TAG, "WSM.onConnected(). " + nodeId);
                // Starts with every known data path; each path that has a registered manager is
                // removed below, and whatever is left is told to disable.
                HashSet<String> disconnectList = new HashSet<String>() {
                    {
                        add("/991");
                        add("/992");
                        add("/993");
                    }
                };

                // Copies the map into a list because a HashMap has no order; managers are then
                // notified in ascending numeric path order.
                List<Pair<String, MessageManagerInterface>> sortedList = new LinkedList<Pair<String, MessageManagerInterface>>();
                mMessageManagerMap.forEach((path, mng) -> sortedList.add(new Pair(path, mng)));
                // Compares the digits after the leading slash, so "/992" (992) sorts before "/993"
                // (993); every registered path must be a slash followed by digits or parseInt
                // throws.
                sortedList.sort((p1, p2) -> {
                    return (Integer.parseInt((p1.first).substring(1)) > Integer.parseInt((p2.first).substring(1))) ? 1 : -1;
                });

                for (Pair<String, MessageManagerInterface> pair : sortedList) {
                    // The node id is recorded before sendInformation runs, so a request built
                    // during that call can resolve its node through ConnectionManager.
                    ConnectionManager.getInstance().setConnectedNodeId(pair.first, nodeId);
                    pair.second.sendInformation();
                    disconnectList.remove(pair.first);
                }
                // Called only after every registered manager has been given the node id and has
                // sent its information.
                ConnectionManager.getInstance().onWsmConnected();
                Iterator it = disconnectList.iterator();
                while (it.hasNext()) {
                    // Each leftover path gets the disable JSON on its control path, that path plus
                    // "c".
                    sendDisableMessage((String) it.next(), nodeId);
                }
            }
        });
    }

    /**
     * A null manager is ignored; registering again for the same path replaces the earlier manager.
     */
    public void registerMessageManager(MessageManagerInterface manager, String path) {
        if (manager != null) {
            mMessageManagerMap.remove(path);
            mMessageManagerMap.put(path, manager);
        }
    }

    /**
     * Only these two exact paths count as control traffic; they skip decryption and MessageInfo
     * parsing.
     */
    private boolean isControlMessage(String path) {
        return ((path.equals("/991c")) ||
                (path.equals("/992c")));
    }

    public void onMessageReceived(byte[] data, String path, String nodeId) {
        LOG.d(TAG, "onMessageReceived()");

        // An unknown path is dropped before anything else, including control messages.
        ConnectionManager.CONNECTION_TYPE type = ConnectionManager.getInstance().convertToTypeFromPath(path);
        if (type == null) {
            LOG.e(TAG, "Wrong Path : " + path);
            return;
        }

        if (isControlMessage(path)) {
            onControlMessageReceived(type, data);
            return;
        }

        // Recorded before decryption, so even a message that fails to decrypt updates the node id
        // for its path.
        ConnectionManager.getInstance().setConnectedNodeId(path, nodeId);
        // A null result means decryption failed; the raw bytes are handed to requestConnection
        // instead of being parsed.
        byte[] decryptData = WsmManager.getInstance().decrypt(data);
        if (decryptData == null) {
            LOG.v(TAG, "WSM decryption is failed. need to connect to phone app.");
            requestConnection(type, nodeId, data);
            return;
        }

        // Null when a required envelope field or the body is missing; such messages are dropped.
        MessageInfo message = makeMessageInfoFromData(decryptData);
        if (message == null) {
            return;
        }
        // Node id and path come from the transport, not the payload, and must be set before
        // dispatch because response matching and handler lookup both use the path.
        message.setNodeId(nodeId);
        message.setPath(path);

        notifyMessageToModule(message);
    }

    private void onControlMessageReceived(ConnectionManager.CONNECTION_TYPE type, final byte[] data) {
        LOG.d(TAG, "onControlMessageReceived()");
        try {
            JSONObject message = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Only "request_sync" triggers an action; other types are ignored, and a missing
            // "type" key throws and is logged by the catch.
            if (message.getString("type").equals("request_sync")) {
                syncClient.requestSync(type);
            }
        } catch (Exception e) {
            LOG.e(TAG, "Exception : " + e.toString());
        }
    }

    private void requestConnection(ConnectionManager.CONNECTION_TYPE type, String nodeId, byte[] data) {
        LOG.d(TAG, "requestConnection(). " + type);

        // Copies the first 8 bytes of the undecryptable payload; input shorter than 8 bytes is
        // zero-padded by Arrays.copyOf.
        byte[] wsmHeader = Arrays.copyOf(data, 8);
        MessageClient messageClient = getMessageClient();
        try {
            JSONObject requestMessage = new JSONObject();
            requestMessage.put("type", "request_connection");
            requestMessage.put("data", Base64.encodeToString(wsmHeader, Base64.NO_WRAP));
            byte[] message = requestMessage.toString().getBytes(StandardCharsets.UTF_8);

            // Sent unencrypted on the control path, for example
            // {"type":"request_connection","data":"<base64 header>"}; the outcome is only logged.
            messageClient.sendMessage(nodeId, type.getConnectionPath() + "c", message)
                    .addOnCompleteListener(task -> LOG.v(TAG, "requestConnection(). success = " + task.isSuccessful()));
        } catch (JSONException e) {
            LOG.e(TAG, "JSONException : " + e.toString());
        }
    }

    /**
     * DATA messages always go to the sync client whatever their path; other types go to the
     * handler registered for the exact path.
     */
    private void notifyMessageToModule(MessageInfo message) {
        if (message.isDataType()) {
            LOG.d(TAG, "Sync Message Received");
            syncClient.onReceived(message);
        } else {
            MessageManagerInterface mng = mMessageManagerMap.get(message.getPath());
            if (mng != null) {
                LOG.v(TAG, "Notify : " + message.getPath());
                mng.onMessageReceived(message);
            } else {
                LOG.e(TAG, "Not supported peer type : " + message.getPath());
            }
        }
    }

    private MessageInfo makeMessageInfoFromData(byte[] data) {
        MessageInfo messageInfo = new MessageInfo(new String(data, StandardCharsets.UTF_8));

        if (!messageInfo.isValidData()) {
            LOG.e(TAG, "Parsing Error");
            return null;
        }

        // Stores REQUEST envelopes of MESSAGE type except the "connection" action, and REQUEST
        // envelopes of DATA type, so a later response can copy their node id and sequence number.
        if (messageInfo.isRequestMessage() && messageInfo.isMessageType() && !messageInfo.isConnectionMessage()) {
            putReceivedMessage(messageInfo);
        } else if (messageInfo.isRequestMessage() && messageInfo.isDataType()) {
            putReceivedMessage(messageInfo);
        }

        return messageInfo;
    }

    /**
     * Plain JSON {"type":"disable"} sent without encryption on the path plus "c".
     */
    private void sendDisableMessage(String path, String nodeId) {
        LOG.d(TAG, "sendDisableMessage(). " + path);
        try {
            JSONObject disableMessage = new JSONObject();
            disableMessage.put("type", "disable");

            byte[] message = disableMessage.toString().getBytes(StandardCharsets.UTF_8);
            getMessageClient().sendMessage(nodeId, path + "c", message)
                .addOnCompleteListener(task -> LOG.v(TAG, "sendDisableMessage(). " + task.isSuccessful()));
        } catch (JSONException e) {
            LOG.e(TAG, "JSONException : " + e.toString());
        }
    }

    /**
     * Returns null when a response has no stored request, when encryption fails, or when node id
     * or path is missing; callers must null-check the task.
     */
    public Task<Integer> sendMessage(MessageInfo messageInfo) {
        // Fills node id and sequence number in place and returns the same object, or null for an
        // unmatched response.
        final MessageInfo settingMessage = setProtocolSetting(messageInfo);
        if (settingMessage == null) {
            LOG.e(TAG, " [sendMessage] requested message is not exist!");
            return null;
        }
        MessageClient messageClient = getMessageClient();
        byte[] encryptedData = WsmManager.getInstance().encrypt(
                settingMessage.toString().getBytes(StandardCharsets.UTF_8));
        if (encryptedData == null) {
            LOG.e(TAG, "Wsm Encrypt Error");
            return null;
        }

        Task<Integer> sendTask = null;
        // A request whose path maps to no connection type keeps whatever node id it already had
        // and may land here with null.
        if (settingMessage.getNodeId() != null && settingMessage.getPath() != null) {
            sendTask = messageClient.sendMessage(settingMessage.getNodeId(), settingMessage.getPath(), encryptedData);
            // Both listeners call successSendMessage, so the stored request is removed once the
            // send task finishes either way.
            sendTask.addOnSuccessListener(integer -> successSendMessage(settingMessage));
            sendTask.addOnFailureListener(e -> successSendMessage(settingMessage));
        } else {
            LOG.e(TAG, "nodeID [" + settingMessage.getNodeId() + "], path = [" + settingMessage.getPath() + "]");
        }
        return sendTask;
    }

    private MessageClient getMessageClient() {
        return Wearable.getMessageClient(ContextHolder.getContext());
    }

    /**
     * A RESPONSE copies node id and sequence number from its matching stored request; a REQUEST
     * gets the node connected on its path and sequence 0; anything else is left as is. Exceptions
     * are logged and the message is still returned.
     */
    private MessageInfo setProtocolSetting(MessageInfo response) {
        try {
            if (response.isResponseMessage()) {
                MessageInfo request = findRequestMessage(response);
                if (request == null) {
                    return null;
                }
                response.setNodeId(request.getNodeId());
                response.setSequenceNumber(request.getSequenceNumber());
            } else if (response.isRequestMessage()) {
                ConnectionManager.CONNECTION_TYPE type = ConnectionManager.getInstance().convertToTypeFromPath(response.getPath());
                if (type != null) {
                    response.setNodeId(ConnectionManager.getInstance().getConnectedNodeId(type));
                    response.setSequenceNumber(0);
                }
            }
        } catch (Exception e) {
            LOG.e(TAG, "Build Message Error : " + e.getMessage());
        }
        return response;
    }

    /**
     * Scans stored requests from newest to oldest and returns the first match: DATA responses
     * match on the data action, all responses may match on the wearable action, and both also need
     * swapped sender and receiver, equal type and equal path.
     */
    private MessageInfo findRequestMessage(MessageInfo response) {
        ArrayList<Integer> seqList = new ArrayList<>(mReceivedMessage.keySet());

        for (int i = seqList.size() - 1; i >= 0; i--) {
            MessageInfo request = mReceivedMessage.get(seqList.get(i));

            if ((request != null && response.isDataType() && request.isDataResponseMessageInfo(response)) ||
                    (request != null && request.isResponseMessageInfo(response))) {
                return request;
            }
        }
        return null;
    }

    /**
     * Only responses remove anything; removal is by the sequence number that setProtocolSetting
     * copied from the request.
     */
    private void successSendMessage(MessageInfo messageInfo) {
        LOG.v(TAG, " [successSendMessage] : Success");
        if (messageInfo.isResponseMessage()) {
            removeReceivedMessage(messageInfo);
            LOG.v(TAG, " [successSendMessage] received Message Count : " + mReceivedMessage.size());
        }
    }

    /**
     * Synchronized on the map itself so puts and removes from different threads do not interleave;
     * an equal sequence number overwrites the earlier request.
     */
    private void putReceivedMessage(final MessageInfo messageInfo) {
        synchronized (mReceivedMessage) {
            LOG.i(TAG, "putReceivedMessage(). " + messageInfo.getSequenceNumber());
            mReceivedMessage.put(messageInfo.getSequenceNumber(), messageInfo);
        }
    }

    private void removeReceivedMessage(final MessageInfo messageInfo) {
        synchronized (mReceivedMessage) {
            LOG.i(TAG, "removeReceivedMessage(). " + messageInfo.getSequenceNumber());
            mReceivedMessage.remove(messageInfo.getSequenceNumber());
        }
    }
}
