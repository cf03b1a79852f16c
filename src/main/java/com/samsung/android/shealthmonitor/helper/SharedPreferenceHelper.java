/*
 * Reads and writes the app's settings in one SharedPreferences file, opened through
 * ContextHolder's application context. Most accessors go through putInternal and getInternal.
 * These store each value as an encrypted string made with DataKeyUtil and parse it back by the
 * type of the caller's default, so a missing, empty or unparsable entry reads as that default. The
 * database password and cipher IV bypass that path and are stored as plain strings under fixed
 * keys. Wear app versions are kept as a JSON object and the user profile as Gson JSON, each inside
 * one encrypted entry. ContextHolder.setContext must have run first.
 */
package com.samsung.android.shealthmonitor.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.samsung.android.shealthmonitor.data.UserProfile;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SharedPreferenceHelper {

    public static SharedPreferences getPermanentSharedPreferences() {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process has changed
        // it, and every accessor here opens the file through this call. If ContextHolder holds no
        // context yet, this throws NullPointerException.
        return ContextHolder.getContext().getSharedPreferences("permanent_shared_preferences_main", Context.MODE_MULTI_PROCESS);
    }

    public static boolean getApplicationInstalledNotificationFired() {
        // False until setApplicationInstalledNotificationFired stores true; no method in this
        // class stores false for this key.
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

    public static void setDatabasePassword(String password) {
    	SharedPreferences sharedPreferences = getPermanentSharedPreferences();
        if (sharedPreferences != null) {
            // Written without encryption, not through putInternal; apply saves to disk
            // asynchronously.
            sharedPreferences.edit().putString("shealth_monitor_base_database_password", password).apply();
            return;
        }
        LOG.e(TAG, "[setDatabasePassword]: preferences is null.");
    }

    /**
     * Returns "" when no password is stored and null when the file is unavailable or reading
     * fails, so callers must handle both.
     */
    public static String getDatabasePassword() {
        SharedPreferences preferences = getPermanentSharedPreferences();
        try {
            if (preferences != null) {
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
        // With a null default, none of getInternal's type checks match. A stored value therefore
        // comes back as the decrypted string, and an absent one as null.
        return getInternal(DEVICE_UUID, null);
    }

    public static void setExtuk(String extuk) {
        putInternal(EXTUK, extuk);
    }

    public static String getExtuk() {
        return getInternal(EXTUK, "");
    }

    /** True until the app is first replaced by an update (PolicyDocUpdateChecker). */
    public static boolean getAppFirstInstalled() {
        return getInternal(APP_FIRST_INSTALLED, true);
    }

    public static void setAppFirstInstalled(boolean firstInstalled) {
        putInternal(APP_FIRST_INSTALLED, firstInstalled);
    }

    /**
     * The setup is finished once it has saved the support type (SHealthMonitorSetupActivity
     * callFinishAndGoMain).
     */
    public static boolean getAppInit() {
        // Only the key's presence is checked, so any stored support type, even -1, counts as
        // finished.
        SharedPreferences preferences = getPermanentSharedPreferences();
        return preferences != null && preferences.contains(APP_SETUP_SUPPORT_TYPE);
    }

    /** -1 when the country gives no support type. */
    public static int getAppSetupPreSupportType() {
        return getInternal(APP_SETUP_PRE_SUPPORT_TYPE, -1);
    }

    public static void setAppSetupPreSupportType(int type) {
        putInternal(APP_SETUP_PRE_SUPPORT_TYPE, type);
    }

    public static int getAppSetupSupportType() {
        // -1 until setAppSetupSupportType runs; that write also makes getAppInit return true.
        return getInternal(APP_SETUP_SUPPORT_TYPE, -1);
    }

    public static void setAppSetupSupportType(int type) {
        putInternal(APP_SETUP_SUPPORT_TYPE, type);
    }

    public static String getAppSetupSavedSimCountry() {
        return getInternal(APP_SETUP_SAVED_SIM_COUNTRY, "");
    }

    public static void setAppSetupSavedSimCountry(String country) {
        putInternal(APP_SETUP_SAVED_SIM_COUNTRY, country);
    }

    /** The country checks are on unless turned off. */
    public static boolean getCheckingCountry() {
        return getInternal(CHECKING_COUNTRY, true);
    }

    public static boolean getSupportCountry() {
        // Defaults to true, so a country counts as supported until false is stored.
        return getInternal(SUPPORT_COUNTRY, true);
    }

    public static boolean getIsAgeBlocked() {
        return getInternal(IS_AGE_BLOCKED, false);
    }

    public static void setIsAgeBlocked(boolean blocked) {
        putInternal(IS_AGE_BLOCKED, blocked);
    }

    /** The watch that the terms were agreed with. */
    public static String getConnectedDevice() {
        return getInternal(CONNECTED_DEVICE, "");
    }

    public static void setConnectedDevice(String deviceId) {
        putInternal(CONNECTED_DEVICE, deviceId);
    }

    public static long getLastUpdateCheckTime() {
        // The Long default makes getInternal parse with Long.valueOf, so values beyond the int
        // range read back intact.
        return getInternal(LAST_UPDATE_CHECK_TIME, 0L);
    }

    public static void setLastUpdateCheckTime(long time) {
        putInternal(LAST_UPDATE_CHECK_TIME, time);
    }

    public static String getLatestAppVersion() {
        // The version is kept as text, and "0" is returned until one is stored.
        return getInternal(LATEST_APP_VERSION, "0");
    }

    public static void setLatestAppVersion(String version) {
        putInternal(LATEST_APP_VERSION, version);
    }

    /** "0" until a server answer is stored, which never exceeds the installed version. */
    public static String getLatestAppVersionCode() {
        return getInternal(LATEST_APP_VERSION_CODE, "0");
    }

    public static void setLatestAppVersionCode(String versionCode) {
        putInternal(LATEST_APP_VERSION_CODE, versionCode);
    }

    /** The stored server answer may be used instead of asking again within a day. */
    public static boolean isEnabledUpdateCache() {
        return getInternal(ENABLED_UPDATE_CACHE, true);
    }

    public static boolean showUpdatePopupStatus() {
        return getInternal(SHOW_UPDATE_POPUP, true);
    }

    public static long getLastWearableAppVersion(CommonConstants.WearableType type) {
        // The key is the prefix plus the enum constant's name, so each WearableType has its own
        // entry; 0 until one is stored.
        return getInternal(LAST_WEARABLE_APP_VERSION + type.name(), 0L);
    }

    public static void setLastWearableAppVersion(CommonConstants.WearableType type, long version) {
        putInternal(LAST_WEARABLE_APP_VERSION + type.name(), version);
    }

    /** The watch app version code of each watch node, as WearConnectionManager received it. */
    public static Map<String, Integer> getWearAppVersions() {
        // Stored text that is not a JSON object gives an empty map. A value that getInt can't read
        // as an int throws and ends the loop, so the map then holds only the nodes read before it.
        Map<String, Integer> versions = new HashMap<>();
        try {
            JSONObject json = new JSONObject(getInternal(WEAR_APP_VERSIONS, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String nodeId = keys.next();
                versions.put(nodeId, json.getInt(nodeId));
            }
        } catch (JSONException e) {
            LOG.e(TAG, " [getWearAppVersions] " + e);
        }
        return versions;
    }

    /**
     * Being synchronized keeps two threads in this process from interleaving their
     * read-modify-write and losing a node. A repeated node id replaces its old version.
     */
    public static synchronized void setWearAppVersion(String nodeId, int version) {
        try {
            JSONObject json = new JSONObject(getInternal(WEAR_APP_VERSIONS, "{}"));
            // If the stored text is not valid JSON, the constructor throws and nothing is written,
            // so the old entry stays as it was.
            json.put(nodeId, version);
            putInternal(WEAR_APP_VERSIONS, json.toString());
        } catch (JSONException e) {
            LOG.e(TAG, " [setWearAppVersion] " + e);
        }
    }

    public static int getPolicyUpdateVersion() {
        return getInternal(POLICY_UPDATE_VERSION, 0);
    }

    public static void setPolicyUpdateVersion(int version) {
        putInternal(POLICY_UPDATE_VERSION, version);
    }

    public static String getPrivacyUpdateCountryList() {
        return getInternal(PRIVACY_UPDATE_COUNTRY_LIST, "");
    }

    public static void setPrivacyUpdateCountryList(String countries) {
        putInternal(PRIVACY_UPDATE_COUNTRY_LIST, countries);
    }

    public static String getTncUpdateCountryList() {
        return getInternal(TNC_UPDATE_COUNTRY_LIST, "");
    }

    public static void setTncUpdateCountryList(String countries) {
        putInternal(TNC_UPDATE_COUNTRY_LIST, countries);
    }

    /** The user profile stored as Gson JSON; null when there is none. */
    public static UserProfile getUserProfile() {
        // An absent, empty or undecryptable entry yields "" and so null.
        String json = getInternal(USER_PROFILE, "");
        if (json.isEmpty()) {
            return null;
        }
        try {
            // JSON that Gson can't map to UserProfile is logged and also gives null.
            return new Gson().fromJson(json, UserProfile.class);
        } catch (Exception e) {
            LOG.e(TAG, " [getUserProfile] " + e);
            return null;
        }
    }

    /** Stores the user profile as Gson JSON, where getUserProfile reads it. */
    public static void setUserProfile(UserProfile profile) {
        putInternal(USER_PROFILE, new Gson().toJson(profile));
    }

    public static boolean isNotificationEnabled() {
        return getInternal(NOTIFICATION_ENABLED, true);
    }

    public static boolean isCalibrationReminderEnabled() {
        return getInternal(CALIBRATION_REMINDER_ENABLED, true);
    }

    // Stores the value encrypted; a null value removes the key
    private static <T> void putInternal(String key, T value) {
        try {
            SharedPreferences preferences = getPermanentSharedPreferences();
            if (preferences != null) {
                if (value == null) {
                    // Removing the key, rather than storing a value, makes the next getInternal
                    // see an empty string and return its default.
                    preferences.edit().remove(key).apply();
                } else {
                    // value.toString() is what gets encrypted: true is stored as the encryption of
                    // "true" and 42L as that of "42". getInternal parses these back by the
                    // default's type. Any failure is logged and never rethrown.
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
     * Returns the default t when the file is unavailable, the key is absent or empty, decryption
     * gives an empty string, or parsing throws. Otherwise it parses the decrypted text by the
     * default's runtime type.
     */
    private static <T> T getInternal(String str, T t) {
        SharedPreferences preferences = getPermanentSharedPreferences();
        try {
            if (preferences == null) {
                LOG.e(TAG, "[getInternal]: preferences is null. (" + str + ")");
                return t;
            }
            // A key written elsewhere with a non-string type makes getString throw
            // ClassCastException, which the catch turns into the default.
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
                // Boolean.valueOf is true only for "true" in any letter case; any other text reads
                // as false, not as the default.
                return (T) Boolean.valueOf(dataDecrypt);
            }
            if (t instanceof Integer) {
                // Text that is not a whole number throws NumberFormatException, and the catch
                // returns the default. "2147483648" with an Integer default does too, since it is
                // out of the int range.
                return (T) Integer.valueOf(dataDecrypt);
            }
            if (t instanceof Long) {
                return (T) Long.valueOf(dataDecrypt);
            }
            // With a String or null default, the decrypted text is returned as it is.
            return (T) dataDecrypt;
        } catch (Exception e) {
            LOG.e(TAG, " [getInternal] exception(" + str + "): " + LOG.getStackTraceString(e));
            return t;
        }
    }

    public static void setCipherIVValue(String cipherIV) {
        // Only the method name is logged, never the value.
        LOG.i(TAG, "setCipherIVValue");
        SharedPreferences preferences = getPermanentSharedPreferences();
        if (preferences != null) {
            // Stored as plain text outside putInternal, under a key of its own.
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
                // Returns "" when never set, and null when the file is unavailable or reading
                // fails.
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
    private static final String APP_FIRST_INSTALLED = "shealth_monitor_base_app_first_installed";
    private static final String APP_SETUP_PRE_SUPPORT_TYPE = "shealth_monitor_base_app_setup_pre_support_type";
    private static final String APP_SETUP_SUPPORT_TYPE = "shealth_monitor_base_app_setup_support_type";
    private static final String APP_SETUP_SAVED_SIM_COUNTRY = "shealth_monitor_base_app_setup_saved_sim_country";
    private static final String CHECKING_COUNTRY = "shealth_monitor_base_checking_country";
    private static final String SUPPORT_COUNTRY = "shealth_monitor_base_support_country";
    private static final String IS_AGE_BLOCKED = "shealth_monitor_base_is_age_blocked";
    private static final String CONNECTED_DEVICE = "shealth_monitor_base_connected_device";
    private static final String LAST_UPDATE_CHECK_TIME = "shealth_monitor_base_update_check_last_time";
    private static final String LATEST_APP_VERSION = "shealth_monitor_base_update_check_latest_version";
    private static final String LATEST_APP_VERSION_CODE = "shealth_monitor_base_update_check_latest_version_code";
    private static final String ENABLED_UPDATE_CACHE = "shealth_monitor_base_update_check_enabled_cache";
    private static final String SHOW_UPDATE_POPUP = "shealth_monitor_base_update_check_show_popup";
    /**
     * Only a prefix: getLastWearableAppVersion and setLastWearableAppVersion append a WearableType
     * name to it.
     */
    private static final String LAST_WEARABLE_APP_VERSION = "shealth_monitor_base_update_check_last_wearable_version_";
    /**
     * Holds one encrypted JSON object that maps each node id to its version code.
     */
    private static final String WEAR_APP_VERSIONS = "shealth_monitor_base_wear_app_versions";
    private static final String POLICY_UPDATE_VERSION = "shealth_monitor_base_policy_update_version";
    private static final String PRIVACY_UPDATE_COUNTRY_LIST = "shealth_monitor_base_privacy_update_country_list";
    private static final String TNC_UPDATE_COUNTRY_LIST = "shealth_monitor_base_tnc_update_country_list";
    private static final String USER_PROFILE = "shealth_monitor_base_user_profile";
    private static final String NOTIFICATION_ENABLED = "shealth_monitor_base_notification_enabled";
    private static final String CALIBRATION_REMINDER_ENABLED = "shealth_monitor_base_calibration_reminder_enabled";
}
