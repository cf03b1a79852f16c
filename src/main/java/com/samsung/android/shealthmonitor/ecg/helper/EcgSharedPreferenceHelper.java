/*
 * Keeps ECG settings and flags in one SharedPreferences file, with every value saved as an
 * encrypted string. Each typed getter and setter goes through putInternal and getInternal.
 * putInternal turns a value into text with toString and encrypts it with DataKeyUtil.dataEncrypt;
 * getInternal decrypts the text and parses it by the type of the default it is given. On reads, a
 * missing key, empty text or any exception after the file is opened yields the caller's default,
 * and write failures are only logged. The file is opened from ContextHolder's context on every
 * call, so that context must be set before any method here is used.
 */
package com.samsung.android.shealthmonitor.ecg.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;

import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;

/**
 * Static methods only; no instance state is kept, so every call reads or writes the preference
 * file directly.
 */
public class EcgSharedPreferenceHelper {
    private static final String CFG_IFU_UPDATE_CHECK_VERSION = "shealth_monitor_ecg_ifu_update_check_version";
    /**
     * Values are stored under these exact strings, spelling included, so changing a key leaves the
     * values already saved under it unreachable.
     */
    private static final String CFG_SYSTEM_WRIST_POSITION = "shealth_monitor_ecg_system_wirst_position";
    private static final String PREF_ADD_CAPABILITY_SENT = "shealth_monitor_ecg_add_capability_sent";
    private static final String PREF_ECG_DATA_EXIST = "shealth_monitor_ecg_data_exist";
    private static final String PREF_HISTORY_INTRO_CLOSED = "shealth_monitor_ecg_history_intro_closed";
    private static final String PREF_LAST_CONNECTED_ID = "shealth_monitor_ecg_last_connected_id";
    private static final String PREF_LAST_SYNCED_ID_FOR_DATA_STORE = "shealth_monitor_ecg_last_synced_id_for_data_store";
    private static final String PREF_ON_BOARDING_COMPLETE = "shealth_monitor_ecg_on_boarding_complete";
    private static final String PREF_WEARABLE_INFORMATION = "shealth_monitor_ecg_wearable_information";
    private static final String CFG_MARKET_APP_VERSION = "shealth_monitor_ecg_market_app_version";
    private static final String CFG_WRIST_GUIDE_SHOWN = "shealth_monitor_ecg_system_wirst_guide_shown";
    private static final String CFG_WRIST_POSITION = "shealth_monitor_ecg_wirst_position";
    private static final String EASY_DB_FILE_POSTFIX = "shealth_monitor_ecg_db_file_postfix";
    private static final String PREF_IS_SERVICE_AVAILABLE = "shealth_monitor_ecg_is_service_available";
    private static final String PREF_TNC_COMPLETE = "shealth_monitor_ecg_terms_and_condition_is_complete";
    private static final String PREF_VALID_PROFILE = "shealth_monitor_ecg_valid_profile";
    private static final String TAG = "SHWearMonitor-" + EcgSharedPreferenceHelper.class.getSimpleName();

    /**
     * Opens the named file on each call rather than caching it.
     */
    private static SharedPreferences getPermanentSharedPreferences() {
        return ContextHolder.getContext().getSharedPreferences("permanent_shared_preferences_ecg", 4);
    }

    /**
     * Wipes every key in the file, not only the keys declared here; it uses the synchronous
     * commit, unlike the apply in putInternal, and any exception is logged and swallowed.
     */
    public static void clearAll() {
        try {
            getPermanentSharedPreferences().edit().clear().commit();
        } catch (Exception e) {
            LOG.e(TAG, " [clearAll] exception(" + e.toString());
        }
    }

    public static boolean getTermsAndConditionComplete() {
        // The default false means terms are treated as not accepted until a value has been stored.
        return ((Boolean) getInternal(PREF_TNC_COMPLETE, false)).booleanValue();
    }

    public static void setTermsAndConditionComplete(boolean bIsComplete) {
        putInternal(PREF_TNC_COMPLETE, Boolean.valueOf(bIsComplete));
    }

    public static String getWristPosition() {
        // Returns an empty string until a side has been stored.
        return (String) getInternal(CFG_WRIST_POSITION, "");
    }

    public static void setWristPosition(String strWristPosition) {
        putInternal(CFG_WRIST_POSITION, strWristPosition);
    }

    /** The phone screens pass the side as a flag (true = left); it is stored as "left" or "right". */
    public static void setWristPosition(boolean left) {
        setWristPosition(left ? "left" : "right");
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
        // The default true means the profile counts as valid until false is explicitly stored.
        return ((Boolean) getInternal(PREF_VALID_PROFILE, true)).booleanValue();
    }

    public static int getIsServiceAvailable() {
        // Returns -1 until a result has been stored, and also when the stored text cannot be
        // parsed as an int.
        return ((Integer) getInternal(PREF_IS_SERVICE_AVAILABLE, -1)).intValue();
    }

    public static void setIsServiceAvailable(int result) {
        putInternal(PREF_IS_SERVICE_AVAILABLE, Integer.valueOf(result));
    }

    /**
     * A null value removes the key instead of writing text; any other value is stored as the
     * encryption of its toString, e.g. Boolean.TRUE as the encryption of "true" and Integer 3 as
     * that of "3". apply makes the disk write asynchronous, and an exception, e.g. from
     * encryption, is logged and nothing is stored.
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
     * The type of the result is chosen by the runtime class of defaultValue, so a caller must pass
     * a default of the type it reads back: stored "5" read with 0 gives Integer 5, and read with
     * 0L gives Long 5. Boolean.valueOf yields false for any text other than "true" in any letter
     * case, and an unparsable number throws NumberFormatException, which is caught and gives the
     * default.
     */
    private static <T> T getInternal(String key, T defaultValue) {
        T result;
        // This call sits outside the try, so an exception from opening the file reaches the caller
        // instead of turning into the default.
        SharedPreferences preferences = getPermanentSharedPreferences();
        try {
            if (preferences != null) {
                String preference = preferences.getString(key, "");
                if (preference != null && !preference.isEmpty()) {
                    String value = DataKeyUtil.dataDecrypt(preference);
                    // Text that decrypts to empty is treated the same as a missing key.
                    if (value.isEmpty()) {
                        return defaultValue;
                    }
                    if (defaultValue instanceof Boolean) {
                        result = (T) Boolean.valueOf(value);
                    } else if (defaultValue instanceof Integer) {
                        result = (T) Integer.valueOf(value);
                    } else if (defaultValue instanceof Long) {
                        result = (T) Long.valueOf(value);
                    } else {
                        // Any other default type, such as String, gets the decrypted text
                        // unchanged.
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

    /** Another name of the terms flag; it is the same stored value as getTermsAndConditionComplete. */
    public static boolean getTncComplete() {
        return getTermsAndConditionComplete();
    }

    /** True for the left wrist, as the watch last reported its system wrist. */
    public static boolean getSystemWristPosition() {
        // Defaults to true, so left is reported until the watch has stored a side.
        return ((Boolean) getInternal(CFG_SYSTEM_WRIST_POSITION, true)).booleanValue();
    }

    public static void setSystemWristPosition(boolean left) {
        // The boolean is autoboxed, so it is stored as the encryption of "true" or "false".
        putInternal(CFG_SYSTEM_WRIST_POSITION, left);
    }

    /** The wrist is fixed by the watch when its information names a system wrist. */
    public static boolean getIsForceSystemWrist() {
        // Parses the whole stored JSON on every call; a missing or unparsable record counts as not
        // forced.
        InformationJsonObject information = getWearableInformation();
        return information != null && !TextUtils.isEmpty(information.getSystemWristPosition());
    }

    /** The information the watch sent (InformationJsonObject JSON); null when none is stored. */
    public static InformationJsonObject getWearableInformation() {
        String json = (String) getInternal(PREF_WEARABLE_INFORMATION, "");
        try {
            // Empty text is checked first so Gson is never given an empty string; malformed JSON
            // is logged and returns null, the same as no record.
            return json.isEmpty() ? null : new Gson().fromJson(json, InformationJsonObject.class);
        } catch (Exception e) {
            LOG.e(TAG, " [getWearableInformation] " + e);
            return null;
        }
    }

    public static void setWearableInformation(String information) {
        // Stores the JSON text unchanged apart from encryption; passing null removes the record.
        putInternal(PREF_WEARABLE_INFORMATION, information);
    }

    public static boolean getAddCapabilitySentFlag() {
        return ((Boolean) getInternal(PREF_ADD_CAPABILITY_SENT, false)).booleanValue();
    }

    public static void setAddCapabilitySentFlag(boolean sent) {
        putInternal(PREF_ADD_CAPABILITY_SENT, sent);
    }

    public static boolean getEcgDataExist() {
        return ((Boolean) getInternal(PREF_ECG_DATA_EXIST, false)).booleanValue();
    }

    public static void setEcgDataExist(boolean exist) {
        putInternal(PREF_ECG_DATA_EXIST, exist);
    }

    public static boolean getHistoryIntroClosed() {
        return ((Boolean) getInternal(PREF_HISTORY_INTRO_CLOSED, false)).booleanValue();
    }

    public static void setHistoryIntroClosed(boolean closed) {
        putInternal(PREF_HISTORY_INTRO_CLOSED, closed);
    }

    /** 0 until an IFU check has been recorded. */
    public static int getIfuUpdateCheckVersion() {
        return ((Integer) getInternal(CFG_IFU_UPDATE_CHECK_VERSION, 0)).intValue();
    }

    public static void setIfuUpdateCheckVersion(int version) {
        putInternal(CFG_IFU_UPDATE_CHECK_VERSION, version);
    }

    public static String getLastConnectedId() {
        return (String) getInternal(PREF_LAST_CONNECTED_ID, "");
    }

    public static void setLastConnectedId(String nodeId) {
        putInternal(PREF_LAST_CONNECTED_ID, nodeId);
    }

    public static boolean getOnBoardingComplete() {
        return ((Boolean) getInternal(PREF_ON_BOARDING_COMPLETE, false)).booleanValue();
    }

    public static void setOnBoardingComplete(boolean complete) {
        putInternal(PREF_ON_BOARDING_COMPLETE, complete);
    }

    public static int getMarketAppVersion() {
        // Returns 0 until a version has been stored.
        return ((Integer) getInternal(CFG_MARKET_APP_VERSION, 0)).intValue();
    }

    public static void setMarketAppVersion(int version) {
        putInternal(CFG_MARKET_APP_VERSION, Integer.valueOf(version));
    }

    public static String getDbFilePostfix() {
        // Returns an empty string until a postfix has been stored.
        return (String) getInternal(EASY_DB_FILE_POSTFIX, "");
    }

    public static void setDbFilePostfix(String dateString) {
        putInternal(EASY_DB_FILE_POSTFIX, dateString);
    }

    public static long getLastSyncedIdForDataStore() {
        // The default must be the Long 0L: with an int 0, getInternal would return an Integer, and
        // the cast to Long would throw ClassCastException.
        return ((Long) getInternal(PREF_LAST_SYNCED_ID_FOR_DATA_STORE, 0L)).longValue();
    }

    public static void setLastSyncedIdForDataStore(long id) {
        // The long is autoboxed to Long and stored as its decimal text, which getInternal parses
        // back with Long.valueOf.
        putInternal(PREF_LAST_SYNCED_ID_FOR_DATA_STORE, id);
    }
}
