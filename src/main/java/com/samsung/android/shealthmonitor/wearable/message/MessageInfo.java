/*
 * Envelope for one wearable message, converted to and from a JSON string with message, sender,
 * receiver, type, version, sequence_num and a compressed body. The body is parsed as a JSONObject
 * when type is "DATA" and as a WearableMessage otherwise. Node id and path are filled from the
 * transport and never written to the JSON. The predicates let the manager classify an envelope as
 * request or response and pair a response with its stored request.
 */
package com.samsung.android.shealthmonitor.wearable.message;

import android.util.Base64;

import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.util.MessageCompressUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo {
    private static final String TAG = "SHWearMonitor-" + MessageInfo.class.getSimpleName();
    /**
     * Version given to envelopes built locally with the no-argument constructor.
     */
    private static final Double INITIAL_INFO_VERSION = 0.1;
    /**
     * Holds "REQUEST" or "RESPONSE", as read by isRequestMessage and isResponseMessage.
     */
    private String mMessage;
    private double mVersion;
    private int mSequenceNumber;
    private String mSender;
    private String mReceiver;
    private String mType;
    private WearableMessage mWearableMessage;
    private JSONObject mData;

    // Save information from transport layer
    private String mNodeID;
    private String mPath;

    public MessageInfo() {
        mVersion = INITIAL_INFO_VERSION;
    }

    /**
     * Fields are read in order and the first missing key throws; for example, with no "body", type
     * and sequence are set but neither body object is, so isValidData returns false. The body is
     * Base64-decoded without line wrapping, then decompressed.
     */
    public MessageInfo(String jsonString) {
        try {
            JSONObject messageObject = new JSONObject(jsonString);

            mMessage = messageObject.getString("message");
            mReceiver = messageObject.getString("receiver");
            mSender = messageObject.getString("sender");
            mType = messageObject.getString("type");
            mVersion = messageObject.getDouble("version");
            mSequenceNumber = messageObject.getInt("sequence_num");
            String decompressString = MessageCompressUtil.decompressByteToString(
                    Base64.decode(messageObject.getString("body"), Base64.NO_WRAP));
            if (mType.equals("DATA")) {
                mData = new JSONObject(decompressString);
            } else {
                mWearableMessage = new WearableMessage(decompressString);
            }
        } catch (JSONException jsone) {
            LOG.e(TAG, "Parse Error");
        }
    }

    /**
     * Serializes every header field, and as body the compressed wearable message, or the data
     * object only when there is no wearable message. Returns an empty string if building the JSON
     * fails.
     */
    @Override
    public String toString() {
        JSONObject messageObject = new JSONObject();
        String message = "";

        try {
            messageObject.put("message", mMessage);
            messageObject.put("sender", mSender);
            messageObject.put("receiver", mReceiver);
            messageObject.put("version", mVersion);
            messageObject.put("sequence_num", mSequenceNumber);
            messageObject.put("type", mType);
            if (mWearableMessage != null) {
                messageObject.put("body", MessageCompressUtil.compressString(mWearableMessage.getMessage()));
            } else if (mData != null) {
                messageObject.put("body", MessageCompressUtil.compressString(mData.toString()));
            }
            message = messageObject.toString();
        } catch (JSONException jsone) {
            LOG.e(TAG, "Message build Error");
        }

        return message;
    }

    /**
     * Null-safe: an envelope without a receiver never matches.
     */
    public boolean isEqualReceiver(String receiver) {
        return mReceiver != null && mReceiver.equals(receiver);
    }

    public boolean isConnectionMessage() {
        return mWearableMessage != null && mWearableMessage.isEqualAction("connection");
    }

    /**
     * Requires every header string plus at least one parsed body; version and sequence are not
     * checked.
     */
    public boolean isValidData() {
        return (mMessage != null && mReceiver != null && mSender != null && mType != null &&
                (mWearableMessage != null || mData != null));
    }

    public boolean isRequestMessage() {
        return mMessage != null && mMessage.equals("REQUEST");
    }

    public boolean isResponseMessage() {
        return mMessage != null && mMessage.equals("RESPONSE");
    }

    public boolean isMessageType() {
        return mType != null && mType.equals("MESSAGE");
    }

    public boolean isDataType() {
        return mType != null && mType.equals("DATA");
    }

    /**
     * Called on a stored request with an outgoing response: a request from "A" to "B" matches a
     * response from "B" to "A" with the same action, type and path, so the response's path must be
     * set first.
     */
    public boolean isResponseMessageInfo(MessageInfo message) {
        return (mWearableMessage != null && message.mWearableMessage != null &&
                mWearableMessage.isEqualAction(message.mWearableMessage.getAction()) &&
                mReceiver != null && mReceiver.equals(message.mSender) &&
                mSender != null && mSender.equals(message.mReceiver) &&
                mType != null && mType.equals(message.mType) &&
                mPath != null && mPath.equals(message.mPath));
    }

    /**
     * Same pairing as isResponseMessageInfo, except the action is read from the "message_info"
     * object inside each data body.
     */
    public boolean isDataResponseMessageInfo(MessageInfo message) {
        return (mData != null && message.mData != null &&
                Utils.getString(Utils.getJSonObject(message.mData, "message_info"), "action")
                        .equals(Utils.getString(Utils.getJSonObject(mData, "message_info"), "action")) &&
                mReceiver != null && mReceiver.equals(message.mSender) &&
                mSender != null && mSender.equals(message.mReceiver) &&
                mType != null && mType.equals(message.mType) &&
                mPath != null && mPath.equals(message.mPath));
    }

    public String getReceiver() {
        return mReceiver;
    }

    public void setReceiver(String receiver) {
        mReceiver = receiver;
    }

    public String getSender() {
        return mSender;
    }

    public void setSender(String sender) {
        mSender = sender;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setWearableMessage(WearableMessage message) {
        mWearableMessage = message;
    }

    public WearableMessage getWearableMessage() {
        return mWearableMessage;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setNodeId(String nodeId) {
        mNodeID = nodeId;
    }

    public String getNodeId() {
        return mNodeID;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        mSequenceNumber = sequenceNumber;
    }

    public JSONObject getData() {
        return mData;
    }

    public void setData(JSONObject data) {
        mData = data;
    }
}
