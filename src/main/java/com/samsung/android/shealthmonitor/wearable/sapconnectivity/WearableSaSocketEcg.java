/*
 * Receives data on the ECG channel of an accessory connection and forwards it to the message
 * manager, dropping data from other channels with a log entry. Both a channel error and a lost
 * service connection make the ECG agent manager close its connection, so this socket reacts to
 * errors, unlike its blood-pressure counterpart.
 */
package com.samsung.android.shealthmonitor.wearable.sapconnectivity;

import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

public class WearableSaSocketEcg extends SASocket {

    private static final String TAG = "S HealthMonitor - " + WearableSaSocketEcg.class.getSimpleName();

    public WearableSaSocketEcg() {
        super(WearableSaSocketEcg.class.getName());
    }

    @Override
    public void onError(int channelId, String errorMsg, int errorCode) {
        // Any error on any channel closes the ECG agent's connection first, then logs the channel,
        // message and code.
        WearableSaAgentManagerEcg.getInstance().closeConnection();
        WLOG.e(TAG, "[ECG] [SAP_CALLBACK] onError() channedId : " + channelId +
                ", errorMsg : " + errorMsg + ", errCode : " + errorCode);
    }

    @Override
    public void onReceive(int channelId, byte[] data) {
        // Only the ECG channel id is forwarded; BP data or any other channel id arriving here is
        // logged as invalid and discarded. Exceptions thrown by the handoff are logged, so they do
        // not escape the callback.
        if(WearableConstants.SubModule.ECG.getChannelId() == channelId) {
            try {
                WLOG.d(TAG, "[ECG] [SAP_CALLBACK] SASocket Data received, data size : "
                        + data.length);
                WearableMessageManager.getInstance().sendMessageToReceiverHandler(channelId, data);
            } catch (Exception exception) {
                WLOG.logThrowable(TAG, exception);
            }
        } else {
            WLOG.e(TAG, "WearableSaSocketEcg(), onReceive : invalid channel id : " + channelId);
        }
    }

    @Override
    protected void onServiceConnectionLost(int reason) {
        // Same close path as onError, taken before the reason is logged.
        WearableSaAgentManagerEcg.getInstance().closeConnection();
        WLOG.e(TAG, "[ECG] [SAP_CALLBACK] onServiceConnectionLost() reason : " + reason);
    }
}
