/*
 * Keeps the blood-pressure module's settings in one multi-process SharedPreferences file. Every
 * typed getter and setter goes through putInternal and getInternal, which store each value as its
 * toString() text passed through DataKeyUtil.dataEncrypt and read it back through dataDecrypt,
 * parsed according to the type of the default given. A getter whose key is absent, empty or
 * unparsable returns its default, so the default also fixes the result type. Setters use apply,
 * which writes in the background, while clearAll uses commit, which writes before returning.
 */
package com.samsung.android.shealthmonitor.bp.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.DataKeyUtil;
import com.samsung.android.shealthmonitor.util.LOG;

public class BpSharedPreferenceHelper {

    private static SharedPreferences getPermanentSharedPreferences() {
        // With MODE_MULTI_PROCESS the platform checks the file for changes on each fetch, and
        // every call here fetches it anew, so values written by another process can be read.
        return ContextHolder.getContext().getSharedPreferences("permanent_shared_preferences_bp", Context.MODE_MULTI_PROCESS);
    }

    public static void clearAll() {
        try {
            // commit blocks until the file is written, unlike the apply calls in putInternal; a
            // failure is only logged.
            getPermanentSharedPreferences().edit().clear().commit();
        } catch (Exception e) {
            LOG.e("SHWearMonitor-BpSharedPreferenceHelper", " [clearAll] exception(" + e.toString());
        }
    }

    public static boolean getTermsAndConditionComplete() {
        // The Boolean default both selects boolean parsing in getInternal and is the value a flag
        // reads as before anything is stored.
        return (boolean) getInternal("shealth_monitor_bp_terms_and_condition_is_complete", Boolean.FALSE);
    }

    public static void setTermsAndConditionComplete(boolean complete) {
        putInternal("shealth_monitor_bp_terms_and_condition_is_complete", complete);
    }

    public static boolean getIsValidProfile() {
        // Defaults to true, so the profile counts as valid until false is stored.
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
        // -1 means nothing is stored; a stored value is parsed with Integer.valueOf.
        return (int) getInternal("shealth_monitor_bp_is_service_available", -1);
    }

    public static void setIsServiceAvailable(int isAvailable) {
        putInternal("shealth_monitor_bp_is_service_available", isAvailable);
    }

    public static String getBpLibraryVersion() {
        // A String default skips parsing, so the decoded text comes back as is; an absent key
        // reads as "".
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
        // With a null default getInternal takes its string branch, so an absent key returns null
        // rather than "".
        return (String) getInternal("shealth_monitor_bp_calibration_last_feature", null);
    }

    public static long getLastSyncTime() {
        return (long) getInternal("shealth_monitor_bp_last_sync_time", 0L);
    }

    public static void setLastSyncTime(long syncTime) {
        putInternal("shealth_monitor_bp_last_sync_time", syncTime);
    }

    /** The phone-side name of the terms flag; it is the same stored value as getTermsAndConditionComplete. */
    public static boolean getTncComplete() {
        return getTermsAndConditionComplete();
    }

    public static void setTncComplete(boolean complete) {
        setTermsAndConditionComplete(complete);
    }

    /** The name of the CalibrationState constant; null when none is stored. */
    public static String getBpCalibrationState() {
        return (String) getInternal("shealth_monitor_bp_calibration_state", null);
    }

    public static void setBpCalibrationState(String state) {
        putInternal("shealth_monitor_bp_calibration_state", state);
    }

    /** -1 when no calibration is in progress. */
    public static long getBpCurrentCalibrationStepTime() {
        return (long) getInternal("shealth_monitor_bp_current_calibration_step_time", -1L);
    }

    public static void setBpCurrentCalibrationStepTime(long time) {
        putInternal("shealth_monitor_bp_current_calibration_step_time", time);
    }

    /** The time of the last finished calibration, from which the 28-day validity is counted. */
    public static long getLastBpCalibrationTime() {
        return (long) getInternal("shealth_monitor_bp_last_calibration_time", -1L);
    }

    public static void setBpLastCalibrationTime(long time) {
        putInternal("shealth_monitor_bp_last_calibration_time", time);
    }

    public static boolean getInitialCalibrationComplete() {
        return (boolean) getInternal("shealth_monitor_bp_initial_calibration_complete", Boolean.FALSE);
    }

    public static void setInitialCalibrationComplete(boolean complete) {
        putInternal("shealth_monitor_bp_initial_calibration_complete", complete);
    }

    public static boolean getCalibrationExpiredCardShown() {
        return (boolean) getInternal("shealth_monitor_bp_calibration_expired_card_shown", Boolean.FALSE);
    }

    public static void setCalibrationExpiredCardShown(boolean shown) {
        putInternal("shealth_monitor_bp_calibration_expired_card_shown", shown);
    }

    /** The information the watch sent (InformationJsonObject JSON); null when none is stored. */
    public static InformationJsonObject getWearableInformation() {
        // An absent key and a stored "" both give null; JSON that Gson cannot parse is logged and
        // also gives null instead of throwing.
        String json = (String) getInternal("shealth_monitor_bp_wearable_information", "");
        try {
            return json.isEmpty() ? null : new Gson().fromJson(json, InformationJsonObject.class);
        } catch (Exception e) {
            LOG.e("SHWearMonitor-BpSharedPreferenceHelper", " [getWearableInformation] " + e);
            return null;
        }
    }

    public static void setWearableInformation(String information) {
        // The JSON text is stored as given and only checked when getWearableInformation parses it.
        putInternal("shealth_monitor_bp_wearable_information", information);
    }

    public static boolean getTopIntroCardVisibility() {
        return (boolean) getInternal("shealth_monitor_bp_top_intro_card_visibility", Boolean.TRUE);
    }

    public static void setTopIntroCardVisibility(boolean visible) {
        putInternal("shealth_monitor_bp_top_intro_card_visibility", visible);
    }

    public static boolean getBpMeasuredDataExist() {
        return (boolean) getInternal("shealth_monitor_bp_measured_data_exist", Boolean.FALSE);
    }

    public static void setBpMeasuredDataExist(boolean exist) {
        putInternal("shealth_monitor_bp_measured_data_exist", exist);
    }

    /** The registered cuffs as Gson JSON of a list of (name, address) pairs; "" when none. */
    public static String getBpRegisterBleDevice() {
        return (String) getInternal("shealth_monitor_bp_register_ble_device", "");
    }

    public static void setBpRegisterBleDevice(String devices) {
        putInternal("shealth_monitor_bp_register_ble_device", devices);
    }

    public static String getBpLastPairedDeviceAddress() {
        return (String) getInternal("shealth_monitor_bp_last_paired_device_address", "");
    }

    public static void setBpLastPairedDeviceAddress(String address) {
        putInternal("shealth_monitor_bp_last_paired_device_address", address);
    }

    public static boolean getBpLastPairedSamsungDevice() {
        return (boolean) getInternal("shealth_monitor_bp_last_paired_samsung_device", Boolean.FALSE);
    }

    public static void setBpLastPairedSamsungDevice(boolean samsungDevice) {
        putInternal("shealth_monitor_bp_last_paired_samsung_device", samsungDevice);
    }

    public static boolean getChartPulseOn() {
        return (boolean) getInternal("shealth_monitor_bp_chart_pulse_on", Boolean.TRUE);
    }

    public static void setChartPulseOn(boolean on) {
        putInternal("shealth_monitor_bp_chart_pulse_on", on);
    }

    /** 0 until an IFU check has been recorded. */
    public static int getIfuUpdateCheckVersion() {
        return (int) getInternal("shealth_monitor_bp_ifu_update_check_version", 0);
    }

    public static void setIfuUpdateCheckVersion(int version) {
        putInternal("shealth_monitor_bp_ifu_update_check_version", version);
    }

    public static boolean getIsRequireSendUpdate() {
        return (boolean) getInternal("shealth_monitor_bp_is_require_send_update", Boolean.FALSE);
    }

    public static void setIsRequireSendUpdate(boolean require) {
        putInternal("shealth_monitor_bp_is_require_send_update", require);
    }

    public static String getLastConnectedId() {
        return (String) getInternal("shealth_monitor_bp_last_connected_id", "");
    }

    public static void setLastConnectedId(String nodeId) {
        putInternal("shealth_monitor_bp_last_connected_id", nodeId);
    }

    public static long getLastSyncedIdForDataStore() {
        return (long) getInternal("shealth_monitor_bp_last_synced_id_for_data_store", 0L);
    }

    public static void setLastSyncedIdForDataStore(long id) {
        putInternal("shealth_monitor_bp_last_synced_id_for_data_store", id);
    }

    /**
     * Every value is kept as text, so its type is not stored; the getter's default decides how the
     * text is parsed again, and reading with a default of a different type than the one written
     * can end in the default.
     */
    private static <T> void putInternal(String key, T value) {
        try {
            SharedPreferences preferences = getPermanentSharedPreferences();
            if (preferences != null) {
                // A null value removes the key, so the next read returns the getter's default,
                // e.g. setCalibrationLastFeature(null) makes getCalibrationLastFeature return null
                // and setBpLibraryVersion(null) makes getBpLibraryVersion return "".
                if (value == null) {
                    preferences.edit().remove(key).apply();
                } else {
                    // true is stored as the encoded "true" and 42L as the encoded "42"; any
                    // exception is logged and never reaches the caller.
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
        // Fetched before the try, so only failures after this line are turned into the default.
        SharedPreferences preferences = getPermanentSharedPreferences();
        T ret = defaultValue;
        try {
            if (preferences != null) {
                // "" stands for absent here, both as the getString default and in the check below.
                String value = preferences.getString(key, "");
                if (value != null && !value.isEmpty()) {
                    String decryptedValue = DataKeyUtil.dataDecrypt(value);
                    // Text that decodes to empty is treated as absent and returns the default.
                    if (decryptedValue.isEmpty()) {
                        return ret;
                    }
                    // The runtime type of defaultValue picks the parser, e.g. default 0L with
                    // stored "1500" returns 1500L; a null default matches no instanceof test and
                    // returns the decoded string.
                    if (defaultValue instanceof Boolean) {
                        // Boolean.valueOf gives true only for "true" in any letter case; any other
                        // text gives false, not the default.
                        ret = (T) Boolean.valueOf(decryptedValue);
                    } else if (defaultValue instanceof Integer) {
                        // Text that is not a valid number throws before ret is assigned, so the
                        // catch leaves ret at the default, e.g. "abc" with default 0 returns 0.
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
        // BpUpdateController reads its stored version through this; 0 until one is saved.
        return (int) getInternal("shealth_monitor_bp_market_app_version", 0);
    }

    public static void setMarketAppVersion(int version) {
        putInternal("shealth_monitor_bp_market_app_version", version);
    }

    public static String getDbFilePostfix() {
        // "" until a postfix is stored.
        return (String) getInternal("shealth_monitor_bp_db_file_postfix", "");
    }

    public static void setDbFilePostfix(String version) {
        putInternal("shealth_monitor_bp_db_file_postfix", version);
    }

    public static boolean getBpModuleDisableState() {
        // Unlike every other key here this one has no shealth_monitor_bp_ prefix; the literal is
        // the only link to data already stored, so renaming it to match the others would lose the
        // saved state.
        return (boolean) getInternal("bp_module_disable_state", Boolean.FALSE);
    }

    public static void setBpModuleDisableState(boolean disable) {
        putInternal("bp_module_disable_state", disable);
    }
}
