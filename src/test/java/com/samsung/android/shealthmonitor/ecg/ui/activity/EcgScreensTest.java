package com.samsung.android.shealthmonitor.ecg.ui.activity;

import static com.samsung.android.shealthmonitor.host.WatchHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.control.EcgCard;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.manager.EcgMeasurementManager;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.ecg.sensor.EcgSensor;
import com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview.EcgMeasureGuideFragment;
import com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview.EcgNoTermAndConditionFragment;
import com.samsung.android.shealthmonitor.ecg.ui.fragment.mainview.EcgPhoneAppInstallFragment;
import com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview.EcgAtrialFibrillationResultFragment;
import com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview.EcgSinusRhythmResultFragment;
import com.samsung.android.shealthmonitor.ecg.ui.fragment.resultview.EcgSymptomSelectFragment;
import com.samsung.android.shealthmonitor.ecg.ui.widget.SelectSymptomCardItemView;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * ECG on the watch: open, record on the sensor and native stand-ins, result, symptoms and save.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgScreensTest {
    private static final int HEART_RATE = 72;

    @Before
    public void setUp() throws Exception {
        WatchHost.install(HEART_RATE, Map.of("vendor", "samsung"));
        // A ready screen another test left open still holds the sensor; its teardown frees it.
        EcgMeasurementManager.INSTANCE.stopMeasure();
        // The wearer granted the body sensors permission before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BODY_SENSORS);
        onWorker(() -> {
            DataRoomEcgManager.getInstance().clearAll();
            return null;
        });
    }

    /** Database calls run off the main thread, as the app makes them (Room refuses the main thread). */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** The beat detection of the stand-in may be a beat off over the record: the rate, not a multiple of it. */
    private static void assertWearersRate(TextView bpm) {
        assertEquals(HEART_RATE, Integer.parseInt(bpm.getText().toString().replaceAll("\\D", "")), 1);
    }

    private static Fragment shownIn(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private static Fragment openFromHomeRow() {
        new EcgCard().getSelector(RuntimeEnvironment.getApplication()).getClickListener().onClick(null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return shownIn(Robolectric.buildActivity(EcgMainActivity.class, intent).setup().get());
    }

    private static void phone(String... capabilities) {
        WatchHost.connectPhone("phone-node", capabilities);
        // The start (not built yet) has the connection manager check the phone app; do as it does.
        ConnectionManager.getInstance().checkAppInstall();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeRowOpensTheScreenTheStatePicks() {
        phone();
        assertTrue(openFromHomeRow() instanceof EcgPhoneAppInstallFragment);

        phone("capability_ecg");
        assertTrue(openFromHomeRow() instanceof EcgNoTermAndConditionFragment);

        EcgSharedPreferenceHelper.setTermsAndConditionComplete(true);
        assertTrue(openFromHomeRow() instanceof EcgNoTermAndConditionFragment);
        EcgSharedPreferenceHelper.setWristPosition("left");
        assertTrue(openFromHomeRow() instanceof EcgMeasureGuideFragment);
    }

    /** From the measure guide's button to the ready screen, whose lead detection starts the measure screen. */
    private static ActivityController<EcgReadyActivity> readyUntilLeadOn() throws InterruptedException {
        EcgSharedPreferenceHelper.setTermsAndConditionComplete(true);
        EcgSharedPreferenceHelper.setWristPosition("left");
        phone("capability_ecg");
        Fragment guide = openFromHomeRow();
        guide.requireView().findViewById(R.id.ecgCautionOkButton).performClick();
        Intent readyIntent = shadowOf(guide.requireActivity()).getNextStartedActivity();
        assertEquals(EcgReadyActivity.class.getName(), readyIntent.getComponent().getClassName());
        ActivityController<EcgReadyActivity> ready = Robolectric.buildActivity(EcgReadyActivity.class, readyIntent).setup();
        return ready;
    }

    /** The measure screen that the ready screen's lead detection starts, past its enter animation. */
    private static ActivityController<EcgMeasureActivity> measureFrom(ActivityController<EcgReadyActivity> ready) throws InterruptedException {
        Intent measureIntent = waitFor(() -> shadowOf(ready.get()).getNextStartedActivity(), 10_000);
        assertEquals(EcgMeasureActivity.class.getName(), measureIntent.getComponent().getClassName());
        ActivityController<EcgMeasureActivity> measure = Robolectric.buildActivity(EcgMeasureActivity.class, measureIntent).setup();
        measure.get().onEnterAnimationComplete();
        return measure;
    }

    /** A record from the ready screen's lead detection to the result screen it starts, open on its result. */
    private static ActivityController<EcgResultActivity> recordToTheResult(Consumer<TextView> liveRateCheck) throws Exception {
        ActivityController<EcgReadyActivity> ready = readyUntilLeadOn();
        ActivityController<EcgMeasureActivity> measure = measureFrom(ready);
        Intent resultIntent = waitFor(() -> shadowOf(measure.get()).getNextStartedActivity(), 45_000);
        assertEquals(EcgResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        liveRateCheck.accept(measure.get().findViewById(R.id.heartRate));
        measure.pause().destroy();
        ready.pause().destroy();
        return Robolectric.buildActivity(EcgResultActivity.class, resultIntent).setup();
    }

    @Test
    public void recordShowsTheWearersResultAndSavesItWithTheSymptoms() throws Exception {
        // The result for the classification computed from the wearer, with the wearer's rate.
        ActivityController<EcgResultActivity> result = recordToTheResult(EcgScreensTest::assertWearersRate);
        Fragment shown = shownIn(result.get());
        assertTrue(shown instanceof EcgSinusRhythmResultFragment);
        View view = shown.requireView();
        assertWearersRate(view.findViewById(R.id.resultBpm));

        view.findViewById(R.id.symptomButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) shown.getParentFragmentManager().findFragmentByTag(EcgSymptomSelectFragment.Companion.getTAG());
        RecyclerView list = dialog.requireView().findViewById(R.id.ecgSymptomSelectRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 450, 4000);
        // Position 0 is the title; position 2 is symptom 1 of the array.
        ((SelectSymptomCardItemView) list.getLayoutManager().findViewByPosition(2)).getCheckBox().performClick();
        dialog.requireView().findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.symptomList)).getAdapter().getItemCount());

        view.findViewById(R.id.doneButton).performClick();
        assertTrue(result.get().isFinishing());
        Thread.sleep(500);
        List<String> saved = onWorker(() -> DataRoomEcgManager.getInstance().getDataUUIDs());
        assertEquals(1, saved.size());
        ElectroCardioGramData record = onWorker(() -> DataRoomEcgManager.getInstance().getElectroCardioGramDataSync(saved.get(0)));
        assertEquals(1, record.getClassifications());
        assertEquals(HEART_RATE, record.getAvgHr(), 1);
        assertEquals("[1]", record.getSymptoms());
    }

    @Test
    public void anIrregularWearersRecordShowsAtrialFibrillation() throws Exception {
        WatchHost.installIrregular(HEART_RATE, Map.of("vendor", "samsung"));
        // The live rate follows the last beats, which vary; only the class is the wearer's.
        Fragment shown = shownIn(recordToTheResult(liveRate -> { }).get());
        assertTrue(shown.getClass().getName(), shown instanceof EcgAtrialFibrillationResultFragment);
    }

    @Test
    public void leadLostDuringTheRunReturnsToTheReadyScreen() throws Exception {
        ActivityController<EcgReadyActivity> ready = readyUntilLeadOn();
        ActivityController<EcgMeasureActivity> measure = measureFrom(ready);

        WatchHost.ecgLead(1);
        assertNotNull(waitFor(() -> measure.get().isFinishing() ? true : null, 5_000));
        assertEquals(100, shadowOf(measure.get()).getResultCode());
        // Meanwhile the wearer chose the right wrist.
        EcgSharedPreferenceHelper.setWristPosition("right");
        shadowOf(ready.get()).receiveResult(measure.getIntent(), 100, null);
        assertEquals(ready.get().getString(R.string.ecg_keep_your_finger),
                ((TextView) ready.get().findViewById(R.id.ecgRestGuide)).getText().toString());
        measure.pause().destroy();
        // The ready screen restarts its lead detection 100 ms after the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The record that the restarted detection begins takes the right wrist's sign: the sensor's beats, inverted.
        WatchHost.ecgLead(0);
        ActivityController<EcgMeasureActivity> second = measureFrom(ready);
        Field sensor = EcgMeasurementManager.class.getDeclaredField("ecgSensor");
        sensor.setAccessible(true);
        double[] samples = ((EcgSensor) sensor.get(null)).getRawBuffer();
        assertNotNull(waitFor(() -> Arrays.stream(samples, 0, 500).min().getAsDouble() < -0.5 ? true : null, 5_000));
        second.pause().destroy();
        ready.pause().destroy();
        assertTrue(onWorker(() -> DataRoomEcgManager.getInstance().getDataUUIDs()).isEmpty());
    }
}
