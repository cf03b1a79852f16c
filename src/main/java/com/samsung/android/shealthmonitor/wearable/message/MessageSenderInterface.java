package com.samsung.android.shealthmonitor.wearable.message;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

/**
 * Contract for module-side senders: a request built from a client type, action and data, or a
 * response with an action, result and optional data.
 */
public interface MessageSenderInterface {
    public enum CLIENT_TYPE {
        COMMON,
        MEASURE
    }

    public Task<Integer> sendMessage(CLIENT_TYPE type, String action, JSONObject data);

    public Task<Integer> sendResponse(String action, String result);

    public Task<Integer> sendResponseWithData(String action, String result, JSONObject data);
}
