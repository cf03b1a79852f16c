/*
 * Robolectric tests for BP on the watch. They go from the home row to the screen picked by the
 * phone, calibration, profile and vendor state, then through a measurement that is stored, synced
 * and shown, and finally cancelled or stopped. setUp installs a host with HEART_RATE and grants
 * body sensors. The helpers build on each other: phone connects the phone and runs the app check,
 * calibrated stores a calibration in Room and preferences, openFromHomeRow starts the main screen,
 * and measure goes from there to the running measurement. Each test changes preferences between
 * openings, so the order of steps within a test matters. waitFor here comes from WatchHost and is
 * given a time limit.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import static com.samsung.android.shealthmonitor.host.WatchHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.control.BpCard;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.BpMeasurementManager;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.data.CalibrationConfig;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * BP on the watch: the home row opens the screen the state picks; a measurement on the sensor and
 * native stand-ins with the stored calibration, stored, synced and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BpScreensTest extends DataRoomTestSupport {
    private static final int HEART_RATE = 70;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** A calibration's pulse features, the wearer's (rate, rise time) as the calibration measured them. */
    private static final String WEARER_FEATURES = "[70.0,0.857,0.0,1.0,1.0,0.12,0.3,0.3,1.0,0.14,0.35,0.0,8.0,2.0,10.0,1000.0]";

    @Before
    public void setUp() {
        // Heart rate and vendor are set per test; homeRowOpensTheScreenTheStatePicks installs
        // again with another vendor.
        WatchHost.install(HEART_RATE, Map.of("vendor", "samsung"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BODY_SENSORS);
        // Marks the application as installed before any screen is opened.
        SharedPreferenceHelper.setApplicationInstalledState(true);
    }

    private static void phone(String... capabilities) {
        // The phone node is connected with only the given capabilities; none means a phone without
        // BP.
        WatchHost.connectPhone("phone-node", capabilities);
        // The start has the connection manager check the phone app; do as it does.
        ConnectionManager.getInstance().checkAppInstall();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home BP row's click, and the screen it starts. */
    private static BpMainActivity openFromHomeRow() {
        // The selector's listener is called directly with a null view, as the home row would call
        // it.
        new BpCard().getSelector(RuntimeEnvironment.getApplication()).getClickListener().onClick(null);
        // The home row starts from the application context, so the intent is taken from the
        // application's shadow and not an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BpMainActivity main = Robolectric.buildActivity(BpMainActivity.class, intent).setup().get();
        // Drains the looper so the state checks the main screen posts have run before its texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeRowOpensTheScreenTheStatePicks() throws Exception {
        phone();
        BpMainActivity main = openFromHomeRow();
        // No BP capability on the phone: the text ends with the prompt to install on the phone.
        assertTrue(text(main, R.id.textView).endsWith(main.getString(R.string.bp_install_it_on_your_phone)));

        phone("capability_bp");
        main = openFromHomeRow();
        // Capable phone but no calibration yet: the calibration guide.
        assertEquals(main.getString(R.string.bp_main_calibration_guide), text(main, R.id.bp_main_body_text));

        // A calibration 30 days old counts as expired.
        BpSharedPreferenceHelper.setCalibrationSuccessTime(System.currentTimeMillis() - 30 * DAY);
        main = openFromHomeRow();
        assertEquals(main.getString(R.string.bp_main_calibration_expired), text(main, R.id.bp_main_body_text));
        // The phone disabled BP: its app's button opens the not-supported guide.
        BpSharedPreferenceHelper.setBpModuleDisableState(true);
        main.findViewById(R.id.ok_button).performClick();
        assertEquals(BpNotSupportGuideActivity.class.getName(), next(main).getComponent().getClassName());

        // A calibration one day old is current, so the button becomes Measure.
        BpSharedPreferenceHelper.setCalibrationSuccessTime(System.currentTimeMillis() - DAY);
        main = openFromHomeRow();
        assertEquals(main.getString(R.string.measure_button), text(main, R.id.ok_button));

        BpSharedPreferenceHelper.setIsValidProfile(false);
        main = openFromHomeRow();
        // An invalid profile finishes the main screen at once and starts the error screen with
        // type 2.
        assertTrue(main.isFinishing());
        Intent error = next(main);
        assertEquals("com.samsung.android.shealthmonitor.ui.activity.ErrorActivity", error.getComponent().getClassName());
        assertEquals(2, error.getIntExtra("intent_error_type", 0));

        BpSharedPreferenceHelper.setIsValidProfile(true);
        // Another vendor value: the error screen, with type 3, is started only later, so it is
        // polled for.
        WatchHost.install(HEART_RATE, Map.of("vendor", "google"));
        BpMainActivity other = openFromHomeRow();
        error = waitFor(() -> next(other), 5_000);
        assertEquals(3, error.getIntExtra("intent_error_type", 0));
    }

    /** A calibration as the phone's completion stores it: the config and the merged feature with its references. */
    private void calibrated(String feature) throws Exception {
        // Calibration taken a day ago at HEART_RATE with the given features; references 118/77.
        CalibrationConfig config = new CalibrationConfig(System.currentTimeMillis() - DAY, HEART_RATE, feature);
        config.setRefSystolic(118);
        config.setRefDiastolic(77);
        io(() -> DataRoomBpManager.getInstance().insertCalibrationConfigData(config));
        // The merged feature repeats the references, counts 3 merges and links to the config
        // through its uuid.
        BpMeasurementManager.BpCalibrationData merged = new BpMeasurementManager.BpCalibrationData();
        merged.setRefSystolic(118);
        merged.setRefDiastolic(77);
        merged.setNumOfMergeData(3);
        merged.setFeatures(feature);
        merged.setCalUuid(config.getUuid());
        // Stored as Gson JSON in preferences, next to a success time a day old, which makes the
        // main screen offer Measure.
        BpSharedPreferenceHelper.setCalibrationLastFeature(new Gson().toJson(merged));
        BpSharedPreferenceHelper.setCalibrationSuccessTime(System.currentTimeMillis() - DAY);
    }

    /** From the main screen's Measure to the progress screen: the run screen, its same-wrist guide and its OK. */
    private static ActivityController<BpMeasureRunActivity> measure() {
        BpMainActivity main = openFromHomeRow();
        main.findViewById(R.id.ok_button).performClick();
        Intent run = next(main);
        assertEquals(BpMeasureRunActivity.class.getName(), run.getComponent().getClassName());
        ActivityController<BpMeasureRunActivity> screen = Robolectric.buildActivity(BpMeasureRunActivity.class, run).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The run screen's OK dismisses the same-wrist guide and starts the measurement.
        screen.get().findViewById(R.id.bp_measure_ok_button).performClick();
        return screen;
    }

    @Test
    public void measurementIsStoredSyncedAndShown() throws Exception {
        phone("capability_bp");
        WatchHost.openSession();
        calibrated(WEARER_FEATURES);
        ActivityController<BpMeasureRunActivity> screen = measure();

        // The measurement runs in real time, so the result screen's intent is polled for up to
        // 40,000.
        Intent result = waitFor(() -> next(screen.get()), 40_000);
        assertNotNull(result);
        assertEquals(BpResultActivity.class.getName(), result.getComponent().getClassName());
        BloodPressureData record = io(() -> DataRoomBpManager.getInstance().getBpDataSync(0L, 10)).get(0);
        // The stored pulse lies within 2 of HEART_RATE.
        assertEquals(HEART_RATE, record.getHeartRate(), 2);
        assertTrue(record.getSystolic() > record.getDiastole());
        // The record keeps the uuid of the latest calibration config, the one calibrated stored.
        assertEquals(io(() -> DataRoomBpManager.getInstance().getLatestConfigDataSync()).get(0).getUuid(),
                record.getCalUuid());
        // The sync asked for sends the record over the /991d channel.
        assertNotNull(waitFor(() -> WatchHost.channelBytes("/991d").isEmpty() ? null : true, 10_000));
        screen.pause().destroy();

        // The result screen is built from the started intent and shows the stored record's values.
        BpResultActivity shown = Robolectric.buildActivity(BpResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(record.getSystolic()), text(shown, R.id.bp_result_sys_value));
        assertEquals(String.valueOf(record.getDiastole()), text(shown, R.id.bp_result_dia_value));
        assertEquals(shown.getString(R.string.bp_pd_bpm, record.getHeartRate()), text(shown, R.id.bp_result_bpm_value));
    }

    @Test
    public void thePhonesCancelClosesTheRunningMeasurement() throws Exception {
        phone("capability_bp");
        WatchHost.openSession();
        calibrated(WEARER_FEATURES);
        ActivityController<BpMeasureRunActivity> screen = measure();
        // The phone's cancel request is delivered on /991 as a REQUEST message.
        WatchHost.phoneSends("/991", WatchHost.phoneMessage("com.samsung.wearable.app.health.samd.bp.measuring",
                "REQUEST", new WearableMessage("request", "cancel_measurement", new JSONObject())));

        // The run screen is already finishing when the send returns, with no looper idle in
        // between.
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void takingTheWatchOffEndsTheMeasurementOnTheErrorScreen() throws Exception {
        phone("capability_bp");
        // Body sensor values are set as they stand before the measurement starts.
        WatchHost.bodySensor(0, 0, 0);
        calibrated(WEARER_FEATURES);
        ActivityController<BpMeasureRunActivity> screen = measure();
        // Taking the watch off the wrist while measuring.
        WatchHost.wrist(false);

        Intent error = waitFor(() -> next(screen.get()), 5_000);
        assertEquals(BpErrorActivity.class.getName(), error.getComponent().getClassName());
        // The error screen gets -9 as its bp_error_case, and the run screen finishes.
        assertEquals(-9, error.getIntExtra("bp_error_case", 0));
        assertTrue(screen.get().isFinishing());
    }
}
