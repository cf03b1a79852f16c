package com.samsung.android.shealthmonitor.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;

public class SharedPreferenceHelper {

    /**
     * MODE_MULTI_PROCESS is deprecated and gives no reliable sync between processes.
     */
    public static SharedPreferences getPermanentSharedPreferences() {
        return ContextHolder.getContext().getSharedPreferences("permanent_shared_preferences_main", Context.MODE_MULTI_PROCESS);
    }

    public static boolean getApplicationInstalledNotificationFired() {
        return getInternal(APPLICATION_INSTALLED_NOTIFICATION, false);
    }

    public static void setApplicationInstalledNotificationFired() {
        putInternal(APPLICATION_INSTALLED_NOTIFICATION, true);
    }

    public static boolean getApplicationInstalledState() {
        return getInternal(APPLICATION_INSTALLED_STATE, false);
    }

    public static void setApplicationInstalledState(boolean isApplicationInstalled) {
        putInternal(APPLICATION_INSTALLED_STATE, isApplicationInstalled);
    }

    /**
     * The password is stored as given, unlike values written through putInternal.
     */
    public static void setDatabasePassword(String password) {
    	SharedPreferences sharedPreferences = getPermanentSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("shealth_monitor_base_database_password", password).apply();
            return;
        }
        LOG.e(TAG, "[setDatabasePassword]: preferences is null.");
    }

    public static String getDatabasePassword() {
        SharedPreferences preferences = getPermanentSharedPreferences();
        try {
            if (preferences != null) {
                // Returns "" when never set and null only when preferences are missing or reading
                // fails, so callers must handle both.
                return preferences.getString("shealth_monitor_base_database_password", "");
            }
            LOG.e(TAG, "[getDatabasePassword]: preferences is null.");
            return null;
        } catch (Exception e) {
            LOG.e(TAG, " [getDatabasePassword] exception : " + LOG.getStackTraceString(e));
            return null;
        }
    }

    public static void setDeviceUuid(String uuid) {
        putInternal(DEVICE_UUID, uuid);
    }

    public static String getDeviceUuid() {
        // A null default means getInternal returns the decrypted string unchanged.
        return getInternal(DEVICE_UUID, null);
    }

    public static void setExtuk(String extuk) {
        putInternal(EXTUK, extuk);
    }

    public static String getExtuk() {
        // Stays "" when unset, unlike getDeviceUuid, which returns null.
        return getInternal(EXTUK, "");
    }

    // Stores the value encrypted; a null value removes the key
    private static <T> void putInternal(String key, T value) {
        // Every value is saved as an encrypted string via toString, so booleans and numbers are
        // read back by parsing.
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
     * Returns the default when preferences are missing, the key is absent, decryption yields "" or
     * parsing fails.
     */
    private static <T> T getInternal(String str, T t) {
        SharedPreferences preferences = getPermanentSharedPreferences();
        try {
            if (preferences == null) {
                LOG.e(TAG, "[getInternal]: preferences is null. (" + str + ")");
                return t;
            }
            // A value not written through putInternal may fail to decrypt; the exception returns
            // the default.
            String string = preferences.getString(str, "");
            if (string == null || string.isEmpty()) {
                return t;
            }
            String dataDecrypt = DataKeyUtil.dataDecrypt(string);
            if (dataDecrypt.isEmpty()) {
                return t;
            }
            // The default value's type decides how the decrypted string is parsed
            if (t instanceof Boolean) {
                return (T) Boolean.valueOf(dataDecrypt);
            }
            if (t instanceof Integer) {
                // A malformed number throws NumberFormatException, which the catch turns into the
                // default.
                return (T) Integer.valueOf(dataDecrypt);
            }
            if (t instanceof Long) {
                return (T) Long.valueOf(dataDecrypt);
            }
            // A String or null default returns raw text; other default types get a String cast to
            // T, which fails at the caller.
            return (T) dataDecrypt;
        } catch (Exception e) {
            LOG.e(TAG, " [getInternal] exception(" + str + "): " + LOG.getStackTraceString(e));
            return t;
        }
    }

    /**
     * The IV is stored unencrypted, since it is presumably needed to decrypt the other values.
     */
    public static void setCipherIVValue(String cipherIV) {
        LOG.i(TAG, "setCipherIVValue");
        SharedPreferences preferences = getPermanentSharedPreferences();
        if (preferences != null) {
            preferences.edit().putString("shealth_monitor_base_sp_cipher_iv", cipherIV).apply();
            return;
        }
        LOG.e(TAG, "[setCipherIVValue]: preferences is null.");
    }

    public static String getCipherIVValue() {
        LOG.i(TAG, "getCipherIVValue");
        SharedPreferences preferences = getPermanentSharedPreferences();
        try {
            if (preferences != null) {
                return preferences.getString("shealth_monitor_base_sp_cipher_iv", "");
            }
            LOG.e(TAG, "[getCipherIVValue]: preferences is null.");
            return null;
        } catch (Exception e) {
            LOG.e(TAG, " [getCipherIVValue] exception : " + LOG.getStackTraceString(e));
            return null;
        }
    }


    private static final String TAG = "SHWearMonitor-" + SharedPreferenceHelper.class.getSimpleName();
    private static final String APPLICATION_INSTALLED_STATE = "application_installed_in_mobile";
    private static final String APPLICATION_INSTALLED_NOTIFICATION = "application_installed_notification_fired";
    private static final String DEVICE_UUID = "shealth_monitor_base_device_uuid";
    private static final String EXTUK = "shealth_monitor_base_update_check_extuk";
}
