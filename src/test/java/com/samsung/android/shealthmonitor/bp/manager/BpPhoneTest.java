/*
 * Drives the BP module through the phone's commands on /991 and checks the stored settings and the
 * replies the watch sends back. setUp installs the host, grants the sensor permission, connects a
 * phone node and opens the session, which registers the module's message handlers. request and
 * phoneSends wrap an action into a phone message for a named receiver, and lastReply reads the
 * newest message the watch sent that carries an action. The single test runs one connected
 * sequence in which each step depends on the settings left by the one before it.
 */
package com.samsung.android.shealthmonitor.bp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.bp.ui.activity.BpResultActivity;
import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * BP and the phone app: the phone's commands on /991.
 */
@RunWith(RobolectricTestRunner.class)
public class BpPhoneTest extends DataRoomTestSupport {
    /**
     * COMMON and MEASURING are the two receivers on the watch that the phone addresses; each
     * handles its own set of actions.
     */
    private static final String COMMON = "com.samsung.wearable.app.health.samd.bp.common";
    private static final String MEASURING = "com.samsung.wearable.app.health.samd.bp.measuring";
    /**
     * Used both as the host's heart rate and as the rate stored in the calibration config below.
     */
    private static final int HEART_RATE = 70;

    @Before
    public void setUp() {
        WatchHost.install(HEART_RATE, Map.of("vendor", "samsung"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BODY_SENSORS);
        WatchHost.connectPhone("phone-node", "capability_bp");
        // The channel-opened broadcast starts the modules: BpServiceModule.peerConnected registers the messages.
        WatchHost.openSession();
    }

    /**
     * Every command travels on the /991 path, addressed to a receiver name and message kind.
     */
    private static void phoneSends(String receiver, String message, WearableMessage body) {
        WatchHost.phoneSends("/991", WatchHost.phoneMessage(receiver, message, body));
    }

    private static void request(String receiver, String action, JSONObject data) {
        phoneSends(receiver, "REQUEST", new WearableMessage("request", action, data));
    }

    /** The last message the app sent the phone on /991 (the sync manager's aside). */
    private static WearableMessage lastReply() {
        List<String> received = WatchHost.phoneReceived("/991");
        for (int i = received.size() - 1; i >= 0; i--) {
            MessageInfo info = new MessageInfo(received.get(i));
            if (info.getWearableMessage() != null && info.getWearableMessage().getAction() != null) {
                return info.getWearableMessage();
            }
        }
        throw new AssertionError("nothing sent on /991");
    }

    @Test
    public void phoneCommandsUpdateTheSettingsAndAreAnswered() throws Exception {
        // The connection request is answered with an information request. Before any update,
        // is_service_available serialises as the string "null".
        request(COMMON, "connection", new JSONObject());
        WearableMessage information = lastReply();
        assertTrue(information.isRequestType());
        assertEquals("information", information.getAction());
        assertEquals("null", information.getData().getString("is_service_available"));

        request(COMMON, "update", new JSONObject().put("is_valid_profile", true).put("is_service_available", true));
        assertEquals("update", lastReply().getAction());
        assertTrue(BpSharedPreferenceHelper.getIsValidProfile());
        // The information answer is a response and carries no calibration_time, since no
        // calibration has been stored yet.
        request(COMMON, "information", new JSONObject());
        assertTrue(lastReply().isResponseType());
        assertEquals("true", lastReply().getData().getString("is_service_available"));
        assertFalse(lastReply().getData().has("calibration_time"));

        request(MEASURING, "terms_and_condition", new JSONObject().put("status", "complete"));
        assertTrue(BpSharedPreferenceHelper.getTermsAndConditionComplete());
        assertEquals("terms_and_condition", lastReply().getAction());

        // The state field, not the action name, decides the stored disable flag.
        request(MEASURING, "disable", new JSONObject().put("state", true));
        assertTrue(BpSharedPreferenceHelper.getBpModuleDisableState());
        request(MEASURING, "enable", new JSONObject().put("state", false));
        assertFalse(BpSharedPreferenceHelper.getBpModuleDisableState());
        // A message with its field missing reads the default: no version is known, so no update is offered.
        request(COMMON, "force_update", new JSONObject());

        // With a screen in front, an invalid profile opens the error screen (type 2).
        Robolectric.buildActivity(BpResultActivity.class).setup();
        // Clearing the valid-profile flag starts ErrorActivity with error type 2.
        request(COMMON, "update", new JSONObject().put("is_valid_profile", false));
        assertFalse(BpSharedPreferenceHelper.getIsValidProfile());
        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.samsung.android.shealthmonitor.ui.activity.ErrorActivity", error.getComponent().getClassName());
        assertEquals(2, error.getIntExtra("intent_error_type", 0));

        // The phone's answer to the information request asks for a reset: settings and records are cleared,
        // and the watch tells the phone its fresh information.
        CalibrationConfig config = new CalibrationConfig(System.currentTimeMillis(), HEART_RATE, "[1.0]");
        // A stored config lets the reset be seen to clear records as well as settings.
        io(() -> DataRoomBpManager.getInstance().insertCalibrationConfigData(config));
        // A RESPONSE to the watch's information request, carrying reset=true.
        phoneSends(COMMON, "RESPONSE", new WearableMessage("response", "information", "",
                new JSONObject().put("reset", true)));
        assertFalse(BpSharedPreferenceHelper.getTermsAndConditionComplete());
        assertTrue(BpSharedPreferenceHelper.getIsValidProfile());
        assertTrue(io(() -> DataRoomBpManager.getInstance().getLatestConfigDataSync()).isEmpty());
        assertEquals("information", lastReply().getAction());
        // tnc is false because the reset cleared the terms flag set earlier.
        assertFalse(lastReply().getData().getBoolean("tnc"));
    }
}
