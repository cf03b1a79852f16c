/*
 * Decides what to do with a data channel opened by a wearable node. run checks the channel's path
 * and node id and maps the path to a peer type. It then checks, on a new thread, which kind of
 * wearable NodeMonitor reports for that peer type. The channel is dropped while a TIZEN device is
 * connected, and a peer search starts if the app is not initialized. Otherwise the channel goes to
 * WearSyncManager when WEAR is connected, or a connection followed by a sync is requested when
 * nothing is. A failed sync leads to onDecryptionFailed, which either reconnects through
 * WsmController and syncs again or falls back to findPeerAndSync.
 */
package com.samsung.android.shealthmonitor.wearable.wearservice;

import android.text.TextUtils;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.CommonConstants.WearableType;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.device.NodeConnectionWaiter;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.wear.sync.WearSyncManager;
import com.samsung.android.shealthmonitor.wearable.wear.wsm.WsmController;

public class WearDataRouter {
    private final static String TAG = "S HealthMonitor - " + WearDataRouter.class.getSimpleName();

    /**
     * The checks before the thread run on the caller's thread, so an empty path, an empty node id
     * or an unmapped path returns at once and no thread is started.
     */
    public void run(ChannelClient.Channel channel) {
        LOG.d(TAG, "run()");
        if (TextUtils.isEmpty(channel.getPath()) || TextUtils.isEmpty(channel.getNodeId())) {
            LOG.e(TAG, "Invalid params");
            return;
        }

        final int peerType = getPeerType(channel.getPath());
        if (peerType == -1) {
            LOG.e(TAG, "Invalid peerType");
            return;
        }

        // NodeMonitor, SharedPreferenceHelper and the routing calls are used on this separate
        // thread, so run returns to its caller right away.
        new Thread(() -> {
            WearableType connectedWearable = NodeMonitor.getInstance().getWearableType(peerType);
            if (connectedWearable == WearableType.TIZEN) {
                LOG.e(TAG, "tizen is already connected. skip this wear message");
                return;
            }

            // This check comes after the TIZEN test, so a TIZEN connection is skipped even before
            // initialization. This path calls findPeers without a peer type, unlike the other
            // paths, which pass one.
            if (!SharedPreferenceHelper.getAppInit()) {
                LOG.e(TAG, "App was not initialized. skip this data and reset wear.");
                NodeMonitor.getInstance().findPeers();
                return;
            }

            if (connectedWearable == WearableType.WEAR) {
                LOG.i(TAG, "wear is connected.");
                routeChannel(channel, peerType);
            } else {
                LOG.i(TAG, "there is no connected device. request connection");
                findPeerAndSync(channel.getNodeId(), peerType);
            }

        }).start();
    }

    private void routeChannel(ChannelClient.Channel channel, int peerType) {
        LOG.d0(TAG, "routeChannel(). " + channel.getPath() + ", " + channel.getNodeId());
        // A true result ends the flow here. A false result is passed to onDecryptionFailed with
        // the channel's node id and the same peer type.
        WearSyncManager.getInstance().onDataChannelOpened(channel, result -> {
            LOG.d(TAG, "onDataChannelOpened(). " + result);
            if (!result) {
                LOG.e(TAG, "sync was failed. need to re-connection and re-request sync to wear");
                onDecryptionFailed(channel.getNodeId(), peerType);
            }

        });
    }

    private void findPeerAndSync(String nodeId, int peerType) {
        LOG.d(TAG, "findPeerAndSync(). " + peerType);
        // The listener is added before findPeers starts the search. If WEAR connects for this peer
        // type within 15000 ms, a sync is requested from the same node id that opened the channel.
        new NodeConnectionWaiter().addConnectionListener(WearableType.WEAR, peerType, () -> {
            LOG.i(TAG, "wear is connected now. request sync to wear");
            WearSyncManager.getInstance().requestSync(nodeId, peerType);
        }, 15000L);

        NodeMonitor.getInstance().findPeers(peerType);
    }

    /**
     * Reads the connected type again at the moment the sync fails instead of reusing the value
     * from run. Only WEAR and NONE are handled; any other type, such as TIZEN, makes this method
     * do nothing.
     */
    private void onDecryptionFailed(String nodeId, int peerType) {
        LOG.d(TAG, "onDecryptionFailed(). " + peerType);
        WearableType connectedWearable = NodeMonitor.getInstance().getWearableType(peerType);

        if (connectedWearable == WearableType.WEAR) {
            LOG.i(TAG, "wear was already connected. data was encrypted by previous key. request re-connection");
            // The sync is retried for every reconnection result other than FAILED, not only for a
            // success.
            WsmController.getInstance().requestReConnection(nodeId, result -> {
                LOG.d(TAG, "WsmController.requestReConnection(). " +  result);
                if (result != WsmController.ConnectionResult.FAILED)
                    WearSyncManager.getInstance().requestSync(nodeId, peerType);
            });

        } else
        if (connectedWearable == WearableType.NONE) {
            LOG.i(TAG, "there is no connected device. request connection and sync");
            findPeerAndSync(nodeId, peerType);
        }
    }

    // Maps a data channel path to its peer type, -1 if unknown
    private int getPeerType(String path) {
        // For example, "/991d" yields 991, while the message paths "/991" and "/991c" yield -1 and
        // are rejected by run.
        if ("/991d".equals(path)) return 991;
        else if ("/992d".equals(path)) return 992;

        return -1;
    }

}
