/*
 * Receives Wear OS data-layer messages and hands each usable one to the WearableMessageManager
 * singleton, passing the payload, path and sending node id in that order. Null events, and events
 * with an empty path, an empty node id or a null payload, are logged as errors and dropped.
 * onCreate and onDestroy only call super and log.
 */
package com.samsung.android.shealthmonitor.receiver;

import android.text.TextUtils;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager;

public class MessageReceiver extends WearableListenerService {
    private static final String TAG = "SHWearMonitor-" + MessageReceiver.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.i(TAG, "onCreate()");
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if (messageEvent != null) {
            LOG.i(TAG, "onMessageReceived()");

            // All three fields are needed downstream, so missing any one drops the whole message
            // rather than forwarding a partial one.
            if (TextUtils.isEmpty(messageEvent.getPath()) || TextUtils.isEmpty(messageEvent.getSourceNodeId()) || messageEvent.getData() == null) {
                LOG.e(TAG, "path or nodeId or data is null");
                return;
            }
            WearableMessageManager.getInstance().onMessageReceived(
                    messageEvent.getData(), messageEvent.getPath(), messageEvent.getSourceNodeId());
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
