/*
 * An upgrade, delivered to the app as its own package-replaced broadcast, is expected to clear the
 * first-install flag and to flag the privacy policy for US and KR only, while DE stays unflagged
 * and the US terms are not flagged.
 */
package com.samsung.android.shealthmonitor.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.shealthmonitor.host.WatchHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * After an upgrade, the policy documents changed since the last accepted version are flagged
 * for the countries they concern, for the setup screen to show.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyDocUpdateCheckerTest {

    @Test
    public void anUpgradeFlagsThePrivacyPolicyOfTheCountriesItChangedFor() {
        Application app = RuntimeEnvironment.getApplication();
        WatchHost.install(70, Collections.singletonMap("vendor", "samsung"));
        // Starting as a first install shows that handling the upgrade is what clears the flag.
        SharedPreferenceHelper.setAppFirstInstalled(true);

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Robolectric queues the broadcast on the main looper, and idling runs the receiver before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SharedPreferenceHelper.getAppFirstInstalled());
        assertTrue(PolicyDocUpdateChecker.isPrivacyPolicyShow("US"));
        assertTrue(PolicyDocUpdateChecker.isPrivacyPolicyShow("KR"));
        assertFalse(PolicyDocUpdateChecker.isPrivacyPolicyShow("DE"));
        assertFalse(PolicyDocUpdateChecker.isTncPolicyShow("US"));
    }
}
