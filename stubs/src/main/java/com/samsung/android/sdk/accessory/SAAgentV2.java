// Stand-in for the vendor accessory SDK (com.samsung.android.sdk.accessory, not served by any
// registry), written from the project's callers. The accessory framework, which finds agents on
// paired accessory devices and opens sockets to them, is a host program that can't be had: this
// stand-in is a framework with no accessory device connected. requestAgent creates and hands
// over the agent; a peer search answers FINDPEER_DEVICE_NOT_CONNECTED; a connection request is
// refused with CONNECTION_FAILURE_DEVICE_UNREACHABLE. Callbacks arrive on the main thread, as
// the framework's binder callbacks would arrive later.
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class SAAgentV2 {
    private static final String TAG = "SAAgentV2";

    public static final int PEER_AGENT_FOUND = 0;
    public static final int FINDPEER_DEVICE_NOT_CONNECTED = 1;
    public static final int FINDPEER_SERVICE_NOT_FOUND = 2;

    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_ALREADY_EXIST = 10;
    public static final int CONNECTION_DUPLICATE_REQUEST = 11;
    private static final int CONNECTION_FAILURE_DEVICE_UNREACHABLE = 12;

    private static final int ERROR_AGENT_NOT_CREATED = 20;

    private static final Map<String, SAAgentV2> sAgents = new HashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final String mName;
    private final Context mContext;
    private final Class<? extends SASocket> mSocketClass;

    /** Hands over the agent that requestAgent created, or tells why it could not be created. */
    public interface RequestAgentCallback {
        void onAgentAvailable(SAAgentV2 agent);

        void onError(int errorCode, String message);
    }

    protected SAAgentV2(String name, Context context, Class<? extends SASocket> socketClass) {
        mName = name;
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        mSocketClass = socketClass;
    }

    /**
     * Creates the agent of this class once per process (through its constructor taking a
     * Context) and hands it to the callback; later requests hand over the same agent.
     */
    public static void requestAgent(Context context, String agentClassName, RequestAgentCallback callback) {
        sMainHandler.post(() -> {
            SAAgentV2 agent;
            synchronized (sAgents) {
                agent = sAgents.get(agentClassName);
                if (agent == null) {
                    try {
                        agent = (SAAgentV2) Class.forName(agentClassName).getConstructor(Context.class)
                                .newInstance(context);
                    } catch (ReflectiveOperationException | ClassCastException e) {
                        callback.onError(ERROR_AGENT_NOT_CREATED, agentClassName + ": " + e);
                        return;
                    }
                    sAgents.put(agentClassName, agent);
                }
            }
            callback.onAgentAvailable(agent);
        });
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /** Looks for the peer agents of this service on connected accessory devices. */
    protected void findPeerAgents() {
        sMainHandler.post(() -> onFindPeerAgentsResponse(null, FINDPEER_DEVICE_NOT_CONNECTED));
    }

    protected void requestServiceConnection(SAPeerAgent peerAgent) {
        sMainHandler.post(() -> onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_DEVICE_UNREACHABLE));
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        sMainHandler.post(() -> onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_DEVICE_UNREACHABLE));
    }

    /**
     * The channel ids come from the service profile that the accessory framework reads for this
     * agent; the stand-in framework has none, so no index names a channel.
     */
    protected int getServiceChannelId(int index) {
        throw new IndexOutOfBoundsException(mName + " (" + mSocketClass.getSimpleName()
                + ") has no service channel " + index);
    }

    protected abstract void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result);

    protected abstract void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result);

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        acceptServiceConnectionRequest(peerAgent);
    }

    protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        Log.e(TAG, mName + " error " + errorCode + ": " + errorMessage + " (" + peerAgent + ")");
    }
}
