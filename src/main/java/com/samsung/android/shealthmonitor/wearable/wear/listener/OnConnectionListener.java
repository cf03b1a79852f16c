/*
 * Callbacks for a peer channel's connection progress: connecting, awaiting information,
 * disconnected.
 */
package com.samsung.android.shealthmonitor.wearable.wear.listener;

public interface OnConnectionListener {
    void onConnecting(int peer, String nodeId);
    void onWaitingInformation(int peer);
    void onDisconnected(int peer);
}
