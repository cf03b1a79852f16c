/*
 * Robolectric tests that start the BP history, how-to, label, cuff, about and pairing screens
 * through the same intents, clicks and controller calls the app uses. Readings are written
 * beforehand through the Room manager on the inherited io helper. Results are read back from
 * views, started intents, dialogs, the delete table and registered receivers. A simulated watch
 * host is installed before every test. The static SIM country is cleared after every test, so a
 * "KR" or "US" set by reflection cannot reach the next test in the same process. Screens that load
 * on a background thread are awaited with waitFor, which keeps advancing the main looper.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.control.BloodPressureController;
import com.samsung.android.shealthmonitor.bp.control.BloodPressureHealthSdkHelper;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.helper.ble.BpBleCuffController;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.bp.ui.card.SHealthMonitorBpDataView;
import com.samsung.android.shealthmonitor.bp.ui.view.internal.BloodPressureDataListItem;
import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.data.HealthSyncData;
import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.dataroom.data.DeleteTable;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.dataroom.manager.SamsungHealthDataSyncManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorAccessoriesActivity;
import com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorManufacturerActivity;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.widget.BottomNavigationLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The BP history (chart averages and list from the stored records), the how-to screens, the
 * label, the cuff list and the health-data export, each started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BpLegacyScreensTest extends DataRoomTestSupport {

    @Before
    public void installHost() {
        // Runs before each test so every screen finds a host; the number and the vendor map are
        // passed as they stand and the tests rely on nothing else in them.
        WatchHost.install(70, Collections.singletonMap("vendor", "Samsung"));
    }

    @After
    public void clearCountry() {
        // CSCUtils keeps the country in a static field that several tests set by reflection, so it
        // must be reset to null here or a later test would see the earlier test's country.
        ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", null);
    }

    @Test
    public void historyShowsTheStoredRecordsNewestFirstWithTheirAverages() throws Exception {
        // Both readings are timed relative to now, at two minutes and one minute back; the newer
        // one has systolic 122, which the order checks below depend on.
        long now = System.currentTimeMillis();
        io(() -> DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(now - 120_000, 118, 78, 66, "cal")));
        io(() -> DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(now - 60_000, 122, 82, 70, "cal")));

        Activity history = Robolectric.buildActivity(SHealthMonitorHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHealthMonitorHistoryActivity.class)).setup().get();
        ListView list = history.findViewById(R.id.shealth_monitor_bp_history_list);
        TextView sysAverage = history.findViewById(R.id.shealth_monitor_bp_history_avg_sys_value);
        // Both the adapter and the average text fill in asynchronously, so the wait covers all
        // three conditions before anything is asserted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && sysAverage.getText().length() > 0);

        // Newest first: the reading at now minus 60 s (systolic 122) is row 0 and the one at now
        // minus 120 s (118) is row 1.
        assertEquals(122, ((BloodPressureDataListItem) list.getAdapter().getItem(0)).getData().getSystolic());
        assertEquals(118, ((BloodPressureDataListItem) list.getAdapter().getItem(1)).getData().getSystolic());
        // (118 + 122) / 2 = 120; only the presence of "120" is checked, not the full text of the
        // view.
        assertTrue(sysAverage.getText().toString(), sysAverage.getText().toString().contains("120"));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void historyAveragesReadingsThatHaveNoPulse() throws Exception {
        long now = System.currentTimeMillis();
        // Both readings carry -1 as the pulse, which the test name treats as a reading without a
        // pulse.
        io(() -> DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(now - 120_000, 118, 78, -1, "cal")));
        io(() -> DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(now - 60_000, 122, 82, -1, "cal")));

        Activity history = Robolectric.buildActivity(SHealthMonitorHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHealthMonitorHistoryActivity.class)).setup().get();
        ListView list = history.findViewById(R.id.shealth_monitor_bp_history_list);
        TextView diaAverage = history.findViewById(R.id.shealth_monitor_bp_history_avg_dia_value);
        // Only the list is awaited here; the diastolic average is read right after it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // (78 + 82) / 2 = 80, so the blood pressure averages are still formed when neither reading
        // has a pulse.
        assertTrue(diaAverage.getText().toString(), diaAverage.getText().toString().contains("80"));
    }

    @Test
    public void howToTopicOpensItsDetail() {
        Activity howTo = Robolectric.buildActivity(SHealthMonitorBpHowToUseActivity.class).setup().get();
        // Clicking the results topic is expected to start the detail screen.
        howTo.findViewById(R.id.mHowToUseBpResult).performClick();

        // The intent the click started is then used to build the detail screen, so the detail
        // receives exactly the extras the topic put in.
        Intent next = shadowOf(howTo).getNextStartedActivity();
        assertEquals(SHealthMonitorBpHowToUseDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(SHealthMonitorBpHowToUseDetailActivity.class, next).setup().get();
        // The detail title equals the results string, which shows that the chosen topic travelled
        // inside the intent.
        assertEquals(detail.getString(R.string.shealth_monitor_bp_how_to_use_results),
                ((TextView) detail.findViewById(R.id.mTitle)).getText().toString());
    }

    @Test
    public void koreanLabelShowsTheApprovalAndTheWatchUdiOfTheStoredWatchInformation() {
        // Korean SIM country, which clearCountry resets after the test.
        ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", "KR");
        // The stored watch information; its app_version "1.2.3" is what ends the expected watch
        // UDI below.
        BpSharedPreferenceHelper.setWearableInformation("{\"app_version\":\"1.2.3\",\"device_type\":7}");

        Activity label = Robolectric.buildActivity(SHealthMonitorBPLabelActivity.class).setup().get();
        // The label module's ids come from the base R class, not the BP one.
        assertEquals("제허 20-295호", text(label, com.samsung.android.shealthmonitor.base.R.id.health_monitor_label_approval));
        assertEquals("(01)08806090792038(10)1.2.3", text(label, com.samsung.android.shealthmonitor.base.R.id.health_monitor_label_udi_watch));
    }

    @Test
    public void cuffListShowsTheRegisteredCuffsThatAreStillBonded() {
        // Only the first of the two registered addresses is bonded on the simulated host.
        WatchHost.bondCuff("00:11:22:33:44:55");
        // The registry is a JSON list of first = name and second = address pairs; Cuff B's address
        // is never bonded.
        BpSharedPreferenceHelper.setBpRegisterBleDevice("[{\"first\":\"Cuff A\",\"second\":\"00:11:22:33:44:55\"},"
                + "{\"first\":\"Cuff B\",\"second\":\"66:77:88:99:AA:BB\"}]");
        Activity host = Robolectric.buildActivity(SHealthMonitorBpHowToUseActivity.class).setup().get();
        // The cuff view is built through the controller rather than a screen, after the host
        // activity has been made the current one.
        ContextHolder.setCurrentActivity(host);

        View cuffs = new BloodPressureController().getView(ControlInterface.ViewType.BP_APS_ACCESSORY);
        LinearLayout list = cuffs.findViewById(R.id.bp_accessory_list);
        // Only the bonded cuff gets a row.
        assertEquals(1, list.getChildCount());
        assertTrue(BpSharedPreferenceHelper.getBpRegisterBleDevice().contains("Cuff A"));
        // The stored registry itself loses Cuff B, so the unbonded cuff is dropped from
        // preferences and not only left out of the view.
        assertFalse(BpSharedPreferenceHelper.getBpRegisterBleDevice().contains("Cuff B"));
    }

    @Test
    public void aCuffRegistrationWithoutAnAnswerEndsAtItsTimeout() {
        // The callback does nothing and no device ever answers, so the registration can end only
        // through its timeout.
        new BpBleCuffController(RuntimeEnvironment.getApplication()).doRegisterDevice("00:11:22:33:44:55", () -> { });
        // Moves the main looper 30 seconds forward so the pending timeout runs without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // The end of the registration is seen as a broadcast with this action among everything the
        // application sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "SHEALTH_ACTION_BT_CONNECTED".equals(intent.getAction())));
    }

    @Test
    public void closedAccessoriesScreenLeavesNoBluetoothReceiver() {
        ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", "KR");
        // Reloads the controllers after the country change, so the accessories screen is built
        // from the set chosen for KR.
        ControlManager.getInstance().forceReloadInterface();
        ActivityController<SHealthMonitorAccessoriesActivity> screen =
                Robolectric.buildActivity(SHealthMonitorAccessoriesActivity.class).setup();
        // Full teardown through pause, stop and destroy, so every unregister step on the way has
        // run before the check.
        screen.pause().stop().destroy();

        // Every receiver still registered with the application is checked; matching on the class
        // name also catches nested classes whose names contain BpAccessoryControlView.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.getBroadcastReceiver().getClass().getName().contains("BpAccessoryControlView"));
        }
    }

    @Test
    public void exportCopiesNothingWhileTheHealthPlatformIsNotConnected() throws Exception {
        // One reading from a minute ago is the only record waiting to be exported.
        io(() -> DataRoomBpManager.getInstance().insertBpData(
                new BloodPressureData(System.currentTimeMillis() - 60_000, 121, 79, 70, "cal")));
        BloodPressureHealthSdkHelper helper = (BloodPressureHealthSdkHelper) new BloodPressureController().getHealthSdkHelper();
        // A batch is built from the last synced id with a limit of 100, and it holds that one
        // reading, so the export would have something to copy.
        List<HealthSyncData> batch = io(() -> helper.makeHealthSyncData(helper.getLastSyncedId(), 100));
        assertEquals(1, batch.size());

        // The sync is started and the main looper drained so any work it posts has run before the
        // checks.
        SamsungHealthDataSyncManager.Companion.getInstance().startSyncToHealthSdkStore(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SamsungHealthDataSyncManager.Companion.getInstance().isConnected());
        // With no connection the last synced id stays 0, so nothing counts as exported and the
        // reading will still be offered next time.
        assertEquals(0L, helper.getLastSyncedId());
    }

    /**
     * Runs on a round 227 dp watch configuration, where the history screen shows an action bar
     * with an options menu.
     */
    @Test
    @Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
    public void historyMenuOnTheActionBarDeletesAPickedReadingAndSharesAPeriod() throws Exception {
        long now = System.currentTimeMillis();
        BloodPressureData older = new BloodPressureData(now - 120_000, 118, 78, 66, "cal");
        io(() -> DataRoomBpManager.getInstance().insertBpData(older));
        // Body sensor permission is granted between the two inserts and stays granted while the
        // screen runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);
        io(() -> DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(now - 60_000, 122, 82, 70, "cal")));
        Activity history = Robolectric.buildActivity(SHealthMonitorHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHealthMonitorHistoryActivity.class)).setup().get();
        ListView list = history.findViewById(R.id.shealth_monitor_bp_history_list);
        // Waits also for two laid-out child rows, because the rows are clicked below and must
        // exist as views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        assertTrue(history.getActionBar().isShowing());
        assertTrue(history.getWindow().hasFeature(Window.FEATURE_OPTIONS_PANEL));
        // The first period selector reads "Week", the same period the share dialog offers below.
        assertEquals("Week", ((TextView) history.findViewById(R.id.shealth_monitor_bp_history_select_1)).getText().toString());

        // Delete: delete mode from the bar's menu, pick the older reading, Delete, then the dialog's Delete.
        View selectAll = history.getActionBar().getCustomView().findViewById(R.id.shealth_monitor_home_actionbar_radio_layout);
        // Triggers the bar menu's Delete item as a user pick would, which turns on delete mode and
        // shows the select-all control.
        history.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.shealth_monitor_history_menu_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        // Child 1 is the older reading (systolic 118), since the list is newest first.
        list.getChildAt(1).performClick();
        history.findViewById(R.id.shealth_monitor_bp_history_delete_button).performClick();
        // Drains the looper so the confirmation dialog fragment, tagged "dialog", is committed and
        // has a view.
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentActivity) history).getSupportFragmentManager().findFragmentByTag("dialog").getView()
                .findViewById(com.samsung.android.shealthmonitor.base.R.id.positive_button).performClick();
        // After the confirm, the list shrinks to one row and delete mode ends, hiding select-all
        // again.
        waitFor(() -> list.getAdapter().getCount() == 1 && selectAll.getVisibility() == View.GONE);
        assertEquals(122, ((BloodPressureDataListItem) list.getAdapter().getItem(0)).getData().getSystolic());
        // In the store only the newer reading is left in the range 0 to now.
        assertEquals(1, io(() -> DataRoomBpManager.getInstance().getBpDataDao().getDataSync(0, now)).size());
        // Deleting also writes a mark that carries the removed reading's uuid and the BP table
        // name.
        List<DeleteTable> marks = io(() -> DataRoomManager.getInstance().getDeleteTableDataSync(0, Long.MAX_VALUE));
        assertEquals(older.getUuid(), marks.get(0).getDataUuid());
        assertEquals("com.samsung.health.bp", marks.get(0).getTableName());

        // Share: the period dialog's first period gives a PDF of its readings to the chooser.
        history.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.shealth_monitor_history_menu_share, 0);
        // The share item opens the period choice as an AlertDialog.
        AlertDialog periods = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(periods).clickOnItem(0);
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        // The started activity is a chooser, and the send intent sits wrapped in its EXTRA_INTENT.
        Intent send = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI opens to a file with a size above zero, so a PDF was actually written.
        assertTrue(history.getContentResolver().openFileDescriptor(pdf, "r").getStatSize() > 0);

        // Back leaves delete mode and keeps the screen; Re calibrate opens its screen.
        history.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.shealth_monitor_history_menu_delete, 0);
        // Back while in delete mode leaves delete mode and does not finish the screen.
        history.onBackPressed();
        assertEquals(View.GONE, selectAll.getVisibility());
        assertFalse(history.isFinishing());
        // The Re calibrate item starts the recalibration screen.
        history.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.shealth_monitor_history_menu_re_calibrate, 0);
        assertEquals(SHealthMonitorBpHistoryRecalibrate.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Up to 300 rounds, each sleeping 20 ms of real time (6 s in all) so background threads can
     * run, and advancing the looper 50 ms (15 s of looper time) so their posted results land.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition that never held fails with this message
        // instead of letting the test go on.
        assertTrue("the screen did not load", done.getAsBoolean());
    }

    @Test
    public void aHistoryRowAndTheCardsLatestReadingOpenThatReading() throws Exception {
        io(() -> DataRoomBpManager.getInstance().insertBpData(
                new BloodPressureData(System.currentTimeMillis() - 60_000, 122, 82, 70, "cal")));
        Activity history = Robolectric.buildActivity(SHealthMonitorHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHealthMonitorHistoryActivity.class)).setup().get();
        ListView list = history.findViewById(R.id.shealth_monitor_bp_history_list);
        // One laid-out row means the single reading has loaded and can be clicked.
        waitFor(() -> list.getChildCount() == 1);
        String rowTime = ((TextView) list.getChildAt(0).findViewById(R.id.shealth_monitor_bp_history_item_time)).getText().toString();

        list.getChildAt(0).performClick();
        Activity fromRow = Robolectric.buildActivity(SHealthMonitorHistoryItemActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("122/82", text(fromRow, R.id.shealth_monitor_bp_history_item_value));
        assertEquals("70", text(fromRow, R.id.shealth_monitor_bp_history_item_hr));
        // Only the ending is compared, since the item screen's time text is expected to end with
        // the row's time.
        assertTrue(text(fromRow, R.id.shealth_monitor_bp_history_item_time).endsWith(rowTime));

        // The home card is built on the history activity and loads the latest reading by itself,
        // hence the wait for its time text.
        SHealthMonitorBpDataView card = new SHealthMonitorBpDataView(history);
        TextView cardTime = card.findViewById(R.id.shealth_monitor_bp_card_data_top_time);
        waitFor(() -> cardTime.getText().length() > 0);
        card.findViewById(R.id.shealth_monitor_bp_card_data_top_add_note).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        // A card click marks its intent with fromHome, unlike a row click.
        assertTrue(next.getBooleanExtra("fromHome", false));
        Activity fromCard = Robolectric.buildActivity(SHealthMonitorHistoryItemActivity.class, next).setup().get();
        assertEquals("122/82", text(fromCard, R.id.shealth_monitor_bp_history_item_value));
        // The item screen opened from the card shows the same time as the card.
        assertEquals(cardTime.getText().toString(), text(fromCard, R.id.shealth_monitor_bp_history_item_time));
    }

    @Test
    public void introCardOpensTheBpPropositionWhoseButtonOpensTheHowTo() {
        // As in a fresh app process, no controller is registered yet, so the top card shows its intro card.
        ReflectionHelpers.setStaticField(ControlManager.class, "sInstance", null);
        // Any built activity serves as the host for the top card and records the intent the click
        // starts.
        Activity host = Robolectric.buildActivity(SHealthMonitorBpHowToUseActivity.class).setup().get();
        View topCard = BloodPressureController.getInstance().getTopCardView(host);
        ((ViewGroup) topCard.findViewById(R.id.proto_type_root)).getChildAt(0).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SHealthMonitorBpPropositionActivity.class.getName(), next.getComponent().getClassName());
        Activity proposition = Robolectric.buildActivity(SHealthMonitorBpPropositionActivity.class, next).setup().get();
        assertEquals(proposition.getString(R.string.shealth_monitor_bp_name), text(proposition, R.id.mPropositionTitle));
        assertEquals(proposition.getString(R.string.shealth_monitor_bp_intro_card_desc), text(proposition, R.id.mPropositionDesc));
        // The proposition's how-to button leads back to the how-to screen.
        proposition.findViewById(R.id.mHowToUseButton).performClick();
        assertEquals(SHealthMonitorBpHowToUseActivity.class.getName(),
                shadowOf(proposition).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usAboutViewsManufacturerRowOpensTheManufacturersNameAndAddress() {
        // The about view is built with a US SIM country, whose manufacturer row opens the
        // manufacturer screen.
        ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", "US");
        Activity host = Robolectric.buildActivity(SHealthMonitorBpHowToUseActivity.class).setup().get();
        // The about view comes from the controller and starts its screens through the host that
        // was just set up.
        View about = new BloodPressureController().getView(ControlInterface.ViewType.ABOUT_VIEW);
        about.findViewById(R.id.mManufacturer).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SHealthMonitorManufacturerActivity.class.getName(), next.getComponent().getClassName());
        Activity manufacturer = Robolectric.buildActivity(SHealthMonitorManufacturerActivity.class, next).setup().get();
        // Name and address come from the home module's strings and ids, not the BP ones.
        assertEquals(manufacturer.getString(com.samsung.android.shealthmonitor.home.R.string.home_manufacturer_name),
                text(manufacturer, com.samsung.android.shealthmonitor.home.R.id.shealth_monitor_manufacturer_name));
        assertEquals(manufacturer.getString(com.samsung.android.shealthmonitor.home.R.string.home_manufacturer_address),
                text(manufacturer, com.samsung.android.shealthmonitor.home.R.id.shealth_monitor_manufacturer_address));
    }

    @Test
    public void koreanPairingRowOpensTheAccessoriesWithTheRegisteredCuffsAndScan() {
        ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", "KR");
        // The setup has loaded the controllers on this Korean watch.
        ControlManager.getInstance().forceReloadInterface();
        // One registered and bonded cuff, so the accessories screen will have exactly one row.
        WatchHost.bondCuff("00:11:22:33:44:55");
        BpSharedPreferenceHelper.setBpRegisterBleDevice("[{\"first\":\"Cuff A\",\"second\":\"00:11:22:33:44:55\"}]");
        // The step scenario extra is passed as it stands; the test relies only on the Korean pair
        // row appearing after the right button.
        Activity steps = Robolectric.buildActivity(SHealthMonitorBpCalibrateFirstPrerequisiteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SHealthMonitorBpCalibrateFirstPrerequisiteActivity.class)
                        .putExtra("BP_CALIBRATE_FIRST_PREREQUISITE_STEP_SCENARIO", 123)).setup().get();
        ((BottomNavigationLayout) steps.findViewById(R.id.mNavigationLayout)).mRightButton.performClick();
        // The right button moves on to step 2, where the Korean pairing row is shown.
        steps.findViewById(R.id.calibrate_first_prerequisite_step2_kor_pair).performClick();

        Intent next = shadowOf(steps).getNextStartedActivity();
        assertEquals(SHealthMonitorAccessoriesActivity.class.getName(), next.getComponent().getClassName());
        Activity accessories = Robolectric.buildActivity(SHealthMonitorAccessoriesActivity.class, next).setup().get();
        LinearLayout cuffs = accessories.findViewById(R.id.bp_accessory_list);
        assertEquals(1, cuffs.getChildCount());
        assertEquals("Cuff A", text(accessories, R.id.accessory_item_name));
        // Besides the registered cuff's name, the screen shows a Scan button for looking for new
        // cuffs.
        assertEquals("Scan", text(accessories, R.id.bp_accessory_scan_button));
    }
}
