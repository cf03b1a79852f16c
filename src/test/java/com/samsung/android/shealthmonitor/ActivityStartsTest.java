package com.samsung.android.shealthmonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.ui.pdflibrary.TestPdf;
import com.samsung.android.shealthmonitor.util.CSCUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Each activity that the manifest declares and the build holds starts from the intent its callers use, with their
 * extras, and opens (or ends as its code says). An activity that joins the build gets its row in STARTS.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStartsTest {
    private static final String PKG = "com.samsung.android.shealthmonitor.";

    private static final Map<String, Start> STARTS = new LinkedHashMap<>();

    /** The extras (and host state) a caller sets up, and whether the screen stays open. */
    private static final class Start {
        final Consumer<Intent> mExtras;
        final boolean mOpens;

        Start(Consumer<Intent> extras, boolean opens) {
            mExtras = extras;
            mOpens = opens;
        }
    }

    private static void opens(String name, Consumer<Intent> extras) {
        STARTS.put(PKG + name, new Start(extras, true));
    }

    private static void ends(String name, Consumer<Intent> extras) {
        STARTS.put(PKG + name, new Start(extras, false));
    }

    /** The about views open the ISO label screens on Taiwanese models only. */
    private static void taiwan(Intent intent) {
        ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", "TW");
    }

    static {
        opens("bp.ui.activity.BpResultActivity", intent -> {
            BloodPressureData data = new BloodPressureData("uuid-1");
            data.setSystolic(120);
            data.setDiastole(80);
            data.setHeartRate(70);
            intent.putExtra("DATA", data);
        });
        opens("bp.ui.activity.BpErrorActivity", intent -> intent.putExtra("bp_error_case", 2).putExtra("bp_is_cal", true));
        opens("bp.ui.activity.BpNotSupportGuideActivity", intent -> { });
        opens("bp.ui.activity.SHealthMonitorBPISOLabelActivity", ActivityStartsTest::taiwan);
        opens("bp.ui.activity.SHealthMonitorBPLabelActivity", intent -> { });
        opens("bp.ui.activity.SHealthMonitorHistoryActivity", intent -> { });
        opens("bp.ui.activity.SHealthMonitorBpHistoryRecalibrate", intent -> { });
        opens("bp.ui.activity.SHealthMonitorBpHowToUseActivity", intent -> { });
        opens("bp.ui.activity.SHealthMonitorBpHowToUseDetailActivity", intent -> intent.putExtra("HOW_TO_USE_TYPE", 2));
        opens("bp.ui.activity.SHealthMonitorBpCalibrateFirstPrerequisiteActivity",
                intent -> intent.putExtra("BP_CALIBRATE_FIRST_PREREQUISITE_STEP_SCENARIO", 123));
        ends("bp.ui.activity.SHealthMonitorDeepLinkActivity",
                intent -> intent.putExtra("parameter", "shealthmonitor://main?target=none"));
        opens("ecg.ui.activity.EcgMainActivity", intent -> { });
        opens("ecg.ui.activity.EcgReadyActivity", intent -> { });
        opens("ecg.ui.activity.EcgMeasureActivity", intent -> { });
        // Opened with no measurement behind it, the result screen closes.
        ends("ecg.ui.activity.EcgResultActivity", intent -> ReflectionHelpers.setStaticField(
                com.samsung.android.shealthmonitor.ecg.manager.EcgMeasurementManager.class, "mCardioGramData", null));
        opens("ecg.ui.activity.SHealthMonitorECGISOLabelActivity", ActivityStartsTest::taiwan);
        opens("ecg.ui.activity.SHealthMonitorECGLabelActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgHistoryActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgOnBoardingActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgHowToUseActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgHowToUsePossibleResultActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgHowToUseRecordEcgActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgHowToUseTroubleshootingActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgHowToUseYouShouldKnowActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgOnBoardingDoneActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgPropositionActivity", intent -> { });
        opens("ecg.ui.activity.SHealthMonitorEcgWristGuideActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorMainActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorLabelActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorSetupActivity", intent -> intent.putExtra("new_device", true));
        opens("home.ui.activity.SHealthMonitorTermsAndConditionActivity", intent -> { });
        opens("ihrn.ui.activity.IhrnNotEnoughStorageActivity", intent -> { });
        opens("ihrn.ui.activity.IhrnAlertActivity", intent -> { });
        opens("ihrn.ui.activity.IhrnAlertDetailActivity", intent -> { });
        opens("ihrn.ui.activity.IhrnTestSettingActivity", intent -> { });
        opens("ihrn.ui.activity.IhrnTestScenarioSelectActivity", intent -> { });
        // The launcher starts home (or the ECG-only main screen) and closes.
        ends("ui.activity.MainActivity", intent -> { });
        // The measuring screens check the watch's free storage first.
        opens("bp.ui.activity.BpMainActivity", intent -> WatchHost.freeStorage(1L << 30));
        opens("bp.ui.activity.BpMeasureRunActivity", intent -> { });
        // Before the sensor permission is granted, the calibration answers no_permission and closes.
        ends("bp.ui.activity.BpCalibrationActivity", intent -> intent.setAction("start_calibration"));
        opens("ui.activity.ErrorActivity", intent -> intent.putExtra("intent_error_type", 1));
        ends("ui.activity.ErrorActivity#unknown type", intent -> intent.putExtra("intent_error_type", -1));
        opens("ui.activity.BtErrorActivity", intent -> { });
        opens("ui.activity.SHealthMonitorPermissionActivity",
                intent -> intent.putExtra("permissions", new String[] {Manifest.permission.BODY_SENSORS}));
        opens("ui.activity.SHealthMonitorPdfViewerActivity", intent -> {
            try {
                intent.putExtra("type", 1).putExtra("file", TestPdf.make(RuntimeEnvironment.getApplication()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void eachDeclaredActivityOfTheBuildStartsFromItsCallersIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchHost.install(70, Collections.singletonMap("vendor", "Samsung"));
        List<String> failures = new ArrayList<>();

        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            try {
                Class.forName(info.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!STARTS.containsKey(info.name)) {
                failures.add(info.name + ": built but has no row");
            }
        }

        for (Map.Entry<String, Start> row : STARTS.entrySet()) {
            String name = row.getKey().split("#")[0];
            try {
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                Intent intent = new Intent(app, type);
                row.getValue().mExtras.accept(intent);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                if (activity.isFinishing() == row.getValue().mOpens) {
                    failures.add(row.getKey() + (row.getValue().mOpens ? ": finished" : ": stayed open"));
                }
            } catch (Throwable e) {
                failures.add(row.getKey() + ": " + e);
            } finally {
                ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", null);
            }
        }
        assertEquals(Collections.emptyList(), failures);
    }
}
