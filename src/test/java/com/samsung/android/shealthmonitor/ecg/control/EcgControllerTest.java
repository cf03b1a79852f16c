/*
 * Runs the ECG controller inside the phone-side setup. WatchHost.install runs first, then
 * ControlManager builds the card controllers and hands out the ECG one by its class name. The
 * tests push a watch message into the controller, page its records out through the health SDK
 * helper, and render its card. Through DataRoomTestSupport the databases are fresh for each test
 * and database calls run on the worker. NodeMonitor and SharedPreferenceHelper are not reset, so
 * their state can carry over between tests, which the card test handles.
 */
package com.samsung.android.shealthmonitor.ecg.control;

import static com.samsung.android.shealthmonitor.host.WatchHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.data.HealthSdkHelperInterface;
import com.samsung.android.shealthmonitor.data.HealthSyncData;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.ui.card.SHealthMonitorEcgCard;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageData;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The phone side's ECG controller, as ControlManager loads it by name: the watch's ECG information
 * reaches it through the older message manager, and its records go to the health export in batches.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgControllerTest extends DataRoomTestSupport {
    private ControlInterface mEcg;

    @Before
    public void setUp() {
        WatchHost.install(70, Map.of("vendor", "samsung"));
        ControlManager.getInstance().initCardController();
        // The lookup uses the full class name and returns null if no controller of that name was
        // loaded, which the first test checks.
        mEcg = ControlManager.getInstance().getControllerInterface("com.samsung.android.shealthmonitor.ecg.control.EcgController");
    }

    @Test
    public void theWatchsEcgInformationReachesTheController() throws Exception {
        assertNotNull(mEcg);
        // Only the wrist position is checked, once it is read back from the stored information.
        JSONObject information = new JSONObject().put("device_id", "watch-1")
                .put("bt_address", "AA:BB:CC:DD:EE:FF").put("wrist_position", "left");
        // The body is a request with the action information, carrying the payload under "data".
        String body = new JSONObject().put("type", "request").put("action", "information")
                .put("data", information).toString();
        // The body is compressed and Base64-encoded without line breaks, then wrapped in a message
        // whose JSON form, as UTF-8 bytes, is what gets delivered.
        byte[] message = new WearableMessageData("REQUEST", "com.samsung.wearable.app.health.samd.ecg.common",
                "com.samsung.mobile.app.health.samd.ecg.common", 0.1, 1, "MESSAGE",
                Base64.encodeToString(WearableUtil.compressStringToByte(body), Base64.NO_WRAP))
                .getJsonObject().toString().getBytes(StandardCharsets.UTF_8);
        // As the ECG socket hands on what the watch sent.
        WearableMessageManager.getInstance().sendMessageToReceiverHandler(992, message);

        // Handling is asynchronous, so the stored information is awaited for up to 5,000 ms.
        InformationJsonObject stored = waitFor(mEcg::getInformation, 5_000);
        assertNotNull(stored);
        assertEquals("left", stored.getWristPosition());
        // The same message also leaves an ECG node marked as connected, and that state carries
        // into later tests.
        assertTrue(NodeMonitor.getInstance().isConnectedEcgNode());
    }

    @Test
    public void recordsGoToTheHealthExportAfterTheLastSyncedOne() throws Exception {
        long now = System.currentTimeMillis();
        io(() -> {
            for (int i = 0; i < 3; i++) {
                // The start times now, now-1 and now-2 keep the three records distinct.
                DataRoomEcgManager.getInstance().insertEcgData(new ElectroCardioGramData(now - i, 1, 72, 500.0, new double[]{0.1, 0.2}));
            }
            return null;
        });
        // The ECG helper is picked by its SDK data type, and get() fails the test if no helper
        // matches.
        HealthSdkHelperInterface helper = ControlManager.getInstance().getHealthSdkHelpers().stream()
                .filter(h -> h.getSdkDataType().equals("com.samsung.health.ecg")).findFirst().get();

        // The first batch of two starts after whatever cursor the helper holds.
        List<HealthSyncData> first = io(() -> helper.makeHealthSyncData(helper.getLastSyncedId(), 2));
        assertEquals(2, first.size());
        // Moving the cursor to the second row leaves one record after it, as both the count and
        // the next batch show.
        helper.setLastSyncedId(first.get(1).getId());
        assertEquals(1, (int) io(() -> helper.getSyncableDataCount(helper.getLastSyncedId())));
        HealthSyncData last = io(() -> helper.makeHealthSyncData(helper.getLastSyncedId(), 2)).get(0);
        // The remaining record's id lies above the cursor.
        assertTrue(last.getId() > first.get(1).getId());
    }

    @Test
    public void theCardShowsTheRestrictionThatAppliesNow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The cast relies on getCardView returning the ECG card class for this activity.
        SHealthMonitorEcgCard card = (SHealthMonitorEcgCard) mEcg.getCardView(activity);
        // No profile yet: the age restriction.
        card.setActivity(activity);
        // An adult's profile arrives; no ECG watch is connected (one an earlier test linked goes away) and no
        // record is stored.
        Node watch = NodeMonitor.getInstance().getConnectedEcgNode();
        if (watch != null) {
            // Reporting the node's address as disconnected is what clears it from NodeMonitor.
            NodeMonitor.getInstance().onReceiveConnectionStatusChange(watch.getBtAddress(), false);
        }
        // The profile is parsed from JSON that holds only a date of birth, in 1980.
        SharedPreferenceHelper.setUserProfile(new Gson().fromJson("{\"dob\":{\"year\":1980,\"month_int\":3,\"date\":4}}", UserProfile.class));
        // setActivity is called again so the card reevaluates with the new profile and without the
        // connection.
        card.setActivity(activity);
        // With the age check passed and no ECG watch connected, the title shows the base module's
        // no-compatible-watch message.
        assertEquals(activity.getString(com.samsung.android.shealthmonitor.base.R.string.base_no_compatible_watch_found),
                ((TextView) card.findViewById(com.samsung.android.shealthmonitor.base.R.id.mTitle)).getText().toString());
    }
}
