/*
 * Stores per-device sync values in the app's permanent shared preferences, keying each value by a
 * fixed prefix plus a package name, Bluetooth address or device id. Every accessor first calls
 * checkInitialize, which fetches the preferences once and caches them in a static field. Missing
 * values come back as the string "EMPTY", as Long.MIN_VALUE, or as false. The information getters
 * take an extra step and resolve a Bluetooth address to a device id before reading.
 */
package com.samsung.android.shealthmonitor.wearable.utils;

import android.content.SharedPreferences;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;

public class WearableSharedPreference {
    private static final String WF_WEARABLE_DATA_INSERT_TIME_ = "wf_wearable_data_insert_time__";
    private static final String WF_RESET_EVENT_SEND_FLAG_ = "wf_reset_event_send_flag__";

    private static final String TAG = "S HealthMonitor - " + WearableSharedPreference.class.getSimpleName();
    private static final String WF_LASTSYNCTIME_ = "wf_lastSyncTime_";
    private static final String WF_DEVICEIDANDBTADDRESSPAIR_ = "wf_deviceIdAndBtAddressPair_";
    private static final String WF_INFORMATION_ = "wf_information_";
    private static final String WF_ECG_INFORMATION_ = "wf_ecg_information_";

    /**
     * Stays null until a context exists. Accessors dereference it right after checkInitialize, so
     * calling them before the context holder is set throws NullPointerException.
     */
    private static SharedPreferences mPrefs = null;

    /**
     * Only the first call made while a context is available assigns mPrefs; every later call
     * returns at once.
     */
    private static void checkInitialize() {
        if (mPrefs != null) {
            return;
        }
        if (ContextHolder.getContext() != null) {
            mPrefs = SharedPreferenceHelper.getPermanentSharedPreferences();
        } else {
            WLOG.e(TAG, "initialize(), context is null.");
        }
    }

    public static void saveMobileLastSyncTime(String packageName, String lastSyncTime) {
        checkInitialize();
        // A null time is logged and ignored, so any earlier stored time remains; the package name
        // is not checked.
        if (lastSyncTime == null) {
            WLOG.e(TAG, "data is null");
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        mPrefs.edit().putString(WF_LASTSYNCTIME_ + packageName, lastSyncTime).apply();
    }

    public static String getMobileLastSyncTime(String packageName) {
        checkInitialize();
        String data = mPrefs.getString(WF_LASTSYNCTIME_ + packageName, "EMPTY");
        return data;
    }

    public static void setDeviceId(String btAddress, String deviceId) {
        checkInitialize();
        // This address-to-id mapping is what the BP and ECG information getters read first.
        mPrefs.edit().putString(WF_DEVICEIDANDBTADDRESSPAIR_ + btAddress, deviceId).apply();
    }

    public static String getDeviceId(String btAddress) {
        checkInitialize();
        String data = mPrefs.getString(WF_DEVICEIDANDBTADDRESSPAIR_ + btAddress, "EMPTY");
        return data;
    }

    public static void setBpInformation(String btAddress, String value) {
        checkInitialize();
        mPrefs.edit().putString(WF_INFORMATION_ + btAddress, value).apply();
    }

    /**
     * Resolves in two steps: the Bluetooth address is looked up to a device id, and the
     * information is then read under that device id. For example, if address A maps to id D, the
     * result is the value saved by setBpInformation with D as its first argument. If A has no
     * mapping, the result is "EMPTY".
     */
    public static String getBpInformation(String btAddress) {
        checkInitialize();
        String deviceId = getDeviceId(btAddress);
        if (!"EMPTY".equals(deviceId)) {
            String data = mPrefs.getString(WF_INFORMATION_ + deviceId, "EMPTY");
            return data;
        }
        return "EMPTY";
    }

    public static void setEcgInformation(String btAddress, String value) {
        checkInitialize();
        mPrefs.edit().putString(WF_ECG_INFORMATION_ + btAddress, value).apply();
    }

    /**
     * Same two-step lookup as the BP getter, using the ECG prefix; an unmapped address gives
     * "EMPTY".
     */
    public static String getEcgInformation(String btAddress) {
        checkInitialize();
        String deviceId = getDeviceId(btAddress);
        if (!"EMPTY".equals(deviceId)) {
            String data = mPrefs.getString(WF_ECG_INFORMATION_ + deviceId, "EMPTY");
            return data;
        }
        return "EMPTY";
    }

    public static void setWearableDataInsertTime(String deviceId, long value) {
        checkInitialize();
        mPrefs.edit().putLong(WF_WEARABLE_DATA_INSERT_TIME_ + deviceId, value).apply();
    }

    public static Long getWearableDataInsertTime(String deviceId) {
        checkInitialize();
        // Long.MIN_VALUE stands for no stored time and is returned boxed as a Long.
        long data = mPrefs.getLong(WF_WEARABLE_DATA_INSERT_TIME_ + deviceId, Long.MIN_VALUE);
        return data;
    }

    public static void setResetEventSendFlag(String deviceId, boolean value) {
        checkInitialize();
        mPrefs.edit().putBoolean(WF_RESET_EVENT_SEND_FLAG_ + deviceId, value).apply();
    }

    public static boolean getResetEventSendFlag(String deviceId) {
        checkInitialize();
        return mPrefs.getBoolean(WF_RESET_EVENT_SEND_FLAG_ + deviceId, false);
    }
}
