/*
 * Reads the device's country ISO code from a system property, trying the Samsung properties class
 * first and the platform class if that gives nothing, and caches a non-empty code in sCountryCode.
 * The region checks compare that code case-insensitively with fixed codes.
 */
package com.samsung.android.shealthmonitor.util;

import android.os.Build;
import android.text.TextUtils;

public class CSCUtil {
    static String[] EU_CSC = {"AT", "BE", "BG", "CH", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR", "HU", "IE", "IS", "IT", "LT", "LV", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK", "CY", "RE", "YT"};
    private static String ANDROID_SYSTEM_PROPERTY = "android.os.SystemProperties";
    private static String SAMSUNG_ANDROID_SYSTEM_PROPERTY = "android.os.SemSystemProperties";
    private static String sCountryCode;
    public static String sEUCountry = "";

    public static String getCountryCode() {
        String str;

        // Only a non-empty code is cached, so while the property is empty every call repeats both
        // reflective lookups.
        if (!TextUtils.isEmpty(sCountryCode)) {
            return sCountryCode;
        }
        sCountryCode = getSystemProperty(SAMSUNG_ANDROID_SYSTEM_PROPERTY, "ro.csc.countryiso_code").toUpperCase();
        if (sCountryCode.isEmpty()) {
            sCountryCode = getSystemProperty(ANDROID_SYSTEM_PROPERTY, "ro.csc.countryiso_code").toUpperCase();
        }
        if (TextUtils.isEmpty(sCountryCode)) {
            str = "";
        } else {
            str = sCountryCode;
        }
        return str;
    }

    /**
     * Calls the hidden static get(String) by reflection; any failure, such as the class or method
     * not existing, is swallowed and gives "". A found value is upper-cased.
     */
    private static String getSystemProperty(String className, String key) {
        String value = "";
        try {
            Class<?> cls = Class.forName(className);
            value = (String) cls.getMethod("get", String.class).invoke(cls, key);
            if (value != null && !value.isEmpty()) {
                value = value.toUpperCase();
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean isUSModel() {
        return "US".equalsIgnoreCase(getCountryCode());
    }

    public static boolean isEcgOnlyModel() {
        if (isUSModel()) {
            return false;
        }
        return false;
    }

    public static boolean isBRModel() {
        return "BR".equalsIgnoreCase(getCountryCode());
    }

    public static boolean isKRModel() {
        return "KR".equalsIgnoreCase(getCountryCode());
    }

    public static boolean isIhrnSupported() {
        return isIhrnSupportedDevice();
    }

    public static boolean isIhrnSupportedDevice() {
        if (Build.VERSION.SDK_INT > 30) {
            return true;
        }
        return true;
    }
}
