/*
 * Tests a BP sync started by the phone and the effect of the phone's answer on the last sync time.
 * requestSync installs the host, connects and opens a session, sends a SYNC_DATA request, then
 * waits for the first frame on /991d and decompresses it to JSON. answer sends the phone's
 * RESPONSE echoing the request id and reads the result of the watch's final /991 reply. The stored
 * last sync time starts at 0 and moves on only when the phone's answer reports success.
 */
package com.samsung.android.shealthmonitor.bp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.dataroom.data.DataUtil;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The phone asks for a sync on /991; BpSyncManager sends the records and calibration configs stored
 * since the last sync over the /991d channel; the phone's success answer moves the last sync time on and the
 * watch answers the phone's request.
 */
@RunWith(RobolectricTestRunner.class)
public class BpSyncManagerTest extends DataRoomTestSupport {
    /**
     * The watch-side receiver name; phoneData sends as the phone's counterpart to it.
     */
    private static final String LOCAL = "com.samsung.wearable.app.health.samd.bp.syncmanager";

    @Test
    public void phoneRequestSendsStoredRecordsAndItsAnswerMovesTheSyncTimeOn() throws Exception {
        // The record is one minute old and its config two minutes old; both are later than the
        // last sync time of 0, so both are sent.
        long measured = System.currentTimeMillis() - 60_000;
        CalibrationConfig config = new CalibrationConfig(measured - 60_000, 68, "[1.0,2.0]");
        io(() -> DataRoomBpManager.getInstance().insertCalibrationConfigData(config));
        io(() -> DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(measured, 121, 79, 70, config.getUuid())));

        JSONObject request = requestSync();
        JSONArray data = request.getJSONArray("data");
        // The payload's data array holds the configs at index 0 and the records at index 1, each
        // keyed by its data type name.
        JSONArray configs = data.getJSONObject(0).getJSONArray("com.samsung.health.bp.configuration");
        JSONArray records = data.getJSONObject(1).getJSONArray("com.samsung.health.bp");
        assertEquals(1, configs.length());
        // The record refers to its config by uuid, so the phone can join them.
        assertEquals(config.getUuid(), records.getJSONObject(0).getString("calibration_datauuid"));
        assertEquals(121, records.getJSONObject(0).getInt("systolic"));
        assertEquals(79, records.getJSONObject(0).getInt("diastolic"));
        // Sending alone does not move the sync time; it waits for the phone's answer.
        assertEquals(0L, BpSharedPreferenceHelper.getLastSyncTime());

        assertEquals("SUCCESS", answer(request, "SUCCESS"));
        assertTrue(BpSharedPreferenceHelper.getLastSyncTime() > measured);
    }

    @Test
    public void phoneAnswerWithoutResultFailsTheSyncAndKeepsTheSyncTime() throws Exception {
        JSONObject request = requestSync();
        // JSONObject.put with a null value removes the key, so this answer has no result at all
        // and the watch answers FAIL.
        assertEquals("FAIL", answer(request, null));
        assertEquals(0L, BpSharedPreferenceHelper.getLastSyncTime());
    }

    /** The phone connects and asks for a sync; returns what the watch wrote to the /991d channel. */
    private JSONObject requestSync() throws Exception {
        // The install happens here rather than in @Before, so each test sets up the host once
        // through this call.
        WatchHost.install(70, Map.of("vendor", "samsung"));
        WatchHost.connectPhone("phone-node", "capability_bp");
        // The channel-opened broadcast links the modules: BpServiceModule.peerConnected starts the sync manager.
        WatchHost.openSession();
        WatchHost.phoneSends("/991", phoneData("REQUEST", new JSONObject().put("type", "REQUEST").put("id", 0)
                .put("action", "SYNC_DATA")).toString());
        // The frame is compressed; DataUtil.decompress reverses that, and its bytes are UTF-8
        // JSON.
        return new JSONObject(new String(DataUtil.decompress(awaitFrame()), StandardCharsets.UTF_8));
    }

    /** The phone answers the sync with result (none if null); returns the result the watch answers its request with. */
    private static String answer(JSONObject request, String result) throws Exception {
        // The answer echoes the id from the request's message_info, which is how the watch matches
        // it to the sync it sent.
        WatchHost.phoneSends("/991", phoneData("RESPONSE", new JSONObject().put("type", "RESPONSE")
                .put("id", request.getJSONObject("message_info").getInt("id")).put("result", result)
                .put("action", "SYNC_DATA")).toString());
        // The module's information request went out when the session opened; the answer follows it.
        List<String> told = WatchHost.phoneReceived("/991");
        // Only the last message is read, so the watch's response must be the newest thing sent on
        // /991.
        MessageInfo reply = new MessageInfo(told.get(told.size() - 1));
        assertTrue(reply.isResponseMessage());
        return reply.getData().getJSONObject("message_info").getString("result");
    }

    /** A sync message of the phone's BP sync manager to the watch's. */
    private static MessageInfo phoneData(String message, JSONObject messageInfo) throws Exception {
        // A DATA message from the phone's sync manager to the watch's, carrying message_info as
        // its data.
        MessageInfo info = new MessageInfo();
        info.setSender("com.samsung.mobile.app.health.samd.bp.syncmanager");
        info.setReceiver(LOCAL);
        info.setType("DATA");
        info.setMessage(message);
        info.setData(new JSONObject().put("message_info", messageInfo));
        return info;
    }

    /** The sync runs on BpSyncManager's own thread: the first frame it writes to the /991d channel. */
    private static byte[] awaitFrame() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds. Each round idles the main looper so
        // work posted there can run, and only the first frame is returned.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<byte[]> frames = WatchHost.channelBytes("/991d");
            if (!frames.isEmpty()) {
                return frames.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing was written to /991d");
    }
}
