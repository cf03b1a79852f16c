/*
 * Wraps one JSON object that carries a wearable message. The object is either built from its seven
 * fields or parsed from a JSON string or from bytes decoded with the charset in WearableConstants.
 * Typed getters read single fields through private helpers. When a key is missing or holds the
 * wrong kind of value, these helpers log and return a fallback of null, 0.0 or -1, so callers must
 * check for those values instead of catching exceptions. setBody is the only setter and replaces
 * the body in place, which lets a caller swap a compressed body for its decompressed form on the
 * same object.
 */
package com.samsung.android.shealthmonitor.wearable.wearablemessage;

import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class WearableMessageData {
    private static final String TAG = "S HealthMonitor - WearableMessageData";

    /**
     * Every getter and setBody reads or writes this one object, and getJsonObject returns this
     * same reference, so changes made through it show up in the getters.
     */
    private final JSONObject mValues;

    /**
     * Each argument is stored under a fixed key. A JSONException, such as one from a NaN or
     * infinite version, is rethrown as IllegalArgumentException so that every constructor fails
     * with the same unchecked type.
     */
    public WearableMessageData(String message, String sender, String receiver, double version, int seqNum, String type, String body) {
        mValues = new JSONObject();
        try {
            mValues.put("message", message); //message type
            mValues.put("sender", sender); //sender
            mValues.put("receiver", receiver); //receiver
            mValues.put("version", version); //version
            mValues.put("sequence_num", seqNum); //sequence number
            mValues.put("type", type); //[data Type]
            mValues.put("body", body); //data
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    public WearableMessageData(String message) throws IllegalArgumentException {
        try {
            mValues = new JSONObject(message);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    /**
     * The bytes are decoded with the charset named in WearableConstants before parsing. Malformed
     * JSON becomes IllegalArgumentException, while an unsupported charset name is raised as
     * AssertionError.
     */
    public WearableMessageData(byte[] data) throws IllegalArgumentException {
        try {
            String string = new String(data, WearableConstants.Charset.name());
            mValues = new JSONObject(string);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(WearableConstants.Charset.message());
        }
    }

    public JSONObject getJsonObject() {
        return mValues;
    }

    public String getMessage() {
        return getString("message");
    }

    public String getSender() {
        return getString("sender");
    }

    public String getReceiver() {
        return getString("receiver");
    }

    public String getType() {
        return getString("type");
    }

    public String getBody() {
        return getString("body");
    }

    public void setBody(String body) {
        try {
            mValues.put("body", body);
        } catch (JSONException e) {
            WLOG.logThrowable(TAG, e);
        }
    }

    public Double getVersion() {
        return getDouble("version");
    }

    public Integer getSequence_num() {
        return getInt("sequence_num");
    }

    @Override
    public String toString() {
        return mValues.toString();
    }

    /**
     * Returns null both when the key is missing and when getString throws. Both cases log: the
     * missing case as a warning that names the key, the failure as a throwable.
     */
    private String getString(String key) {
        if (mValues.has(key)) {
            try {
                return mValues.getString(key);
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }
        } else {
            WLOG.w0(TAG, "getString(" + key + ") : value is empty.");

        }
        return null;
    }

    /**
     * Falls back to 0.0, so getVersion never returns null even though its return type is boxed.
     */
    private double getDouble(String key) {
        if (mValues.has(key)) {
            try {
                return mValues.getDouble(key);
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }
        } else {
            WLOG.w0(TAG, "getDouble(" + key + ") : value is empty.");

        }
        return 0.0;
    }

    /**
     * Returns -1 when the key is missing or its value can't be read as an int, for example a
     * sequence_num of "abc". getSequence_num passes that -1 straight through.
     */
    private int getInt(String key) {
        if (mValues.has(key)) {
            try {
                return mValues.getInt(key);
            } catch (JSONException e) {
                WLOG.logThrowable(TAG, e);
            }
        } else {
            WLOG.w0(TAG, "getInt(" + key + ") : value is empty.");

        }
        return -1;
    }

}
