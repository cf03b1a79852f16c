/*
 * Tracks whether a paired smartphone is reachable and whether its companion app is installed, and
 * runs a per-feature connection handshake with it. Bluetooth broadcasts and Wearable capability
 * changes trigger re-checks. These update BehaviorSubjects for Bluetooth state, install state and
 * each capability, and record which node advertises each capability. requestConnection sends a
 * request to that node, then a worker thread waits up to five seconds for setConnectedNodeId to
 * record a reply node for the type's path and wake it, after which every queued listener gets the
 * outcome. initialize seeds the two state subjects and registers the Bluetooth and capability
 * listeners.
 */
package com.samsung.android.shealthmonitor.wearable.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.LOG;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager {
    private static final String TAG = "SHWearMonitor-" + ConnectionManager.class.getSimpleName();

    /**
     * Callback for requestConnection; onComplete gets true only when a reply node is recorded for
     * the type's path.
     */
    public abstract static class ConnectionResultListener {
        public abstract void onComplete(boolean result);
    }

    /**
     * Each feature carries its message path and capability name plus its own mutable handshake
     * state (listener queue, wake object, running flag), which is shared process-wide because enum
     * constants are singletons.
     */
    public enum CONNECTION_TYPE {
        BP("bp", "/991", "capability_bp"),
        ECG("ecg", "/992", "capability_ecg"),
        IHRN("ihrn", "/993", "capability_ihrn"),;

        private final String mValue;
        private final String mConnectionPath;
        private final String mCapability;

        /**
         * Guarded by locking the list itself: listeners may be added from a caller thread while the
         * wait thread copies and clears them in notifyConnectionComplete.
         */
        private final ArrayList<ConnectionResultListener> mConnectionResultListenerList = new ArrayList<>();
        /**
         * Monitor that the handshake thread waits on and that setConnectedNodeId notifies.
         */
        private final Object mConeectionNotifyObject = new Object();
        /**
         * True from the moment requestConnection starts a handshake until its thread has notified
         * listeners; while true, further requests only queue their listener.
         */
        private boolean mIsConnectionThreadRunning;

        CONNECTION_TYPE(final String value, final String path,
                        final String capability) {
            mValue = value;
            mConnectionPath = path;
            mCapability = capability;
            mIsConnectionThreadRunning = false;
        }

        public String getConnectionPath() {
            return mConnectionPath;
        }

        public String getCapability() {
            return mCapability;
        }

        public ArrayList<ConnectionResultListener> getConnectionResultListenerList() {
            return mConnectionResultListenerList;
        }

        public boolean getIsConnectionThreadRunning() {
            return mIsConnectionThreadRunning;
        }

        public void setIsConnectionThreadRunning(boolean isRunning) {
            mIsConnectionThreadRunning = isRunning;
        }

        public Object getNotifyObject() {
            return mConeectionNotifyObject;
        }
    }

    /**
     * Replays its latest value to new subscribers; it is null until initialize or onWsmConnected
     * supplies one, which is why readers check for null.
     */
    private final BehaviorSubject<Boolean> mIsMobileApplicationInstalled = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> mIsBluetoothConnected = BehaviorSubject.create();

    /**
     * Keyed by base path such as "/991" with suffix letters stripped, holding the node that
     * answered the handshake; a non-empty entry means that type counts as connected.
     */
    private final HashMap<String, String> mConnectedNodeIdList = new HashMap<>();
    /**
     * Keyed by capability name, holding the first reachable node that advertises it; an empty map
     * means the app is treated as not installed.
     */
    private final HashMap<String, String> mCapabilityNodeIdList = new HashMap<>();
    /**
     * Pre-filled with one subject per enum capability, each starting false, so
     * getCapabilityLiveData, putCapability and removeCapability find an entry for every known
     * capability.
     */
    private final Map<String, BehaviorSubject<Boolean>> capabilityBehaviorSubjects = new ConcurrentHashMap<String, BehaviorSubject<Boolean>>(){{
        // add all capabilities
        Arrays.stream(CONNECTION_TYPE.values()).forEach(connection_type -> put(connection_type.mCapability, BehaviorSubject.createDefault(false)));
    }};

    private ConnectionManager() {
    }

    /**
     * Holder-class idiom: the JVM creates the instance on first use of LazyLoader, thread-safely
     * and without explicit locking.
     */
    public static ConnectionManager getInstance() {
        return LazyLoader.mInstance;
    }

    private static class LazyLoader {

        private static final ConnectionManager mInstance = new ConnectionManager();
    }

    public void initialize() {
        LOG.v(TAG, "Init");

        // Seeded only when empty, so a value already pushed by onWsmConnected or a check is kept;
        // install state falls back to the persisted flag, and Bluetooth to false until
        // checkBluetoothConnected answers.
        if (mIsMobileApplicationInstalled.getValue() == null) {
            LOG.v(TAG, "mIsMobileApplicationInstalled");
            mIsMobileApplicationInstalled.onNext(SharedPreferenceHelper.getApplicationInstalledState());
        }

        if (mIsBluetoothConnected.getValue() == null) {
            LOG.v(TAG, "mIsMobileApplicationInstalled");
            mIsBluetoothConnected.onNext(false);
        }

        // Starts the asynchronous check, then registers capability and broadcast listeners that
        // repeat checks on later changes; each call to initialize registers another set.
        checkBluetoothConnected();
        registerBluetoothListener();
        registerBtOffListener();
    }

    public void setConnectedNodeId(String path, String nodeId) {
        // Removes every 'd' and 'c' from the path, so "/991c" or "/991d" becomes "/991"; the key
        // then matches getConnectionPath, which contains neither letter.
        path = path.replace("d", "");
        path = path.replace("c", "");
        mConnectedNodeIdList.put(path, nodeId);
        CONNECTION_TYPE type = convertToTypeFromPath(path);
        // Wakes the handshake thread only while one is running; a notify sent before the thread
        // starts waiting wakes nobody, but the thread re-reads this map after its timeout.
        if (type != null) {
            if (type.getIsConnectionThreadRunning() == true) {
                synchronized (type.getNotifyObject()) {
                    type.getNotifyObject().notify();
                }
            }
        }
    }

    /**
     * Direct contact from the phone proves both states, so both become true, emitting only when
     * the value differs to avoid repeated true events.
     */
    public void onWsmConnected() {
        if (mIsMobileApplicationInstalled.getValue() == null || !mIsMobileApplicationInstalled.getValue()) {
            mIsMobileApplicationInstalled.onNext(true);
        }

        if (mIsBluetoothConnected.getValue() == null || !mIsBluetoothConnected.getValue()) {
            mIsBluetoothConnected.onNext(true);
        }
    }

    public String getConnectedNodeId(CONNECTION_TYPE type) {
        return mConnectedNodeIdList.get(type.getConnectionPath());
    }

    /**
     * Connected only when Bluetooth is up, the app is installed and a handshake node is recorded
     * for the type; a subject that was never set yields false.
     */
    public boolean isMobileApplicationConnected(CONNECTION_TYPE type) {
        Boolean isBluetoothConnected = mIsBluetoothConnected.getValue();
        Boolean isMobileAppInstalled = mIsMobileApplicationInstalled.getValue();
        String connectionPath = type.getConnectionPath();
        String nodeId = mConnectedNodeIdList.get(type.getConnectionPath());

        LOG.i(TAG, "[isMobileApplicationConnected] bluetooth connected = " + isBluetoothConnected
                + ", mobile app installed = " + isMobileAppInstalled);
        LOG.i(TAG, "[isMobileApplicationConnected] type = " + type.name() + ", path = "
                + connectionPath + ", node id = " + nodeId);

        if ((isBluetoothConnected == null) || (isMobileAppInstalled == null)) {
            return false;
        }

        return isBluetoothConnected && isMobileAppInstalled && !TextUtils.isEmpty(nodeId);
    }

    public BehaviorSubject<Boolean> getIsMobileAppInstalledLiveData() {
        return this.mIsMobileApplicationInstalled;
    }

    public BehaviorSubject<Boolean> getIsBluetoothConnectedLiveData() {
        return this.mIsBluetoothConnected;
    }

    public BehaviorSubject<Boolean> getCapabilityLiveData(CONNECTION_TYPE type) {
        return this.capabilityBehaviorSubjects.get(type.mCapability);
    }

    /**
     * Falls back to the persisted flag while the subject is still empty.
     */
    public boolean isMobileAppInstalled() {
        Boolean isMobileAppInstalled = mIsMobileApplicationInstalled.getValue();
        return isMobileAppInstalled != null ? isMobileAppInstalled : SharedPreferenceHelper.getApplicationInstalledState();
    }

    /**
     * Does nothing when no node advertises the type's capability. Otherwise it sends a UTF-8 JSON
     * body with type request_connection to that node on the path plus "c", e.g. "/992c" for ECG; a
     * failed send only lets the handshake time out.
     */
    private void sendRequestConnectionMessage(CONNECTION_TYPE type) {
        LOG.d(TAG, "sendRequestConnectionMessage(). " + type);
        if (mCapabilityNodeIdList.get(type.getCapability()) == null) {
            LOG.v(TAG, "Not Installed");
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("type", "request_connection");
            byte[] data = object.toString().getBytes(StandardCharsets.UTF_8);

            Wearable.getMessageClient(ContextHolder.getContext()).sendMessage(mCapabilityNodeIdList.get(type.getCapability()),
                    type.getConnectionPath() + "c", data)
                    .addOnSuccessListener(integer -> LOG.v(TAG, "Request Success"));
        } catch (JSONException e) {
            LOG.e(TAG, "JSONException : " + e);
        }
    }

    /**
     * Forgets handshake replies so later requestConnection calls send a fresh request; capability
     * node ids are kept.
     */
    public void clearConnectionInfo() {
        mConnectedNodeIdList.clear();
    }

    /**
     * Returns the started wait thread, or null when none was needed. The listener is queued first,
     * so a caller turned away as a duplicate still hears the running handshake's result.
     */
    public Thread requestConnection(CONNECTION_TYPE type, ConnectionResultListener listener) {
        if (listener != null) {
            synchronized (type.getConnectionResultListenerList()) {
                type.getConnectionResultListenerList().add(listener);
            }
        }

        if (type.getIsConnectionThreadRunning() == true) {
            LOG.e(TAG, "Already Requested");
            return null;
        }

        // Without a capability node there is no one to ask, so queued listeners get false at once.
        if (mCapabilityNodeIdList.get(type.getCapability()) == null) {
            LOG.v(TAG, "Not Installed or Bluetooth Disconnected");
            notifyConnectionComplete(type, false);
            return null;
        }

        // A recorded reply node short-circuits to true without any message.
        if (!TextUtils.isEmpty(mConnectedNodeIdList.get(type.getConnectionPath()))) {
            LOG.v(TAG, "already connected");
            notifyConnectionComplete(type, true);
            return null;
        }

        // The flag is raised before the request goes out, so later calls on this type queue
        // instead of starting a second thread.
        type.setIsConnectionThreadRunning(true);
        sendRequestConnectionMessage(type);

        final Thread thread = new Thread(() -> {
            LOG.v(TAG, "Thread Start : " + type.getCapability());

            // Waits at most 5000 ms; a notify from setConnectedNodeId or the timeout ends the
            // wait, and an interrupt is only logged.
            synchronized (type.getNotifyObject()) {
                try {
                    type.getNotifyObject().wait(5000);
                } catch (InterruptedException e) {
                    LOG.v(TAG, "wait Error");
                }
            }

            // The result comes from the map, not from how the wait ended, so a reply recorded
            // before the wait began still yields true.
            if (TextUtils.isEmpty(mConnectedNodeIdList.get(type.getConnectionPath()))) {
                notifyConnectionComplete(type, false);
            } else {
                notifyConnectionComplete(type, true);
            }

            LOG.v(TAG, "Thread end");
            // Clearing the flag lets the next requestConnection start a new handshake.
            type.setIsConnectionThreadRunning(false);
        });

        thread.start();

        return thread;
    }

    /**
     * Snapshots and empties the queue under the list lock, then calls listeners outside it, so a
     * listener that calls requestConnection again adds to a fresh queue rather than the one being
     * iterated.
     */
    private void notifyConnectionComplete(CONNECTION_TYPE type, boolean isComplete) {
        ArrayList<ConnectionResultListener> listeners;
        synchronized (type.getConnectionResultListenerList()) {
            listeners = new ArrayList<>(type.getConnectionResultListenerList());
            type.getConnectionResultListenerList().clear();
        }

        for (ConnectionResultListener listener : listeners) {
            listener.onComplete(isComplete);
        }
    }

    private void registerBluetoothListener() {
        // One shared listener is registered for each capability; any change re-runs the full node
        // and capability check instead of using the delivered CapabilityInfo.
        CapabilityClient.OnCapabilityChangedListener listener = capabilityInfo -> {
            LOG.v(TAG, "Capbility Changed");
            checkBluetoothConnected();
        };

        for (CONNECTION_TYPE type : CONNECTION_TYPE.values()) {
            Wearable.getCapabilityClient(ContextHolder.getContext()).addListener(listener, type.getCapability());
        }
    }

    /**
     * Synchronous Bluetooth check that starts the asynchronous capability queries when connected
     * and drops all capability nodes when not. The Bluetooth subject set here may be changed again
     * by those capability callbacks.
     */
    public void checkAppInstall() {
        boolean isBluetoothConnected;

        if (isBtDeviceConnected()) {
            LOG.i(TAG, "checkAppInstall(). bluetooth is connected");
            isBluetoothConnected = true;
            checkMobileApplicationInstalled();
        } else {
            LOG.i(TAG, "checkAppInstall(). bluetooth is disconnected");
            isBluetoothConnected = false;
            clearCapabilities();
        }

        if (mIsBluetoothConnected.getValue() == null || mIsBluetoothConnected.getValue() != isBluetoothConnected) {
            LOG.i(TAG, "checkAppInstall(). mIsBluetoothConnected is changed : " + isBluetoothConnected);
            mIsBluetoothConnected.onNext(isBluetoothConnected);
        }
    }

    private void checkBluetoothConnected() {
        LOG.d(TAG, "checkBluetoothConnected");

        // Connected means the Wearable API reports at least one node and a bonded smartphone is
        // connected; a failed task skips both branches and only pushes false to the Bluetooth
        // subject.
        Wearable.getNodeClient(ContextHolder.getContext()).getConnectedNodes().addOnCompleteListener(task -> {
            boolean isBluetoothConnected = false;

            if (task.isSuccessful()) {

                if (task.getResult() != null && task.getResult().size() > 0 && isBtDeviceConnected()) {
                    LOG.i(TAG, "Bluetooth Connected");
                    isBluetoothConnected = true;
                    checkMobileApplicationInstalled();
                } else {
                    LOG.i(TAG, "Bluetooth DisConnected");
                    // With no reachable phone the capability cannot be queried, so the persisted
                    // install flag is republished and capabilities are cleared.
                    boolean isApplicationInstalledState = SharedPreferenceHelper.getApplicationInstalledState();
                    LOG.v(TAG, "Mobile App Install Status(From SP) : " + isApplicationInstalledState);

                    clearCapabilities();
                    if (mIsMobileApplicationInstalled.getValue() == null || mIsMobileApplicationInstalled.getValue() != isApplicationInstalledState) {
                        mIsMobileApplicationInstalled.onNext(isApplicationInstalledState);
                    }
                }
            }

            if (mIsBluetoothConnected.getValue() == null || mIsBluetoothConnected.getValue() != isBluetoothConnected) {
                LOG.v(TAG, "Bluetooth status Changed : " + isBluetoothConnected);
                mIsBluetoothConnected.onNext(isBluetoothConnected);
            }
        });
    }

    /**
     * Issues one reachable-capability query per type; each completion updates only its own
     * capability entry, then derives install state from the whole map. Example: ECG reports one
     * node and BP none, so the map holds only ECG, size 1, and the app counts as installed with
     * Bluetooth connected.
     */
    private void checkMobileApplicationInstalled() {
        OnCompleteListener<CapabilityInfo> mobileAppInstallListener = task -> {

            if (task.isSuccessful()) {
                // A null result leaves all state unchanged.
                if (task.getResult() == null) {
                    return;
                }

                boolean isBluetoothConnected = mIsBluetoothConnected.getValue() != null ? mIsBluetoothConnected.getValue() : false;

                String capabilityName = task.getResult().getName();
                LOG.i(TAG, "capability Name : " + capabilityName);
                LOG.i(TAG, "Capability node size : " + task.getResult().getNodes().size());

                if (task.getResult().getNodes().size() > 0) {
                    isBluetoothConnected = true;
                    // Only the first node of the set is kept as this capability's target.
                    putCapability(capabilityName, task.getResult().getNodes().iterator().next().getId());
                } else {
                    removeCapability(capabilityName);
                    LOG.v(TAG, "Don't have Capability Node");
                }

                boolean isMobileApplicationInstalled = false;
                if (mCapabilityNodeIdList.size() > 0) {
                    LOG.i(TAG, "Mobile App Installed : " + mCapabilityNodeIdList.size());
                    isMobileApplicationInstalled = true;
                    isBluetoothConnected = true;
                } else {
                    LOG.i(TAG, "Mobile App Not Installed");
                }

                if (mIsBluetoothConnected.getValue() == null || mIsBluetoothConnected.getValue() != isBluetoothConnected) {
                    LOG.v(TAG, "Bluetooth status Changed : " + isBluetoothConnected);
                    mIsBluetoothConnected.onNext(isBluetoothConnected);
                }

                if (mIsMobileApplicationInstalled.getValue() == null || mIsMobileApplicationInstalled.getValue() != isMobileApplicationInstalled) {
                    LOG.v(TAG, "Mobile App Install Status : " + isMobileApplicationInstalled);
                    // Persisted only on change, so initialize and isMobileAppInstalled can fall
                    // back to the last known value when the subject is empty.
                    SharedPreferenceHelper.setApplicationInstalledState(isMobileApplicationInstalled);
                    mIsMobileApplicationInstalled.onNext(isMobileApplicationInstalled);
                }
            }
        };

        for (CONNECTION_TYPE type : CONNECTION_TYPE.values()) {
            Wearable.getCapabilityClient(ContextHolder.getContext()).getCapability(type.getCapability(), CapabilityClient.FILTER_REACHABLE)
                    .addOnCompleteListener(mobileAppInstallListener);
        }
    }

    /**
     * True only when Bluetooth is on and some bonded device is both connected and of the
     * smartphone class; connected headphones alone give false.
     */
    private boolean isBtDeviceConnected() {
        LOG.d(TAG, "isBtDeviceConnected()");

        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            LOG.e(TAG, "bluetoothAdapter is null or not STATE_ON");
            return false;
        }

        final Set<BluetoothDevice> bluetoothDeviceList = bluetoothAdapter.getBondedDevices();
        // A null bonded set is treated as disconnected.
        if (bluetoothDeviceList == null) {
            LOG.e(TAG, "bluetoothAdapter.getBondedDevices() returns null because of BluetoothAdapter API error");
            return false;
        }

        for (final BluetoothDevice device : bluetoothDeviceList) {
            final Method isConnectedMethod;
            try {
                // BluetoothDevice.isConnected() is hidden, so it is called via reflection
                isConnectedMethod = device.getClass().getMethod("isConnected");
                boolean isConnected = (boolean) isConnectedMethod.invoke(device);

                if (isConnected) {
                    final int deviceType = device.getBluetoothClass().getDeviceClass();
                    // Compares the full device class with PHONE | PHONE_SMART, which matches only
                    // the smartphone subclass of the phone major class.
                    if (deviceType == (BluetoothClass.Device.Major.PHONE | BluetoothClass.Device.PHONE_SMART)) {
                        LOG.i(TAG, "bt is connected");
                        return true;
                    }
                    LOG.i(TAG, "bt is connected, but type is not PHONE_SMART. " + deviceType);
                }
            } catch (Exception e) {
                LOG.e(TAG, "Exception : " + e);
            }
        }

        LOG.i(TAG, "bt is disconnected");
        return false;
    }

    /**
     * Empties the node map and pushes false to every capability subject, including ones already
     * false.
     */
    private void clearCapabilities() {
        mCapabilityNodeIdList.clear();
        for (Map.Entry<String, BehaviorSubject<Boolean>> entry : this.capabilityBehaviorSubjects.entrySet()) {
            entry.getValue().onNext(false);
        }
    }

    /**
     * capability must be one of the enum's capability names, since only those have subjects in the
     * map.
     */
    private void putCapability(String capability, String id) {
        mCapabilityNodeIdList.put(capability, id);
        this.capabilityBehaviorSubjects.get(capability).onNext(true);
    }

    private void removeCapability(String capability) {
        mCapabilityNodeIdList.remove(capability);
        this.capabilityBehaviorSubjects.get(capability).onNext(false);
    }

    private void registerBtOffListener() {
        // Adapter on and off and link connect and disconnect all lead to the same re-check; other
        // adapter states, such as turning on or turning off, are ignored.
        final BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                LOG.i(TAG, "onReceive(). " + action);
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

                    if (state == BluetoothAdapter.STATE_OFF) {
                        onBtChanged();
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        onBtChanged();
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    onBtChanged();
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    onBtChanged();
                }
            }
        };

        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        ContextHolder.getContext().registerReceiver(mReceiver, filter);
    }

    /**
     * Only the Bluetooth subject is updated here; capabilities and install state are left to the
     * capability checks.
     */
    private void onBtChanged() {
        LOG.i(TAG, "onBtChanged()");

        boolean isConnected = isBtDeviceConnected();
        if (mIsBluetoothConnected.getValue() == null || mIsBluetoothConnected.getValue() != isConnected) {
            mIsBluetoothConnected.onNext(isConnected);
        }
    }

    /**
     * Strips letters the same way as setConnectedNodeId, so "/993c" maps to IHRN; a path matching
     * no type returns null.
     */
    public CONNECTION_TYPE convertToTypeFromPath(String path) {
        path = path.replace("d", "");
        path = path.replace("c", "");

        for (CONNECTION_TYPE type : CONNECTION_TYPE.values()) {
            if (type.getConnectionPath().equals(path)) {
                return type;
            }
        }

        return null;
    }
}
