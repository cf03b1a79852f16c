/*
 * Works out the device's country from the CSC country code, the live SIM network country and a
 * value saved in shared preferences, and answers region questions built on that result.
 * getCountryCode and getSavedSimNetworkCountry each cache their result in a static field for the
 * life of the process. Most of the isXxxModel checks, plus getCountryCodeForIfu,
 * getApprovedStringId and getPreviousVersionForMnc, go through getSavedSimNetworkCountry. Static
 * tables group codes into EU and SELA sets and a DEFINED_COUNTRY list of CountryDefine entries,
 * each carrying a support type. makeFakeList builds FAKE_COUNTRY once from a build constant.
 */
package com.samsung.android.shealthmonitor.util;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.shealthmonitor.base.BuildConfig;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.internal.CountryDefine;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Define csc utils class.
 */
public final class CSCUtils {
    /**
     * Cached upper-case CSC code. An empty value counts as unset, so a failed read is tried again
     * on every call.
     */
    private static String sCountryCode;
    /**
     * Stays unset before app initialisation when nothing is saved, so that path is worked out
     * again on each call.
     */
    private static String sSimNetworkCountry;

    /**
     * CSC side of the EU entry in DEFINED_COUNTRY; isEUModel checks EU_MNC instead.
     */
    static String [] EU_CSC = {
            "AT", "BE", "BG", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT",
            "LT", "LV", "NL", "PL", "PT", "RO", "SE", "SI", "SK", "CY", "LU", "MT", "GB", "CH", "IS",
            "NO", "LI", "TR", "RS", "CY", "RE"
    };

    /**
     * The list isEUModel compares against, and also the MNC side of the EU entry in
     * DEFINED_COUNTRY.
     */
    static String [] EU_MNC = {
            "AT", "BE", "BG", "CH", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR", "HU",
            "IE", "IS", "IT", "LT", "LV", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK", "CY", "RE"
    };

    /**
     * Codes matched by isSELAModel; getCountryCodeForIfu maps them to XL.
     */
    static String [] SELA = {
            "PA", "GT", "HN", "SV", "EC", "CR", "DO", "VE", "NI"
    };
    /**
     * getPreviousVersionForMnc scans this list in order and stops at the first entry whose
     * isContainMnc accepts the saved country. The US entry carries support type 2 and every other
     * entry 0, so the result is 2, 0, or -1 when nothing matches.
     */
    static CountryDefine[] DEFINED_COUNTRY = {
            new CountryDefine(new String[]{"KR"}, new String[]{"KR"},
                    0),
            new CountryDefine(new String[]{"US"}, new String[]{"US"},
                    2),
            new CountryDefine(new String[]{"BR"}, new String[]{"BR"},
                    0),
            new CountryDefine(new String[]{"CL"}, new String[]{"CL"},
                    0),
            new CountryDefine(new String[]{"AE"}, new String[]{"AE"},
                    0),
            new CountryDefine(new String[]{"ID"}, new String[]{"ID"},
                    0),
            new CountryDefine(new String[]{"HK"}, new String[]{"HK"},
                    0),
            new CountryDefine(new String[]{"RU"}, new String[]{"RU"},
                    0),
            new CountryDefine(new String[]{"SG"}, new String[]{"SG"},
                    0),
            new CountryDefine(new String[]{"AZ"}, new String[]{"AZ"},
                    0),
            new CountryDefine(new String[]{"GE"}, new String[]{"GE"},
                    0),
            new CountryDefine(new String[]{"PY"}, new String[]{"PY"},
                    0),
            new CountryDefine(new String[]{"AU"}, new String[]{"AU"},
                    0),
            new CountryDefine(new String[]{"TW"}, new String[]{"TW"},
                    0),
            new CountryDefine(EU_CSC, EU_MNC,
                    0),
            new CountryDefine(new String[]{"ZA"}, new String[]{"ZA"},
                    0),
            new CountryDefine(new String[]{"VN"}, new String[]{"VN"},
                    0),
            new CountryDefine(new String[]{"IL"}, new String[]{"IL"},
                    0),
            new CountryDefine(new String[]{"CA"}, new String[]{"CA"},
                    0),
            new CountryDefine(new String[]{"UA"}, new String[]{"UA"},
                    0),
            new CountryDefine(new String[]{"TR", "PE", "BO"}, new String[]{"TR", "PE", "BO"},
                    0),
            new CountryDefine(SELA, SELA,
                    0),
        };

    /**
     * Filled lazily by makeFakeList. It stays null until a build succeeds, or when the build
     * constant gives an empty list.
     */
    static CountryDefine[] FAKE_COUNTRY = null;

    /**
     * Get the CSC country code.
     *
     * return SEP country iso, system property value, or empty string
     */
    public static String getCountryCode() {
        if (!TextUtils.isEmpty(sCountryCode)) {
            return sCountryCode;
        }

        try {
            // Reads the country ISO by reflection on a vendor properties class. Any exception,
            // including the class being absent, falls back to the ro.csc.countryiso_code system
            // property. A successful call that returns empty does not trigger the fallback.
            Class<?> clazz = Class.forName("android.os.SemSystemProperties");
            String abbrCountry = (String)
                    clazz.getMethod("getCountryIso").invoke(clazz);
            if (abbrCountry != null && !abbrCountry.isEmpty()) {
                sCountryCode = abbrCountry.toUpperCase();
            }
        } catch (Exception e) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                String abbrCountry = (String) clazz.getMethod("get", String.class)
                        .invoke(clazz, "ro.csc.countryiso_code");
                if (abbrCountry != null && !abbrCountry.isEmpty()) {
                    sCountryCode = abbrCountry.toUpperCase();
                }
            } catch (Exception e2) {
                LOG.e("S HealthMonitor - CSCUtils", " [getCountryCode] Fail to read" +
                        " CountryCode from SEP & Sdl");
            }
        }

        // Turns null into empty so callers never get null. Because the cache check treats empty as
        // unset, the next call reads again.
        if (TextUtils.isEmpty(sCountryCode)) {
            sCountryCode = "";
        }
        return sCountryCode;
    }

    /**
     * Get Saved sim network country.
     *
     * return SP value, current network, cur csc
     */
    public static String getSavedSimNetworkCountry() {
        LOG.d0("S HealthMonitor - CSCUtils", " [getSavedSimNetworkCountry] start !");

        if (!TextUtils.isEmpty(sSimNetworkCountry)) {
            LOG.d0("S HealthMonitor - CSCUtils", " [getSavedSimNetworkCountry] return : "
                    + sSimNetworkCountry);
            return sSimNetworkCountry;
        }

        // A value saved in shared preferences takes priority over any live lookup.
        sSimNetworkCountry = SharedPreferenceHelper.getAppSetupSavedSimCountry();
        LOG.d0("S HealthMonitor - CSCUtils", " [getSavedSimNetworkCountry] read SP : "
                + sSimNetworkCountry);

        if (TextUtils.isEmpty(sSimNetworkCountry)) {
            // Before app initialisation nothing is cached or saved. The call returns the live
            // network country, or the CSC code when no SIM is ready or the network country is
            // empty.
            if (!SharedPreferenceHelper.getAppInit()) {
                String cur = getNetworkCountryIso();
                if (TextUtils.isEmpty(cur)) {
                    LOG.d0("S HealthMonitor - CSCUtils", " [getSavedSimNetworkCountry]"
                            + " current Network2 : " + cur);
                    return getCountryCode();
                } else {
                    LOG.d0("S HealthMonitor - CSCUtils", " [getSavedSimNetworkCountry]"
                            + " current Network : " + cur);
                    return cur;
                }
            }
            // Once the app is initialised and no value is saved, the CSC code is cached and
            // persisted, so later calls keep returning it even if the SIM changes.
            sSimNetworkCountry = getCountryCode();
            SharedPreferenceHelper.setAppSetupSavedSimCountry(sSimNetworkCountry);
            LOG.d0("S HealthMonitor - CSCUtils", " [getSavedSimNetworkCountry] old "
                    + "activation get : " + sSimNetworkCountry);
        }

        return sSimNetworkCountry;
    }

    public static String getCountryCodeForIfu() {
        String defaultEula;

        // The saved country decides the IFU code. For example, DE gives EU, PA gives XL, and JP is
        // returned as JP.
        if (CSCUtils.isEUModel()) {
            defaultEula = "EU";
        } else if (CSCUtils.isSELAModel()) {
            defaultEula = "XL";
        } else {
            defaultEula = getSavedSimNetworkCountry();
        }
        return defaultEula;
    }

    public static boolean isBleSupport() {
        // True only when the saved country is KR and the device runs Android 8.0 (API 26) or
        // later.
        return (isKoreanModel() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    public static boolean isKoreanModel() {
        return "KR".equalsIgnoreCase(getSavedSimNetworkCountry());
    }

    public static boolean isUSModel() {
        return "US".equalsIgnoreCase(getSavedSimNetworkCountry());
    }

    public static boolean isBRModel() {
        return "BR".equalsIgnoreCase(getSavedSimNetworkCountry());
    }

    public static boolean isAUModel() {
        return "AU".equalsIgnoreCase(getSavedSimNetworkCountry());
    }

    /**
     * country must not be null because it is the receiver of equalsIgnoreCase. A null saved
     * country just gives false.
     */
    public static boolean isISOModel(String country) {
        return country.equalsIgnoreCase(getSavedSimNetworkCountry());
    }

    public static boolean isECGOnlyModel() {
        return false;
    }

    public static boolean isEUModel() {
        String countryCode = CSCUtils.getSavedSimNetworkCountry();

        for (String code : EU_MNC) {
            if (code.equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSELAModel() {
        String countryCode = CSCUtils.getSavedSimNetworkCountry();
        return Arrays.stream(SELA)
                .anyMatch(e -> e.equalsIgnoreCase(countryCode));
    }

    public static String getNetworkCountryIso() {
        String networkCountryIso;
        TelephonyManager telMgr = (TelephonyManager) ContextHolder.getContext().
                getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // The network ISO is read only when the SIM is ready; otherwise null is returned. Callers
        // treat null like an empty code.
        if (telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            // Upper-cased to match the CSC code and the table entries.
            networkCountryIso = telMgr.getNetworkCountryIso().toUpperCase();
        } else {
            networkCountryIso = null;
        }
        return networkCountryIso;
    }

    public static void showList(String tag, CountryDefine[] target) {
        for (CountryDefine item : target) {
            LOG.i("S HealthMonitor - CSCUtils", " " + tag + " item : " + item.toString());
        }
    }

    /**
     * synchronized, so concurrent callers build FAKE_COUNTRY only once; after a successful build,
     * later calls return at once.
     */
    public static synchronized void makeFakeList() {
        String fakeCountry = BuildConfig.FAKE_COUNTRY;

        try {
            if (FAKE_COUNTRY != null) {
                return;
            }
            // Turns each brace into a double quote so Gson can read a string list. For example,
            // [{KR},{US}] becomes ["KR","US"], which gives two entries.
            fakeCountry = fakeCountry.replace("{", "\"").replace("}", "\"");

            Gson gson = new Gson();
            final ArrayList<String> result = gson.fromJson(fakeCountry,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());

            if (result != null) {
                if (result.size() > 0) {
                    // Each string becomes one CountryDefine through its single-string constructor.
                    FAKE_COUNTRY = new CountryDefine[result.size()];

                    for (int i = 0; i < result.size(); i++) {
                        FAKE_COUNTRY[i] = new CountryDefine(result.get(i));
                    }
                }
            }
            showList("fake", FAKE_COUNTRY);
        } catch (Exception e) {
            // do nothing for make fake
        }
    }

    /*
        check prev version code by mnc.
    */
    public static int getPreviousVersionForMnc() {
        // The support type of the matching entry is also stored in shared preferences. With no
        // match, -1 is returned and nothing is stored.
        String simCountry = getSavedSimNetworkCountry();
        int excepId = -1;

        for (CountryDefine define: DEFINED_COUNTRY) {
            if (define.isContainMnc(simCountry)) {
                excepId = define.getSupportType();
                SharedPreferenceHelper.setAppSetupPreSupportType(excepId);
                break;
            }
        }

        return excepId;
    }

    public static CommonConstants.SupportCountry isSupportCountry() {
        return CommonConstants.SupportCountry.ALL_SUPPORT;
    }

    /**
     * For a US saved country the resource name gets the _us suffix before the lookup in cls. For
     * example, title becomes title_us; any other country looks up title unchanged.
     */
    public static int getApprovedStringId(String staringId, Class<?> cls) {
        String resName = staringId;

        if (isUSModel()) {
            resName = staringId + "_us";
        }

        return Utils.getResId(resName, cls);
    }

    /**
     * False whenever either country is null or empty; otherwise the two are compared ignoring
     * case.
     */
    public static boolean isMatchSavedSimAndNetworkISO() {
        String simSavedCountry = getSavedSimNetworkCountry();
        String networkCountry = getNetworkCountryIso();

        if (TextUtils.isEmpty(simSavedCountry) || TextUtils.isEmpty(networkCountry)) {
            return false;
        } else {
            return (simSavedCountry.equalsIgnoreCase(networkCountry));
        }
    }

    public static boolean isGDPR() {
        return CSCUtils.isBRModel();
    }

    public static boolean isKVKK() {
        // Compared to the two-letter "TR", matching the codes the other country lookups return.
        return CSCUtils.isISOModel("TR");
    }
}
