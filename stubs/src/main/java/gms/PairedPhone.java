/* Stand-in for Google Play services' Wear data layer with the paired phone behind it (a host program; its
   service isn't on this host, so every Task of the served play-services-wearable 17.1.0 clients fails). The
   shadows of the client classes (ShadowMessageClient, ShadowNodeClient, ShadowCapabilityClient,
   ShadowChannelClient) answer from this state, which the host's part sets up: the phone's node, the
   capabilities it advertises, the messages and channel bytes the watch sent it, and what the phone sends the
   watch, delivered to the listener service the app's manifest declares for it. */
package gms;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.WearableStatusCodes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PairedPhone {
    static final String MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    static final String CHANNEL_EVENT = "com.google.android.gms.wearable.CHANNEL_EVENT";

    private static PhoneNode node;
    private static final Set<String> capabilities = new HashSet<>();
    private static final Map<CapabilityClient.OnCapabilityChangedListener, String> capabilityListeners =
            new LinkedHashMap<>();
    private static final List<Sent> sent = new ArrayList<>();
    private static final Map<String, ByteArrayOutputStream> channelBytes = new LinkedHashMap<>();
    private static int requestId;

    private PairedPhone() {
    }

    /** A message the watch sent: to which node, on which path, with which bytes. */
    public static final class Sent {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        Sent(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }

    /** The phone's node is connected and advertises these capabilities; capability listeners are told. */
    public static synchronized void connect(String nodeId, String... names) {
        node = new PhoneNode(nodeId);
        capabilities.clear();
        Collections.addAll(capabilities, names);
        notifyCapabilityListeners();
    }

    /** The phone's node goes away; capability listeners are told. */
    public static synchronized void disconnect() {
        node = null;
        capabilities.clear();
        notifyCapabilityListeners();
    }

    /** The messages the watch sent to the phone's node on path, in order. */
    public static synchronized List<Sent> sent(String path) {
        List<Sent> result = new ArrayList<>();
        for (Sent message : sent) {
            if (message.path.equals(path)) {
                result.add(message);
            }
        }
        return result;
    }

    /** The bytes the watch wrote to the channels it opened to the phone on path. */
    public static synchronized byte[] channelBytes(String path) {
        ByteArrayOutputStream bytes = channelBytes.get(path);
        return bytes == null ? new byte[0] : bytes.toByteArray();
    }

    /** The phone sends data on path: a MessageEvent from its node, to the service declared for it. */
    public static void send(String path, byte[] data) {
        String from = nodeId();
        MessageEvent event = new PhoneMessage(++requestId, path, data, from);
        // A new service instance is created for every message and never destroyed, and
        // onMessageReceived runs at once on the calling thread, whereas the real data layer calls
        // it on a background thread of the service.
        listenerService(MESSAGE_RECEIVED, from, path).onMessageReceived(event);
    }

    /** The phone opens a channel to the watch on path: the declared service is told. */
    public static void openChannel(String path) {
        String from = nodeId();
        listenerService(CHANNEL_EVENT, from, path).onChannelOpened(new PhoneChannel(from, path));
    }

    private static String nodeId() {
        PhoneNode phone = node;
        if (phone == null) {
            throw new IllegalStateException("no phone is connected");
        }
        return phone.getId();
    }

    private static WearableListenerService listenerService(String action, String from, String path) {
        Intent intent = new Intent(action, Uri.parse("wear://" + from + path))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("the manifest declares no service for " + intent);
        }
        try {
            Class<? extends WearableListenerService> service = Class.forName(services.get(0).serviceInfo.name)
                    .asSubclass(WearableListenerService.class);
            return Robolectric.buildService(service).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Node> connectedNodes() {
        return node == null ? Collections.emptyList() : Collections.singletonList(node);
    }

    static synchronized CapabilityInfo capability(String name) {
        Set<Node> nodes = new HashSet<>();
        if (node != null && capabilities.contains(name)) {
            nodes.add(node);
        }
        return new PhoneCapability(name, nodes);
    }

    static synchronized void addCapabilityListener(CapabilityClient.OnCapabilityChangedListener listener, String name) {
        capabilityListeners.put(listener, name);
    }

    static synchronized boolean removeCapabilityListener(CapabilityClient.OnCapabilityChangedListener listener) {
        return capabilityListeners.remove(listener) != null;
    }

    /** Records a message to nodeId; fails when that node isn't the connected phone. */
    static synchronized int sendMessage(String nodeId, String path, byte[] data) throws ApiException {
        checkConnected(nodeId);
        sent.add(new Sent(nodeId, path, data.clone()));
        return ++requestId;
    }

    static synchronized ChannelClient.Channel openChannelTo(String nodeId, String path) throws ApiException {
        checkConnected(nodeId);
        return new PhoneChannel(nodeId, path);
    }

    static synchronized ByteArrayOutputStream channel(String path) {
        return channelBytes.computeIfAbsent(path, p -> new ByteArrayOutputStream());
    }

    private static void checkConnected(String nodeId) throws ApiException {
        if (node == null || !node.getId().equals(nodeId)) {
            throw new ApiException(new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED));
        }
    }

    private static void notifyCapabilityListeners() {
        Handler main = new Handler(Looper.getMainLooper());
        for (Map.Entry<CapabilityClient.OnCapabilityChangedListener, String> entry : capabilityListeners.entrySet()) {
            CapabilityInfo info = capability(entry.getValue());
            // Listeners are told on every connect and disconnect, even when the nodes of their
            // capability did not change, and only once the main looper runs the posted calls; the
            // data layer reports only changes.
            main.post(() -> entry.getKey().onCapabilityChanged(info));
        }
    }

    /** Clears the phone between tests. */
    static synchronized void reset() {
        node = null;
        capabilities.clear();
        capabilityListeners.clear();
        sent.clear();
        channelBytes.clear();
        requestId = 0;
    }

    static final class PhoneNode implements Node {
        private final String id;

        PhoneNode(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        /**
         * A fixed name and always nearby, whatever the id; the data layer gives the phone's own
         * name and whether it is reached directly.
         */
        @Override
        public String getDisplayName() {
            return "Phone";
        }

        @Override
        public boolean isNearby() {
            return true;
        }
    }

    static final class PhoneCapability implements CapabilityInfo {
        private final String name;
        private final Set<Node> nodes;

        PhoneCapability(String name, Set<Node> nodes) {
            this.name = name;
            this.nodes = nodes;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Set<Node> getNodes() {
            return nodes;
        }
    }

    static final class PhoneMessage implements MessageEvent {
        private final int id;
        private final String path;
        private final byte[] data;
        private final String source;

        PhoneMessage(int id, String path, byte[] data, String source) {
            this.id = id;
            this.path = path;
            this.data = data;
            this.source = source;
        }

        @Override
        public int getRequestId() {
            return id;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public String getSourceNodeId() {
            return source;
        }
    }

    static final class PhoneChannel implements ChannelClient.Channel {
        private final String nodeId;
        private final String path;

        PhoneChannel(String nodeId, String path) {
            this.nodeId = nodeId;
            this.path = path;
        }

        @Override
        public String getNodeId() {
            return nodeId;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * No CREATOR field exists, so a parcel written here can't be read back as a Channel, which
         * Parcelable types on Android need.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(nodeId);
            parcel.writeString(path);
        }
    }
}
