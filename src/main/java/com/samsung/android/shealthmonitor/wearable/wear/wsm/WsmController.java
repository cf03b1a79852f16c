/*
 * Manages at most one WsmHolder at a time, which connects a WSM session to one wearable node and
 * creates an AES-GCM app key on its own thread. Callers queue listeners, and every listener
 * waiting on an attempt gets its single result. encrypt and decrypt delegate to the current
 * holder. Session failures reach the Runnable given to setWsmFailHandler and then drop the holder.
 * Controller methods are synchronized, and each holder's teardown runs at most once. encrypt and
 * decrypt return data only after a connection succeeds.
 */
package com.samsung.android.shealthmonitor.wearable.wear.wsm;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.wearable.wear.listener.OnCompleteListener;
import com.sec.android.wsm.WsmAppsKey;
import com.sec.android.wsm.WsmCommon;
import com.sec.android.wsm.WsmQuery;
import com.sec.android.wsm.WsmSession;
import com.sec.android.wsm.WsmTransport;

import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class WsmController {

    private static final String TAG = "S HealthMonitor - " + WsmController.class.getSimpleName();

    /**
     * Current holder; it is null before the first connection and after clearAll, and it is
     * replaced each time a connection starts.
     */
    private WsmHolder mWsmHolder;
    /**
     * Listeners waiting for the current attempt; the list is copy-on-write because the holder's
     * thread reads and removes from it while callers add to it under the controller lock.
     */
    private CopyOnWriteArrayList<OnCompleteListener<ConnectionResult>> mConnectionListeners = new CopyOnWriteArrayList<>();

    /**
     * Set by setWsmFailHandler; run by handleWsmFail when a session fails or no holder exists.
     */
    private Runnable mWsmFailHandler;

    public static WsmController getInstance() {
        return LazyLoader.mInstance;
    }

    private static class LazyLoader {
        private static final WsmController mInstance = new WsmController();
    }

    private WsmController() {}

    /**
     * ALREADY_SUCCESS comes only from requestConnection, when the same node is already connected,
     * and is given without queuing.
     */
    public enum ConnectionResult {
        FAILED,
        SUCCESS,
        ALREADY_SUCCESS
    }

    public enum WsmState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * A different node restarts the connection. CONNECTED answers ALREADY_SUCCESS at once.
     * CONNECTING queues the listener and waits. DISCONNECTED queues it and restarts. For example,
     * a second call for node "n1" while "n1" is connecting just waits for the same result.
     */
    public synchronized void requestConnection(String nodeId, OnCompleteListener<ConnectionResult> onComplete) {
        LOG.d(TAG, "requestConnection(). " + nodeId);

        // With no holder, or after teardown, getNodeId gives "", so a non-empty nodeId always
        // takes this branch; a null nodeId throws.
        if (!nodeId.equals(getNodeId())) {  // If previous nodeId is changed
            LOG.i(TAG, "nodeId is changed. prev : " + getNodeId() + ", new : " + nodeId);
            mConnectionListeners.add(onComplete);
            startWsmConnection(nodeId, false);
            return;
        }

        WsmState state = getWsmState();

        if (state == WsmState.CONNECTED) {
            LOG.e(TAG, "Already connected to WSM server. " + nodeId);
            onComplete.onComplete(ConnectionResult.ALREADY_SUCCESS);
            return;
        }

        mConnectionListeners.add(onComplete);

        if (state == WsmState.CONNECTING) {
            LOG.e(TAG, "Connecting to WSM server.");
            return;
        }

        startWsmConnection(nodeId, false);
    }

    /**
     * Always queues the listener and restarts with reConnect true, even when connected, unless the
     * same node is still connecting; failures of a reconnect also reach the fail handler.
     */
    public synchronized void requestReConnection(String nodeId, OnCompleteListener<ConnectionResult> onComplete) {
        LOG.i(TAG, "requestReConnection(). " + nodeId);
        mConnectionListeners.add(onComplete);

        if (nodeId.equals(getNodeId()) && getWsmState() == WsmState.CONNECTING) {
            LOG.e(TAG, "connecting to WSM server");
            return;
        }

        startWsmConnection(nodeId, true);
    }

    public synchronized WsmState getWsmState() {
        return mWsmHolder != null ? mWsmHolder.getWsmState() : WsmState.DISCONNECTED;
    }

    private synchronized String getNodeId() {
        return mWsmHolder != null ? mWsmHolder.getNodeId() : "";
    }

    /**
     * Cancels and drops the holder; listeners already queued stay in the list until the next
     * attempt reports.
     */
    public synchronized void clearAll() {
        LOG.i(TAG, "clearAll()");

        if (mWsmHolder != null) {
            mWsmHolder.cancel();
            mWsmHolder = null;
        }
    }

    /**
     * Keeps the holder only when its state equals skipFilter, e.g. clearAll(CONNECTED) keeps a
     * live connection but drops a connecting or disconnected one.
     */
    public synchronized void clearAll(WsmState skipFilter) {
        WsmState currentState = getWsmState();
        LOG.i(TAG, "clearAllAsCondition(). current : " + currentState + ", skipFilter : " + skipFilter);

        if (currentState != skipFilter) {
            clearAll();
        }
    }

    /**
     * clearAll first ensures only one holder exists; reConnect is captured by the callbacks below.
     */
    private synchronized void startWsmConnection(String nodeId, boolean reConnect) {
        clearAll();

        mWsmHolder = new WsmHolder(nodeId, reConnect, new WsmHolder.WsmConnectionListener() {
            @Override
            public void onConnectionResult(ConnectionResult result) {
                LOG.i(TAG, "onConnectionResult(). " + result);

                // All waiting callers get the same result and only they are removed, so callers
                // queued meanwhile wait for the next attempt.
                WsmHolder holder = mWsmHolder;
                List<OnCompleteListener<ConnectionResult>> listeners = new ArrayList<>(mConnectionListeners);
                mConnectionListeners.removeAll(listeners);
                // Listeners run on the holder's connection thread, outside the controller lock.
                for (OnCompleteListener<ConnectionResult> listener : listeners) {
                    listener.onComplete(result);
                }

                // A failed reconnect is cleared by onHandleWsmFail(), and a holder started by a
                // listener is kept.
                if (result == ConnectionResult.FAILED && !reConnect && mWsmHolder == holder) {
                    clearAll();
                }
            }

            @Override
            public void onHandleWsmFail() {
                LOG.e(TAG, "onHandleWsmFail()");
                handleWsmFail();
                clearAll();
            }
        });
    }

    /**
     * Returns the library default, the same timeout every connection is built with.
     */
    public int getConnectionTimeout() {
        return WsmTransport.Operation.DEFAULT_CONNECTION_TIMEOUT;
    }

    public void setWsmFailHandler(Runnable handler) {
        mWsmFailHandler = handler;
    }

    private void handleWsmFail() {
        if (mWsmFailHandler != null) {
            LOG.e(TAG, "onHandleWsmFail()");
            mWsmFailHandler.run();
        }
    }

    /**
     * Without a holder the fail handler runs and null is returned; otherwise the holder's checks
     * decide. Being synchronized, encryption waits for connection changes in progress.
     */
    public synchronized byte[] encrypt(byte[] data) {
        WsmHolder wsmHolder = mWsmHolder;

        if (wsmHolder == null) {
            LOG.e(TAG, "encrypt(). wsmHolder is null.");
            handleWsmFail();
            return null;
        }

        return mWsmHolder.encrypt(data);
    }

    /**
     * Mirrors encrypt; a failure inside the holder calls back into clearAll on the same thread,
     * which the re-entrant lock allows.
     */
    public synchronized byte[] decrypt(byte[] encrypted) {
        WsmHolder wsmHolder = mWsmHolder;

        if (wsmHolder == null) {
            LOG.e(TAG, "decrypt(). wsmHolder is null.");
            handleWsmFail();
            return null;
        }

        return mWsmHolder.decrypt(encrypted);
    }

    /**
     * One connection attempt for one node: the state moves from CONNECTING to CONNECTED or
     * DISCONNECTED and never goes back, so a new attempt needs a new holder.
     */
    private static class WsmHolder {

        private WsmSession mWsmSession;
        private WsmAppsKey mWsmAppKey;
        private String mNodeId;
        /**
         * Set by cancel(); checked before each connection step and before every callback, so a
         * canceled holder stays silent.
         */
        private boolean mIsCanceled = false;
        /**
         * Makes teardown run once, even when cancel() and a failure path both call clearSession.
         */
        private final AtomicBoolean mIsCleared = new AtomicBoolean(false);
        /**
         * Starts as CONNECTING because the constructor begins connecting at once.
         */
        private WsmState mWsmState = WsmState.CONNECTING;
        private WsmConnectionListener mWsmConnectionListener;

        WsmHolder(String nodeId, boolean reConnect, WsmConnectionListener wsmConnectionListener) {
            mWsmConnectionListener = wsmConnectionListener;
            mNodeId = nodeId;
            new Thread(() -> connectWsmServer(nodeId, reConnect)).start();
        }

        interface WsmConnectionListener {
            void onConnectionResult(ConnectionResult result);
            void onHandleWsmFail();
        }

        public WsmState getWsmState() {
            return mWsmState;
        }

        public String getNodeId() {
            return mNodeId;
        }

        /**
         * Each step reports its own failure; a cancel during a step does not stop that step, but
         * its notifications are suppressed.
         */
        private void connectWsmServer(String nodeId, boolean reConnect) {
            LOG.i(TAG, "connectWsmServer()");

            if (mIsCanceled || !connectSession(nodeId, reConnect)) {
                LOG.e(TAG, "connectSession() was failed. " + mIsCanceled);
            } else if (mIsCanceled || !createAppKey(reConnect)) {
                LOG.e(TAG, "createAppKey() was failed. " + mIsCanceled);
            } else {
                LOG.i(TAG, "WsmSession.createAppsKey() is succeed.");
                notifyConnectionResult(ConnectionResult.SUCCESS);
            }
        }

        /**
         * On failure, FAILED is reported first (state becomes DISCONNECTED), then the session is
         * torn down, and for a reconnect the fail path runs too.
         */
        private boolean connectSession(String nodeId, boolean reConnect) {
            mWsmSession = new WsmSession();
            WsmCommon.WsmReturnCode result = mWsmSession.connect(createConfiguration(nodeId));

            if (result != WsmCommon.WsmReturnCode.SUCCESS) {
                LOG.e(TAG, "WsmSession.connect(). fail : " + result);
                notifyConnectionResult(ConnectionResult.FAILED);
                clearSession();

                if (reConnect) {
                    handleWsmFail();
                }
                return false;
            }
            return true;
        }

        private boolean createAppKey(boolean reConnect) {
            // The first character of the package name serves both as the key's app ID and as the
            // single entry of the ID array, widened to int.
            char appID = ContextHolder.getContext().getPackageName().charAt(0);
            WsmAppsKey.Options options = new WsmAppsKey.Options(
                    WsmAppsKey.Type.DEFAULT,
                    WsmAppsKey.Length.DEFAULT,
                    WsmAppsKey.CryptoMode.AES_GCM,
                    appID,
                    new int[] {appID}
            );
            mWsmAppKey = mWsmSession.createAppsKey(WsmTransport.ThreadId.THREAD_ID_0, options);

            if (mWsmAppKey == null) {
                LOG.e(TAG, "WsmSession.createAppsKey() is failed.");
                notifyConnectionResult(ConnectionResult.FAILED);
                clearSession();

                if (reConnect) {
                    handleWsmFail();
                }
                return false;
            }
            return true;
        }

        /**
         * Builds a client configuration: WEAR transport to the node and path, default connect and
         * receive timeouts, and authentication between the fixed server and client names.
         */
        private WsmSession.Configuration createConfiguration(String nodeId) {
            String path = createWsmPath(nodeId);
            LOG.d(TAG, "createConfiguration(). nodeId : " + nodeId + ", path : " + path);

            WsmTransport.Settings settings = new WsmTransport.Settings(
                    WsmTransport.Protocol.WEAR, new WsmTransport.Address(nodeId, path),
                    new WsmTransport.Operation(WsmTransport.Operation.DEFAULT_CONNECTION_TIMEOUT),
                    new WsmTransport.Operation(WsmTransport.Operation.DEFAULT_RECEIVE_TIMEOUT),
                    ContextHolder.getContext());

            WsmSession.AuthenticationSettings authSettings = new WsmSession.AuthenticationSettings(
                    WsmSession.AuthProtocol.AUTHENTICATION, "HealthMonitorServer", "HealthMonitorClient");

            return new WsmSession.Configuration(WsmSession.Identity.CLIENT, settings, authSettings);
        }

        /**
         * A node with no stored version, or one below the threshold, uses a fixed shared path;
         * newer nodes get a unique path per attempt, e.g. node "abc" at 12345 ms gives
         * "/abc_12345".
         */
        private String createWsmPath(String nodeId) {
            Integer versionCode = SharedPreferenceHelper.getWearAppVersions().get(nodeId);
            if (versionCode == null || versionCode < 1_01_01_79) {
                return "/wsm_module_path";
            }

            return "/" + nodeId + "_" + System.currentTimeMillis();
        }

        /**
         * Clearing the listener drops late results; teardown runs on a new thread so the caller,
         * holding the controller lock, does not wait on session queries.
         */
        public void cancel() {
            mIsCanceled = true;
            mWsmConnectionListener = null;
            new Thread(() -> clearSession()).start();
        }

        /**
         * State and node id are reset before the session calls so readers see DISCONNECTED at
         * once; then, in order, the connect is stopped, the app key is destroyed if one was made,
         * and the session disconnects.
         */
        private void clearSession() {
            LOG.d(TAG, "clearSession()");

            if (!mIsCleared.compareAndSet(false, true)) {
                return;
            }

            mWsmState = WsmState.DISCONNECTED;
            mNodeId = "";

            if (mWsmSession != null) {
                WsmQuery.Response response = new WsmQuery.Response();
                WsmQuery query = new WsmQuery(WsmQuery.Type.QUERY_STOP_CONNECT, new WsmQuery.Options());
                WsmCommon.WsmReturnCode queryResult = mWsmSession.query(query, response);
                LOG.i(TAG, "WsmSession.query(QUERY_STOP_CONNECT). " + queryResult);

                WsmAppsKey appKey = mWsmAppKey;
                if (appKey != null) {
                    WsmCommon.WsmReturnCode destroyAppsKeyResult = mWsmSession.destroyAppsKey(appKey);
                    LOG.i(TAG, "WsmSession.destroyAppsKey(). " + destroyAppsKeyResult);
                }

                WsmCommon.WsmReturnCode disconnectResult = mWsmSession.disconnect();
                LOG.i(TAG, "WsmSession.disconnect(). " + disconnectResult);
            }
        }

        private void notifyConnectionResult(ConnectionResult result) {
            // The state is updated even when canceled; the listener is copied locally because
            // cancel() may null it from another thread.
            mWsmState = result == ConnectionResult.SUCCESS ? WsmState.CONNECTED : WsmState.DISCONNECTED;
            WsmConnectionListener listener = mWsmConnectionListener;
            if (!mIsCanceled && listener != null) {
                listener.onConnectionResult(result);
            }
        }

        private void handleWsmFail() {
            clearSession();
            // Teardown happens before the controller is told, so the controller's later clearAll
            // finds the session already cleared.
            WsmConnectionListener listener = mWsmConnectionListener;
            if (!mIsCanceled && listener != null) {
                listener.onHandleWsmFail();
            }
        }

        public byte[] encrypt(byte[] data) {
            if (!checkState(data)) { LOG.e(TAG, "encrypt(). can't process data"); return null; }

            // Copies the input into a new heap buffer of exactly its length for the library call.
            ByteBuffer originalData = ByteBuffer.allocate(data.length);
            originalData.put(data);

            ByteBuffer encryptedBuffer = mWsmSession.encrypt(mWsmAppKey, WsmAppsKey.CryptoMode.AES_GCM, originalData);
            return convertBytes(encryptedBuffer);
        }

        public byte[] decrypt(byte[] encrypted) {
            if (!checkState(encrypted)) { LOG.e(TAG, "decrypt(). can't process data"); return null; }

            ByteBuffer encryptedBuffer = ByteBuffer.allocate(encrypted.length);
            encryptedBuffer.put(encrypted);

            ByteBuffer decryptedBuffer = mWsmSession.decrypt(mWsmAppKey, WsmAppsKey.CryptoMode.AES_GCM, encryptedBuffer);
            return convertBytes(decryptedBuffer);
        }

        /**
         * Checks run in order: null data, then not CONNECTED, then canceled or cleared; any
         * failure returns null without calling the fail path.
         */
        private boolean checkState(byte[] data) {
            if (data == null) { LOG.e(TAG, "checkState(). data is null"); return false; }

            if (mWsmState != WsmState.CONNECTED) {
                LOG.e(TAG, "checkState(). wsm is not connected. " + mWsmState); return false;
            }

            if (mIsCanceled || mIsCleared.get()) {
                LOG.e(TAG, "checkState(). wsm was already canceled or cleared. " + mIsCanceled + ", " + mIsCleared.get());
                return false;
            }

            return true;
        }

        /**
         * array() returns the whole backing array; a null result, a read-only buffer or a buffer
         * without an accessible array all take the fail path, which tears down the session and
         * notifies the controller.
         */
        private byte[] convertBytes(ByteBuffer buffer) {
            if (buffer == null) {
                LOG.e(TAG, "convertBytes(). Can not convert data because output is null");
                handleWsmFail();
                return null;
            }

            try {
                return buffer.array();
            } catch (ReadOnlyBufferException e) {
                LOG.e(TAG, "ReadOnlyBufferException : " + e.toString());
                handleWsmFail();
                return null;
            } catch (UnsupportedOperationException e) {
                LOG.e(TAG, "UnsupportedOperationException : " + e.toString());
                handleWsmFail();
                return null;
            }
        }
    }
}
