/*
 * Gives the ECG module one UpdateController whose version-storage overrides read and write the
 * market app version through EcgSharedPreferenceHelper.
 */
package com.samsung.android.shealthmonitor.ecg.control;

import com.samsung.android.shealthmonitor.controller.UpdateController;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;

public class EcgUpdateController extends UpdateController {
    private static final String TAG = "SHWearMonitor-" + EcgUpdateController.class.getSimpleName();

    public static EcgUpdateController getInstance() {
        return LazyLoader.mInstance;
    }

    @Override
    protected void saveVersionToSharedPref(int version) {
        EcgSharedPreferenceHelper.setMarketAppVersion(version);
    }

    @Override
    protected int getVersionFromSharedPref() {
        return EcgSharedPreferenceHelper.getMarketAppVersion();
    }

    private EcgUpdateController() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that happen once even with several threads.
     */
    private static class LazyLoader {
        private static final EcgUpdateController mInstance = new EcgUpdateController();
    }
}
