package com.samsung.android.shealthmonitor.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * B6: each AppCompat screen checks on start whether the device is rooted; on a rooted device a
 * dialog says the app can't be used, and closing it closes the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAppCompatActivityStartTest {
    private static final String ROOTING_DIALOG = "rooting_check_dialog";

    private SHealthMonitorLabelActivity start() {
        SHealthMonitorLabelActivity activity = Robolectric.buildActivity(SHealthMonitorLabelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theTestDeviceIsNotRootedSoTheScreenStays() {
        // Robolectric's device is a release build ("robolectric" tags) without su.
        SHealthMonitorLabelActivity activity = start();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ROOTING_DIALOG));
        assertFalse(activity.checkRootingDevice());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onATestKeysBuildTheDialogClosesTheApp() {
        ShadowBuild.setTags("test-keys");
        SHealthMonitorLabelActivity activity = start();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ROOTING_DIALOG);
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
