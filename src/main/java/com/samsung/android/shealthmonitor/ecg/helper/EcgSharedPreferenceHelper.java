package com.samsung.android.shealthmonitor.ecg.helper;

import android.content.SharedPreferences;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;

/**
 * Static access to ECG settings in one preference file. Every value is stored as an encrypted
 * string and turned back into its type on read.
 */
public class EcgSharedPreferenceHelper {
    private static final String CFG_MARKET_APP_VERSION = "shealth_monitor_ecg_market_app_version";
    private static final String CFG_WRIST_GUIDE_SHOWN = "shealth_monitor_ecg_system_wirst_guide_shown";
    private static final String CFG_WRIST_POSITION = "shealth_monitor_ecg_wirst_position";
    private static final String EASY_DB_FILE_POSTFIX = "shealth_monitor_ecg_db_file_postfix";
    private static final String PREF_IS_SERVICE_AVAILABLE = "shealth_monitor_ecg_is_service_available";
    private static final String PREF_TNC_COMPLETE = "shealth_monitor_ecg_terms_and_condition_is_complete";
    private static final String PREF_VALID_PROFILE = "shealth_monitor_ecg_valid_profile";
    private static final String TAG = "SHWearMonitor-" + EcgSharedPreferenceHelper.class.getSimpleName();

    private static SharedPreferences getPermanentSharedPreferences() {
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        return ContextHolder.getContext().getSharedPreferences("permanent_shared_preferences_ecg", 4);
    }

    /**
     * Uses a synchronous commit so the data is cleared before the method returns; failures are
     * only logged.
     */
    public static void clearAll() {
        try {
            getPermanentSharedPreferences().edit().clear().commit();
        } catch (Exception e) {
            LOG.e(TAG, " [clearAll] exception(" + e.toString());
        }
    }

    public static boolean getTermsAndConditionComplete() {
        return ((Boolean) getInternal(PREF_TNC_COMPLETE, false)).booleanValue();
    }

    public static void setTermsAndConditionComplete(boolean bIsComplete) {
        putInternal(PREF_TNC_COMPLETE, Boolean.valueOf(bIsComplete));
    }

    public static String getWristPosition() {
        return (String) getInternal(CFG_WRIST_POSITION, "");
    }

    public static void setWristPosition(String strWristPosition) {
        putInternal(CFG_WRIST_POSITION, strWristPosition);
    }

    public static boolean getSystemWristGuideShown() {
        return ((Boolean) getInternal(CFG_WRIST_GUIDE_SHOWN, false)).booleanValue();
    }

    public static void setSystemWristGuideShown(boolean bIsShown) {
        putInternal(CFG_WRIST_GUIDE_SHOWN, Boolean.valueOf(bIsShown));
    }

    public static void setIsValidProfile(boolean bValidProfile) {
        putInternal(PREF_VALID_PROFILE, Boolean.valueOf(bValidProfile));
    }

    public static boolean getIsValidProfile() {
        // Defaults to true, so a profile counts as valid until false has been stored.
        return ((Boolean) getInternal(PREF_VALID_PROFILE, true)).booleanValue();
    }

    public static int getIsServiceAvailable() {
        // Returns -1 when no value has been stored or it cannot be read.
        return ((Integer) getInternal(PREF_IS_SERVICE_AVAILABLE, -1)).intValue();
    }

    public static void setIsServiceAvailable(int result) {
        putInternal(PREF_IS_SERVICE_AVAILABLE, Integer.valueOf(result));
    }

    /**
     * A null value removes the key. Any other value is written as its toString form, encrypted,
     * with an asynchronous apply, so a read right after a write in another process may still see
     * the old value. Exceptions are logged and dropped.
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
                LOG.e(TAG, "[putInternal]: preferences is null. (" + key + ")");
            }
        } catch (Exception e) {
            LOG.e(TAG, " [putInternal] exception(" + key + ") : " + LOG.getStackTraceString(e));
        }
    }

    /**
     * The default's runtime type decides how the decrypted text is parsed: Boolean, Integer, Long,
     * or left as a String. A default of another type returns the raw string cast to T. Missing,
     * empty, undecryptable or unparsable data yields the default. For example, a stored "abc"
     * under an Integer default throws NumberFormatException, which is caught, so the default is
     * returned.
     */
    private static <T> T getInternal(String key, T defaultValue) {
        T result;
        SharedPreferences preferences = getPermanentSharedPreferences();
        try {
            if (preferences != null) {
                String preference = preferences.getString(key, "");
                if (preference != null && !preference.isEmpty()) {
                    String value = DataKeyUtil.dataDecrypt(preference);
                    if (value.isEmpty()) {
                        return defaultValue;
                    }
                    if (defaultValue instanceof Boolean) {
                        // Boolean.valueOf gives true only for "true" in any letter case, so any
                        // other text reads as false, not as the default.
                        result = (T) Boolean.valueOf(value);
                    } else if (defaultValue instanceof Integer) {
                        result = (T) Integer.valueOf(value);
                    } else if (defaultValue instanceof Long) {
                        result = (T) Long.valueOf(value);
                    } else {
                        result = (T) value;
                    }
                    return result;
                }
                return defaultValue;
            }
            LOG.e(TAG, "[getInternal]: preferences is null. (" + key + ")");
            return defaultValue;
        } catch (Exception e) {
            LOG.e(TAG, " [getInternal] exception(" + key + "): " + LOG.getStackTraceString(e));
            return defaultValue;
        }
    }

    public static int getMarketAppVersion() {
        return ((Integer) getInternal(CFG_MARKET_APP_VERSION, 0)).intValue();
    }

    public static void setMarketAppVersion(int version) {
        putInternal(CFG_MARKET_APP_VERSION, Integer.valueOf(version));
    }

    public static String getDbFilePostfix() {
        return (String) getInternal(EASY_DB_FILE_POSTFIX, "");
    }

    public static void setDbFilePostfix(String dateString) {
        putInternal(EASY_DB_FILE_POSTFIX, dateString);
    }
}
