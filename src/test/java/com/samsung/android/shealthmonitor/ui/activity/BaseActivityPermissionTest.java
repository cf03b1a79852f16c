/*
 * Checks the BODY_SENSORS request that a BaseActivity screen makes on start, using
 * BtErrorActivity. Each test builds the screen and confirms the request. It then feeds a result
 * straight into onRequestPermissionsResult and reads isPermissionGranted and isFinishing. Whether
 * a refusal closes the screen at once or goes through the settings dialog depends on the shadow
 * package manager's rationale flag, which stays false unless a test sets it.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.shealthmonitor.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Every BaseActivity screen asks for BODY_SENSORS; granted, the screen stays; refused, the
 * app's screens close (at once, or from the settings dialog after "don't ask again").
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPermissionTest {
    private static final String[] BODY_SENSORS = {Manifest.permission.BODY_SENSORS};
    private final Application mApp = RuntimeEnvironment.getApplication();

    private BtErrorActivity startAndCheckRequest() {
        // setup() runs create, start and resume, so the request made on start is already recorded
        // when it is read.
        BtErrorActivity activity = Robolectric.buildActivity(BtErrorActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every test answers with this same request code, so a screen that asked with another code
        // would fail here first.
        assertEquals(9999, request.requestCode);
        assertArrayEquals(BODY_SENSORS, request.requestedPermissions);
        return activity;
    }

    @Test
    public void grantedTheScreenStays() {
        BtErrorActivity activity = startAndCheckRequest();
        // The grant is recorded on the application as well as passed in the result array, so the
        // screen reads granted from either source.
        shadowOf(mApp).grantPermissions(Manifest.permission.BODY_SENSORS);
        activity.onRequestPermissionsResult(9999, BODY_SENSORS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isPermissionGranted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedTheAppCloses() {
        BtErrorActivity activity = startAndCheckRequest();
        // A rationale of true marks an ordinary refusal, after which the screen must finish
        // immediately.
        shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.BODY_SENSORS, true);
        activity.onRequestPermissionsResult(9999, BODY_SENSORS, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isPermissionGranted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedForGoodTheDialogOffersSettingsAndCancelClosesTheApp() {
        BtErrorActivity activity = startAndCheckRequest();
        activity.onRequestPermissionsResult(9999, BODY_SENSORS, new int[]{PackageManager.PERMISSION_DENIED});
        // With the rationale left false, the refusal counts as permanent; the dialog arrives
        // through a fragment transaction, so the looper is idled before looking it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permission_dialog");
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());

        View cancel = dialog.getView().findViewById(R.id.permission_cancel_button);
        // Clicking cancel is what finishes the screen; until then isFinishing was false.
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }
}
