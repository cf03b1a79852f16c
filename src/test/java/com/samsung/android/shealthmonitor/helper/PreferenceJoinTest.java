package com.samsung.android.shealthmonitor.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Base64;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Values that one part of the app writes under one name and another reads under another name; all
 * go through the encrypted preference store of the device keystore.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceJoinTest {

    @Before
    public void setUp() {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // Anew for each test: a provider left by another sandbox holds classes of another class loader.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new device.AndroidKeyStoreProvider());
    }

    @Test
    public void valuesWrittenAndReadUnderDifferentNames() {
        // The 28-day recalibration is counted from the time the calibration completion stored.
        BpSharedPreferenceHelper.setBpLastCalibrationTime(1_700_000_000_000L);
        assertEquals(1_700_000_000_000L, BpSharedPreferenceHelper.getLastBpCalibrationTime());

        // The terms flag the watch messages write is the one the receivers compare.
        BpSharedPreferenceHelper.setTermsAndConditionComplete(true);
        assertTrue(BpSharedPreferenceHelper.getTncComplete());
        BpSharedPreferenceHelper.setTncComplete(false);
        assertFalse(BpSharedPreferenceHelper.getTermsAndConditionComplete());
        EcgSharedPreferenceHelper.setTermsAndConditionComplete(true);
        assertTrue(EcgSharedPreferenceHelper.getTncComplete());

        // The watch the terms were agreed with is the connected device the BP receiver checks.
        SharedPreferenceHelper.setConnectedDevice("device-1");
        assertTrue(Utils.isConnectedDevice("device-1"));
        assertFalse(Utils.isConnectedDevice("device-2"));

        // The watch app version saved per node picks the WSM path.
        SharedPreferenceHelper.setWearAppVersion("node-1", 1_01_01_80);
        assertEquals(Integer.valueOf(1_01_01_80), SharedPreferenceHelper.getWearAppVersions().get("node-1"));

        // The setup is done once it has saved the support type.
        assertFalse(SharedPreferenceHelper.getAppInit());
        SharedPreferenceHelper.setAppSetupSupportType(SharedPreferenceHelper.getAppSetupPreSupportType());
        assertTrue(SharedPreferenceHelper.getAppInit());
    }

    @Test
    public void deviceUuidIsMadeOnceAndKept() {
        String uuid = Utils.getDeviceUUID();
        assertEquals(uuid, Utils.getDeviceUUID());
        assertEquals(uuid, SharedPreferenceHelper.getDeviceUuid());
    }

    @Test
    public void eachValueIsStoredUnderItsOwnNonceAndEarlierValuesStillRead() throws Exception {
        String name = "shealth_monitor_base_connected_device";
        SharedPreferences preferences = SharedPreferenceHelper.getPermanentSharedPreferences();
        SharedPreferenceHelper.setConnectedDevice("device-1");
        String first = preferences.getString(name, null);
        SharedPreferenceHelper.setConnectedDevice("device-1");
        assertNotEquals(first, preferences.getString(name, null));
        assertEquals("device-1", SharedPreferenceHelper.getConnectedDevice());

        // A value written before, under the IV that preferences keep, read by a new process.
        Field spec = DataKeyUtil.class.getDeclaredField("mSpec");
        spec.setAccessible(true);
        spec.set(null, null);
        byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        SharedPreferenceHelper.setCipherIVValue(Base64.encodeToString(iv, 0));
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(RuntimeEnvironment.getApplication().getPackageName() + "DataSecureKey", null);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(96, iv));
        preferences.edit().putString(name,
                Base64.encodeToString(cipher.doFinal("device-2".getBytes(StandardCharsets.UTF_8)), 0)).apply();
        assertEquals("device-2", SharedPreferenceHelper.getConnectedDevice());
    }

    @Test
    public void bytesEncryptedForTheMessageCacheDecryptBack() {
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        byte[] encrypted = DataKeyUtil.encryptByte(data);
        assertFalse(java.util.Arrays.equals(data, encrypted));
        assertArrayEquals(data, DataKeyUtil.decryptByte(encrypted));
    }
}
