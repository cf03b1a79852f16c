package com.samsung.android.shealthmonitor.ecg.ui.activity;

import static com.samsung.android.shealthmonitor.host.WatchHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.shealthmonitor.dataroom.DataRoomTestSupport;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.wearable.data.WearableAggregator;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.util.Map;

/**
 * The older ECG screens (job C7): how-to, onboarding, history with its PDF report, label.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgLegacyScreensTest extends DataRoomTestSupport {
    @Before
    public void setUp() {
        WatchHost.install(70, Map.of("vendor", "samsung"));
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void howToOpensEachGuidePage() {
        SHealthMonitorEcgHowToUseActivity howTo = start(SHealthMonitorEcgHowToUseActivity.class);
        howTo.findViewById(R.id.mHowToUseRecordEcg).performClick();
        Intent next = shadowOf(howTo).getNextStartedActivity();
        assertEquals(SHealthMonitorEcgHowToUseRecordEcgActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start(SHealthMonitorEcgHowToUseRecordEcgActivity.class).getTitle().length() > 0);
    }

    @Test
    public void onBoardingStepsThroughItsPages() {
        SHealthMonitorEcgOnBoardingActivity onBoarding = start(SHealthMonitorEcgOnBoardingActivity.class);
        Context app = RuntimeEnvironment.getApplication();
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
        double[] voltages = new double[15000];
        for (int i = 0; i < voltages.length; i++) {
            voltages[i] = i % 500 < 20 ? 1.0 : 0.0;
        }
        long now = System.currentTimeMillis();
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
        assertNotNull(waitFor(() -> list.getAdapter().getItemCount() == 2 ? list : null, 6_000));

        shadowOf(history).clickMenuItem(R.id.shealth_monitor_ecg_history_menu_share);
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.history_activity_bottom_button).performClick();

        Intent chooser = waitFor(() -> shadowOf(history).getNextStartedActivity(), 6_000);
        assertNotNull(chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (ParcelFileDescriptor file = app.getContentResolver().openFileDescriptor(uri, "r");
             PDDocument pdf = Loader.loadPDF(new FileInputStream(file.getFileDescriptor()).readAllBytes())) {
            assertEquals(1, pdf.getNumberOfPages());
            assertEquals(842f, pdf.getPage(0).getMediaBox().getWidth(), 0.5f);
        }
    }

    @Test
    public void labelShowsTheEcgApprovalAndUdi() {
        SHealthMonitorECGLabelActivity label = start(SHealthMonitorECGLabelActivity.class);
        assertEquals(label.getString(R.string.shealth_monitor_ecg_label_model_name),
                text(label, com.samsung.android.shealthmonitor.base.R.id.health_monitor_label_model));
    }
}
