/*
 * Robolectric tests that drive WearableMessageManager, WsmManager and ConnectionManager through
 * WatchHost, which plays the phone. WatchHost connects a node with capabilities, opens the WSM
 * session, sends text or raw bytes on a path, and keeps what the watch sent back on each path.
 * Each messaging test first calls linkedModule, which puts a recording Module in place of the
 * manager for one path. The test then checks what that module received or what the phone got. The
 * managers are singletons shared by all tests, so the registration map is copied when each test
 * instance is built and restored after every test.
 */
package com.samsung.android.shealthmonitor.wearable.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The link to the phone app: the WSM session, incoming and outgoing messages, phone presence.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLinkTest {
    /**
     * Node id the fake phone connects with; a request delivered to a module carries it as its node
     * id.
     */
    private static final String PHONE = "phone-node";

    /** Stands in for a module's message manager, which a later phase brings in: keeps what reaches it. */
    private static class Module implements MessageManagerInterface {
        /**
         * Every message routed to this module's path, in arrival order, so index 0 is the first to
         * arrive.
         */
        final List<MessageInfo> received = new ArrayList<>();

        @Override
        public void onMessageReceived(MessageInfo messageInfo) {
            received.add(messageInfo);
        }

        /**
         * Does nothing, so this module itself never sends anything to the phone.
         */
        @Override
        public void sendInformation() {
        }
    }

    /**
     * Builds a MESSAGE-type MessageInfo with no node id, path or sequence number set. Tests pass
     * its toString() text to WatchHost.phoneSends as the phone's payload.
     */
    private static MessageInfo message(String sender, String receiver, String message, WearableMessage body) {
        MessageInfo info = new MessageInfo();
        info.setSender(sender);
        info.setReceiver(receiver);
        info.setType("MESSAGE");
        info.setMessage(message);
        info.setWearableMessage(body);
        return info;
    }

    /**
     * Connects the phone, opens the session and only then registers, because opening the session
     * links the real managers. Registering last means this module replaces the manager linked for
     * the path rather than being replaced by it.
     */
    private static Module linkedModule(String path) {
        Module module = new Module();
        WatchHost.connectPhone(PHONE, "capability_bp", "capability_ecg", "capability_ihrn");
        WatchHost.openSession();
        // Opening the session linked the modules (HealthMonitorReceiver); this one takes the path's place.
        WearableMessageManager.getInstance().registerMessageManager(module, path);
        return module;
    }

    /**
     * Copy of the singleton's registrations, taken when JUnit builds this test instance (once per
     * test), before the test registers its Module.
     */
    private final Map<String, MessageManagerInterface> registered = new HashMap<>(managers());

    private static Map<String, MessageManagerInterface> managers() {
        // Returns the live map held in the private field, not a copy, so clear and putAll in
        // restoreModules change the singleton itself.
        return ReflectionHelpers.getField(WearableMessageManager.getInstance(), "mMessageManagerMap");
    }

    /** The modules' own message managers are registered once (their singletons): they get their paths back. */
    @After
    public void restoreModules() {
        // Clearing first also removes paths that a test registered and that are not in the copy.
        managers().clear();
        managers().putAll(registered);
    }

    @Test
    public void phoneOpeningTheWsmChannelSetsUpTheSession() throws Exception {
        linkedModule("/991");

        assertTrue(WsmManager.getInstance().isConnected());
        // The channel-opened broadcast linked the modules first: their paths are not told to disable.
        assertTrue(WatchHost.phoneReceived("/991c").isEmpty());
        assertTrue(WatchHost.phoneReceived("/992c").isEmpty());
    }

    @Test
    public void phoneRequestIsDecryptedForTheModuleOfItsPath() {
        Module module = linkedModule("/992");

        // The sender sets no node id or path, so the asserts below show that the watch fills both
        // in from where the request arrived.
        WatchHost.phoneSends("/992", message("phone_ecg", "watch_ecg", "REQUEST",
                new WearableMessage("request", "information", new JSONObject())).toString());

        assertEquals(1, module.received.size());
        MessageInfo request = module.received.get(0);
        assertEquals("watch_ecg", request.getReceiver());
        assertTrue(request.getWearableMessage().isEqualAction("information"));
        assertEquals(PHONE, request.getNodeId());
        assertEquals("/992", request.getPath());
    }

    @Test
    public void undecryptableMessageGetsTheConnectionRequest() throws Exception {
        Module module = linkedModule("/991");
        // Raw bytes never encrypted for the open session, so decrypting them on the watch fails.
        byte[] stale = "{\"not\":\"this session's\"}".getBytes(StandardCharsets.UTF_8);

        WatchHost.phoneSendsRaw("/991", stale);

        assertTrue(module.received.isEmpty());
        // The connection request goes to /991c, not to the /991 path the bad bytes came in on.
        List<String> answers = WatchHost.phoneReceived("/991c");
        assertEquals(1, answers.size());
        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals("request_connection", answer.getString("type"));
        // The data field holds the first 8 bytes of what failed, Base64 with NO_WRAP; for this
        // payload those are the characters {"not":" .
        assertArrayEquals(Arrays.copyOf(stale, 8), Base64.decode(answer.getString("data"), Base64.NO_WRAP));
    }

    @Test
    public void replyIsEncryptedForThePhoneNode() throws Exception {
        Module module = linkedModule("/991");
        MessageInfo request = message("phone_bp", "watch_bp", "REQUEST",
                new WearableMessage("request", "information", new JSONObject()));
        // The reply below sets no sequence number, so the 7 asserted on the answer must be carried
        // over from this request.
        request.setSequenceNumber(7);
        WatchHost.phoneSends("/991", request.toString());
        assertEquals(1, module.received.size());
        // The BP module's own information request went out when the session opened.
        int before = WatchHost.phoneReceivedRaw("/991").size();

        MessageInfo reply = message("watch_bp", "phone_bp", "RESPONSE",
                new WearableMessage("response", "information", "success"));
        reply.setPath("/991");
        assertNotNull(WearableMessageManager.getInstance().sendMessage(reply));

        List<byte[]> sent = WatchHost.phoneReceivedRaw("/991");
        assertEquals(before + 1, sent.size());
        // The raw bytes lack the plain "RESPONSE" token, so they were encrypted. The text list at
        // the same index still parses back into a MessageInfo.
        assertFalse(new String(sent.get(before), StandardCharsets.UTF_8).contains("\"RESPONSE\""));
        MessageInfo answer = new MessageInfo(WatchHost.phoneReceived("/991").get(before));
        assertTrue(answer.isResponseMessage());
        assertEquals("phone_bp", answer.getReceiver());
        assertEquals(7, answer.getSequenceNumber());
        // The reply was built with the string "success", and it arrives as a JSON message whose
        // result field is success.
        assertEquals("success", new JSONObject(answer.getWearableMessage().getMessage()).getString("result"));
    }

    @Test
    public void phonePresenceFollowsCapabilitiesAndBluetooth() {
        ConnectionManager connection = ConnectionManager.getInstance();

        // Only ECG is advertised, so ECG live data is true and BP false; one capability is enough
        // for the app to count as installed.
        WatchHost.connectPhone(PHONE, "capability_ecg");
        assertTrue(connection.isMobileAppInstalled());
        assertTrue(connection.getIsBluetoothConnectedLiveData().getValue());
        assertTrue(connection.getCapabilityLiveData(ConnectionManager.CONNECTION_TYPE.ECG).getValue());
        assertFalse(connection.getCapabilityLiveData(ConnectionManager.CONNECTION_TYPE.BP).getValue());

        // Bluetooth turns the live data off and on again while the phone stays connected.
        WatchHost.bluetooth(false);
        assertFalse(connection.getIsBluetoothConnectedLiveData().getValue());
        WatchHost.bluetooth(true);
        assertTrue(connection.getIsBluetoothConnectedLiveData().getValue());

        // The phone is there but its app is gone: no capability is left.
        WatchHost.connectPhone(PHONE);
        assertFalse(connection.isMobileAppInstalled());
        assertFalse(connection.getCapabilityLiveData(ConnectionManager.CONNECTION_TYPE.ECG).getValue());

        WatchHost.disconnectPhone();
        assertFalse(connection.getIsBluetoothConnectedLiveData().getValue());
    }

    @Test
    public void longRequestReachesTheModuleWhole() throws Exception {
        Module module = linkedModule("/992");
        // 150,000 bytes of three-byte characters: the body inflates in 100 KiB reads, which split one.
        String note = new String(new char[50_000]).replace('\0', '\uAC00');

        WatchHost.phoneSends("/992", message("phone_ecg", "watch_ecg", "REQUEST",
                new WearableMessage("request", "information", new JSONObject().put("note", note))).toString());

        // Comparing the whole string catches any character broken across two reads.
        assertEquals(note, module.received.get(0).getWearableMessage().getData().getString("note"));
    }
}
