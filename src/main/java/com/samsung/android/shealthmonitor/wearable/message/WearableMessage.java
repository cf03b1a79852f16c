/*
 * Inner payload of a non-DATA envelope: type, action, optional result and a data object, parsed
 * from and written to JSON. getMessage produces the JSON that MessageInfo compresses into its
 * body, and getDataValue reads typed fields out of the data object, falling back to a caller-given
 * default.
 */
package com.samsung.android.shealthmonitor.wearable.message;

import com.samsung.android.shealthmonitor.util.LOG;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class WearableMessage {
    private final static String TAG = "SHWearMonitor-" + WearableMessage.class.getSimpleName();
    /**
     * Defaults are empty values rather than null, so a failed parse leaves empty strings and an
     * empty data object.
     */
    private String mType = "";
    private String mAction = "";
    private String mResult = "";
    private JSONObject mData = new JSONObject();

    /**
     * Type and action are required; parsing stops at the first missing key and keeps the defaults
     * for the rest. Data is read as a string and parsed again into an object.
     */
    public WearableMessage(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            mType = root.getString("type");
            mAction = root.getString("action");
            if (!root.isNull("data")) {
                String data = root.getString("data");
                mData = new JSONObject(data);
            }
            if (!root.isNull("result")) {
                mResult = root.getString("result");
            }
        } catch (JSONException e) {
            LOG.v(TAG, "parsing Error");
        }
    }

    /**
     * Data keeps the empty-object default, so getMessage writes "data":{}.
     */
    public WearableMessage(String type, String action, String result) {
        mType = type;
        mAction = action;
        mResult = result;
    }

    public WearableMessage(String type, String action, String result, JSONObject data) {
        mType = type;
        mAction = action;
        mResult = result;
        mData = data;
    }

    /**
     * Result stays the empty string, so getMessage still writes "result":"".
     */
    public WearableMessage(String type, String action, JSONObject data) {
        mType = type;
        mAction = action;
        mData = data;
    }

    /**
     * Null data or result is left out of the JSON; an empty string is returned if building fails.
     */
    public String getMessage() {
        String content = "";
        try {
            JSONObject root = new JSONObject();
            root.put("type", mType);
            root.put("action", mAction);
            if (mData != null) {
                root.put("data", mData);
            }
            if (mResult != null) {
                root.put("result", mResult);
            }
            content = root.toString();
        } catch (JSONException jsone) {
            LOG.e(TAG, "Failed to create JSon OBJECT", jsone);
        }
        return content;
    }

    /**
     * The conversion is chosen by the runtime class of defValue, and every type except JSONObject
     * is parsed from the value's string form: {"count":"5"} with default 0 yields Integer 5, while
     * "abc" throws, is logged, and yields 0. Booleans are true only for "true" in any letter case;
     * a null default matches no branch and yields null.
     */
    public <T> T getDataValue(String name, T defValue) {
        T value = defValue;
        try {
            if (mData != null && mData.has(name) && mData.get(name) != JSONObject.NULL) {
                if (defValue instanceof String) {
                    value = (T) mData.get(name).toString();
                } else if (defValue instanceof Integer) {
                    value = (T) Integer.valueOf(mData.get(name).toString());
                } else if (defValue instanceof byte[]) {
                    value = (T) mData.get(name).toString().getBytes(StandardCharsets.UTF_8);
                } else if (defValue instanceof Double) {
                    value = (T) Double.valueOf(mData.get(name).toString());
                } else if (defValue instanceof Long) {
                    value = (T) Long.valueOf(mData.get(name).toString());
                } else if (defValue instanceof Boolean) {
                    value = (T) Boolean.valueOf(mData.get(name).toString());
                } else if (defValue instanceof JSONObject) {
                    value = (T)mData.getJSONObject(name);
                }
            }
        } catch (Exception e) {
            LOG.e(TAG, "[getString] Exception : " + e.toString());
        }
        return value;
    }

    /**
     * Null-safe comparison, so a payload with a null action matches nothing.
     */
    public boolean isEqualAction(String action) {
        return mAction != null && mAction.equals(action);
    }

    public boolean isRequestType() {
        return mType != null && mType.equals("request");
    }

    public boolean isResponseType() {
        return mType != null && mType.equals("response");
    }

    public String getType() {
        return mType;
    }

    public String getAction() {
        return mAction;
    }

    public JSONObject getData() {
        return mData;
    }

}
