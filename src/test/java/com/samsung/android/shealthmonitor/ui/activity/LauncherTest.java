/*
 * Starts the app the way the home screen does and follows where each screen leads, all in one
 * Robolectric process. launch() builds the launcher from the package's launch intent and checks
 * that it finishes. The tests then read the screens it started from the application shadow, one
 * intent per getNextStartedActivity call. The first test builds home from the intent the launcher
 * sent, checks its three rows, taps each row and ends on the version text of the label screen. The
 * second test installs a different vendor value and polls for the error screen, because that
 * result arrives from another thread.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.home.R;
import com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorLabelActivity;
import com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorMainActivity;
import com.samsung.android.shealthmonitor.host.WatchHost;
import com.samsung.android.shealthmonitor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The program's start: the launcher's intent leads to the home list, whose rows open the BP,
 * ECG and version screens; a phone of another vendor gets the not-supported error instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Every helper reads started intents from this application's shadow, so each launch, tap and
     * poll draws on the same queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher started from PackageManager's launch intent: it starts home and closes. */
    private void launch() {
        // The launch intent comes from the manifest's launcher entry, so building MainActivity
        // with it starts the app as the home screen would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // setup() runs create, start and resume. The launcher must have called finish() within
        // them, before anything else is checked.
        assertTrue(launcher.isFinishing());
    }

    /** Taps row index of the home list; returns the class of the screen it started. */
    private String tap(ViewGroup rows, int index) {
        // The click goes to the row's mMain view, which holds the handler. If nothing starts,
        // getNextStartedActivity returns null and the next call throws, which fails the test.
        rows.getChildAt(index).findViewById(R.id.mMain).performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensHomeWhoseRowsOpenBpEcgAndTheVersion() {
        WatchHost.install(70, Map.of("vendor", "samsung"));
        launch();
        // This is the intent MainActivity sent during launch(). Reading it here removes it from
        // the queue, so the taps below see only their own starts.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(SHealthMonitorMainActivity.class.getName(), home.getComponent().getClassName());
        // Home is built from the very intent the launcher sent, so any extras the launcher put in
        // reach it.
        Activity main = Robolectric.buildActivity(SHealthMonitorMainActivity.class, home).setup().get();
        ViewGroup rows = main.findViewById(R.id.main_item_container);
        // The rows come in a fixed order: BP first, ECG second, information third. Their titles
        // come from the bp and ecg modules' resources and from home's own resources.
        assertEquals(3, rows.getChildCount());
        String[] titles = {main.getString(com.samsung.android.shealthmonitor.bp.R.string.shealth_monitor_bp_name_abb),
                main.getString(com.samsung.android.shealthmonitor.ecg.R.string.ecg_app_name),
                main.getString(R.string.shealthmonitor_home_information)};
        for (int i = 0; i < titles.length; i++) {
            // Index i of the titles array must match child i of the container, so this also checks
            // the order of the rows.
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.mTitleText)).getText().toString());
        }

        // Each tap takes the next intent from the queue. A tap that starts nothing, or starts two
        // screens, shifts every later check.
        assertEquals("com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity", tap(rows, 0));
        // EcgCard picks the main screen while the wrist guide is not due.
        assertEquals("com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity", tap(rows, 1));
        // The information row opens the label screen, not a further list.
        String information = tap(rows, 2);
        assertEquals(SHealthMonitorLabelActivity.class.getName(), information);

        // The label screen is built without an intent, so it needs no extras to show the version
        // line.
        Activity label = Robolectric.buildActivity(SHealthMonitorLabelActivity.class).setup().get();
        TextView version = label.findViewById(R.id.version);
        // The expected text is the base module's version format, filled in with
        // Utils.getAppVersionName().
        assertEquals(label.getString(com.samsung.android.shealthmonitor.base.R.string.base_label_version, Utils.getAppVersionName()), version.getText().toString());
        // The manifest carries the build's version (the pom's).
        assertTrue(version.getText().toString().endsWith(" 1.0"));
    }

    @Test
    public void phoneOfAnotherVendorGetsTheNotSupportedError() throws Exception {
        WatchHost.install(70, Map.of("vendor", "other"));
        launch();

        // The vendor check runs off the main thread: the error screen comes beside home's start.
        long end = System.currentTimeMillis() + 10_000;
        Intent error = null;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(ErrorActivity.class.getName())) {
                error = started;
                break;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the deadline passes without an error screen, error is still null and this line fails
        // the test.
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        // The default of 0 means a missing extra cannot pass as 3.
        assertEquals(3, error.getIntExtra("intent_error_type", 0));
    }
}
