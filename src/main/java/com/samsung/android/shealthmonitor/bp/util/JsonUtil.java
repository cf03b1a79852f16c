/*
 * Pulls single fields out of a watch's information JSON, each with a fixed value for when the key
 * is missing.
 */
package com.samsung.android.shealthmonitor.bp.util;

import org.json.JSONObject;

/**
 * Reads the fields of a watch's "information" data (see data.InformationJsonObject for its keys).
 */
public class JsonUtil {

    /** The watch's last calibration time, -1 when it reports none. */
    public static long getCalibrationTime(JSONObject data) {
        // optLong also gives -1 when the value can't be read as a number.
        return data.optLong("calibration_time", -1L);
    }

    /** Whether the watch reports that it must be calibrated anew. */
    public static boolean getNeedToCalibration(JSONObject data) {
        return data.optBoolean("need_to_recal", false);
    }

    /** The watch's Bluetooth address, null when it reports none. */
    public static String getBtAddress(JSONObject data) {
        // has tells a missing key, which gives null, from a present one, which is returned in its
        // string form.
        return data.has("bt_address") ? data.optString("bt_address") : null;
    }
}
