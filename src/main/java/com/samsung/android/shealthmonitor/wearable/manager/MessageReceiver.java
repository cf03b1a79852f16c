/*
 * Receives Wearable messages from the paired node, drops any missing a path, source node or data,
 * and passes the rest to WearableMessageManager on a new thread so the listener callback returns
 * at once.
 */
package com.samsung.android.shealthmonitor.wearable.manager;

import android.text.TextUtils;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.shealthmonitor.util.LOG;

public class MessageReceiver extends WearableListenerService {
    private static final String TAG = "SHWearMonitor-" + MessageReceiver.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.i(TAG, "onCreate()");
    }

    @Override
    public void onMessageReceived(MessageEvent message) {
        if (message != null) {
            LOG.i(TAG, "onMessageReceived()");

            if (TextUtils.isEmpty(message.getPath()) || TextUtils.isEmpty(message.getSourceNodeId()) || message.getData() == null) {
                LOG.e(TAG, "path or nodeId or data is null");
                return;
            }

            // Each message gets its own thread, so messages may be processed concurrently and out
            // of arrival order.
            new Thread(() -> WearableMessageManager.getInstance().onMessageReceived(message.getData(), message.getPath(), message.getSourceNodeId())).start();
        } else {
            LOG.e(TAG, "message is NULL");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.i(TAG, "onDestroy()");
    }
}
