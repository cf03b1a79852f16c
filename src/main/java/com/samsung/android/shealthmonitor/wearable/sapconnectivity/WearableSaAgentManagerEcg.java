/*
 * Routes outgoing string commands to the ECG accessory agent and requests that agent only when
 * first needed. One singleton keeps a queue of pending strings and the agent reference, both
 * guarded by mSendLockObject. Sends made before the agent exists are queued and trigger
 * requestAgent. The SDK callback then stores the agent and either flushes the queue in order or
 * starts a peer search when nothing was queued. Later sends call the agent directly.
 */
package com.samsung.android.shealthmonitor.wearable.sapconnectivity;

import android.content.Context;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class WearableSaAgentManagerEcg {
    private static final String TAG = "S HealthMonitor - " + WearableSaAgentManagerEcg.class.getSimpleName();

    /**
     * Single shared instance; the sockets reach it through getInstance to close the connection.
     */
    private static final WearableSaAgentManagerEcg mInstance = new WearableSaAgentManagerEcg();

    private final Queue<String> mDataQueue = new LinkedBlockingQueue<>();
    private final Object mSendLockObject = new Object();

    private WearableSaAgentEcg mSAgentV2 = null;

    /**
     * Stores the delivered agent and drains the queue under one lock, so no send can reach
     * startCommand out of order relative to queued data. Errors are only logged, and the queue
     * keeps its contents for the next request.
     */
    private final SAAgentV2.RequestAgentCallback mRequestAgentCallback
            = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            WLOG.d(TAG, "[SAP_CALLBACK] onAgentAvailable(ECG) ");
            synchronized (mSendLockObject) {
                WLOG.d(TAG, "[SAP_CALLBACK] onAgentAvailable(ECG), check Queue ");
                mSAgentV2 = (WearableSaAgentEcg) agent;
                checkQueue();
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            WLOG.e(TAG, "[SAP_CALLBACK] onError() errorCode : " + errorCode + ", message : " + message);
        }
    };

    private WearableSaAgentManagerEcg() {
    }

    public static WearableSaAgentManagerEcg getInstance() {
        return mInstance;
    }

    public void findPeer() {
        WLOG.d(TAG, "Request findPeer(ECG)");
        // Passing null queues nothing, so the first agent delivery with an empty queue calls
        // findPeers. Once an agent is held, the null goes to startCommand as is.
        sendDataToSapModule(null);
    }

    public synchronized void sendDataToSapModule(String data) {
        WLOG.d(TAG, "sendDataToSapModule() ");
        synchronized (mSendLockObject) {
            boolean isQueueOffer = false;
            // Each send that arrives before an agent exists calls requestAgent again, even while
            // an earlier request is outstanding.
            if (mSAgentV2 == null) {
                WLOG.d(TAG, "sendDataToSapModule() mSAgentV2 is null, so queue offer");

                if (data != null) {
                    isQueueOffer = mDataQueue.offer(data);
                } else {
                    isQueueOffer = true;
                }

                // When the context is missing, no agent is requested, but data already offered
                // stays in the queue.
                Context context = ContextHolder.getContext();
                if (context == null) {
                    WLOG.e(TAG, "Context is null");
                    return;
                }
                SAAgentV2.requestAgent(context, WearableSaAgentEcg.class.getName(), mRequestAgentCallback);
                WLOG.d(TAG, "sendDataToSapModule() queue offer result : " + isQueueOffer);
            } else {
                WLOG.d(TAG, "sendDataToSapModule() : startCommand");
                mSAgentV2.startCommand(data);

            }
        }
    }

    /**
     * Runs only inside the agent callback with mSendLockObject held. For example, if three strings
     * were queued, each is polled and sent in order and findPeers is skipped. With none queued,
     * only findPeers runs.
     */
    private void checkQueue() {
        if (mDataQueue.size() == 0) {
            WLOG.d(TAG, "checkQueue(ECG) findPeers");
            mSAgentV2.findPeers();
        } else {
            while (!mDataQueue.isEmpty()) {
                String data = mDataQueue.poll();
                WLOG.d(TAG, "checkQueue()", "data : " + data);
                mSAgentV2.startCommand(data);
            }
        }
    }

    /**
     * Does nothing but log when no agent has been delivered yet.
     */
    synchronized void closeConnection() {
        if (mSAgentV2 != null) {
            mSAgentV2.closeConnection();
        } else {
            WLOG.e0(TAG, "closeConnection(), mSAgentV2 is null");
        }
    }
}
