/*
 * Receives data on the blood-pressure channel of an accessory connection and hands it to the
 * message manager; data on any other channel is logged and dropped. When the service connection is
 * lost, it tells the blood-pressure agent manager to close its connection.
 */
package com.samsung.android.shealthmonitor.wearable.sapconnectivity;

import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

public class WearableSaSocket extends SASocket {
    private static final String TAG = "S HealthMonitor - " + WearableSaSocket.class.getSimpleName();

    public WearableSaSocket() {
        super(WearableSaSocket.class.getName());
    }

    @Override
    public void onReceive(int channelId, byte[] data) {
        // Only the BP channel id is accepted, so payloads on the ECG channel or any other channel
        // are dropped. Exceptions from the handoff are logged, not rethrown, so the callback
        // returns normally.
        if (WearableConstants.SubModule.BP.getChannelId() == channelId) {
            try {
                WLOG.d(TAG, "[BP] SASocket Data received, data size : "
                        + data.length);
                WearableMessageManager.getInstance().sendMessageToReceiverHandler(channelId, data);
            } catch (Exception exception) {
                WLOG.logThrowable(TAG, exception);
            }
        } else {
            WLOG.e(TAG, "WearableSaSocket(), onReceive : invalid channel id : " + channelId);
        }
    }

    @Override
    public void onError(int channelId, String errorMsg, int errorCode) {
        // do nothing
    }

    @Override
    protected void onServiceConnectionLost(int reason) {
        // The connection is closed before the reason is logged.
        WearableSaAgentManager.getInstance().closeConnection();
        WLOG.d(TAG, "[BP] onServiceConnectionLost() reason : " + reason);
    }
}
