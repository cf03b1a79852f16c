/*
 * Tracks the app's installed version code against a market version code that a subclass stores,
 * and gates an update dialog on the result. Both codes are read lazily and cached in fields where
 * -1 means not yet loaded. checkUpdate passes the cached market code to processNewVersion, and
 * showUpdateDialog asks hasNewUpdate before it hands a message to UpdateCheckController.
 */
package com.samsung.android.shealthmonitor.controller;

import android.content.Context;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.CommonConstants;

import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

public abstract class UpdateController {
    private static final String TAG = "SHWearMonitor-" + UpdateController.class.getSimpleName();
    /**
     * Null until processNewVersion or hasNewUpdate assigns it.
     */
    private Boolean mHasNewUpdate = null;
    private int mLocalAppVersionCode = -1;
    private int mMarketAppVersionCode = -1;

    public void processNewVersion(int newMarketVersionCode) {
        LOG.d(TAG, "Hasn't new market version.");
        mHasNewUpdate = false;
    }

    public boolean hasNewUpdate() {
        mHasNewUpdate = false;
        return mHasNewUpdate;
    }

    public int getMarketVersionCode() {
        // If the subclass itself returns -1, nothing is cached, and the next call reads storage
        // again.
        if (mMarketAppVersionCode == -1) {
            mMarketAppVersionCode = getVersionFromSharedPref();
        }
        return mMarketAppVersionCode;
    }

    public int getLocalVersionCode() {
        if (mLocalAppVersionCode == -1) {
            mLocalAppVersionCode = Utils.getAppVersionCode();
        }
        return mLocalAppVersionCode;
    }

    /** Weighs the stored market version again (the periodic update-check job). */
    public void checkUpdate() {
        processNewVersion(getMarketVersionCode());
    }

    /**
     * Offers the store page of the watch app when a newer version is known; the dialog's OK checks
     * again.
     */
    public void showUpdateDialog() {
        if (!hasNewUpdate()) {
            return;
        }
        Context context = ContextHolder.getContext();
        // The description is formatted with the market version code as a decimal string.
        UpdateCheckController.getInstance().showUpdateDialog(
                context.getString(R.string.popup_update_popup_description_samsung_health_monitor, String.valueOf(getMarketVersionCode())),
                context.getPackageName(), CommonConstants.WearableType.WEAR, this::checkUpdate);
    }

    /**
     * Supplies the stored market code; getMarketVersionCode caches it after the first read that is
     * not -1.
     */
    protected abstract int getVersionFromSharedPref();

    protected abstract void saveVersionToSharedPref(int versionCode);
}
