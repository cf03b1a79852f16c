/*
 * Checks two parts of EcgUtil: the mapping between history tabs and stored classifications, and
 * how the displayed wrist comes from the stored choice unless a wrist the watch fixes overrides
 * it.
 */
package com.samsung.android.shealthmonitor.ecg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.helper.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Security;

@RunWith(RobolectricTestRunner.class)
public class EcgUtilTest {

    /** The history tabs (after "all") and the stored classifications map both ways. */
    @Test
    public void tabsAndClassificationsMapBothWays() {
        // Classification 1 maps to 1, but 4 maps to 0 and tab 0 maps back to 4. The loop then
        // proves convertTab undoes convertClassification for every tab from 1 to 4.
        assertEquals(1, EcgUtil.convertClassification(1)); // sinus
        assertEquals(0, EcgUtil.convertClassification(4)); // poor
        assertEquals(4, EcgUtil.convertTab(0));
        for (int tab = 1; tab <= 4; tab++) {
            assertEquals(tab, EcgUtil.convertTab(EcgUtil.convertClassification(tab)));
        }
    }

    /** The wrist the selection screen stores is the one the guides show, unless the watch fixes it. */
    @Test
    public void wristFollowsTheChoiceUnlessTheWatchFixesIt() {
        // The preference helper needs the context holder set before any setting is written.
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // Anew for each test: a provider left by another sandbox holds classes of another class loader.
        Security.removeProvider("AndroidKeyStore");
        // The provider comes from the device package and is added right after the old one is
        // removed, so only this sandbox's copy is registered.
        Security.addProvider(new device.AndroidKeyStoreProvider());
        // The view only serves as the argument getWristPosition takes.
        View view = new View(RuntimeEnvironment.getApplication());
        // The stored choice decides the result here: right gives false and left gives true.
        EcgSharedPreferenceHelper.setWristPosition("right");
        assertFalse(EcgUtil.getWristPosition(view));
        EcgSharedPreferenceHelper.setWristPosition("left");
        assertTrue(EcgUtil.getWristPosition(view));

        // Once the watch reports a system wrist of right and the force flag reads true, the result
        // is false even though left is still the stored choice.
        EcgSharedPreferenceHelper.setWearableInformation("{\"system_wrist\":\"right\"}");
        EcgSharedPreferenceHelper.setSystemWristPosition(false);
        assertTrue(EcgSharedPreferenceHelper.getIsForceSystemWrist());
        assertFalse(EcgUtil.getWristPosition(view));
    }
}
