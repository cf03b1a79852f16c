/*
 * Starts the PDF viewer with a generated test PDF and checks its start path. The rooting check
 * decides whether a rooting dialog is shown, and on an unrooted device the wearable setup check is
 * requested by broadcast. ShadowBuild changes the build tags to make the check fail.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.shealthmonitor.ui.pdflibrary.TestPdf;
import com.samsung.android.shealthmonitor.util.CommonConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Each AppCompat screen (here the PDF viewer) checks on start whether the device is rooted,
 * then has the wearable setup checked; on a rooted device a dialog says the app can't be used, and
 * closing it closes the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAppCompatActivityStartTest {
    /**
     * Tag under which the rooting dialog fragment is found in the support fragment manager.
     */
    private static final String ROOTING_DIALOG = "rooting_check_dialog";

    private SHealthMonitorPdfViewerActivity start() throws Exception {
        // Type 1 and a file made by TestPdf give the viewer a document to open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SHealthMonitorPdfViewerActivity.class)
                .putExtra("type", 1)
                .putExtra("file", TestPdf.make(RuntimeEnvironment.getApplication()));
        SHealthMonitorPdfViewerActivity activity =
                Robolectric.buildActivity(SHealthMonitorPdfViewerActivity.class, intent).setup().get();
        // setup() only reaches resume; idling then runs work posted during start, such as showing
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theTestDeviceIsNotRootedSoTheScreenStays() throws Exception {
        // Robolectric's device is a release build ("robolectric" tags) without su.
        SHealthMonitorPdfViewerActivity activity = start();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ROOTING_DIALOG));
        // Called again directly, checkRootingDevice must agree with the missing dialog.
        assertFalse(activity.checkRootingDevice());
        assertFalse(activity.isFinishing());
        // Then the app is asked to check the wearable setup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> CommonConstants.ACTION_CHECK_WEARABLE_SETUP.equals(intent.getAction())));
    }

    @Test
    public void onATestKeysBuildTheDialogClosesTheApp() throws Exception {
        // The tags are set before the activity starts, because the check runs during start.
        ShadowBuild.setTags("test-keys");
        SHealthMonitorPdfViewerActivity activity = start();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ROOTING_DIALOG);
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());

        // Dismissing the dialog is enough; once the looper has handled the dismissal, the screen
        // must be finishing.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
