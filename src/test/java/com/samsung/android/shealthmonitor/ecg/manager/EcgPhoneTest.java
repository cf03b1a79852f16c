/*
 * Tests the watch's ECG link to the phone. Phone commands go in through WatchHost.phoneSends on
 * /992. The test then checks their effect on the EcgSharedPreferenceHelper settings and on the
 * activities started, and reads the replies back from what WatchHost records as received by the
 * phone. The second test stores a record through DataRoomEcgManager and triggers a sync. It finds
 * the record's frame by decompressing every frame on the /992d channel, reports that sync
 * complete, then waits for the record to be deleted and for a SUCCESS answer. setUp must empty the
 * database and connect the phone before opening the session, because the session opening is what
 * starts the managers.
 */
package com.samsung.android.shealthmonitor.ecg.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.android.shealthmonitor.dataroom.data.DataUtil;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * ECG and the phone app: the phone's commands on /992, stored records synced over /992d.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgPhoneTest {
    /**
     * Module name that phoneSends passes to WatchHost.phoneMessage for every phone command; the
     * sync-completion message later is addressed by hand with other names.
     */
    private static final String COMMON = "com.samsung.wearable.app.health.samd.ecg.common";

    @Before
    public void setUp() throws Exception {
        // Installed first so that the database clearing, the phone connection and the session
        // below all act on this test's host.
        WatchHost.install(72, Map.of("vendor", "samsung"));
        // Database work goes through onWorker, off the main thread; emptying it here means the
        // only uuid the sync test later waits to see deleted is its own record.
        onWorker(() -> {
            DataRoomEcgManager.getInstance().clearAll();
            return null;
        });
        // The phone must be connected, with the ECG capability, before the session opens, since
        // opening the session is what sends it the first information request.
        WatchHost.connectPhone("phone-node", "capability_ecg");
        // The channel-opened broadcast links the modules: EcgServiceModule.peerConnected starts the message and sync managers.
        WatchHost.openSession();
    }

    /**
     * Blocks the test thread until the call finishes and returns its value; an exception thrown
     * inside the call surfaces from get as an ExecutionException.
     */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Wraps the message kind and the body as a phone message addressed with COMMON and delivers it
     * on /992, as if the phone had sent it.
     */
    private static void phoneSends(String message, WearableMessage body) {
        WatchHost.phoneSends("/992", WatchHost.phoneMessage(COMMON, message, body));
    }

    /** The last message the app sent the phone on /992. */
    private static WearableMessage lastReply() {
        // Takes the newest entry of the messages the phone received; an empty list makes get throw
        // IndexOutOfBoundsException rather than return null.
        List<String> received = WatchHost.phoneReceived("/992");
        // The raw string is parsed into a MessageInfo, and the wrapped WearableMessage is taken
        // from it.
        return new MessageInfo(received.get(received.size() - 1)).getWearableMessage();
    }

    @Test
    public void phoneCommandsUpdateTheSettingsAndAreAnswered() throws Exception {
        // Opening the session already sent the information request; a connection request sends it again.
        int sent = WatchHost.phoneReceived("/992").size();
        // The count taken just before lets the next line prove that exactly one message went out
        // for this request.
        phoneSends("REQUEST", new WearableMessage("request", "connection", new JSONObject()));
        assertEquals(sent + 1, WatchHost.phoneReceived("/992").size());
        assertTrue(lastReply().isRequestType());

        // The information answer carries a metadata array; only its first entry's
        // algorithm_version is checked.
        phoneSends("REQUEST", new WearableMessage("request", "information", new JSONObject()));
        WearableMessage information = lastReply();
        assertTrue(information.isResponseType());
        JSONObject metadata = information.getData().getJSONArray("metadata").getJSONObject(0);
        assertEquals("1.0", metadata.getString("algorithm_version"));

        // A status of complete sets the terms flag, and the reply repeats the request's action.
        phoneSends("REQUEST", new WearableMessage("request", "terms_and_condition",
                new JSONObject().put("status", "complete")));
        assertTrue(EcgSharedPreferenceHelper.getTermsAndConditionComplete());
        assertEquals("terms_and_condition", lastReply().getAction());

        // A main screen is built before the onboarding command so that the restart it triggers is
        // recorded on this activity's shadow.
        EcgMainActivity main = Robolectric.buildActivity(EcgMainActivity.class).setup().get();
        phoneSends("REQUEST", new WearableMessage("request", "onboarding",
                new JSONObject().put("wrist_position", "left")));
        assertEquals("left", EcgSharedPreferenceHelper.getWristPosition());
        assertEquals("onboarding", lastReply().getAction());
        // The main screen in front is started again to show the new state.
        assertEquals(EcgMainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // An update saying the profile is not valid starts the error screen from the application
        // context, so the next check reads the application's shadow and not the activity's.
        phoneSends("REQUEST", new WearableMessage("request", "update",
                new JSONObject().put("is_valid_profile", false)));
        assertEquals("update", lastReply().getAction());
        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.samsung.android.shealthmonitor.ui.activity.ErrorActivity", error.getComponent().getClassName());
        // Default 0 for the extra means a missing intent_error_type fails this check instead of
        // passing by accident.
        assertEquals(2, error.getIntExtra("intent_error_type", 0));

        // The phone's answer to the information request asks for a reset: the settings are cleared.
        phoneSends("RESPONSE", new WearableMessage("response", "information", "",
                new JSONObject().put("reset", true)));
        // Both settings were set just above (complete, left), so seeing false and an empty wrist
        // proves the reset cleared them.
        assertFalse(EcgSharedPreferenceHelper.getTermsAndConditionComplete());
        assertEquals("", EcgSharedPreferenceHelper.getWristPosition());
    }

    @Test
    public void storedRecordsAreSentOverTheChannelAndDeletedOnCompletion() throws Exception {
        // Timestamped now with two samples; it is inserted on a worker because database calls must
        // not run on the main thread.
        ElectroCardioGramData record = new ElectroCardioGramData(System.currentTimeMillis(), 1, 72, 500.0, new double[]{0.1, 0.2});
        onWorker(() -> DataRoomEcgManager.getInstance().insertEcgData(record));

        // The phone's answer to the information request (no reset) asks for a sync.
        phoneSends("RESPONSE", new WearableMessage("response", "information", "", new JSONObject()));
        // The record's frame (a sync asked for before, e.g. by an earlier save, may send another one).
        JSONObject request = null;
        // Polls for up to 10 s in 50 ms steps, rescanning every frame on each pass. Each frame is
        // compressed UTF-8 JSON, and only a frame whose data array holds exactly this record's
        // uuid is taken; other frames, such as one from an earlier sync, are skipped.
        long end = System.currentTimeMillis() + 10_000;
        while (request == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            for (byte[] frame : WatchHost.channelBytes("/992d")) {
                JSONObject sent = new JSONObject(new String(DataUtil.decompress(frame), StandardCharsets.UTF_8));
                JSONArray data = sent.getJSONArray("data");
                if (data.length() == 1 && record.getUuid().equals(data.getJSONObject(0).getString("datauuid"))) {
                    request = sent;
                }
            }
        }
        // Null here means no matching frame appeared within the 10 s.
        assertNotNull(request);

        // The phone reports the sync of that request complete: the record is deleted and the result answered.
        JSONObject completed = new JSONObject().put("message_info", new JSONObject().put("type", "RESPONSE")
                .put("id", request.getJSONObject("message_info").getInt("id")).put("result", "SUCCESS")
                .put("action", "SYNC_DATA"));
        // The completion echoes the id from the found frame's message_info, which ties it to that
        // sync request. It is built as a DATA message between the two sync managers, not through
        // phoneSends.
        MessageInfo info = new MessageInfo();
        info.setReceiver("com.samsung.wearable.app.health.samd.ecg.syncmanager");
        info.setSender("com.samsung.mobile.app.health.samd.ecg.syncmanager");
        info.setType("DATA");
        info.setMessage("REQUEST");
        info.setData(completed);
        WatchHost.phoneSends("/992", info.toString());
        // Waits up to 5 s, checking every 50 ms, for the database to hold no uuids; each check
        // runs on its own worker call.
        end = System.currentTimeMillis() + 5_000;
        while (!onWorker(() -> DataRoomEcgManager.getInstance().getDataUUIDs()).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(onWorker(() -> DataRoomEcgManager.getInstance().getDataUUIDs()).isEmpty());
        // Scans every message the phone received, skipping any without data or message_info; the
        // last one carrying a message_info decides the answer.
        String answer = null;
        for (String sent : WatchHost.phoneReceived("/992")) {
            JSONObject syncData = new MessageInfo(sent).getData();
            if (syncData != null && syncData.has("message_info")) {
                answer = syncData.getJSONObject("message_info").getString("result");
            }
        }
        assertEquals("SUCCESS", answer);
    }
}
