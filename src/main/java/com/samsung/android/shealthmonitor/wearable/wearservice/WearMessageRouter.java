/*
 * Handles a message sent by a wearable node. run rejects events with an empty path, an empty
 * source node id or no data. It then classifies the event by its path, on a new thread, into a
 * NormalMessage or ControlMessage tied to a peer type. handleMessage drops messages while TIZEN is
 * connected and sends disable messages straight to WearMessageManager. It otherwise branches on
 * whether WEAR is connected: connection requests go to reconnection and other messages are routed.
 * With no connection, only information messages are routed and anything else starts a peer search.
 * Whether a normal message carries information is found by decrypting and parsing its data, done
 * lazily and cached.
 */
package com.samsung.android.shealthmonitor.wearable.wearservice;

import android.text.TextUtils;

import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.shealthmonitor.util.CommonConstants.WearableType;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.device.NodeConnectionWaiter;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wear.message.WearMessageManager;
import com.samsung.android.shealthmonitor.wearable.wear.wsm.WsmController;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageData;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class WearMessageRouter {
    private final static String TAG = "S HealthMonitor - " + WearMessageRouter.class.getSimpleName();

    /**
     * Rejected events are only logged. The non-empty path check also guarantees that the factory
     * can read the path's last character.
     */
    public void run(MessageEvent messageEvent) {
        if (TextUtils.isEmpty(messageEvent.getPath()) || TextUtils.isEmpty(messageEvent.getSourceNodeId()) ||
                                                                    messageEvent.getData() == null || messageEvent.getData().length <= 0) {
            LOG.e(TAG, "run(). Invalid params. (It's maybe a wake message)");
            return;
        }

        new Thread(() -> {
            try {
                // Parsing and any later decryption by hasInformation happen on this thread. An
                // UnsupportedMessageException drops the message with only a log line.
                handleMessage(WearMessageFactory.create(messageEvent));

            } catch (WearMessage.UnsupportedMessageException e) {
                LOG.e(TAG, "WearMessage.UnsupportedMessageException : " + e.toString());
            }
        }).start();
    }

    private void handleMessage(WearMessage message) {
        LOG.d(TAG, "handleMessage(). " + message.getMessageType());
        WearableType connectedWearable = NodeMonitor.getInstance().getWearableType(message.getPeerType());
        if (connectedWearable == WearableType.TIZEN) {
            LOG.e(TAG, "tizen is already connected. skip this wear message");
            return;
        }

        // The disable check comes before the connection check, so a disable message is acted on
        // whatever non-TIZEN type is connected, including none.
        if (message.getMessageType() == MessageType.CONTROL_MESSAGE &&
                                                            ((ControlMessage)message).isDisable()) {
            LOG.i(TAG, "this is a disable message");
            WearMessageManager.getInstance().onDisableReceived(message.getMessageEvent());

        } else
        if (connectedWearable == WearableType.WEAR) {
            LOG.i(TAG, "wear is connected.");

            if (message.getMessageType() == MessageType.CONTROL_MESSAGE &&
                                                                ((ControlMessage)message).isConnection()) {
                LOG.d(TAG, "there is a re-connection request from wear.");
                WearMessageManager.getInstance().requestReConnection(message.getMessageEvent().getSourceNodeId(),
                                                                       message.getPeerType(),
                                                                       message.getMessageEvent());
            } else {
                LOG.d(TAG, "there is message from wear.");
                routeMessage(message);
            }

        } else {
            LOG.i(TAG, "there is no connected device.");

            // hasInformation decrypts the payload here, and routeMessage may call it again. The
            // cached result keeps this to one decryption per message.
            if (message.getMessageType() == MessageType.NORMAL_MESSAGE &&
                                                                ((NormalMessage)message).hasInformation()) {
                LOG.i(TAG, "this is an information message.");
                routeMessage(message);
            } else {
                LOG.d(TAG, "there is no connected device. request connection");
                // The WsmController state is cleared to CONNECTING before the search. The listener
                // added next only logs when WEAR connects, so this code does not route this
                // message later.
                WsmController.getInstance().clearAll(WsmController.WsmState.CONNECTING);
                new NodeConnectionWaiter().addConnectionListener(WearableType.WEAR, message.getPeerType(), () -> {
                    LOG.d(TAG, "wear is connected now. don't handle encrypted response message by previous wsm key");
                }, 15000L);
                NodeMonitor.getInstance().findPeers(message.getPeerType());
            }
        }
    }

    /**
     * Only normal messages are acted on, and the && chain short-circuits. onMessageReceived runs
     * first, and hasInformation and the node-id lookup are reached only if it returns false. A
     * false result for an information message with no connected node id starts a new peer search.
     * Control messages that reach here do nothing.
     */
    private void routeMessage(WearMessage message) {
        LOG.d0(TAG, "routeMessage(). " + message.getPeerType());
        if (message.getMessageType() == MessageType.NORMAL_MESSAGE &&
          ! WearMessageManager.getInstance().onMessageReceived(message.getMessageEvent()) &&
                                                              ((NormalMessage)message).hasInformation() &&
                                WearMessageManager.getInstance().getConnectedNodeId(message.getPeerType()) == null) {
            LOG.e(TAG, "Information message was timed out. try to connect to wear again.");
            NodeMonitor.getInstance().findPeers(message.getPeerType());
        }
    }

    private enum MessageType {
        NORMAL_MESSAGE,
        CONTROL_MESSAGE
    }

    /**
     * Subclass constructors set mPeerType and mMessageEvent after calling super and throw for any
     * path they don't know. A message that is successfully built therefore always has a peer type
     * of 991 or 992.
     */
    private abstract static class WearMessage {
        /**
         * Thrown for any path or payload that can't be classified. Its text is fixed and does not
         * say which check failed.
         */
        static class UnsupportedMessageException extends Exception {
            UnsupportedMessageException() {
                super("ParsingException");
            }
        }

        protected MessageType mMessageType;
        protected int mPeerType;
        protected MessageEvent mMessageEvent;

        WearMessage(MessageType messageType) {
            mMessageType = messageType;
        }

        int getPeerType() {
            return mPeerType;
        }

        MessageEvent getMessageEvent() {
            return mMessageEvent;
        }

        MessageType getMessageType() {
            return mMessageType;
        }
    }

    private static class WearMessageFactory {
        // A path ending in a digit is a normal message, one ending in "c" a control message
        static WearMessage create(MessageEvent messageEvent) throws WearMessage.UnsupportedMessageException {
            // Only the last character is used here. For example, "/991" gives '1' and a
            // NormalMessage, "/992c" gives 'c' and a ControlMessage, and "/991d" gives 'd' and an
            // exception. The constructors then check the full path, so "/995" passes this step but
            // is rejected there.
            String lastPath = messageEvent.getPath().substring(messageEvent.getPath().length() - 1);

            char ch = lastPath.charAt(0);
            if ('0' <= ch && ch <= '9')
                return new NormalMessage(messageEvent);
            else if ("c".equals(lastPath))
                return new ControlMessage(messageEvent);
            else
                throw new WearMessage.UnsupportedMessageException();
        }
    }

    private static class ControlMessage extends WearMessage {
        private String mControlType;

        ControlMessage(MessageEvent event) throws WearMessage.UnsupportedMessageException {
            super(MessageType.CONTROL_MESSAGE);
            mMessageEvent = event;

            if ("/991c".equals(mMessageEvent.getPath()))
                mPeerType = 991;
            else if ("/992c".equals(mMessageEvent.getPath()))
                mPeerType = 992;
            else
                throw new WearMessage.UnsupportedMessageException();

            try {
                // The payload is parsed as UTF-8 JSON without decryption, unlike normal messages.
                // A missing "type" key, malformed JSON or any other exception during parsing
                // becomes UnsupportedMessageException.
                JSONObject jsonObject = new JSONObject(new String(mMessageEvent.getData(), StandardCharsets.UTF_8));
                mControlType = jsonObject.getString("type");

            } catch (JSONException e) {
                LOG.e(TAG, "JSONException : " + e.toString());
                throw new UnsupportedMessageException();

            } catch (Exception e) {
                LOG.e(TAG, "Exception : " + e.toString());
                throw new UnsupportedMessageException();
            }
        }

        /**
         * Any other type string makes both checks false, so the message takes the general branches
         * in handleMessage.
         */
        boolean isConnection() {
            return "request_connection".equals(mControlType);
        }

        boolean isDisable() {
            return "disable".equals(mControlType);
        }
    }

    private static class NormalMessage extends WearMessage {
        /**
         * Null means the value has not been computed yet. hasInformation fills it on the first
         * call, so decryption runs at most once per message.
         */
        private Boolean mHasInformation = null;

        NormalMessage(MessageEvent event) throws WearMessage.UnsupportedMessageException {
            super(MessageType.NORMAL_MESSAGE);
            mMessageEvent = event;

            if ("/991".equals(mMessageEvent.getPath()))
                mPeerType = 991;
            else if ("/992".equals(mMessageEvent.getPath()))
                mPeerType = 992;
            else
                throw new WearMessage.UnsupportedMessageException();
        }

        boolean hasInformation() {
            LOG.d(TAG, "hasInformation(). " + mHasInformation);
            if (mHasInformation != null)
                return mHasInformation.booleanValue();

            // This is set to false before decrypting, so a null decrypt result or a JSONException
            // leaves a cached false that is not retried.
            mHasInformation = false;
            byte[] value = WsmController.getInstance().decrypt(mMessageEvent.getData());

            if (value != null) {
                try {
                    WearableMessageData data = new WearableMessageData(value);
                    // The body is decompressed in place before parsing, and only an "action" of
                    // exactly "information" counts. A body without that key throws JSONException,
                    // which the catch turns into false.
                    data.setBody(WearableUtil.getDecompressedBody(data.getBody()));

                    JSONObject infoJson = new JSONObject(data.getBody());
                    if ("information".equals(infoJson.getString("action")))
                        mHasInformation = true;

                } catch (JSONException e) {
                    LOG.e(TAG, "JSONException : " + e.toString());
                }
            }

            return mHasInformation;
        }
    }

}
