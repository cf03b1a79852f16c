/*
 * Singleton that keeps UpdateController's stored market version in the blood-pressure preferences
 * by routing its two version hooks through BpSharedPreferenceHelper.
 */
package com.samsung.android.shealthmonitor.bp.control;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.controller.UpdateController;

public class BpUpdateController extends UpdateController {
    private static final String TAG = "SHWearMonitor-" + BpUpdateController.class.getSimpleName();

    /**
     * The holder class loads on the first getInstance call, so the one instance is built lazily,
     * with class loading making that thread-safe.
     */
    private static class LazyLoader {
        private static final BpUpdateController mInstance = new BpUpdateController();
    }

    public static BpUpdateController getInstance() {
        return LazyLoader.mInstance;
    }

    private BpUpdateController() {
        super();
    }

    @Override
    protected void saveVersionToSharedPref(int version) {
        BpSharedPreferenceHelper.setMarketAppVersion(version);
    }

    @Override
    protected int getVersionFromSharedPref() {
        return BpSharedPreferenceHelper.getMarketAppVersion();
    }
}
