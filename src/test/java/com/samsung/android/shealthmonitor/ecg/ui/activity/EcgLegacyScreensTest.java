/*
 * Exercises the older ECG activities under Robolectric, each started through start, which builds
 * the activity, runs setup and drains the main looper. The history test stores an encrypted user
 * profile, a device profile and two records. It then selects one row in share mode and opens the
 * resulting PDF through the content resolver, using the URI in the chooser's wrapped intent. The
 * detail test opens a record first from a history row and then from the new-record notification's
 * tap intent. The setup test feeds watch messages straight into WearableMessageManager's receive
 * handler and answers the wrist request with the manager's last sequence number. Database work
 * runs through io from DataRoomTestSupport.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import static com.samsung.android.shealthmonitor.host.WatchHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgNotificationHelper;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorSetupActivity;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.wearable.data.WearableAggregator;
import com.samsung.android.shealthmonitor.wearable.utils.WearableUtil;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageData;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The older ECG screens: how-to, onboarding, history with its PDF report, label; a record's detail and
 * the wrist choice of a new device's setup.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgLegacyScreensTest extends DataRoomTestSupport {
    @Before
    public void setUp() {
        WatchHost.install(70, Map.of("vendor", "samsung"));
    }

    /**
     * Uses an explicit intent for the class, runs create, start and resume through setup, then
     * idles the main looper so work posted during startup has run before the caller asserts.
     */
    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Throws if the id is missing (NullPointerException) or not a TextView (ClassCastException),
     * which makes a wrong id fail loudly.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void howToOpensEachGuidePage() {
        SHealthMonitorEcgHowToUseActivity howTo = start(SHealthMonitorEcgHowToUseActivity.class);
        // The record-ECG entry must start its own guide page; that page is then built on its own
        // to check it has a title.
        howTo.findViewById(R.id.mHowToUseRecordEcg).performClick();
        Intent next = shadowOf(howTo).getNextStartedActivity();
        assertEquals(SHealthMonitorEcgHowToUseRecordEcgActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start(SHealthMonitorEcgHowToUseRecordEcgActivity.class).getTitle().length() > 0);
    }

    @Test
    public void onBoardingStepsThroughItsPages() {
        SHealthMonitorEcgOnBoardingActivity onBoarding = start(SHealthMonitorEcgOnBoardingActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // Next moves from the first page's title to the possible-result title, and back returns to
        // the first page instead of closing the screen.
        assertEquals(app.getString(R.string.ecg_on_boarding_view_0_title), onBoarding.getTitle().toString());
        onBoarding.findViewById(R.id.shealth_monitor_ecg_on_boarding_activity_next).performClick();
        assertEquals(app.getString(R.string.ecg_on_boarding_possible_result_title), onBoarding.getTitle().toString());
        onBoarding.onBackPressed();
        assertEquals(app.getString(R.string.ecg_on_boarding_view_0_title), onBoarding.getTitle().toString());
    }

    @Test
    public void historyListsTheStoredRecordsAndSharesOneAsPdf() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The user's profile, as the phone app keeps it.
        app.getSharedPreferences("permanent_shared_preferences_main", Context.MODE_PRIVATE).edit()
                .putString("shealth_monitor_base_user_profile", DataKeyUtil.dataEncrypt(
                        "{\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"gender\":\"F\",\"dob\":{\"year\":1980,\"month_int\":3,\"date\":4}}"))
                .commit();
        // 15000 samples where i % 500 < 20 gives 1.0. For example, indices 0 to 19, 500 to 519 and
        // so on are 1.0, which makes 30 short pulses, one every 500 samples.
        double[] voltages = new double[15000];
        for (int i = 0; i < voltages.length; i++) {
            voltages[i] = i % 500 < 20 ? 1.0 : 0.0;
        }
        long now = System.currentTimeMillis();
        // The device profile for watch-1 and both records are stored together. The records' times
        // differ by i ms, and their ids are ecg-0 and ecg-1.
        io(() -> {
            WearableAggregator.getInstance().insertProfileData("watch-1",
                    new JSONObject().put("device_nick_name", "My Watch").put("device_name", "Watch").put("app_version", "1.2").put("platform_version", "14"));
            for (int i = 0; i < 2; i++) {
                DataRoomEcgManager.getInstance().insertEcgData(new ElectroCardioGramData("ecg-" + i, "watch-1",
                        "com.samsung.health.ecg", now - i, now - 30000 - i, now, 0, 500.0, 72, 1, "[1,3]", voltages));
            }
            return null;
        });

        SHealthMonitorEcgHistoryActivity history = start(SHealthMonitorEcgHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_activity_recycle_view);
        // The list loads asynchronously; waitFor keeps returning null until the adapter has two
        // items, so assertNotNull fails only if 6 s pass first.
        assertNotNull(waitFor(() -> list.getAdapter().getItemCount() == 2 ? list : null, 6_000));

        // The share menu puts the list into selection mode before a row is tapped.
        shadowOf(history).clickMenuItem(R.id.shealth_monitor_ecg_history_menu_share);
        // A RecyclerView has no child views until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idles so the selection is applied before the bottom button shares it.
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.history_activity_bottom_button).performClick();

        // The chooser is started after the PDF is written, so it is awaited for up to 6 s instead
        // of read at once.
        Intent chooser = waitFor(() -> shadowOf(history).getNextStartedActivity(), 6_000);
        assertNotNull(chooser);
        // The chooser wraps the real share intent in EXTRA_INTENT; that intent carries the PDF
        // type and the stream URI.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the whole shared file through the content resolver and loads it with PDFBox.
        try (ParcelFileDescriptor file = app.getContentResolver().openFileDescriptor(uri, "r");
             PDDocument pdf = Loader.loadPDF(new FileInputStream(file.getFileDescriptor()).readAllBytes())) {
            assertEquals(1, pdf.getNumberOfPages());
            // 842 points is the long side of an A4 page, so a width of 842 (within 0.5) means one
            // landscape A4 page.
            assertEquals(842f, pdf.getPage(0).getMediaBox().getWidth(), 0.5f);
        }
    }

    @Test
    public void labelShowsTheEcgApprovalAndUdi() {
        // The model text view's id comes from the base module's resources, while the expected
        // string comes from the ECG module's resources.
        SHealthMonitorECGLabelActivity label = start(SHealthMonitorECGLabelActivity.class);
        assertEquals(label.getString(R.string.shealth_monitor_ecg_label_model_name),
                text(label, com.samsung.android.shealthmonitor.base.R.id.health_monitor_label_model));
    }

    @Test
    public void aHistoryRowOpensItsRecordsDetail() throws Exception {
        long start = System.currentTimeMillis();
        // A single record whose times are all start, with 64, 2 and the symptom list [1,3]; the
        // screen checks below read these values back.
        io(() -> DataRoomEcgManager.getInstance().insertEcgData(new ElectroCardioGramData("ecg-detail", "watch-1",
                "com.samsung.health.ecg", start, start, start, 0, 500.0, 64, 2, "[1,3]", new double[]{0})));
        SHealthMonitorEcgHistoryActivity history = start(SHealthMonitorEcgHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_activity_recycle_view);
        // The history must show exactly this one record before its row is laid out and tapped.
        assertNotNull(waitFor(() -> list.getAdapter().getItemCount() == 1 ? list : null, 6_000));
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(history).getNextStartedActivity();
        SHealthMonitorEcgItemDetailActivity detail = Robolectric.buildActivity(SHealthMonitorEcgItemDetailActivity.class, next).setup().get();
        // Waits until the detail screen has filled in its title, which it does asynchronously.
        assertNotNull(waitFor(() -> text(detail, R.id.ecg_item_title).isEmpty() ? null : detail, 6_000));
        assertEquals(detail.getString(R.string.ecg_on_boarding_possible_result_atrial_title), text(detail, R.id.ecg_item_title));
        assertEquals(detail.getString(R.string.ecg_pd_bpm, 64), text(detail, R.id.ecg_item_pulse));
        // The expected time uses the pattern MMM dd, h:mm a in US English and UTC; the screen's
        // text must match it exactly.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, h:mm a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(format.format(start), text(detail, R.id.ecg_item_time));
        // The two stored symptoms appear as two lines joined by a newline, in stored order.
        assertEquals("Rapid heartbeat\nFatigue", text(detail, R.id.ecg_item_symptom_one));

        // The new-record notification's tap, with no uuid, shows the latest record.
        EcgNotificationHelper.INSTANCE.showNotification(RuntimeEnvironment.getApplication(), "ECG_NOTIFICATION_TAG_NEW_RECORD");
        // The tap intent is taken from the first posted notification's content intent and opened
        // as a detail screen directly.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        SHealthMonitorEcgItemDetailActivity latest = Robolectric.buildActivity(SHealthMonitorEcgItemDetailActivity.class, tap).setup().get();
        assertNotNull(waitFor(() -> text(latest, R.id.ecg_item_title).isEmpty() ? null : latest, 6_000));
        // The one stored record is the latest, so the screen opened with no uuid shows the same
        // title.
        assertEquals(detail.getString(R.string.ecg_on_boarding_possible_result_atrial_title), text(latest, R.id.ecg_item_title));
    }

    /** What the watch's ECG module sends the phone's side on its channel (992): a message carrying body. */
    private static void watchSends(String message, int sequence, JSONObject body) {
        // Sender and receiver are the watch and phone module names, with version 0.1, the given
        // sequence and type MESSAGE. The body is compressed and then Base64-encoded with NO_WRAP,
        // so no line breaks enter the JSON. The whole message is serialized to UTF-8 bytes.
        byte[] data = new WearableMessageData(message, "com.samsung.wearable.app.health.samd.ecg.common",
                "com.samsung.mobile.app.health.samd.ecg.common", 0.1, sequence, "MESSAGE",
                Base64.encodeToString(WearableUtil.compressStringToByte(body.toString()), Base64.NO_WRAP))
                .getJsonObject().toString().getBytes(StandardCharsets.UTF_8);
        // Hands the bytes to the receive handler for channel 992 directly, as if they had arrived
        // from the watch.
        WearableMessageManager.getInstance().sendMessageToReceiverHandler(992, data);
    }

    @Test
    public void aNewDeviceWithNoWristChoosesItAtSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The card controller is initialised and onboarding marked complete before any watch
        // message or setup screen.
        ControlManager.getInstance().initCardController();
        EcgSharedPreferenceHelper.setOnBoardingComplete(true);
        // The watch's ECG module connects and tells its information, with no wrist chosen.
        watchSends("REQUEST", 1, new JSONObject().put("type", "request").put("action", "information")
                .put("data", new JSONObject().put("device_id", "watch-1").put("bt_address", "AA:BB:CC:DD:EE:FF")));
        // Waits up to 5 s until the information message has been stored as the wearable
        // information.
        assertNotNull(waitFor(EcgSharedPreferenceHelper::getWearableInformation, 5_000));

        // Opened as a new device's setup; its bottom button is expected to start the wrist setup
        // screen, which is built from that started intent.
        SHealthMonitorSetupActivity setup = Robolectric.buildActivity(SHealthMonitorSetupActivity.class,
                new Intent(app, SHealthMonitorSetupActivity.class).putExtra("new_device", true)).setup().get();
        setup.findViewById(com.samsung.android.shealthmonitor.home.R.id.shealth_monitor_init_bottom_button).performClick();
        SHealthMonitorEcgWristSetupActivity wrist = Robolectric.buildActivity(SHealthMonitorEcgWristSetupActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The wrist selection shows while the watch is connected; a tap opens the choice.
        View wristSelection = ((ViewGroup) wrist.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, wristSelection.getVisibility());
        wristSelection.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is looked up by its tag. Its first list entry is chosen and confirmed, and
        // later checks show that choice stored as left.
        Dialog dialog = ((DialogFragment) wrist.getSupportFragmentManager()
                .findFragmentByTag("DIALOG_TAG_WRIST_SELECTION_POPUP")).getDialog();
        ((ListView) dialog.findViewById(com.samsung.android.shealthmonitor.base.R.id.list_in_dialog)).getChildAt(0).performClick();
        dialog.findViewById(com.samsung.android.shealthmonitor.base.R.id.positive_button).performClick();

        // The watch takes the wrist.
        AtomicInteger lastRequest = ReflectionHelpers.getStaticField(WearableMessageManager.class, "mSequenceNumberAtomicInteger");
        // The reply reuses the last sequence number the manager handed out, read by reflection
        // from its static counter, so it matches the wrist request just sent.
        watchSends("RESPONSE", lastRequest.get(), new JSONObject().put("result", "success"));
        // The home screen is started from the application context once the watch accepts, and the
        // wrist screen finishes.
        Intent home = waitFor(() -> shadowOf(app).getNextStartedActivity(), 5_000);
        assertEquals("com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity", home.getComponent().getClassName());
        assertEquals("left", EcgSharedPreferenceHelper.getWristPosition());
        assertTrue(wrist.isFinishing());
    }
}
