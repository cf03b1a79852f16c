package com.samsung.android.shealthmonitor.bp.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;

public class BpSharedPreferenceHelper {

    /**
     * MODE_MULTI_PROCESS asks the framework to reload the file on access so values written by
     * other processes are seen.
     */
    private static SharedPreferences getPermanentSharedPreferences() {
        return ContextHolder.getContext().getSharedPreferences("permanent_shared_preferences_bp", Context.MODE_MULTI_PROCESS);
    }

    public static void clearAll() {
        try {
            // commit() writes synchronously, so the clear is done before this returns; other
            // writers use apply().
            getPermanentSharedPreferences().edit().clear().commit();
        } catch (Exception e) {
            LOG.e("SHWearMonitor-BpSharedPreferenceHelper", " [clearAll] exception(" + e.toString());
        }
    }

    public static boolean getTermsAndConditionComplete() {
        return (boolean) getInternal("shealth_monitor_bp_terms_and_condition_is_complete", Boolean.FALSE);
    }

    public static void setTermsAndConditionComplete(boolean complete) {
        putInternal("shealth_monitor_bp_terms_and_condition_is_complete", complete);
    }

    public static boolean getIsValidProfile() {
        // Defaults to true, so a profile counts as valid until something stores false.
        return (boolean) getInternal("shealth_monitor_bp_is_valid_profile", Boolean.TRUE);
    }

    public static void setIsValidProfile(boolean isValid) {
        putInternal("shealth_monitor_bp_is_valid_profile", isValid);
    }

    public static void setCalibrationFirstTime(long firstTime) {
        putInternal("shealth_monitor_bp_calibration_first_time", firstTime);
    }

    public static void setCalibrationCount(int count) {
        putInternal("shealth_monitor_bp_calibration_count", count);
    }

    public static int getIsServiceAvailable() {
        // -1 means the availability has never been stored.
        return (int) getInternal("shealth_monitor_bp_is_service_available", -1);
    }

    public static void setIsServiceAvailable(int isAvailable) {
        putInternal("shealth_monitor_bp_is_service_available", isAvailable);
    }

    public static String getBpLibraryVersion() {
        return (String) getInternal("shealth_monitor_bp_library_version", "");
    }

    public static void setBpLibraryVersion(String version) {
        putInternal("shealth_monitor_bp_library_version", version);
    }

    public static void setCalibrationSuccessTime(long millis) {
        putInternal("shealth_monitor_bp_calibration_success_time", millis);
    }

    public static long getCalibrationSuccessTime() {
        return (long) getInternal("shealth_monitor_bp_calibration_success_time", 0L);
    }

    public static void setCalibrationLastFeature(String feature) {
        putInternal("shealth_monitor_bp_calibration_last_feature", feature);
    }

    public static String getCalibrationLastFeature() {
        return (String) getInternal("shealth_monitor_bp_calibration_last_feature", null);
    }

    public static long getLastSyncTime() {
        return (long) getInternal("shealth_monitor_bp_last_sync_time", 0L);
    }

    public static void setLastSyncTime(long syncTime) {
        putInternal("shealth_monitor_bp_last_sync_time", syncTime);
    }

    /**
     * Every value is stored as an encrypted string from toString(); a null value removes the key
     * instead.
     */
    private static <T> void putInternal(String key, T value) {
        try {
            SharedPreferences preferences = getPermanentSharedPreferences();
            if (preferences != null) {
                if (value == null) {
                    preferences.edit().remove(key).apply();
                } else {
                    preferences.edit().putString(key, DataKeyUtil.dataEncrypt(value.toString())).apply();
                }
            } else {
                LOG.e("SHWearMonitor-BpSharedPreferenceHelper", "[putInternal]: preferences is null. (" + key + ")");
            }
        } catch (Exception e) {
            LOG.e("SHWearMonitor-BpSharedPreferenceHelper", " [putInternal] exception(" + key + ") : " + LOG.getStackTraceString(e));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T getInternal(String key, T defaultValue) {
        SharedPreferences preferences = getPermanentSharedPreferences();
        T ret = defaultValue;
        try {
            if (preferences != null) {
                String value = preferences.getString(key, "");
                if (value != null && !value.isEmpty()) {
                    String decryptedValue = DataKeyUtil.dataDecrypt(value);
                    // An empty decrypted value counts as absent and returns the default.
                    if (decryptedValue.isEmpty()) {
                        return ret;
                    }
                    if (defaultValue instanceof Boolean) {
                        ret = (T) Boolean.valueOf(decryptedValue);
                    } else if (defaultValue instanceof Integer) {
                        ret = (T) Integer.valueOf(decryptedValue);
                    } else if (defaultValue instanceof Long) {
                        ret = (T) Long.valueOf(decryptedValue);
                    } else {
                        ret = (T) decryptedValue;
                    }
                }
            } else {
                LOG.e("SHWearMonitor-BpSharedPreferenceHelper", "[getInternal]: preferences is null. (" + key + ")");
            }
        } catch (Exception e) {
            LOG.e("SHWearMonitor-BpSharedPreferenceHelper", " [getInternal] exception(" + key + "): " + LOG.getStackTraceString(e));
        }
        return ret;
    }

    public static int getMarketAppVersion() {
        return (int) getInternal("shealth_monitor_bp_market_app_version", 0);
    }

    public static void setMarketAppVersion(int version) {
        putInternal("shealth_monitor_bp_market_app_version", version);
    }

    public static String getDbFilePostfix() {
        return (String) getInternal("shealth_monitor_bp_db_file_postfix", "");
    }

    public static void setDbFilePostfix(String version) {
        putInternal("shealth_monitor_bp_db_file_postfix", version);
    }

    public static boolean getBpModuleDisableState() {
        return (boolean) getInternal("bp_module_disable_state", Boolean.FALSE);
    }

    public static void setBpModuleDisableState(boolean disable) {
        putInternal("bp_module_disable_state", disable);
    }
}
