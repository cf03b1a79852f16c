/*
 * Drives every built activity through Robolectric in the round-watch configuration and gathers all
 * problems into one list that is asserted empty at the end. A static table maps class names,
 * optionally suffixed with "#label" for extra cases, to a Start. Each Start prepares the intent
 * and shared state, says whether the activity should stay open, and tells when it has loaded. The
 * test first checks that each declared, loadable activity has a row. It then starts each row in
 * order and, for screens that should stay open, walks the visible view tree to check where texts
 * lie and whether they overlap.
 */
package com.samsung.android.shealthmonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.roomdata.manager.DataRoomEcgManager;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.ui.pdflibrary.TestPdf;
import com.samsung.android.shealthmonitor.util.CSCUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Each activity that the manifest declares and the build holds starts from the intent its callers use, with their
 * extras, and opens (or ends as its code says) on the round watch, where each text it shows can be read: inside the
 * window or in a scrolling parent, and over no other text. An activity that joins the build gets its row in STARTS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityStartsTest {
    /**
     * Turns the short names in the table into fully qualified class names, matching the names the
     * manifest reports.
     */
    private static final String PKG = "com.samsung.android.shealthmonitor.";

    /**
     * Insertion-ordered so rows run in the order written; a key may end in "#label" to give one
     * class a second row, which the manifest check does not count.
     */
    private static final Map<String, Start> STARTS = new LinkedHashMap<>();

    /** The extras (and host state) a caller sets up, whether the screen stays open, and when it has loaded. */
    private static final class Start {
        final Consumer<Intent> mExtras;
        final boolean mOpens;
        final Predicate<Activity> mLoaded;

        Start(Consumer<Intent> extras, boolean opens, Predicate<Activity> loaded) {
            mExtras = extras;
            mOpens = opens;
            mLoaded = loaded;
        }
    }

    private static void opens(String name, Consumer<Intent> extras) {
        // Ready as soon as setup has run; only the custom rows below wait for content.
        STARTS.put(PKG + name, new Start(extras, true, activity -> true));
    }

    private static void ends(String name, Consumer<Intent> extras) {
        STARTS.put(PKG + name, new Start(extras, false, activity -> true));
    }

    /** The BP history with two stored readings, checked once its list holds them. */
    private static void historyWithTwoReadings() {
        STARTS.put(PKG + "bp.ui.activity.SHealthMonitorHistoryActivity", new Start(intent -> {
            long now = System.currentTimeMillis();
            // Stored on a separate thread that is joined, so both readings exist before the
            // activity is built and the main thread never does the database write.
            Thread store = new Thread(() -> {
                DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(now - 2_000, 118, 78, 66, "cal"));
                DataRoomBpManager.getInstance().insertBpData(new BloodPressureData(now - 1_000, 122, 82, 70, "cal"));
            });
            store.start();
            try {
                store.join();
            } catch (InterruptedException e) {
                // Consumer cannot throw checked exceptions, so the interrupt surfaces as an
                // unchecked one and the test's catch reports the row.
                throw new IllegalStateException(e);
            }
        }, true, history -> {
            // The history loads its period 150 ms after it opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The count must be exactly 2, so any other stored BP reading makes this row fail.
            return ((ListView) history.findViewById(
                    com.samsung.android.shealthmonitor.bp.R.id.shealth_monitor_bp_history_list)).getCount() == 2;
        }));
    }

    /** An ECG record's detail with the uuid of a stored record, checked once it shows the record. */
    private static void ecgDetailOfAStoredRecord() {
        STARTS.put(PKG + "ecg.ui.activity.SHealthMonitorEcgItemDetailActivity", new Start(intent -> {
            long now = System.currentTimeMillis();
            // The record's first field, "ecg-1", is the uuid that the detail extra below asks for.
            Thread store = new Thread(() -> DataRoomEcgManager.getInstance().insertEcgData(new ElectroCardioGramData(
                    "ecg-1", "watch-1", "com.samsung.health.ecg", now, now, now, 0, 500.0, 72, 1, "[1,3]", new double[] {0})));
            store.start();
            try {
                store.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            intent.putExtra("detail_uuid", "ecg-1");
        }, true, detail -> ((TextView) detail.findViewById(
                com.samsung.android.shealthmonitor.ecg.R.id.ecg_item_title)).length() > 0));
    }

    /** The about views open the ISO label screens on Taiwanese models only. */
    private static void taiwan(Intent intent) {
        // Changes a static that all rows share; the test's finally block sets it back to null
        // after every row.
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
        historyWithTwoReadings();
        opens("bp.ui.activity.SHealthMonitorBpHistoryRecalibrate", intent -> { });
        opens("bp.ui.activity.SHealthMonitorHistoryItemActivity",
                intent -> intent.putExtra("data", new BloodPressureData(System.currentTimeMillis(), 122, 82, 70, "cal")));
        opens("bp.ui.activity.SHealthMonitorBpPropositionActivity", intent -> { });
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
        // Same class as the row above but under a "#measured" key, which the test strips; this
        // case sets a measurement, so the screen must stay open.
        opens("ecg.ui.activity.EcgResultActivity#measured", intent -> ReflectionHelpers.setStaticField(
                com.samsung.android.shealthmonitor.ecg.manager.EcgMeasurementManager.class, "mCardioGramData",
                new ElectroCardioGramData(System.currentTimeMillis(), 1, 62, 500.0, new double[] {0})));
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
        ecgDetailOfAStoredRecord();
        opens("ecg.ui.activity.SHealthMonitorEcgWristSetupActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorMainActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorLabelActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorSetupActivity", intent -> intent.putExtra("new_device", true));
        opens("home.ui.activity.SHealthMonitorTermsAndConditionActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorPrivacyPolicyActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorManufacturerActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorAccessoriesActivity", intent -> { });
        opens("home.ui.activity.SHealthMonitorProfileEditActivity", intent -> { });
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
        // The same class runs twice: type 1 must keep the screen open, and type -1 under the
        // "#unknown type" key must close it.
        opens("ui.activity.ErrorActivity", intent -> intent.putExtra("intent_error_type", 1));
        ends("ui.activity.ErrorActivity#unknown type", intent -> intent.putExtra("intent_error_type", -1));
        opens("ui.activity.BtErrorActivity", intent -> { });
        opens("ui.activity.SHealthMonitorPermissionActivity",
                intent -> intent.putExtra("permissions", new String[] {Manifest.permission.BODY_SENSORS}));
        opens("ui.activity.SHealthMonitorPdfViewerActivity", intent -> {
            try {
                // Any failure while building the file is rethrown unchecked, since a Consumer
                // cannot throw checked exceptions.
                intent.putExtra("type", 1).putExtra("file", TestPdf.make(RuntimeEnvironment.getApplication()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void eachDeclaredActivityOfTheBuildStartsFromItsCallersIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Host state is set once for the whole run, before any row starts.
        WatchHost.install(70, Collections.singletonMap("vendor", "Samsung"));
        List<String> failures = new ArrayList<>();

        // Activities are read from the package manager, so the list follows the manifest rather
        // than the table.
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            try {
                // A declared class that the build does not hold is skipped, so manifest entries
                // whose classes are not built need no row.
                Class.forName(info.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // Matched on the plain class name, so a "#label" row alone does not cover a class.
            if (!STARTS.containsKey(info.name)) {
                failures.add(info.name + ": built but has no row");
            }
        }

        for (Map.Entry<String, Start> row : STARTS.entrySet()) {
            // E.g. the key ending in "ErrorActivity#unknown type" becomes the plain ErrorActivity
            // class name.
            String name = row.getKey().split("#")[0];
            try {
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                Intent intent = new Intent(app, type);
                // Extras run before the build, so any static state they set is in place when
                // onCreate reads it.
                row.getValue().mExtras.accept(intent);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Drains the work that the activity posted to the main thread during setup, before
                // the first load check.
                shadowOf(Looper.getMainLooper()).idle();
                // A null result means the load check never passed within the 10_000 limit.
                if (WatchHost.waitFor(() -> row.getValue().mLoaded.test(activity) ? activity : null, 10_000) == null) {
                    failures.add(row.getKey() + ": didn't load");
                } else if (activity.isFinishing() == row.getValue().mOpens) {
                    failures.add(row.getKey() + (row.getValue().mOpens ? ": finished" : ": stayed open"));
                } else if (row.getValue().mOpens) {
                    checkTexts(row.getKey(), activity.getWindow().getDecorView(), failures);
                }
            } catch (Throwable e) {
                failures.add(row.getKey() + ": " + e);
            } finally {
                // Reset after every row, whatever happened, so a Taiwan row cannot change the rows
                // after it.
                ReflectionHelpers.setStaticField(CSCUtils.class, "sSimNetworkCountry", null);
            }
        }
        // Comparing with an empty list prints every collected failure in one message.
        assertEquals(Collections.emptyList(), failures);
    }

    /** Each shown, non-empty text lies in the window or in a scrolling parent, and over no other. */
    private static void checkTexts(String name, View root, List<String> failures) {
        List<TextView> texts = new ArrayList<>();
        collectTexts(root, texts);
        // The decor view's size stands for the window, in pixels, with its origin at the top left.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<Rect> seen = new ArrayList<>();
        for (TextView text : texts) {
            int[] at = new int[2];
            text.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + text.getWidth(), at[1] + text.getHeight());
            // && binds tighter than ||, so a text fails if it has no area, or if it leaves the
            // window with no scrolling ancestor; e.g. on the 454-pixel window a text spanning y
            // 440 to 480 fails unless a ScrollView or list holds it.
            if (place.isEmpty() || !window.contains(place) && !inScrollingParent(text)) {
                failures.add(name + ": \"" + text.getText() + "\" at " + place + " can't be read");
            }
            // Where two texts overlap, only the parts that their parents let show count.
            Rect visible = new Rect();
            // A text with no visible part gets an empty rect at the origin, kept so that indices
            // stay aligned with texts.
            seen.add(text.getGlobalVisibleRect(visible) ? visible : new Rect());
        }
        for (int i = 0; i < texts.size(); i++) {
            // Each unordered pair is tested once, since j starts after i.
            for (int j = i + 1; j < texts.size(); j++) {
                if (Rect.intersects(seen.get(i), seen.get(j))) {
                    failures.add(name + ": \"" + texts.get(i).getText() + "\" lies over \"" + texts.get(j).getText() + "\"");
                }
            }
        }
    }

    private static void collectTexts(View view, List<TextView> texts) {
        // A hidden or gone view skips its whole subtree, even a child that is marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not collected, so an empty label never counts as unreadable or
        // overlapping.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean inScrollingParent(View view) {
        // Climbs until the parent is no longer a View, that is, past the root of the hierarchy.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }
}
