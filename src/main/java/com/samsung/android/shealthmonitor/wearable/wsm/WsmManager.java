/*
 * Keeps one process-wide secure session to a paired wearable node and exposes encrypt and decrypt
 * over it. process reads a channel extra from an intent and splits it into a node id and path.
 * requestConnection then swaps in a fresh WsmHolder while two worker threads tear down the
 * previous holder and connect the new one. Once the new holder has both a session and an apps key,
 * registered listeners receive the node id. encrypt, decrypt and isConnected read the holder field
 * once per call, so each call works against a single holder even if a reconnect replaces it
 * meanwhile.
 */
package com.samsung.android.shealthmonitor.wearable.wsm;

import android.content.Intent;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;
import com.sec.android.wsm.WsmAppsKey;
import com.sec.android.wsm.WsmCommon;
import com.sec.android.wsm.WsmQuery;
import com.sec.android.wsm.WsmSession;
import com.sec.android.wsm.WsmTransport;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.PatternSyntaxException;

public class WsmManager {
    private static final String TAG = "SHWearMonitor-" + WsmManager.class.getSimpleName();
    /**
     * Listeners are called in registration order on the connect worker thread, not on the thread
     * that registered them.
     */
    private final ArrayList<WsmConnectedListener> mConnectionResultListenerList = new ArrayList<>();
    /**
     * Assigned only in requestConnection and never reset, so it is null only before the first
     * connection request.
     */
    private WsmHolder mWsmHolder;

    private WsmManager() {
    }

    /**
     * Holder idiom: the JVM builds the single instance on the first getInstance call.
     */
    private static class LazyLoader {
        private static final WsmManager mInstance = new WsmManager();
    }

    public static WsmManager getInstance() {
        return LazyLoader.mInstance;
    }

    /**
     * Expects a channel of the form node//path; for example "abc//data" gives node id "abc" and
     * path "/data", and any text after a second "//" is ignored. A channel with no "//" splits
     * into one element, so reading index 1 throws and is logged instead of connecting.
     */
    public void process(Intent intent) {
        String channel = intent.getStringExtra("channel");

        LOG.i(TAG, "onReceive(). channel : " + channel);
        if (channel == null) {
            LOG.e(TAG, "intent channel is null");
            return;
        }

        String nodeId;
        String path;

        try {
            String[] channelSplit = channel.split("//");
            nodeId = channelSplit[0];
            path = "/" + channelSplit[1];

            if (nodeId != null) {
                requestConnection(nodeId, path);
            }
        } catch (PatternSyntaxException | IndexOutOfBoundsException | NullPointerException e) {
            LOG.e(TAG, "Exception : " + e.toString());
        }
    }

    private void requestConnection(String nodeId, String path) {
        LOG.i(TAG, "requestConnection(). " + nodeId + ", " + path);

        final WsmHolder beforeWsmHolder = mWsmHolder;
        final WsmHolder newWsmHolder = new WsmHolder();
        // The field is switched before either thread starts, so any call made from here on sees
        // the new holder, not the old one being torn down.
        mWsmHolder = newWsmHolder;

        // Teardown and connect run on separate threads with no ordering between them; each holder
        // owns its own session, so the connect does not wait for the old session to stop.
        Thread clearThread = new Thread(() -> {
            LOG.i(TAG, "WorkerThread.run(). clearSession()");
            if (beforeWsmHolder != null) {
                beforeWsmHolder.clearSession();
            }
        });
        clearThread.start();

        Thread requestConnectonThread = new Thread(() -> {
            LOG.i(TAG, "WorkerThread.run(). connectWsmServer()");
            // The field already points at the new holder, so until setup completes callers get a
            // not-connected result.
            newWsmHolder.connectWsmServer(nodeId, path, new WsmConnectedListener() {
                @Override
                public void onConnected(String clientId) {
                    notifyConnectionResult(clientId);
                }
            });
        });
        requestConnectonThread.start();
    }

    private void notifyConnectionResult(String clientId) {
        for (WsmConnectedListener wsmConnectedListener : mConnectionResultListenerList) {
            wsmConnectedListener.onConnected(clientId);
        }
    }

    public void registerOnConnectedListener(WsmConnectedListener wsmConnectedListener) {
        mConnectionResultListenerList.add(wsmConnectedListener);
    }

    /**
     * Copies the field once so the null check and the call use the same holder.
     */
    public boolean isConnected() {
        WsmHolder wsmHolder = mWsmHolder;
        return wsmHolder != null && wsmHolder.isConnected();
    }

    public byte[] encrypt(byte[] toBeEncryptData) {
        WsmHolder wsmHolder = mWsmHolder;
        if (wsmHolder == null) {
            LOG.e(TAG, "encrypt(). wsmHolder is null.");
            return null;
        }
        return wsmHolder.encrypt(toBeEncryptData);
    }

    public byte[] decrypt(byte[] encryptedData) {
        WsmHolder wsmHolder = mWsmHolder;
        if (wsmHolder == null) {
            LOG.e(TAG, "decrypt(). wsmHolder is null.");
            return null;
        }
        return wsmHolder.decrypt(encryptedData);
    }

    /**
     * One connection attempt and its resources. mIsCanceled is set at most once, by clearSession,
     * and after that connectWsmServer stops at its next check and does not report success.
     */
    private static class WsmHolder {
        private final AtomicBoolean mIsCanceled = new AtomicBoolean(false);
        private String mNodeId;
        private String mPath;
        private WsmSession mWsmSession = null;
        private WsmAppsKey mWsmAppKey = null;

        /**
         * Runs on a worker thread and blocks through connect and key creation. The cancel flag is
         * checked before each step and again before notifying, so a holder cleared mid-setup does
         * not call the listener; the listener is called only when both steps succeed.
         */
        public void connectWsmServer(String nodeId, String path, WsmConnectedListener wsmConnectedListener) {
            LOG.i(TAG, "connectWsmServer(). " + nodeId + ", " + path);
            mNodeId = nodeId;
            mPath = path;

            String clientId = nodeId;

            if (!mIsCanceled.get() && connectWsmSession(nodeId, path)) {
                if (!mIsCanceled.get() && createAppKey()) {
                    if (!mIsCanceled.get()) {
                        LOG.i(TAG, "WsmSession.createAppsKey() is succeed.");
                        wsmConnectedListener.onConnected(clientId);
                    } else {
                        LOG.e(TAG, "WsmSession.createAppsKey() is succeed. But wsm was already canceled.");
                    }
                    return;
                }
                LOG.e(TAG, "createAppKey() was failed. " + mIsCanceled.get());
                return;
            }
            LOG.e(TAG, "connectWsmServer() was failed. " + mIsCanceled.get());
        }

        /**
         * On a non-success return code the half-open session is cleared here, which also marks the
         * holder canceled.
         */
        private boolean connectWsmSession(String nodeId, String path) {
            mWsmSession = new WsmSession();
            WsmCommon.WsmReturnCode returnCode = mWsmSession.connect(createConfiguration(nodeId, path));
            if (returnCode != WsmCommon.WsmReturnCode.SUCCESS) {
                LOG.e(TAG, "WsmSession.connect(). fail : " + returnCode);
                clearSession();
                return false;
            }
            return true;
        }

        private boolean createAppKey() {
            // The first character of the package name is widened to an int and used as both the
            // provider id and the single consumer id of the key.
            char uniqueId = ContextHolder.getContext().getPackageName().charAt(0);
            WsmAppsKey.Options options = new WsmAppsKey.Options(
                    WsmAppsKey.Type.DEFAULT,
                    WsmAppsKey.Length.DEFAULT,
                    WsmAppsKey.CryptoMode.AES_GCM,
                    uniqueId,
                    new int[]{uniqueId});

            // A null key counts as failure; the session is then cleared so it is not left
            // connected without a key.
            mWsmAppKey = mWsmSession.createAppsKey(WsmTransport.ThreadId.THREAD_ID_0, options);
            if (mWsmAppKey == null) {
                LOG.e(TAG, "WsmSession.createAppsKey() is failed.");
                clearSession();
                return false;
            }
            return true;
        }

        /**
         * The body runs at most once per holder: compareAndSet lets only the first caller through,
         * so the teardown thread and a failed setup step cannot both tear down. The session is
         * asked to stop connecting, then the apps key is destroyed through it, then it is
         * disconnected; return codes are only logged.
         */
        private void clearSession() {
            LOG.i(TAG, "clearSession(). " + mNodeId + ", " + mPath);

            if (!mIsCanceled.compareAndSet(false, true)) {
                return;
            }

            if (mWsmSession != null) {
                WsmQuery.Response response = new WsmQuery.Response();

                WsmCommon.WsmReturnCode ret = mWsmSession.query(
                        new WsmQuery(WsmQuery.Type.QUERY_STOP_CONNECT, new WsmQuery.Options()), response);
                LOG.d(TAG, "WsmSession.query(QUERY_STOP_CONNECT). " + ret);

                if (mWsmAppKey != null) {
                    ret = mWsmSession.destroyAppsKey(mWsmAppKey);
                    LOG.d(TAG, "WsmSession.destroyAppsKey(). " + ret);
                }

                ret = mWsmSession.disconnect();
                LOG.d(TAG, "WsmSession.disconnect(). " + ret);
            }
        }

        /**
         * Builds a server-identity configuration over the wear transport to the given node and
         * path, with the library's default connection and receive timeouts and fixed server and
         * client names for authentication.
         */
        private WsmSession.Configuration createConfiguration(String nodeId, String path) {
            LOG.d(TAG, "createConfiguration(). nodeId : " + nodeId + ", path : " + path);

            WsmTransport.Settings transportSett = new WsmTransport.Settings(
                    WsmTransport.Protocol.WEAR,
                    new WsmTransport.Address(nodeId, path),
                    new WsmTransport.Operation(WsmTransport.Operation.DEFAULT_CONNECTION_TIMEOUT),
                    new WsmTransport.Operation(WsmTransport.Operation.DEFAULT_RECEIVE_TIMEOUT),
                    ContextHolder.getContext()
            );

            WsmSession.AuthenticationSettings authSett = new WsmSession.AuthenticationSettings(
                    WsmSession.AuthProtocol.AUTHENTICATION,
                    "HealthMonitorServer",
                    "HealthMonitorClient");

            return new WsmSession.Configuration(WsmSession.Identity.SERVER, transportSett, authSett);
        }

        /**
         * mWsmSession is assigned before the connect attempt, so only a created key makes this
         * true.
         */
        public boolean isConnected() {
            return mWsmSession != null && mWsmAppKey != null;
        }

        /**
         * Copies the input into a buffer of exactly its length and returns the backing array of
         * the library's result. Null input, a holder without a session or key, a null result and
         * any thrown exception all give null.
         */
        public byte[] encrypt(byte[] toBeEncryptData) {
            byte[] encryptedData = null;
            if (toBeEncryptData == null) {
                LOG.e(TAG, "no data to encrypt");
                return encryptedData;
            }

            try {
                if (mWsmSession != null && mWsmAppKey != null) {
                    ByteBuffer inputData = ByteBuffer.allocate(toBeEncryptData.length);
                    inputData.put(toBeEncryptData);

                    ByteBuffer wsmEncryptedData =
                            mWsmSession.encrypt(mWsmAppKey, WsmAppsKey.CryptoMode.AES_GCM, inputData);
                    if (wsmEncryptedData == null) {
                        LOG.e(TAG, "encryption is failed");
                    } else {
                        encryptedData = wsmEncryptedData.array();
                    }
                } else {
                    LOG.e(TAG, "wsm is not connected");
                }
            } catch (Exception e) {
                LOG.e(TAG, "Exception : " + e.toString());
            }
            return encryptedData;
        }

        /**
         * Same flow as encrypt with AES_GCM in the other direction; null input returns null
         * without logging.
         */
        public byte[] decrypt(byte[] encryptedData) {
            byte[] resultData = null;
            if (encryptedData == null) {
                return resultData;
            }
            try {
                if (mWsmSession != null && mWsmAppKey != null) {
                    ByteBuffer inputData = ByteBuffer.allocate(encryptedData.length);
                    inputData.put(encryptedData);

                    ByteBuffer wsmDecryptedData =
                            mWsmSession.decrypt(mWsmAppKey, WsmAppsKey.CryptoMode.AES_GCM, inputData);
                    if (wsmDecryptedData == null) {
                        LOG.e(TAG, "decryption is failed");
                    } else {
                        resultData = wsmDecryptedData.array();
                    }
                } else {
                    LOG.e(TAG, "wsm is not connected");
                }
            } catch (Exception e) {
                LOG.e(TAG, "Exception : " + e.toString());
            }
            return resultData;
        }
    }

    public static abstract class WsmConnectedListener {
        public abstract void onConnected(String clientId);
    }
}
