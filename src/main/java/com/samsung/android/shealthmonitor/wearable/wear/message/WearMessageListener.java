/*
 * Receives decrypted message payloads from the watch, each tagged with its peer channel.
 */
package com.samsung.android.shealthmonitor.wearable.wear.message;

public interface WearMessageListener {
    void onMessageReceived(int peer, byte[] data);
}
