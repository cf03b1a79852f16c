/*
 * Exchanges encrypted messages with a watch node on the path "/<peer>" and runs the connection
 * handshake. requestConnection records the node and a waiting callback, asks WsmController to
 * connect and starts a timeout. The first valid, decryptable message from that node completes the
 * handshake with true. A WSM failure, a disable message or the timeout completes it with false and
 * clears the peer through disconnect. sendMessage encrypts through WsmController and keeps the
 * last five messages, so requestReConnection can resend the one the watch names after a WSM
 * reconnection. Async callbacks compare their starting node id with mNodeIdMap and drop stale
 * results.
 */
package com.samsung.android.shealthmonitor.wearable.wear.message;

import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wear.listener.OnCompleteListener;
import com.samsung.android.shealthmonitor.wearable.wear.wsm.WsmController;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WearMessageManager {
    private static final String TAG = "S HealthMonitor - "
            + WearMessageManager.class.getSimpleName();

    /**
     * Peer to the callback of a pending handshake. An entry means the peer is connecting; it is
     * removed on success, failure, timeout or disconnect.
     */
    private ConcurrentHashMap<Integer, OnCompleteListener<Boolean>> mConnectionWaitingMap;
    /**
     * Set to true once a peer's handshake succeeds; cleared by disconnect.
     */
    private ConcurrentHashMap<Integer, Boolean> mConnectionStatusMap;
    /**
     * Node the peer is connected or connecting to. Incoming messages from any other node are
     * rejected, and async callbacks use it to spot a replaced node.
     */
    private ConcurrentHashMap<Integer, String> mNodeIdMap;
    private WearMessageListener mWearMessageListener;
    /**
     * Recent outgoing messages, oldest first, kept to five by pushMessageCache.
     */
    private LinkedBlockingDeque<MessageCache> mCacheList;
    /**
     * Per-peer scheduler holding the pending timeout task; success and disconnect stop the timeout
     * by shutting it down.
     */
    private ConcurrentHashMap<Integer, ScheduledExecutorService> mTimeoutChecker =
            new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is created once, when getInstance first loads this class.
     */
    private static class LazyLoader {
        private static final WearMessageManager mInstance = new WearMessageManager();
    }

    private WearMessageManager() {
        init();
    }

    public static WearMessageManager getInstance() {
        return LazyLoader.mInstance;
    }

    private void init() {
        LOG.d(TAG, "init()");
        mConnectionWaitingMap = new ConcurrentHashMap<>();
        mConnectionStatusMap = new ConcurrentHashMap<>();
        mNodeIdMap = new ConcurrentHashMap<>();
        mCacheList = new LinkedBlockingDeque<>();
    }

    public void setMessageListener(WearMessageListener listener) {
        mWearMessageListener = listener;
    }

    public String getConnectedNodeId(int peer) {
        return mNodeIdMap.get(peer);
    }

    /**
     * Every "c" in the path is stripped before parsing, e.g. "/c991" becomes "/991" and then 991.
     * Only a pending handshake is affected: it is cleared and failed, and an established
     * connection is left alone.
     */
    public void onDisableReceived(MessageEvent messageEvent) {
        LOG.d(TAG, "onDisableReceived(). " + messageEvent.getPath());
        int peer = convertPeer(messageEvent.getPath().replace("c", ""));
        if (!isNodeValid(peer, messageEvent.getSourceNodeId())) {
            LOG.e(TAG, "This is a invalid node");
            return;
        }

        OnCompleteListener<Boolean> waitingListener = mConnectionWaitingMap.get(peer);
        if (waitingListener != null) {
            disconnect(peer);
            waitingListener.onComplete(false);
        }
    }

    /**
     * Returns true only when the message passed every check and went to the listener. Decryption
     * runs before the timeout check, so only a message readable with the current WSM state can
     * complete a pending handshake.
     */
    public boolean onMessageReceived(MessageEvent messageEvent) {
        LOG.d0(TAG, "onMessageReceived()" + messageEvent.getPath());
        int peer = convertPeer(messageEvent.getPath());
        if (!isNodeValid(peer, messageEvent.getSourceNodeId())) {
            LOG.e(TAG, "This is a invalid node");
            return false;
        }

        byte[] decryptedData = WsmController.getInstance().decrypt(messageEvent.getData());
        if (decryptedData == null) {
            LOG.e(TAG, "Wsm is not connected or message is encrypted by previous"
                    + " wsm key(timing issue)."
                    + " wearable will request re-connection when phone"
                    + " app sends request-message to wearable. skip this response message");
            return false;
        }

        // A true result drops the message; a pending handshake is completed inside this check.
        if (checkConnectionTimeout(peer)) {
            LOG.e(TAG, "Connection was already timeout. " + peer);
            return false;
        }

        if (mWearMessageListener != null) {
            mWearMessageListener.onMessageReceived(peer, decryptedData);
        }

        return true;
    }

    /**
     * Accepts a message only from the node recorded for the peer. With no recorded node, as before
     * requestConnection or after disconnect, every message is rejected.
     */
    private boolean isNodeValid(int peer, String messageNodeId) {
        LOG.d(TAG, "isNodeValid(). " + peer + ", " + messageNodeId);
        String connectedNodeId = mNodeIdMap.get(peer);
        LOG.d0(TAG, "connectedNodeId : " + connectedNodeId
                + ", messageNodeId : " + messageNodeId);
        if (connectedNodeId == null) {
            LOG.e(TAG, "There is no connected/connecting node");
            return false;
        }

        if (!connectedNodeId.equals(messageNodeId)) {
            LOG.e(TAG, "Message should be sent from connected/connecting node.");
            return false;
        }

        return true;
    }

    /**
     * Returns false (accept) when the peer is already connected, or when a handshake is waiting.
     * In the waiting case it also completes the handshake: marks the peer connected, removes the
     * waiter, reports true and cancels the timeout. Returns true when neither holds.
     */
    private boolean checkConnectionTimeout(int peer) {
        LOG.d(TAG, "checkConnectionTimeout(). " + peer);

        Boolean isConnected = mConnectionStatusMap.get(peer);
        if (isConnected != null && isConnected) {
            return false;
        }

        OnCompleteListener<Boolean> connectionWaitingListener =
                mConnectionWaitingMap.get(peer);
        if (connectionWaitingListener != null) {
            mConnectionStatusMap.put(peer, true);
            mConnectionWaitingMap.remove(peer);
            connectionWaitingListener.onComplete(true);
            removeTimeoutChecker(peer);
            return false;
        }

        return true;
    }

    /**
     * Clears every per-peer record and cancels the timeout; calling it again on a cleared peer
     * changes nothing.
     */
    public void disconnect(int peer) {
        mConnectionWaitingMap.remove(peer);
        mConnectionStatusMap.remove(peer);
        mNodeIdMap.remove(peer);
        removeTimeoutChecker(peer);
    }

    /**
     * Acts only on a live scheduler; shutdownNow cancels its delayed timeout task. Once the
     * timeout task fires it has already removed its own entry, so there is nothing left here to
     * cancel.
     */
    private void removeTimeoutChecker(int peer) {
        ScheduledExecutorService executorService = mTimeoutChecker.get(peer);

        if (executorService != null
                && !executorService.isShutdown() && !executorService.isTerminated()) {
            LOG.i(TAG, "removeTimeoutChecker(). " + peer);
            executorService.shutdownNow();
            mTimeoutChecker.remove(peer);
        }
    }

    /**
     * Sends to the recorded node on "/<peer>". With no recorded node it returns without calling
     * the listener, and a failed encryption reports false. The reported result covers only the
     * send task, not any reply.
     */
    public void sendMessage(int peer, String message, OnCompleteListener<Boolean> listener) {
        LOG.d(TAG, "sendMessage()." + message);
        String nodeId = mNodeIdMap.get(peer);
        if (TextUtils.isEmpty(nodeId)) {
            LOG.e(TAG, "nodeId is empty");
            return;
        }

        try {
            // Uses the charset named in WearableConstants; an unsupported name is only logged and
            // the listener is not called.
            byte[] dataByte = message.getBytes(WearableConstants.Charset.name());
            byte[] encryptedData = WsmController.getInstance().encrypt(dataByte);
            if (encryptedData == null) {
                LOG.e(TAG, "WSM is not connected");
                listener.onComplete(false);
                return;
            }

            // Cached before the send, so the entry already exists if the watch answers this
            // message with a reconnection request.
            pushMessageCache(dataByte, encryptedData, peer);

            getMessageClient().sendMessage(nodeId, convertPath(peer), encryptedData)
                    .addOnCompleteListener(task -> listener.onComplete(task.isSuccessful()));

        } catch (UnsupportedEncodingException e) {
            LOG.e(TAG, "UnsupportedEncodingException : " + e.toString());
        }
    }

    /**
     * The waiter and node id are recorded before WSM is asked to connect, so an early callback or
     * reply finds them. Any older timeout for this peer is cancelled before a new one starts.
     */
    public void requestConnection(String nodeId, int peer, OnCompleteListener<Boolean> listener) {
        LOG.i(TAG, "requestConnection(). " + nodeId + ", " + peer);

        mConnectionWaitingMap.put(peer, listener);
        mNodeIdMap.put(peer, nodeId);

        removeTimeoutChecker(peer);

        WsmController.getInstance().requestConnection(nodeId, result -> {
            LOG.d(TAG, "requestConnection.OnCompleteListener(). " + peer + ", " + result);

            String latestNodeId = mNodeIdMap.get(peer);
            // Meanwhile the peer may have been disconnected (null) or moved to another node; a
            // stale result is dropped.
            if (!nodeId.equals(latestNodeId)) {
                LOG.e(TAG, "requestConnection(). node was already changed"
                        + ". prev : " + nodeId + ", current : " + latestNodeId);
                return;
            }

            // FAILED fails the handshake, and ALREADY_SUCCESS sends the connection request message
            // directly. Any other result leaves completion to an incoming message or the timeout.
            if (result == WsmController.ConnectionResult.FAILED) {
                LOG.e(TAG, "Connection is failed. " + peer);
                disconnect(peer);
                listener.onComplete(false);

            } else if (result == WsmController.ConnectionResult.ALREADY_SUCCESS) {
                LOG.d(TAG, "request information message again.");
                requestConnectionMessage(nodeId, peer, listener);
            }
        });

        // A fresh single-thread scheduler per request; the timeout length comes from
        // WsmController.getConnectionTimeout(), in milliseconds.
        ScheduledExecutorService executorService =
                Executors.newSingleThreadScheduledExecutor();
        mTimeoutChecker.put(peer, executorService);

        executorService.schedule(() -> {
            LOG.d(TAG, "Connection Timeout checker. " + peer);
            // The task deregisters itself and shuts down its own scheduler first, so
            // removeTimeoutChecker no longer finds it.
            mTimeoutChecker.remove(peer);
            executorService.shutdown();

            String latestNodeId = mNodeIdMap.get(peer);
            if (!nodeId.equals(latestNodeId)) {
                LOG.e(TAG, "Connection Timeout checker. "
                        + " node was already changed. prev : " + nodeId + ", current : "
                        + latestNodeId);
                return;
            }

            // A waiter still present means no valid message arrived in time. WSM state is cleared
            // with CONNECTED passed to clearAll, the peer is disconnected and the caller gets
            // false.
            OnCompleteListener<Boolean> waitingListener = mConnectionWaitingMap.get(peer);
            if (waitingListener != null) {
                LOG.e(TAG, "Connection is timeout. " + peer);

                WsmController.getInstance().clearAll(WsmController.WsmState.CONNECTED);
                disconnect(peer);
                listener.onComplete(false);

            } else {
                LOG.d(TAG, "Connection was already succeed. " + peer);
            }
        }, WsmController.getInstance().getConnectionTimeout(), TimeUnit.MILLISECONDS);
    }

    /**
     * Handles the watch's request to resend after a WSM reconnection. It goes ahead only if no
     * node or the same node is recorded for the peer, then reconnects WSM and resends the cached
     * message the watch identifies.
     */
    public void requestReConnection(String nodeId, int peer, MessageEvent messageEvent) {
        LOG.i(TAG, "requestReConnection(). " + peer);

        String connectedNode = mNodeIdMap.get(peer);
        // An empty record lets any node through; only a different recorded node is refused.
        if (!TextUtils.isEmpty(connectedNode) && !nodeId.equals(connectedNode)) {
            LOG.e(TAG, "Other node is already connected. skip this ReConnection request");
            return;
        }

        WsmController.getInstance().requestReConnection(nodeId, result -> {
            LOG.d(TAG, "WsmController.requestReConnection(). " + result);

            String latestNodeId = mNodeIdMap.get(peer);
            if (!nodeId.equals(latestNodeId)) {
                LOG.e(TAG, "requestReConnection(). "
                        + "node was already changed. prev : " + nodeId + ", current : "
                        + latestNodeId);
                return;
            }

            if (result == WsmController.ConnectionResult.FAILED) {
                return;
            }

            // The event payload is UTF-8 JSON whose "data" field is Base64 without line wraps. The
            // decoded bytes must equal a cached 8-byte key exactly to match.
            try {
                JSONObject jsonObject =
                        new JSONObject(new String(messageEvent.getData(),
                                StandardCharsets.UTF_8));
                byte[] decodeData =
                        Base64.decode(jsonObject.getString("data"), Base64.NO_WRAP);

                MessageCache cache = findMessageCache(decodeData);
                if (cache != null) {
                    LOG.d(TAG, "send cache message again.");
                    // The cached plaintext is recovered with DataKeyUtil, encrypted again with the
                    // current WSM state and sent to the requesting node on the cached message's
                    // own peer path. Any exception here, including JSON or Base64 errors, is only
                    // logged.
                    getMessageClient().sendMessage(
                            messageEvent.getSourceNodeId(),
                            convertPath(cache.getPeerType()),
                            WsmController.getInstance().encrypt(
                                    DataKeyUtil.decryptByte(cache.getEntryptedData())));
                } else {
                    LOG.e(TAG, "there is no matched message cache");
                }

            } catch (Exception e) {
                LOG.e(TAG, "Exception : " + e.toString());
            }
        });
    }

    /**
     * Sends the encrypted connection request. Only a failed send is reported here (false); success
     * waits for the watch's reply to complete the handshake through onMessageReceived.
     */
    private void requestConnectionMessage(String nodeId, int peer,
            OnCompleteListener<Boolean> listener) {
        LOG.i(TAG, "requestConnectionMessage(). " + peer);
        byte[] requestMsg = makeConnectionMessage(peer);
        byte[] data = WsmController.getInstance().encrypt(requestMsg);
        // Null or empty ciphertext fails the handshake without sending anything.
        if (data == null || data.length <= 0) {
            listener.onComplete(false);
            return;
        }

        getMessageClient().sendMessage(nodeId, convertPath(peer), data).addOnCompleteListener(
                task -> {
                    LOG.i(TAG, "requestConnection.OnCompleteListener(). "
                            + peer + ", " + task.isSuccessful());

                    if (!task.isSuccessful()) {
                        LOG.e(TAG, "Connection is failed. " + peer);
                        disconnect(peer);
                        listener.onComplete(false);
                    }
                });
    }

    private MessageClient getMessageClient() {
        return Wearable.getMessageClient(ContextHolder.getContext());
    }

    /**
     * Builds the connection request envelope. A body {"type":"request","action":"connection"} is
     * compressed by WearableUtil.getCompressedBody and wrapped with sender and receiver package
     * names chosen by peer, version 0.1 and sequence_num -1. Peers other than 991 and 992, or an
     * encoding error, yield null.
     */
    private byte[] makeConnectionMessage(int peer) {
        try {
            JSONObject body = new JSONObject();
            body.put("type", "request");
            body.put("action", "connection");

            String srcPackage, dstPackage;
            if (peer == 991) {
                srcPackage = "com.samsung.mobile.app.health.samd.bp.common";
                dstPackage = "com.samsung.wearable.app.health.samd.bp.common";

            } else if (peer == 992) {
                srcPackage = "com.samsung.mobile.app.health.samd.ecg.common";
                dstPackage = "com.samsung.wearable.app.health.samd.ecg.common";

            } else {
                LOG.e(TAG, "Invalid peerType");
                return null;
            }

            JSONObject json = new JSONObject();
            json.put("message", "REQUEST");
            json.put("sender", srcPackage);
            json.put("receiver", dstPackage);
            json.put("version", 0.1);
            json.put("sequence_num", -1);
            json.put("type", "MESSAGE");
            json.put("body", WearableUtil.getCompressedBody(body.toString()));

            return json.toString().getBytes(WearableConstants.Charset.name());

        } catch (JSONException | UnsupportedEncodingException e) {
            LOG.e(TAG, "Exception : " + e.toString());
        }

        return null;
    }

    /**
     * e.g. 991 gives "/991"; convertPeer reverses it.
     */
    private String convertPath(int peerType) {
        return ("/" + peerType);
    }

    /**
     * Drops the first character and parses the rest, e.g. "/992" gives 992; a null, empty or
     * non-numeric path gives -1.
     */
    private int convertPeer(String path) {
        try {
            return Integer.valueOf(path.substring(1));
        } catch (IndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
            LOG.e(TAG, "Exception : " + e.toString());
            return -1;
        }
    }

    /**
     * Linear scan from oldest to newest; returns the first entry whose key equals the given bytes,
     * else null.
     */
    private MessageCache findMessageCache(byte[] key) {
        Iterator<MessageCache> iter = mCacheList.iterator();
        while (iter.hasNext()) {
            MessageCache cache = iter.next();
            if (Arrays.equals(cache.getKey(), key)) {
                return cache;
            }
        }

        return null;
    }

    /**
     * At five or more entries the oldest is dropped first, so sequential pushes keep at most five.
     * The key is the first eight bytes of the ciphertext, zero-padded by Arrays.copyOf if it is
     * shorter, and the plaintext is stored after DataKeyUtil.encryptByte.
     */
    private void pushMessageCache(byte[] data, byte[] key, int peer) {
        if (mCacheList.size() >= 5) {
            mCacheList.poll();
        }

        byte[] subKey = Arrays.copyOf(key, 8);
        mCacheList.add(new MessageCache(subKey, DataKeyUtil.encryptByte(data), peer));
    }

    /**
     * One resendable message: the 8-byte ciphertext prefix as lookup key, the plaintext after
     * DataKeyUtil.encryptByte, and the peer channel to resend on.
     */
    private static class MessageCache {
        byte[] mKey;
        byte[] mEncryptedData;
        int mPeerType;

        MessageCache(byte[] mKey, byte[] mEncryptedData, int peerType) {
            this.mKey = mKey;
            this.mEncryptedData = mEncryptedData;
            mPeerType = peerType;
        }

        byte[] getKey() {
            return mKey;
        }

        byte[] getEntryptedData() {
            return mEncryptedData;
        }

        int getPeerType() {
            return mPeerType;
        }
    }
}
