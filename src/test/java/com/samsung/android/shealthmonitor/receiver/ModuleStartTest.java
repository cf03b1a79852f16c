/*
 * Drives the app's broadcast-triggered start paths end to end on a Robolectric device. Each test
 * sets up the fake watch and phone through WatchHost and sends a system or setup broadcast. It
 * then reads the modules' static isRunning flags, the component enabled states, the notifications
 * and the messages the fake phone received. Module work runs on background threads, so results are
 * awaited with waitFor, which polls while idling the main looper. setUp resets the shared statics
 * before each test and the @After hook drops a leftover message manager, so the tests don't depend
 * on run order.
 */
package com.samsung.android.shealthmonitor.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.samsung.android.shealthmonitor.bp.control.BpServiceModule;
import com.samsung.android.shealthmonitor.bp.ui.tile.BpTile;
import com.samsung.android.shealthmonitor.ecg.control.EcgServiceModule;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService;
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference;
import com.samsung.android.shealthmonitor.service.CommonService;
import com.samsung.android.shealthmonitor.ui.activity.MainActivity;
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager;
import com.samsung.android.shealthmonitor.wearable.manager.WearableMessageManager;
import com.samsung.android.shealthmonitor.wearable.message.MessageInfo;
import com.samsung.android.shealthmonitor.wearable.message.WearableMessage;
import com.samsung.android.shealthmonitor.wearable.wsm.WsmManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The module start: the broadcasts HealthMonitorReceiver is declared for start, connect and
 * link the BP, ECG and IHRN modules and CommonService.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {
    /**
     * Node id of the fake phone; every connectPhone call passes the same value, so a later call
     * describes the same phone with a different capability set.
     */
    private static final String PHONE = "phone-node";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WatchHost.install(70, Map.of("vendor", "samsung"));
        // A fresh process: no module running yet and no phone connection (the sandbox keeps statics across tests).
        CommonService.isRunning = false;
        BpServiceModule.isRunning = false;
        EcgServiceModule.isRunning = false;
        IhrnService.isRunning = false;
        // Clears any phone connection a previous test recorded, so a test that never calls
        // connectPhone sees no phone.
        ConnectionManager.getInstance().clearConnectionInfo();
    }

    /** IHRN registers its message manager at each start (the other modules' singletons once): none is left over. */
    @After
    public void unregisterIhrn() {
        // The map is private, so it is read by reflection; it is keyed by message path.
        Map<String, ?> managers = ReflectionHelpers.getField(WearableMessageManager.getInstance(), "mMessageManagerMap");
        // The key is the same path the channel test below pairs with the ihrn module.
        managers.remove("/993");
    }

    private void broadcast(String action) {
        // sendBroadcast only queues delivery on the main looper; idling right after runs the
        // receivers before the test asserts.
        app.sendBroadcast(new Intent(action));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until check holds (the modules work on io threads), for at most ten seconds. */
    private static void waitFor(Callable<Boolean> check) throws Exception {
        // Worked: the deadline is 10 000 ms away and each round sleeps 50 ms, so about 200 polls
        // are made before the "timed out" assertion fails; the check runs first, so a condition
        // already true costs no sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (!check.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Idling after each sleep delivers what the background threads posted to the main
            // looper, which the next check may depend on.
            idle();
        }
    }

    private int state(Class<?> component) {
        // A component never switched reports COMPONENT_ENABLED_STATE_DEFAULT, so the DISABLED and
        // ENABLED expectations only pass once a state was set explicitly.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, component));
    }

    @Test
    public void bootStartsEveryModuleAndKidsModeDisablesThemInstead() {
        // The IHRN on/off preference must be "enable" before any broadcast, since the final
        // assertion expects IhrnService running too.
        new IhrnSharedPreference().setOnOffStatus("enable");
        WatchHost.bodySensor(0, 0, 0);
        // With kids mode on, the boot broadcast must leave every isRunning flag false and switch
        // the launcher activity and the tile to disabled.
        WatchHost.kidsMode(true);
        broadcast(Intent.ACTION_BOOT_COMPLETED);

        assertFalse(CommonService.isRunning || BpServiceModule.isRunning || EcgServiceModule.isRunning
                || IhrnService.isRunning);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(MainActivity.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(BpTile.class));

        // Kids mode goes off before the setup-complete broadcast, which must then start all four
        // modules and re-enable both components.
        WatchHost.kidsMode(false);
        broadcast("com.samsung.android.wearable.setupwizard.action.SETUPWIZARD_COMPLETE");

        assertTrue(CommonService.isRunning && BpServiceModule.isRunning && EcgServiceModule.isRunning
                && IhrnService.isRunning);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(MainActivity.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(BpTile.class));
        // IHRN's periodic check is scheduled.
        assertTrue(IhrnService.INSTANCE.isScheduled());
    }

    @Test
    public void packageReplacedAsksForAConnectionOnEachCapability() throws Exception {
        WatchHost.connectPhone(PHONE, "capability_bp", "capability_ecg", "capability_ihrn");
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED);

        // Each path is awaited on its own because the modules send from their own threads in no
        // fixed order; only the first message per path is read, so the connection request must be
        // the first thing sent there.
        for (String path : new String[] {"/991c", "/992c", "/993c"}) {
            waitFor(() -> !WatchHost.phoneReceived(path).isEmpty());
            assertEquals("request_connection", new JSONObject(WatchHost.phoneReceived(path).get(0)).getString("type"));
        }
    }

    @Test
    public void missingPhoneAppIsPromptedOnceAndItsActionOpensTheStoreOnThePhone() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Boot runs first so the modules are already running when the phone's capabilities change.
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // The paired phone is there, then without the app.
        WatchHost.connectPhone(PHONE, "capability_bp");
        // Connecting the same node again with no capabilities models the phone losing the app;
        // exactly one notification must follow.
        WatchHost.connectPhone(PHONE);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification prompt = shadowOf(notifications).getAllNotifications().get(0);

        // Fires the prompt's first action; the result is checked through the first log entry under
        // the RemoteIntent tag, which must hold the store query for this package.
        prompt.actions[0].actionIntent.send();
        idle();
        assertTrue(ShadowLog.getLogsForTag("RemoteIntent").get(0).msg
                .contains("apps.samsung.com/appquery/appDetail.as?appId=com.samsung.android.shealthmonitor"));

        // The phone is still without the app: no second prompt.
        notifications.cancelAll();
        // The same present-then-absent cycle as above, after the tray was cleared.
        WatchHost.connectPhone(PHONE, "capability_bp");
        WatchHost.connectPhone(PHONE);
        // An absence can't be awaited, so the test sleeps a fixed 500 ms and idles once to give a
        // second prompt time to appear.
        Thread.sleep(500);
        idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void channelOpenedLinksEachModuleWhoseInformationCarriesTheDeviceId() throws Exception {
        WatchHost.deviceIdService("device-oaid-7");
        WatchHost.connectPhone(PHONE, "capability_bp", "capability_ecg", "capability_ihrn");
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // The information replies must carry this id as extuk, so the test waits until
        // SharedPreferenceHelper has stored it.
        waitFor(() -> "device-oaid-7".equals(SharedPreferenceHelper.getExtuk()));

        // The phone opens the WSM channel: its broadcast reaches HealthMonitorReceiver, which sets up the session.
        WatchHost.openSession();
        // openSession must leave WsmManager connected; the module messages below travel over that
        // session.
        assertTrue(WsmManager.getInstance().isConnected());

        // Each pair is a message path and the module name placed into the source name of the phone
        // message.
        String[][] modules = {{"/991", "bp"}, {"/992", "ecg"}, {"/993", "ihrn"}};
        for (String[] module : modules) {
            WatchHost.phoneSends(module[0], WatchHost.phoneMessage("com.samsung.wearable.app.health.samd." + module[1] + ".common",
                    "REQUEST", new WearableMessage("request", "information", new JSONObject())));

            List<String> replies = WatchHost.phoneReceived(module[0]);
            // The last reply on the path is read because earlier messages, such as the connection
            // request, can sit on the same path.
            WearableMessage reply = new MessageInfo(replies.get(replies.size() - 1)).getWearableMessage();
            assertTrue(module[0], reply.isResponseType());
            assertEquals(module[0], "information", reply.getAction());
            // The path is the assertion message, so a failure names the module that answered
            // wrong.
            assertEquals(module[0], "device-oaid-7", reply.getData().getString("extuk"));
        }
    }
}
