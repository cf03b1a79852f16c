/*
 * Queues outgoing text messages and sends them in order over a Samsung Accessory socket for the
 * ECG channel, connecting only when needed. startCommand adds a message and calls findPeers, which
 * flushes the queue over a live socket or asks the SDK to search for peers. Found peers get
 * connection requests, and a successful connection response stores the socket and drains the
 * queue. Connection results also maintain a list of connected accessory addresses, with each add
 * or removal reported to NodeMonitor. closeConnection marks the peer gone, closes the socket and
 * clears it, so later messages trigger a new search.
 */
package com.samsung.android.shealthmonitor.wearable.sapconnectivity;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;
import com.samsung.android.shealthmonitor.wearable.utils.WearableConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Samsung Accessory Protocol(SAP) Agent for the ECG channel.
 * This provider class is responsible to establish data channel with peers,
 * and to send queued data to the remote peer.
 */

public class WearableSaAgentEcg extends SAAgentV2 {
    private final static String TAG = "S HealthMonitor - WearableSaAgentEcg";

    /**
     * Messages wait here in arrival order until a connected socket exists; the blocking queue lets
     * callbacks and callers offer and poll from different threads.
     */
    private final Queue<String> mDataQueue = new LinkedBlockingQueue<>();
    /**
     * Addresses of accessories counted as connected; each appears at most once because
     * refreshDeviceList checks before adding.
     */
    private final List<String> mConnectedDeviceList = new ArrayList<>();
    /**
     * Null before the first successful connection response and after closeConnection; sendData and
     * findPeers branch on it.
     */
    private WearableSaSocketEcg mWearableSaSocket = null;

    public WearableSaAgentEcg(Context context) {
        // The SDK creates sockets of the class passed here, which is what lets
        // onServiceConnectionResponse cast its socket argument.
        super(TAG, context, WearableSaSocketEcg.class);
        WLOG.d(TAG, "WearableSaAgentEcg() start. v1");
        SA mAccessory = new SA();
        try {
            // When processUnsupportedException returns true the constructor returns early. An
            // update-recommended result, or any other exception, lets construction finish without
            // the initialize check.
            mAccessory.initialize(getApplicationContext());
        } catch (SsdkUnsupportedException e) {
            // try to handle SsdkUnsupportedException
            if (processUnsupportedException(e)) {
                return;
            }
        } catch (Exception e1) {
            WLOG.logThrowable(TAG, e1);
            /*
             * try to use SAAgent without initialize check
             */
        }
        WLOG.d(TAG, "WearableSaAgentEcg() end");
    }

    @Override
    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        WLOG.d(TAG, "onFindPeerAgentsResponse(). ");
        // Connection requests go out only for a found result with a non-null array, one per peer;
        // each outcome comes back through onServiceConnectionResponse.
        if ((result == SAAgentV2.PEER_AGENT_FOUND) && (peerAgents != null)) {
            for(SAPeerAgent peerAgent:peerAgents) {
                WLOG.d(TAG, "[SAP_CALLBACK] onFindPeerAgentsResponse() Success.", "peerAgent : " + peerAgent);
                requestServiceConnection(peerAgent);
            }
        } else if (result == SAAgentV2.FINDPEER_DEVICE_NOT_CONNECTED) {
            WLOG.w(TAG, "[SAP_CALLBACK] onFindPeerAgentsResponse() : FINDPEER_DEVICE_NOT_CONNECTED");
        } else if (result == SAAgentV2.FINDPEER_SERVICE_NOT_FOUND) {
            WLOG.w(TAG, "[SAP_CALLBACK] onFindPeerAgentsResponse() : FINDPEER_SERVICE_NOT_FOUND");
        } else {
            WLOG.e(TAG, "[SAP_CALLBACK] onFindPeerAgentsResponse() invalid result : " + result);
        }
    }

    @Override
    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        WLOG.d(TAG, "onServiceConnectionRequested(). ");
        if (peerAgent != null) {
            acceptServiceConnectionRequest(peerAgent);
            WLOG.d(TAG, "[SAP_CALLBACK] onServiceConnectionRequested()", "peerAgent : " + peerAgent);
        } else {
            WLOG.e(TAG, "[SAP_CALLBACK] onServiceConnectionRequested() peerAgent is null");
        }
    }

    @Override
    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        WLOG.d(TAG, "onServiceConnectionResponse(). ");
        // Runs before the result branch, so every result except success, already-exist and
        // duplicate request removes the peer's address. Duplicate requests change nothing. For
        // every other result peerAgent must be non-null because its accessory address is read.
        refreshDeviceList(result, peerAgent);
        if (result == SAAgentV2.CONNECTION_SUCCESS) {
            WLOG.d(TAG, "[SAP_CALLBACK] onServiceConnectionResponse() : CONNECTION_SUCCESS", "peerAgent : " + peerAgent);
            // Only a new success replaces the stored socket; already-exist leaves the old one. The
            // immediate flush sends whatever piled up while disconnected.
            mWearableSaSocket = (WearableSaSocketEcg) socket;
            sendDataToGear();
        } else if (result == SAAgentV2.CONNECTION_ALREADY_EXIST) {
            WLOG.d(TAG, "[SAP_CALLBACK] onServiceConnectionResponse() : CONNECTION_ALREADY_EXIST", "peerAgent : " + peerAgent);
        } else if (result == SAAgentV2.CONNECTION_DUPLICATE_REQUEST) {
            WLOG.d(TAG, "[SAP_CALLBACK] onServiceConnectionResponse() : CONNECTION_DUPLICATE_REQUEST", "peerAgent : " + peerAgent);
        } else {
            WLOG.e(TAG, "[SAP_CALLBACK] onServiceConnectionResponse()  invalid result. result : " + result);
        }
    }

    @Override
    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        super.onError(peerAgent, errorMessage, errorCode);
        WLOG.d(TAG, "[SAP_CALLBACK] onError() errorMessage : " + errorMessage, "peerAgent : " + peerAgent);
    }

    @Override
    protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        WLOG.d(TAG, "[SAP_CALLBACK] onPeerAgentsUpdated() result : " + result);
        // 1: peer agent became available
        if (result == 1) {
            // Other update results are ignored; findPeers reuses a live socket or starts a search.
            findPeers();
        }
    }

    /**
     * With a connected socket, its peer is re-registered, restoring a missing address, and the
     * queue is flushed. A disconnected or null socket, or a NullPointerException during the check,
     * leads to findPeerAgents, answered in onFindPeerAgentsResponse.
     */
    public void findPeers() {
        if (mWearableSaSocket != null) {
            try {
                if (mWearableSaSocket.isConnected()) {
                    WLOG.d(TAG, "findPeers() : mConnection is Connected. send data");
                    refreshDeviceList(SAAgentV2.CONNECTION_SUCCESS, mWearableSaSocket.getConnectedPeerAgent());
                    sendDataToGear();
                } else {
                    WLOG.w(TAG, "findPeers() : mConnection is not Connected");
                    findPeerAgents();
                }
            } catch (NullPointerException e) {
                WLOG.logThrowable(TAG, e);
                findPeerAgents();
            }
        } else {
            WLOG.w(TAG, "findPeers() : mConnection is Null");
            findPeerAgents();
        }
    }

    /**
     * Synchronized so concurrent flushes do not interleave. Each message is polled before sending,
     * so an IOException loses it after logging rather than requeuing it.
     */
    private synchronized void sendDataToGear() {
        while(!mDataQueue.isEmpty()) {
            boolean sendResult = sendData(mDataQueue.poll());
            WLOG.d(TAG, "result : " + sendResult);
        }
    }

    private boolean sendData(String message) {
        boolean ret = false;

        if (mWearableSaSocket != null) {
            try {
                WLOG.d(TAG, "SASocket sended Data", " - " + message);
                // The string is encoded with WearableConstants.Charset and sent on the channel at
                // index 0 of the service's channels.
                mWearableSaSocket.secureSend(getServiceChannelId(0), message.getBytes(WearableConstants.Charset.name()));
                ret = true;
            } catch (IOException e) {
                WLOG.logThrowable(TAG, e);
            }
        } else {
            // With no socket, the message returns to the back of the queue through startCommand,
            // which also calls findPeers.
            startCommand(message);
        }

        return ret;
    }

    /**
     * True only when an open socket existed and was closed here; false means there was nothing to
     * close.
     */
    boolean closeConnection() {
        if (mWearableSaSocket != null) {
            // 2: treated as a disconnection, removes the peer from the connected list
            refreshDeviceList(2, mWearableSaSocket.getConnectedPeerAgent());
            mWearableSaSocket.close();
            // Nulling the field makes the next findPeers start a search rather than test a closed
            // socket.
            mWearableSaSocket = null;

            return true;
        } else {
            return false;
        }
    }

    /**
     * True for vendor or device unsupported, library missing, update required and any unlisted
     * type, making the constructor return early; false only for update recommended.
     */
    private boolean processUnsupportedException(SsdkUnsupportedException e) {
        e.printStackTrace();
        int errType = e.getType();
        if (errType == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED
                || errType == SsdkUnsupportedException.DEVICE_NOT_SUPPORTED) {
            WLOG.e(TAG, "errType : " + e.getType());
        } else if (errType == SsdkUnsupportedException.LIBRARY_NOT_INSTALLED) {
            WLOG.e(TAG, "You need to install Samsung Accessory SDK to use this application.");
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED) {
            WLOG.e(TAG, "You need to update Samsung Accessory SDK to use this application.");
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED) {
            WLOG.e(TAG, "We recommend that you update your Samsung Accessory SDK before using this application.");
            return false;
        }
        return true;
    }

    public void startCommand(String message) {
        if (message == null) {
            WLOG.d(TAG, "onStartCommand() : data is null");
        } else {
            // Null is not queued, but findPeers runs regardless, so a null call simply flushes or
            // reconnects.
            boolean result = mDataQueue.offer(message);
            WLOG.d(TAG, "onStartCommand() : data insert in queue. result : " + result);
        }

        findPeers();
    }

    /**
     * Example: CONNECTION_SUCCESS for address B not in the list adds B and reports true to
     * NodeMonitor. Result 2 from closeConnection later removes B and reports false. Every report
     * carries the fixed value 992.
     */
    private void refreshDeviceList(int result, SAPeerAgent peerAgent) {
        WLOG.d(TAG, "refreshDeviceList(), result : " + result);
        if (result == SAAgentV2.CONNECTION_DUPLICATE_REQUEST) {
            return;
        }

        // The accessory address keys the list, so peerAgent and its accessory must be non-null
        // once the duplicate case has returned.
        final String deviceId = peerAgent.getAccessory().getAddress();
        boolean isExist = false;

        if (result == SAAgentV2.CONNECTION_SUCCESS
                || result == SAAgentV2.CONNECTION_ALREADY_EXIST) {
            for (String connectedDeviceId : mConnectedDeviceList) {
                if (deviceId.equals(connectedDeviceId)) {
                    isExist = true;
                    break;
                }
            }

            if (isExist) {
                WLOG.d(TAG, "refreshDeviceList() Already exist");
            } else {
                WLOG.d(TAG, "refreshDeviceList() Not exist.", "add : " + deviceId);
                mConnectedDeviceList.add(deviceId);
                NodeMonitor.getInstance().onReceiveConnectionStatusChange(deviceId, true, 992);
            }
        } else {
            for (String connectedDeviceId : mConnectedDeviceList) {
                if (deviceId.equals(connectedDeviceId)) {
                    isExist = true;
                    break;
                }
            }

            if (isExist) {
                // remove(Object) deletes the first matching entry, the only one since adds are
                // guarded.
                mConnectedDeviceList.remove(deviceId);
                NodeMonitor.getInstance().onReceiveConnectionStatusChange(deviceId, false, 992);
                WLOG.d(TAG, "refreshDeviceList() Exist", "remove : " + deviceId);
            } else {
                WLOG.d(TAG, "refreshDeviceList() Not exist.");
            }
        }
    }

    List<String> getCurrentConnectedDeviceIdList() {
        // Hands out a copy, so callers cannot alter the internal list and later updates leave
        // their copy unchanged.
        return new ArrayList<>(mConnectedDeviceList);
    }
}
