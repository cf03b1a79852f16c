/*
 * Tracks, for each peer channel, which nearby watch node is linked, and runs that link's
 * lifecycle. findPeer maps the peer to a capability name, queries the reachable nodes once and
 * registers a change listener. Both feed onCapabilityChanged, which skips, picks a nearby node or
 * tears down, then after a short delay passes the node to WearMessageManager.requestConnection.
 * Only a successful handshake stores the node, which is when isWearConnected turns true. Failure
 * or loss goes through onNodeDisconnected, which clears this class's per-peer entries, notifies
 * the OnConnectionListener and disconnects the message layer.
 */
package com.samsung.android.shealthmonitor.wearable.wear.connectivity;

import android.text.TextUtils;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.wear.listener.OnConnectionListener;
import com.samsung.android.shealthmonitor.wearable.wear.message.WearMessageManager;
import com.samsung.android.shealthmonitor.wearable.wear.wsm.WsmController;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WearConnectionManager {
    private static final String TAG = "S HealthMonitor - "
            + WearConnectionManager.class.getSimpleName();

    /**
     * Peer to the node whose handshake succeeded. It is filled only in the requestConnection
     * callback and read by isWearConnected and onWearInformationReceived.
     */
    private ConcurrentHashMap<Integer, Node> mNodeMap;
    private ConnectionChecker mConnectionChecker;
    private OnConnectionListener mConnectionListener;
    /**
     * Capability change listener per peer. Nothing in this class removes an entry, so findPeer
     * registers at most one listener per peer for the life of the singleton.
     */
    private ConcurrentHashMap<Integer, CapabilityClient.OnCapabilityChangedListener>
            mCapabilityChangeMap;
    /**
     * Peer to its capability client. A present entry makes findPeer return early; removal by
     * onNodeDisconnected or clearCapability lets the next findPeer query again.
     */
    private ConcurrentHashMap<Integer, CapabilityClient> mCapabilityClientMap;
    /**
     * Count of remaining connection requests that get the longer start delay. It is shared by all
     * peers, e.g. starting at 2 the first two requests wait 450 ms and every later one 10 ms.
     */
    private int isFirstInit = 2;

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and class
     * initialization runs only once.
     */
    private static class LazyLoader {
        private static final WearConnectionManager mInstance = new WearConnectionManager();
    }

    /**
     * Creates the message manager singleton first, then makes a WSM failure disconnect every
     * sub-module channel through clearWear.
     */
    private WearConnectionManager() {
        WearMessageManager.getInstance();
        mNodeMap = new ConcurrentHashMap<>();
        mCapabilityChangeMap = new ConcurrentHashMap<>();
        mCapabilityClientMap = new ConcurrentHashMap<>();
        WsmController.getInstance().setWsmFailHandler(() -> clearWear());
    }

    public static WearConnectionManager getInstance() {
        return LazyLoader.mInstance;
    }

    /**
     * True only after a handshake for the peer succeeded, until onNodeDisconnected removes it; a
     * connection still pending reads as false.
     */
    public boolean isWearConnected(int peer) {
        return mNodeMap.get(peer) != null;
    }

    public void setConnectionListener(OnConnectionListener listener) {
        mConnectionListener = listener;
    }

    /**
     * synchronized so two callers cannot both pass the client check for the same peer and start
     * duplicate queries; the query's completion still runs later, outside the lock.
     */
    public synchronized void findPeer(int peer) {
        LOG.d(TAG, "findPeer(). " + peer);

        String capaName = convertCapability(peer);
        // Unknown peers are reported as disconnected at once, so the listener is not left waiting.
        if (capaName == null) {
            LOG.e(TAG, "There is no capability name as " + peer);
            if (mConnectionListener != null) {
                mConnectionListener.onDisconnected(peer);
            }
            return;
        }

        // An existing client means a query or connection for this peer is already under way or
        // done.
        CapabilityClient prevClient = mCapabilityClientMap.get(peer);
        if (prevClient != null) {
            LOG.d(TAG, "Wear device is already connected or connecting.");
            return;
        }

        LOG.i(TAG, "Wear device is not connected yet.");

        CapabilityClient currentClient =
                Wearable.getCapabilityClient(ContextHolder.getContext());
        // One-off query for reachable nodes. A failed task throws from getResult, which is caught
        // below and turned into a null info; selectNode treats that as no node, so the peer is
        // torn down.
        currentClient.getCapability(capaName, CapabilityClient.FILTER_REACHABLE)
                .addOnCompleteListener(task -> {
                    try {
                        LOG.d(TAG, "OnCompleteListener.onComplete(). "
                                + task.isSuccessful() + ", " + task.getResult());
                        onCapabilityChanged(peer, task.getResult());

                    } catch (RuntimeExecutionException e) {
                        LOG.e(TAG, "RuntimeExecutionException : " + e.toString());
                        onCapabilityChanged(peer, null);
                    }
                });
        // Stored right after the query starts, so a repeated findPeer returns early even before
        // the result arrives.
        mCapabilityClientMap.put(peer, currentClient);

        CapabilityClient.OnCapabilityChangedListener prevChangedListener =
                mCapabilityChangeMap.get(peer);
        // The change listener survives disconnects, so a later findPeer only sets up a new client
        // and query.
        if (prevChangedListener != null) {
            LOG.e(TAG, "CapabilityClient.OnCapabilityChangedListener was already set.");
            return;
        }

        // Later reachability changes for this capability take the same decision path as the first
        // query.
        CapabilityClient.OnCapabilityChangedListener changedListener = info -> {
            LOG.d(TAG, "OnCapabilityChangedListener.onCapabilityChanged(). " + capaName);
            onCapabilityChanged(peer, info);
        };
        currentClient.addListener(changedListener, capaName);

        CapabilityClient.OnCapabilityChangedListener prevListener =
                mCapabilityChangeMap.get(peer);
        if (prevListener != null) {
            Task<Boolean> prev = currentClient.removeListener(prevListener);
            LOG.d(TAG, "remove prev changedListener : " + prev.isSuccessful());
        }

        mCapabilityChangeMap.put(peer, changedListener);
    }

    /**
     * Decides for each capability snapshot whether to keep the current node, switch, connect or
     * disconnect. Step A applies only when no node is recorded here, so it must run before B.
     */
    private void onCapabilityChanged(int peer, CapabilityInfo capabilityInfo) {
        LOG.i(TAG, "onCapabilityChanged(). " + peer + ", " + capabilityInfo);
        Node nowConnecting = mNodeMap.get(peer);

        // A. check other connected peer
        if (nowConnecting == null
                && mConnectionChecker != null && mConnectionChecker.isConnected(peer)) {
            LOG.e(TAG, "Other device(tizen) was already connected. skip this logic");
            return;
        }

        // B. check the same device is connected or not
        if (isNodeConnected(nowConnecting, capabilityInfo)) {
            LOG.i(TAG, "Same wear was already connected. skip this logic");
            return;
        }

        // C. select new node
        Node newNode = selectNode(capabilityInfo);
        // With no nearby node, the peer's state is dropped and all WSM state is cleared.
        if (newNode == null) {
            LOG.e(TAG, "There is no new node");
            onNodeDisconnected(peer);

            WsmController.getInstance().clearAll();
            return;
        }

        // A different nearby node has replaced the recorded one, so the old link is cleared before
        // the new handshake starts.
        if (nowConnecting != null) {
            LOG.e(TAG, "Previous wear is disconnected now and will connect new node soon.");

            WsmController.getInstance().clearAll();
            onNodeDisconnected(peer);
        }

        // D. request connection
        LOG.d(TAG, "New wear device is connected. requestConnection()");

        // The listener hears onConnecting before the delay. It then hears onWaitingInformation on
        // success or onDisconnected on failure.
        if (mConnectionListener != null) {
            mConnectionListener.onConnecting(peer, newNode.getId());
        }

        int delay;
        // e.g. with isFirstInit at 2, the first request waits 450 ms and leaves 1, the second
        // waits 450 ms and leaves 0, and every later request waits 10 ms.
        if (isFirstInit != 0) {
            delay = 450;
            isFirstInit--;
        } else delay = 10;

        // A new single-thread executor per request; it is shut down at once, so its thread ends
        // after the delayed request has run.
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.schedule(() -> {
            // Runs when WearMessageManager reports the handshake result: false for a WSM failure,
            // a timeout or a disable message.
            WearMessageManager.getInstance().requestConnection(newNode.getId(), peer, result -> {
                WLOG.d(TAG, "requestConnection().onComplete(). " + peer);
                if (!result) {
                    onNodeDisconnected(peer);
                } else {
                    // Because the node is recorded only here, steps A and B see no node while the
                    // handshake is still pending.
                    mNodeMap.put(peer, newNode);
                    if (mConnectionListener != null) {
                        mConnectionListener.onWaitingInformation(peer);
                    }
                }
            });
        }, delay, TimeUnit.MILLISECONDS);
        executorService.shutdown();
    }

    /**
     * True only when the recorded node's id appears in the snapshot and that entry is nearby. A
     * null node, null info or null node set gives false.
     */
    private boolean isNodeConnected(Node connectedNode, CapabilityInfo capabilityInfo) {
        if (connectedNode == null) {
            return false;
        }

        if (capabilityInfo != null && capabilityInfo.getNodes() != null) {
            Set<Node> connectedNodeSet = capabilityInfo.getNodes();
            for (Node n : connectedNodeSet) {
                if (connectedNode.getId().equals(n.getId())) {
                    if (n.isNearby()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Removing the client entry lets findPeer query again. The change listener stays registered,
     * so a later change event can still start a new connection for this peer.
     */
    private void onNodeDisconnected(int peer) {
        LOG.d(TAG, "onNodeDisconnected(). " + peer);
        mNodeMap.remove(peer);
        mCapabilityClientMap.remove(peer);

        if (mConnectionListener != null) {
            mConnectionListener.onDisconnected(peer);
        }

        WearMessageManager.getInstance().disconnect(peer);
    }

    /**
     * Returns the first nearby node the set's iterator yields, or null when the info, the set or
     * every node fails that test. e.g. iterating A (not nearby) then B (nearby) gives B.
     */
    private Node selectNode(CapabilityInfo capabilityInfo) {
        if (capabilityInfo == null) {
            return null;
        }

        Set<Node> nodeSet = capabilityInfo.getNodes();
        Node newNode = null;
        if (nodeSet != null && !nodeSet.isEmpty()) {
            // Several nodes are only logged; the selection below does not rank them.
            if (nodeSet.size() > 1) {
                LOG.i(TAG, "selectNode(). size =  " + nodeSet.size());
                for (Node n : nodeSet) {
                    LOG.i(TAG, "node id = " + n.getId() + " dp name = " + n.getDisplayName()
                            + ", isNearby : " + n.isNearby());
                }
            }
            for (Node node : nodeSet) {
                if (node.isNearby()) {
                    newNode = node;
                    break;

                } else {
                    LOG.i(TAG, "node(" + node.getId() + ").isNearby() is false");
                }
            }
        }
        return newNode;
    }

    /**
     * Drops only the client entry, so the next findPeer issues a fresh query; the node state and
     * the change listener are left as they are.
     */
    public void clearCapability(int peer) {
        WLOG.d(TAG, "clearCapability(). " + peer);
        mCapabilityClientMap.remove(peer);
    }

    /**
     * Runs onNodeDisconnected for the channel id of each SubModule constant. The constructor
     * installs it as the WSM failure handler.
     */
    public void clearWear() {
        LOG.i(TAG, "clearWear()");
        WearableConstants.SubModule[] subModules = WearableConstants.SubModule.values();
        for (WearableConstants.SubModule subModule : subModules) {
            int peerId = subModule.getChannelId();
            onNodeDisconnected(peerId);
        }
    }

    /**
     * Consulted in step A of onCapabilityChanged.
     */
    public void setConnectionChecker(ConnectionChecker connectionChecker) {
        mConnectionChecker = connectionChecker;
    }

    /**
     * Only these peer ids have a capability; any other yields null, which findPeer reports as a
     * disconnect.
     */
    private String convertCapability(int peer) {
        switch (peer) {
            case 991: return "capability_bp";
            case 992: return "capability_ecg";
            default: return null;
        }
    }

    /**
     * Saves the watch app's version under the connected node's id. With no connected node nothing
     * is stored, and a missing or non-integer "app_version_code" is only logged.
     */
    public void onWearInformationReceived(int peer, JSONObject informationJson) {
        Node connectedNode = mNodeMap.get(peer);
        String nodeId = connectedNode != null ? connectedNode.getId() : null;
        if (TextUtils.isEmpty(nodeId)) {
            LOG.e(TAG, "onWearInformationReceived(). There is no connected wear node.");
            return;
        }

        try {
            int appVersion = informationJson.getInt("app_version_code");
            SharedPreferenceHelper.setWearAppVersion(nodeId, appVersion);
        } catch (Exception e) {
            LOG.e(TAG, "saveWearVersion(). " + e.toString());
        }
    }

    /**
     * Reports whether a peer is already connected through another path. When it returns true and
     * no node is recorded here, capability events are ignored.
     */
    public interface ConnectionChecker {
        boolean isConnected(int peer);
    }
}
