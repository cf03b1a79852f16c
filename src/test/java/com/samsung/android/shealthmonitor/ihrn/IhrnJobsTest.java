/*
 * Drives the irregular heart rhythm check from each entry the host offers: /993 messages sent as
 * the phone, the alarm the app scheduled, the service's start command, and the debug settings
 * screens. The app's singletons (the Room manager, IhrnService, WearableMessageManager) outlive a
 * test, so every test begins with watch(), which installs the host, rebinds the cached system
 * services and resets the database, and the @After step drops the /993 routing entry. Database and
 * suspend calls go through io() on a separate thread. waitFor() polls while idling the main looper
 * so posted work can finish.
 */
package com.samsung.android.shealthmonitor.ihrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.ihrn.alarm.IhrnAlarmManager;
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnDataType;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData;
import com.samsung.android.shealthmonitor.ihrn.manager.IhrnServiceActivity;
import com.samsung.android.shealthmonitor.ihrn.room.DataRoomIhrnManager;
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnAlertActivity;
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnAlertDetailActivity;
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnNotEnoughStorageActivity;
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnTestScenarioSelectActivity;
import com.samsung.android.shealthmonitor.ihrn.ui.activity.IhrnTestSettingActivity;
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference;
import com.samsung.android.shealthmonitor.sensor.WearSensorManager;
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.InflaterInputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Irregular rhythm checks, each from the entry the host uses: the phone's /993 messages,
 * the alarm the app scheduled, the service's start command, the debug settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IhrnJobsTest {
    /**
     * The node id the phone connects under; phone() connects it with the ihrn capability, and
     * replies are read back from what the host received on /993.
     */
    private static final String PHONE = "phone-node";
    private static final Map<String, String> SAMSUNG_PHONE = Collections.singletonMap("vendor", "Samsung");
    /**
     * One shared database manager for all tests, which is why watch() resets it before each
     * scenario.
     */
    private static final DataRoomIhrnManager DATA = DataRoomIhrnManager.INSTANCE;

    /**
     * Set before each test and handed to ContextHolder so app code that reads the holder sees this
     * test's application.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
    }

    /** The app's message routing outlives the test: the module's /993 registration goes with it. */
    @After
    public void unregisterModule() {
        // Read by reflection from the singleton's private map. Without this removal, the entry
        // added during this test would still be in the map when the next test runs.
        Map<String, ?> managers = ReflectionHelpers.getField(WearableMessageManager.getInstance(), "mMessageManagerMap");
        managers.remove("/993");
    }

    /** The watch as the host sets it up; the app's singletons from an earlier test reach this test's services. */
    private void watch(boolean irregularWearer, int zenMode) throws Exception {
        // Both branches use a base rate of 60 and a Samsung phone vendor; only the rhythm differs,
        // which decides whether the check ends in an alert.
        if (irregularWearer) {
            WatchHost.installIrregular(60, SAMSUNG_PHONE);
        } else {
            WatchHost.install(60, SAMSUNG_PHONE);
        }
        // The first argument is the zen mode the caller picks;
        // doNotDisturbBlocksTheDemoAlertScreen passes 1, every other test passes 0.
        WatchHost.bodySensor(zenMode, 0, 0);
        // Static fields may still hold the system services of an earlier test's application.
        // Overwriting them makes scheduled alarms land in the AlarmManager that alarms() inspects,
        // and sensor calls reach this test's "sem_sensor" service.
        setStatic(IhrnAlarmManager.class, "mAlarmManager", app.getSystemService(Context.ALARM_SERVICE));
        setStatic(WearSensorManager.class, "wearSensorManager", app.getSystemService("sem_sensor"));
        // The reset runs through io() so the database is opened off the main thread.
        io(() -> {
            DATA.reset();
            return null;
        });
    }

    /**
     * Writes a static field through reflection; passing null as the target only works for static
     * fields.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs call on a new thread and joins it, then rethrows any exception on the caller's thread.
     * The one-element arrays carry the result and the error out of the lambda, because locals a
     * lambda captures must be effectively final.
     */
    private static <T> T io(Callable<T> call) throws Exception {
        T[] result = newArray();
        Exception[] error = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (error[0] != null) {
            throw error[0];
        }
        return result[0];
    }

    /**
     * The cast is unchecked but holds under erasure: the array is only stored into and read back
     * as T inside io(), so no cast to a concrete array type happens.
     */
    @SuppressWarnings("unchecked")
    private static <T> T[] newArray() {
        return (T[]) new Object[1];
    }

    /** Runs a suspend call of DataRoomIhrnManager to its end off the main thread. */
    private static <T> T suspend(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        // runBlocking waits for the block inside io()'s thread. Callers pass the continuation c
        // straight into the manager's suspend method, and the value it resumes with becomes the
        // return value.
        return io(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block));
    }

    /** The phone's app connected, its WSM session open and the module's peerConnected done (the module start isn't built yet). */
    private static void phone() {
        // Order matters: the node is connected with the ihrn capability, then the session opens,
        // then peerConnected runs as the module start would.
        WatchHost.connectPhone(PHONE, "capability_ihrn");
        WatchHost.openSession();
        IhrnService.INSTANCE.peerConnected();
    }

    /** What the phone's app sends on /993: a request (or a response) of action with data. */
    private static String phoneMessage(boolean request, String action, JSONObject data) {
        // The one flag picks both the envelope label ("REQUEST"/"RESPONSE") and the inner message
        // type ("request"/"response").
        return WatchHost.phoneMessage("com.samsung.wearable.app.health.samd.ihrn.common", request ? "REQUEST" : "RESPONSE",
                new WearableMessage(request ? "request" : "response", action, data));
    }

    /** The last message the app sent the phone on /993, as its wearable message (type, action, result, data). */
    private static JSONObject lastReply() throws Exception {
        // Takes the newest of everything sent on /993. If nothing was sent, get(-1) throws
        // IndexOutOfBoundsException.
        List<String> sent = WatchHost.phoneReceived("/993");
        return new JSONObject(new MessageInfo(sent.get(sent.size() - 1)).getWearableMessage().getMessage());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until check holds, for at most seconds. */
    private static void waitFor(int seconds, Callable<Boolean> check) throws Exception {
        // The check runs before any sleep, so a condition that already holds returns without
        // idling. Each round sleeps 100 ms of real time and then idles the looper; for example, 30
        // seconds allows about 300 rounds before the assertion fails.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!check.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
            idle();
        }
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity, or
     * null when none is left.
     */
    private Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void phoneEnablesAndDisablesTheCheck() throws Exception {
        watch(false, 0);
        phone();

        WatchHost.phoneSends("/993", phoneMessage(true, "enable_ihrn", new JSONObject()));

        // Enabling stores "enable", books the ALARM_NAME_10MIN alarm and answers with a success
        // response.
        assertEquals("enable", new IhrnSharedPreference().getOnOffStatus());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals("ALARM_NAME_10MIN", shadowOf(alarm.operation).getSavedIntent().getAction());
        JSONObject reply = lastReply();
        assertEquals("response", reply.getString("type"));
        assertEquals("enable_ihrn", reply.getString("action"));
        assertEquals("success", reply.getString("result"));

        WatchHost.phoneSends("/993", phoneMessage(true, "disable_ihrn", new JSONObject()));

        assertEquals("disable", new IhrnSharedPreference().getOnOffStatus());
        // Disabling cancels the alarm, so the shadow has no pending alarm left.
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("disable_ihrn", lastReply().getString("action"));
        assertEquals("success", lastReply().getString("result"));
    }

    /** The check is switched on and the alarm it scheduled fires: the service start that follows. */
    private Intent firedCheck() {
        // The status is set to "enable" before run() so that run() books the alarm that is fired
        // next.
        new IhrnSharedPreference().setOnOffStatus("enable");
        IhrnService.INSTANCE.run();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        // Firing the alarm and idling lets the receiver start the service; this returns that start
        // intent.
        return shadowOf(app).getNextStartedService();
    }

    /** The background check, up to the verdict: the scheduled alarm fires, the service samples a minute of PPG. */
    private void periodicCheck(boolean irregularWearer) throws Exception {
        watch(irregularWearer, 0);
        // An alert 40 days old, then four irregular windows earlier today: one more makes the five that notify.
        long now = System.currentTimeMillis();
        // 40 × 86,400,000 ms puts this alert 40 days back, old enough that the test expects it
        // gone after the run.
        IhrnAlertData expired = new IhrnAlertData(now - 40 * 86_400_000L, 0);
        suspend((scope, c) -> DATA.insertIHRNData(expired, c));
        for (int i = 1; i <= 4; i++) {
            // i × 600,000 ms places the four windows 10, 20, 30 and 40 minutes ago.
            IhrnCandidateRawData earlier = new IhrnCandidateRawData(now - i * 600_000L, 0);
            suspend((scope, c) -> DATA.insert(earlier, c));
        }
        Intent start = firedCheck();
        assertEquals(IhrnServiceActivity.class.getName(), start.getComponent().getClassName());
        // The service is created by hand and given startId 1; putting the watch on the wrist
        // afterwards starts the sampling.
        IhrnServiceActivity service = Robolectric.buildService(IhrnServiceActivity.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        WatchHost.wrist(true);

        // A minute of 25 Hz samples, then the library and the stop state's purge.
        waitFor(90, () -> shadowOf(service).isStoppedBySelf());
        List<String> alerts = suspend((scope, c) -> DATA.getDataUUIDs(c));
        assertFalse(alerts.contains(expired.getUuid()));
        // An irregular wearer ends with exactly one alert, since the expired one was removed; a
        // regular wearer ends with none.
        assertEquals(irregularWearer ? 1 : 0, alerts.size());
        List<IhrnCandidateRawData> candidates = suspend((scope, c) -> DATA.selectAllIhrnCandidateRawData(c));
        if (irregularWearer) {
            // The alert took the five irregular windows along; this one's heart rates come at the sensor's 25 Hz:
            // the wearer's beats are 0.65 to 1.3 s apart (46 to 92 a minute).
            List<IhrnRawData> raw = suspend((scope, c) -> DATA.selectByIhrnAlertUuid(alerts.get(0), c));
            // The four earlier windows plus this run's window make the five attached to the alert.
            assertEquals(5, raw.size());
            assertTrue(candidates.isEmpty());
            IhrnRawData latest = raw.get(0);
            for (IhrnRawData window : raw) {
                latest = window.getCreateTime() > latest.getCreateTime() ? window : latest;
            }
            // The bytes are read as 4-byte ints in ByteBuffer's default big-endian order. The
            // accepted 40 to 100 range is wider than the 46 to 92 the beat spacing gives.
            ByteBuffer rates = ByteBuffer.wrap(latest.getTachogramData().getHrArray());
            assertTrue(rates.remaining() > 0);
            while (rates.hasRemaining()) {
                int rate = rates.getInt();
                assertTrue("rate " + rate, rate >= 40 && rate <= 100);
            }
        } else {
            // A regular run keeps its window as a fifth candidate next to the four earlier ones,
            // and the newest must be NEGATIVE.
            assertEquals(5, candidates.size());
            IhrnCandidateRawData latest = candidates.get(0);
            for (IhrnCandidateRawData candidate : candidates) {
                latest = candidate.getCreateTime() > latest.getCreateTime() ? candidate : latest;
            }
            assertEquals(IhrnDataType.NEGATIVE, latest.getType());
        }
        // The check books its next run after the time this scenario started.
        assertTrue(alarms().peekNextScheduledAlarm().triggerAtTime > now);
    }

    @Test
    public void regularWearerIsCheckedWithoutAlert() throws Exception {
        periodicCheck(false);

        // A regular wearer's run starts no activity at all.
        assertNull(nextStartedActivity());
    }

    @Test
    public void irregularWearerIsAlerted() throws Exception {
        periodicCheck(true);

        Intent alert = nextStartedActivity();
        assertEquals(IhrnAlertActivity.class.getName(), alert.getComponent().getClassName());
        ActivityController<IhrnAlertActivity> screen = Robolectric.buildActivity(IhrnAlertActivity.class, alert).setup();
        // Two seconds of virtual time let the alert screen start its detail screen and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent detail = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(IhrnAlertDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
        IhrnAlertDetailActivity details = Robolectric.buildActivity(IhrnAlertDetailActivity.class, detail).setup().get();
        TextView time = details.findViewById(R.id.ihrn_alert_time);
        assertFalse(time.getText().toString().isEmpty());
    }

    @Test
    public void phoneCommandsDemoAlertAndSync() throws Exception {
        watch(false, 0);
        phone();

        WatchHost.phoneSends("/993", phoneMessage(true, "information", new JSONObject()));
        JSONObject information = lastReply().getJSONObject("data");
        assertEquals("disable", information.getString("working_state"));
        // With the check disabled, the information reply carries a single metadata entry.
        assertEquals(1, information.getJSONArray("metadata").length());
        WatchHost.phoneSends("/993", phoneMessage(true, "latest_working_time", new JSONObject()));
        assertTrue(lastReply().getJSONObject("data").has("utc"));
        // A connection request is answered with the watch's information, as a request of its own.
        WatchHost.phoneSends("/993", phoneMessage(true, "connection", new JSONObject()));
        assertEquals("request", lastReply().getString("type"));
        assertEquals("information", lastReply().getString("action"));

        WatchHost.phoneSends("/993", phoneMessage(true, "create_alert", new JSONObject()));
        assertEquals("success", lastReply().getString("result"));
        // The alert's sync goes out as bytes on the /993d channel, so the test waits until the
        // host has recorded some there.
        waitFor(30, () -> !WatchHost.channelBytes("/993d").isEmpty());
        // Scenario 1's five irregular windows became the alert's raw data; the alert shows and went to the phone.
        List<String> alerts = suspend((scope, c) -> DATA.getDataUUIDs(c));
        assertEquals(1, alerts.size());
        // The explicit type witness tells the generic suspend() what the block returns.
        assertEquals(5, this.<List<IhrnRawData>>suspend((scope, c) -> DATA.selectByIhrnAlertUuid(alerts.get(0), c)).size());
        assertEquals(IhrnAlertActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The sync message as the phone reads it: zlib-compressed JSON.
        String synced = new String(new InflaterInputStream(new ByteArrayInputStream(WatchHost.channelBytes("/993d").get(0)))
                .readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(synced, synced.contains("com.samsung.health.ihrn.alert") && synced.contains(alerts.get(0)));

        // The phone's information response without reset asks for another sync.
        WatchHost.phoneSends("/993", phoneMessage(false, "information", new JSONObject().put("reset", false)));
        waitFor(30, () -> WatchHost.channelBytes("/993d").size() > 1);
    }

    @Test
    public void lowStorageShowsTheStorageScreenInsteadOfSampling() throws Exception {
        watch(false, 0);
        // 50L << 20 is 52,428,800 bytes of free storage.
        WatchHost.freeStorage(50L << 20);
        Intent start = firedCheck();
        IhrnServiceActivity service = Robolectric.buildService(IhrnServiceActivity.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        idle();

        assertEquals(IhrnNotEnoughStorageActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The next check is booked all the same.
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void doNotDisturbBlocksTheDemoAlertScreen() throws Exception {
        watch(false, 1);
        phone();

        WatchHost.phoneSends("/993", phoneMessage(true, "create_alert", new JSONObject()));
        waitFor(30, () -> !WatchHost.channelBytes("/993d").isEmpty());

        assertEquals(1, this.<List<String>>suspend((scope, c) -> DATA.getDataUUIDs(c)).size());
        // With zen mode 1 the alert is still stored, but no screen is started.
        assertNull(nextStartedActivity());
    }

    @Test
    public void bodySensorIsReleasedWhenARestartEndsTheCheck() throws Exception {
        watch(false, 0);
        Intent start = firedCheck();
        IhrnServiceActivity service = Robolectric.buildService(IhrnServiceActivity.class, start).create().get();
        // A second start while the first check waits for the wrist: each start builds its own machine.
        service.onStartCommand(start, 0, 1);
        // startId 2 is a second start while the first still waits for the wrist.
        service.onStartCommand(start, 0, 2);

        WatchHost.wrist(false);
        idle();

        // Once the wrist is off, no sensor listener may remain registered for either start.
        assertTrue(shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
        // The stop state's purge opens the database; it ends before a later test closes and resets it.
        waitFor(30, () -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void alertScreenShowsWhenTheaterModeWasNeverSet() throws Exception {
        watch(false, 0);
        phone();
        // Writing null leaves the theater mode setting holding no value, the case this test
        // covers.
        Settings.Global.putString(app.getContentResolver(), "setting_theater_mode_on", null);

        WatchHost.phoneSends("/993", phoneMessage(true, "create_alert", new JSONObject()));
        waitFor(30, () -> !WatchHost.channelBytes("/993d").isEmpty());

        assertEquals(IhrnAlertActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testSettingsChooseTheScenario() throws Exception {
        watch(false, 0);
        IhrnTestSettingActivity settings = Robolectric.buildActivity(IhrnTestSettingActivity.class).setup().get();
        settings.findViewById(R.id.test_switch).performClick();
        assertTrue(new IhrnSharedPreference().getIsSensorEmulatorEnabled());
        settings.findViewById(R.id.menuLayout).performClick();
        Intent select = shadowOf(settings).getNextStartedActivity();
        assertEquals(IhrnTestScenarioSelectActivity.class.getName(), select.getComponent().getClassName());

        IhrnTestScenarioSelectActivity screen = Robolectric.buildActivity(IhrnTestScenarioSelectActivity.class, select).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The second row, as the list binds it, is ticked.
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(second, 1);
        second.itemView.findViewById(R.id.test_checkbox).performClick();
        screen.findViewById(R.id.saveBtn).performClick();
        waitFor(10, screen::isFinishing);

        // Ticking position 1 and saving stores scenario number 2 and sets the test sequence back
        // to 0.
        assertEquals(2, new IhrnSharedPreference().getSensorEmulatorScenarioNumber());
        assertEquals(0, new IhrnSharedPreference().getIhrnTestSeq());
    }
}
