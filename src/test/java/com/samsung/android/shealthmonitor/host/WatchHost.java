package com.samsung.android.shealthmonitor.host;

import com.samsung.android.hardware.sensormanager.SemSensorManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.security.Security;
import java.util.Map;

import device.AndroidKeyStoreProvider;
import device.CompanionInfoProvider;

/**
 * The watch around the app when Robolectric runs it: registers the stand-ins of the watch's own services (stubs/)
 * where the app looks for them, as the device would. The start example and the tests call install once the
 * application exists, before the app's code first reaches one of them.
 */
public final class WatchHost {
    public static final String COMPANION_AUTHORITY = "com.samsung.android.wcs.extension.provider.companion";

    private WatchHost() {
    }

    /**
     * Installs the sensor service as getSystemService("sem_sensor") of the application and its activities and
     * services, playing a wearer whose heart beats heartRate times a minute; the "AndroidKeyStore" security
     * provider; and the companion-info provider answering for the paired phone described by phone (keys as
     * CompanionInfo reads them: vendor, model_number, …).
     */
    public static void install(int heartRate, Map<String, String> phone) {
        ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        context.setSystemService("sem_sensor", new SemSensorManager(heartRate));
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        Robolectric.setupContentProvider(CompanionInfoProvider.class, COMPANION_AUTHORITY).pair(phone);
    }
}
