/*
 * Routes outgoing string commands to the blood-pressure accessory agent, which it obtains lazily
 * through SAAgentV2.requestAgent. One process-wide instance holds a queue and an agent reference,
 * and a single lock object guards both. While no agent is known, data is queued and an agent is
 * requested. Once the callback delivers the agent, the queue is drained in arrival order, or a
 * peer search starts if the queue was empty. After that, calls go straight to the agent.
 */
package com.samsung.android.shealthmonitor.wearable.sapconnectivity;

import android.content.Context;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.wearable.utils.WLOG;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class WearableSaAgentManager {
    private static final String TAG = "S HealthMonitor - " + WearableSaAgentManager.class.getSimpleName();

    /**
     * Eager singleton, so every caller shares the one queue and agent reference.
     */
    private static final WearableSaAgentManager mInstance = new WearableSaAgentManager();

    private final Queue<String> mDataQueue = new LinkedBlockingQueue<>();
    private final Object mSendLockObject = new Object();

    private WearableSaAgent mSAgentV2 = null;
    /**
     * Runs when the SDK hands back an agent. Setting the field and draining the queue under
     * mSendLockObject keeps a concurrent send from slipping in between the two steps. onError only
     * logs, so anything queued before a failed request stays queued until a later request
     * succeeds.
     */
    private final SAAgentV2.RequestAgentCallback mRequestAgentCallback
        = new SAAgentV2.RequestAgentCallback() {
        public void onAgentAvailable(SAAgentV2 agent) {
            WLOG.d(TAG, "[SAP_CALLBACK] onAgentAvailable(BP) ");
            synchronized (mSendLockObject) {
                WLOG.d(TAG, "[SAP_CALLBACK] onAgentAvailable(BP), check Queue ");
                mSAgentV2 = (WearableSaAgent) agent;
                checkQueue();
            }
        }

        public void onError(int errorCode, String message) {
            WLOG.e(TAG, "[SAP_CALLBACK] onError() errorCode : " + errorCode + ", message : " + message);
        }
    };

    private WearableSaAgentManager() {
    }

    public static WearableSaAgentManager getInstance() {
        return mInstance;
    }

    public void findPeer() {
        WLOG.d(TAG, "Request findPeer(BP)");
        // Null means no payload: nothing is queued, so an agent that arrives to an empty queue
        // searches for peers. If an agent already exists, the null is passed to startCommand
        // instead.
        sendDataToSapModule(null);
    }

    public synchronized void sendDataToSapModule(String data) {
        WLOG.d(TAG, "sendDataToSapModule() ");
        synchronized (mSendLockObject) {
            boolean isQueueOffer = false;
            // Each call made before the agent arrives issues another requestAgent, even if an
            // earlier request is still pending.
            if (mSAgentV2 == null) {

                WLOG.d(TAG, "sendDataToSapModule() mSAgentV2 is null, so queue offer");
                if (data != null) {
                    isQueueOffer = mDataQueue.offer(data);
                } else {
                    isQueueOffer = true;
                }
                // The data is already queued when the context is missing, so it waits for a later
                // call that succeeds in requesting the agent.
                Context context = ContextHolder.getContext();
                if (context == null) {
                    WLOG.e(TAG, "Context is null");
                    return;
                }
                SAAgentV2.requestAgent(context, WearableSaAgent.class.getName(), mRequestAgentCallback);
                WLOG.d(TAG, "sendDataToSapModule() queue offer result : " + isQueueOffer);
            } else {
                WLOG.d(TAG, "sendDataToSapModule() : startCommand");
                mSAgentV2.startCommand(data);
            }
        }
    }

    private void checkQueue() {
        // Called only from the agent callback while holding mSendLockObject. For example, two
        // sends queued before the agent arrived reach startCommand in that order, and findPeers is
        // not called.
        if (mDataQueue.size() == 0) {
            WLOG.d(TAG, "checkQueue(BP) findPeers");
            mSAgentV2.findPeers();
        } else {
            while (!mDataQueue.isEmpty()) {
                String data = mDataQueue.poll();
                WLOG.d(TAG, "checkQueue()", "data : " + data);
                mSAgentV2.startCommand(data);
            }
        }
    }

    synchronized void closeConnection() {
        if (mSAgentV2 != null) {
            mSAgentV2.closeConnection();
        } else {
            WLOG.e0(TAG, "closeConnection(), mSAgentV2 is null");
        }
    }
}
