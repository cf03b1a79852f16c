/*
 * Checks the round trip between PermissionHelper and the permission screen, from the request to
 * the listener's answer. ask() has the helper start the screen from a plain host activity, builds
 * the screen from that intent and checks its permission request. Each test then hands the system's
 * result to onRequestPermissionsResult directly and idles the main looper so the broadcast reaches
 * the listener. mAnswers keeps answers in arrival order, so comparing it to a one-item list proves
 * that exactly one answer came back.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.samsung.android.shealthmonitor.helper.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * PermissionHelper opens the permission screen, which answers by its broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SHealthMonitorPermissionActivityTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> mAnswers = new ArrayList<>();
    /**
     * The screen that asks, as the history and download views do from their activity.
     */
    private Activity mHost;

    /**
     * getContext returns the host. The helper therefore starts the screen from the host, and ask()
     * reads the intent from the host's shadow, not the application's.
     */
    private final PermissionHelper.PermissionInterfaceWithDenied mListener = new PermissionHelper.PermissionInterfaceWithDenied() {
        @Override
        public Context getContext() {
            return mHost;
        }

        @Override
        public void onPermissionGranted() {
            mAnswers.add("granted");
        }

        @Override
        public void onPermissionDenied() {
            mAnswers.add("denied");
        }
    };

    @Before
    public void setUp() {
        // Body sensors is granted before each test. The request checked in ask() must then list
        // storage alone.
        shadowOf(mApp).grantPermissions(Manifest.permission.BODY_SENSORS);
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Asks through the helper and opens the screen it started; checks the screen's request.
     */
    private SHealthMonitorPermissionActivity ask(boolean showReason) {
        // showReason is passed to the helper; with false, a denial comes back as "denied".
        new PermissionHelper(mListener).showPermission(STORAGE, showReason);
        Intent intent = shadowOf(mHost).getNextStartedActivity();
        assertEquals(SHealthMonitorPermissionActivity.class.getName(), intent.getComponent().getClassName());
        SHealthMonitorPermissionActivity activity =
                Robolectric.buildActivity(SHealthMonitorPermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The results below are sent back with this same request code 1.
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        return activity;
    }

    @Test
    public void grantedIsBroadcast() {
        SHealthMonitorPermissionActivity activity = ask(true);
        // The grant is also recorded in the shadow, so the app's permission state agrees with the
        // result passed next.
        shadowOf(mApp).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        // The answer goes out as a broadcast. Idling the main looper delivers it to the helper,
        // which calls the listener.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("granted"), mAnswers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedForGoodIsBroadcastWhenNoReasonIsShown() {
        SHealthMonitorPermissionActivity activity = ask(false);
        // Nothing is granted in the shadow, so the state stays denied along with the result.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("denied"), mAnswers);
        assertTrue(activity.isFinishing());
    }
}
