/*
 * Holds, per channel, one BehaviorSubject of nodes and one of a connecting flag, created in the
 * constructor and never replaced. Connection events enter through onReceiveConnectionStatusChange:
 * from the accessory link by address, and from the Wear OS listener that findPeers installs
 * lazily. Each event rebuilds a Node from stored information and publishes it, so subscribers get
 * the latest node at once and then every later change. The query methods read the current subject
 * value, so "connected" means the last published node has status 2; the Wear OS map decides
 * between WEAR and TIZEN.
 */
package com.samsung.android.shealthmonitor.wearable.device;

import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;
import com.samsung.android.shealthmonitor.wearable.utils.WearableSharedPreference;
import com.samsung.android.shealthmonitor.wearable.wear.connectivity.WearConnectionManager;
import com.samsung.android.shealthmonitor.wearable.wear.listener.OnConnectionListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Keeps the last known watch node of each channel (991 = BP, 992 = ECG) and publishes its changes.
 * A node is built from the information the watch sent for its Bluetooth address (device id and
 * information JSON in WearableSharedPreference); its connection status is 2 when connected and 1
 * when not. The connection layers (Tizen accessory agents, Wear OS capability search) report
 * through onReceiveConnectionStatusChange and the OnConnectionListener set here.
 */
public class NodeMonitor {
    private static final String TAG = "S HealthMonitor - NodeMonitor";
    public static final int STATUS_DISCONNECTED = 1;
    public static final int STATUS_CONNECTED = 2;
    private static final int BP = 991;
    private static final int ECG = 992;
    private static final String SA_AGENT_MANAGER = "com.samsung.android.shealthmonitor.wearable.sapconnectivity.WearableSaAgentManager";

    private static final NodeMonitor mInstance = new NodeMonitor();

    private final Map<Integer, BehaviorSubject<Node>> mNodeSubjects = new HashMap<>();
    /**
     * Starts at false for each channel; setConnecting pushes only real changes.
     */
    private final Map<Integer, BehaviorSubject<Boolean>> mConnectingSubjects = new HashMap<>();
    /** Channels whose Wear OS connection is up, from onWaitingInformation until onDisconnected. */
    private final Map<Integer, Boolean> mWearConnected = new HashMap<>();
    /**
     * Guarded by the synchronized setWearListener, so the Wear OS listener and checker are
     * installed once per process.
     */
    private boolean mListenerSet = false;

    private NodeMonitor() {
        // Both channels get their subjects here, so these two maps are filled once and only read
        // afterwards.
        for (int type : new int[]{BP, ECG}) {
            mNodeSubjects.put(type, BehaviorSubject.create());
            mConnectingSubjects.put(type, BehaviorSubject.createDefault(false));
        }
    }

    public static NodeMonitor getInstance() {
        return mInstance;
    }

    public static Observable<Node> nodeObservable() {
        return mInstance.getBehaviorSubject(BP);
    }

    public static Observable<Node> ecgNodeObservable() {
        return mInstance.getBehaviorSubject(ECG);
    }

    /** Emits every node change of the channel, starting with the current node; null for an unknown channel. */
    public Observable<Node> getBehaviorSubject(int type) {
        return mNodeSubjects.get(type);
    }

    /** Emits true while a connection to the module's watch is being set up. */
    public Observable<Boolean> getNodeConnectingSubject(WearableConstants.SubModule subModule) {
        return mConnectingSubjects.get(subModule.getChannelId());
    }

    public void findPeers() {
        findPeers(BP);
        findPeers(ECG);
    }

    /**
     * Looks for the channel's watch on both links: the Tizen accessory agent and the Wear OS
     * capability search.
     */
    public void findPeers(int type) {
        WLOG.d(TAG, "findPeers() " + type);
        // Rejected before any side effect, so an unknown channel neither installs the listener nor
        // starts a search.
        if (type != BP && type != ECG) {
            WLOG.e(TAG, "findPeers() unknown type " + type);
            return;
        }
        // Installed before either search starts, so events from the Wear OS search always reach a
        // listener.
        setWearListener();
        try {
            // The accessory agents are reached by class name, as ControlManager reaches the
            // feature controllers, so the node state does not depend on the accessory link's classes.
            Object agentManager = Class.forName(type == BP ? SA_AGENT_MANAGER : SA_AGENT_MANAGER + "Ecg")
                    .getMethod("getInstance").invoke(null);
            // A missing class or method is only logged, and the Wear OS search below still runs.
            agentManager.getClass().getMethod("findPeer").invoke(agentManager);
        } catch (ReflectiveOperationException e) {
            WLOG.logThrowable(TAG, e);
        }
        WearConnectionManager.getInstance().findPeer(type);
    }

    private synchronized void setWearListener() {
        if (mListenerSet) {
            return;
        }
        // Set inside the lock before registering, so concurrent first calls register exactly once.
        mListenerSet = true;
        WearConnectionManager manager = WearConnectionManager.getInstance();
        manager.setConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnecting(int peer, String nodeId) {
                // An unknown peer has no subject, so setConnecting ignores it.
                setConnecting(peer, true);
            }

            @Override
            public void onWaitingInformation(int peer) {
                // The link is up; the node is published once the watch's information arrives.
                mWearConnected.put(peer, true);
            }

            @Override
            public void onDisconnected(int peer) {
                // Cleared first, so getWearableType stops reporting WEAR before the node is marked
                // disconnected.
                mWearConnected.remove(peer);
                setConnecting(peer, false);
                Node node = getTargetNode(peer);
                if (node != null) {
                    // Goes through the address path with connected false, which republishes the
                    // current node with status 1 even when its stored information is gone.
                    onReceiveConnectionStatusChange(node.getBtAddress(), false, peer);
                }
            }
        });
        // A channel already connected over the accessory link is not searched again over Wear OS.
        manager.setConnectionChecker(peer -> isConnectedTargetNode(peer) && !isWear(peer));
    }

    private boolean isWear(int peer) {
        // A missing entry counts as false, so a channel never seen on Wear OS is not WEAR.
        return Boolean.TRUE.equals(mWearConnected.get(peer));
    }

    private void setConnecting(int type, boolean connecting) {
        BehaviorSubject<Boolean> subject = mConnectingSubjects.get(type);
        // Emits only when the value differs from the current one; e.g. starting from false, the
        // events true, true, false give two emissions.
        if (subject != null && !Boolean.valueOf(connecting).equals(subject.getValue())) {
            subject.onNext(connecting);
        }
    }

    /** A Bluetooth link change of a device: applied to each channel that knows the address. */
    public void onReceiveConnectionStatusChange(String btAddress, boolean connected) {
        for (int type : new int[]{BP, ECG}) {
            Node node = getTargetNode(type);
            // A channel takes the event if its current node has this address or, on connect, if
            // this address has stored information for that channel; e.g. a watch with only BP
            // information connects and updates BP, while ECG is skipped unless its current node
            // already had this address.
            if ((node != null && btAddress != null && btAddress.equals(node.getBtAddress()))
                    || (connected && makeNode(btAddress, type, STATUS_CONNECTED) != null)) {
                onReceiveConnectionStatusChange(btAddress, connected, type);
            }
        }
    }

    /**
     * Synchronized so that reading the current node and publishing the new one happen as one step
     * per call.
     */
    public synchronized void onReceiveConnectionStatusChange(String btAddress, boolean connected, int type) {
        BehaviorSubject<Node> subject = mNodeSubjects.get(type);
        if (subject == null || btAddress == null) {
            WLOG.e(TAG, "onReceiveConnectionStatusChange() invalid input. " + type);
            return;
        }
        int status = connected ? STATUS_CONNECTED : STATUS_DISCONNECTED;
        // Stored information wins over the current node: a connect with known information replaces
        // whatever watch was current.
        Node node = makeNode(btAddress, type, status);
        Node current = subject.getValue();
        if (node == null) {
            // Without stored information only the current node can lose its connection.
            if (connected || current == null || !btAddress.equals(current.getBtAddress())) {
                WLOG.d(TAG, "onReceiveConnectionStatusChange() no information yet.", " " + btAddress);
                return;
            }
            // Keeps the current node's id and information and changes only its status; e.g. the
            // current node is on address A and A disconnects with nothing stored: a copy with
            // status 1 is published.
            node = new Node(current.getId(), type, btAddress, status, current.getInformation());
        } else if (!connected && current != null && !btAddress.equals(current.getBtAddress())) {
            // Another watch went away; the current one stays.
            return;
        }
        if (connected) {
            // A successful connect ends the connecting state; a disconnect leaves that state as
            // the Wear OS listener set it.
            setConnecting(type, false);
        }
        WLOG.d(TAG, "onReceiveConnectionStatusChange() " + type + " connected : " + connected);
        // Published even when nothing changed, so subscribers may see an equal node again.
        subject.onNext(node);
    }

    private Node makeNode(String btAddress, int type, int status) {
        try {
            String deviceId = WearableSharedPreference.getDeviceId(btAddress);
            String information = type == BP ? WearableSharedPreference.getBpInformation(btAddress)
                    : WearableSharedPreference.getEcgInformation(btAddress);
            // Either value equal to "EMPTY" yields no node, so both the device id and this
            // channel's information must be stored.
            if ("EMPTY".equals(deviceId) || "EMPTY".equals(information)) {
                return null;
            }
            // Information that is not valid JSON throws here and is caught below, so it also
            // yields null.
            return new Node(deviceId, type, btAddress, status, new JSONObject(information));
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            return null;
        }
    }

    /** The last node seen on the channel, connected or not; null if none was seen. */
    public Node getTargetNode(int type) {
        BehaviorSubject<Node> subject = mNodeSubjects.get(type);
        return subject == null ? null : subject.getValue();
    }

    public Node getConnectedTargetNode(int type) {
        Node node = getTargetNode(type);
        // Null when no node was seen or the last one is disconnected.
        return node != null && node.getConnectionStatus() == STATUS_CONNECTED ? node : null;
    }

    public Node getConnectedTargetNode(int type, String nodeId) {
        Node node = getConnectedTargetNode(type);
        // Both the channel's connection and the id must match, so an id from another watch gets
        // null.
        return node != null && node.getId().equals(nodeId) ? node : null;
    }

    public boolean isConnectedTargetNode(int type) {
        return getConnectedTargetNode(type) != null;
    }

    /** True when the node is the connected node of its channel. */
    public boolean isConnectedNode(Node node) {
        return node != null && getConnectedTargetNode(node.getType(), node.getId()) != null;
    }

    public Node getConnectedBpNode() {
        return getConnectedTargetNode(BP);
    }

    public Node getConnectedEcgNode() {
        return getConnectedTargetNode(ECG);
    }

    public boolean isConnectedBpNode() {
        return isConnectedTargetNode(BP);
    }

    public boolean isConnectedEcgNode() {
        return isConnectedTargetNode(ECG);
    }

    public boolean hasAnyConnection() {
        return isConnectedBpNode() || isConnectedEcgNode();
    }

    public CommonConstants.WearableType getWearableType(int peer) {
        // Wear OS is checked first, so a channel that is up on Wear OS reports WEAR even before
        // its node is published; otherwise a connected node means the accessory link.
        if (isWear(peer)) {
            return CommonConstants.WearableType.WEAR;
        }
        return isConnectedTargetNode(peer) ? CommonConstants.WearableType.TIZEN : CommonConstants.WearableType.NONE;
    }
}
