/*
 * Runs BP calibration as the phone drives it, pairing each /991 request with the activity it
 * starts and the answer the watch sends back. setUp marks the app installed, connects a phone and
 * opens a session. request sends a MEASURING action and idles the main looper so the started
 * intents can be taken with started(). Answers come from a background measurement, so waitFor
 * polls for them. The main test chains the steps from prepare to cancel on one
 * BpCalibrationActivity, and the other two tests cover the finish button and a lost phone link.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import static com.samsung.android.shealthmonitor.host.WatchHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.ui.activity.BtErrorActivity;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * BP calibration, driven by the phone's /991 messages as the calibration screens answer them.
 */
@RunWith(RobolectricTestRunner.class)
public class BpCalibrationTest extends DataRoomTestSupport {
    private static final String MEASURING = "com.samsung.wearable.app.health.samd.bp.measuring";
    private static final int HEART_RATE = 70;

    @Before
    public void setUp() {
        WatchHost.install(HEART_RATE, Map.of("vendor", "samsung"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BODY_SENSORS);
        // The installed flag is set before the session opens.
        SharedPreferenceHelper.setApplicationInstalledState(true);
        WatchHost.connectPhone("phone-node", "capability_bp");
        WatchHost.openSession();
    }

    /**
     * Idling after the send lets the handler's activity start reach the shadow queue before
     * started() is called.
     */
    private static void request(String action, JSONObject data) {
        WatchHost.phoneSends("/991", WatchHost.phoneMessage(MEASURING, "REQUEST", new WearableMessage("request", action, data)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The watch's answer to the phone's action, once it has come, as it was sent. */
    private static JSONObject answer(String action) throws Exception {
        WearableMessage message = waitForAnswer(action);
        assertNotNull("no answer to " + action, message);
        return new JSONObject(message.getMessage());
    }

    /**
     * Polls up to ten seconds for the newest response whose action matches, skipping requests and
     * other actions.
     */
    private static WearableMessage waitForAnswer(String action) throws InterruptedException {
        return waitFor(() -> {
            List<String> received = WatchHost.phoneReceived("/991");
            for (int i = received.size() - 1; i >= 0; i--) {
                WearableMessage message = new MessageInfo(received.get(i)).getWearableMessage();
                if (message != null && message.isResponseType() && action.equals(message.getAction())) {
                    return message;
                }
            }
            return null;
        }, 10_000);
    }

    /**
     * Takes the next started intent off the queue, so each intent can be read once; returns null
     * when none is pending.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void phoneLedCalibrationMeasuresStoresAndAnswers() throws Exception {
        request("prepare_calibration", new JSONObject());
        // A prepare request opens the BP main screen with prepare_calibration as its action, not
        // the calibration screen.
        Intent main = started();
        assertEquals(BpMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("prepare_calibration", main.getAction());

        request("pre_do_calibration", new JSONObject());
        assertEquals(BpCalibrationActivity.class.getName(), started().getComponent().getClassName());
        request("start_calibration", new JSONObject());
        Intent start = started();
        assertEquals(BpCalibrationActivity.class.getName(), start.getComponent().getClassName());
        // The screen is built from the start intent, which is why its start_fragment is shown.
        ActivityController<BpCalibrationActivity> screen = Robolectric.buildActivity(BpCalibrationActivity.class, start).setup();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("start_fragment"));

        // The calibration measurement on the sensor stand-in stores its config and answers with it.
        JSONObject measured = answer("start_calibration");
        // The answer's datauuid must match the newest stored config, tying the reply to the
        // record.
        assertEquals("success", measured.getString("result"));
        CalibrationConfig config = io(() -> DataRoomBpManager.getInstance().getLatestConfigDataSync()).get(0);
        assertEquals(config.getUuid(), measured.getJSONObject("data").getString("datauuid"));
        // The delta of 2 lets the measured heart rate differ from the host's 70 by up to 2.
        assertEquals(HEART_RATE, measured.getJSONObject("data").getInt("hr"), 2);
        // The enter intent comes after the measurement, off the main thread, so it is waited for.
        Intent enter = waitFor(BpCalibrationTest::started, 5_000);
        assertEquals("bp_intent_action_enter", enter.getAction());
        // newIntent delivers the intent to the same screen instead of building another one, and
        // the title then reflects the new step.
        screen.newIntent(enter);
        assertEquals(screen.get().getString(R.string.bp_watch_measurement_finished), screen.get().getTitle());

        // The phone's cuff reference is stored on that config, and the screen shows the first measurement done.
        request("update_calibration", new JSONObject().put("ref_systolic", 121).put("ref_diastolic", 79)
                .put("nth", 1).put("datauuid", config.getUuid()));
        // The update's intent also comes asynchronously; it is delivered to the screen before its
        // answer is checked.
        Intent update = waitFor(BpCalibrationTest::started, 5_000);
        assertEquals("update_calibration", update.getAction());
        screen.newIntent(update);
        assertEquals("success", answer("update_calibration").getString("result"));
        assertEquals(screen.get().getString(R.string.bp_first_measurement_finish_title), screen.get().getTitle());
        CalibrationConfig updated = io(() -> DataRoomBpManager.getInstance().getCalibrationConfigDataSync(config.getUuid()));
        assertEquals(121, updated.getRefSystolic());
        assertEquals(79, updated.getRefDiastolic());

        // The completion is answered; with the given query it reads one config, not three (README).
        request("initial_calibration", new JSONObject().put("status", "complete"));
        assertEquals("fail", answer("initial_calibration").getString("result"));

        // A cancel that goes back to the prepare step keeps the calibration screen open there.
        request("cancel_calibration", new JSONObject().put("next_action", "prepare_calibration"));
        // The cancel intent carries the step to return to as its next_action extra.
        Intent cancel = started();
        assertEquals("prepare_calibration", cancel.getStringExtra("next_action"));
        screen.newIntent(cancel);
        assertEquals("success", answer("cancel_calibration").getString("result"));
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void theFinishScreensDoneReturnsToTheBpMainScreen() {
        // As BpMeasurementManager starts it once a completion merges its configs.
        Intent finish = new Intent(RuntimeEnvironment.getApplication(), BpCalibrationActivity.class)
                .setAction("initial_calibration");
        ActivityController<BpCalibrationActivity> screen = Robolectric.buildActivity(BpCalibrationActivity.class, finish).setup();
        // Done starts the BP main screen and finishes the calibration screen.
        screen.get().findViewById(R.id.bp_finish_done_button).performClick();

        assertEquals(BpMainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aLostPhoneLinkEndsTheCalibrationOnTheBluetoothErrorScreen() throws Exception {
        request("start_calibration", new JSONObject());
        ActivityController<BpCalibrationActivity> screen = Robolectric.buildActivity(BpCalibrationActivity.class, started()).setup();
        // Dropping the link while the calibration screen is up must move it to BtErrorActivity and
        // finish it.
        WatchHost.disconnectPhone();

        // The error screen is started asynchronously, so the screen's own queue is polled for up
        // to five seconds.
        Intent error = waitFor(() -> shadowOf(screen.get()).getNextStartedActivity(), 5_000);
        assertEquals(BtErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
    }
}
