/*
 * Opens support pages either through an external support app by deep link or in a browser. Both
 * point at a server URL built by makeServerUrl. That URL carries the current country (the live
 * network ISO, or the CSC code when that is missing), a language code, the page path from
 * MusePage, carrier values from NetworkUtil, and the device and app versions. getLanguageCode
 * shortens the locale's language_country pair to the bare language for the languages in
 * SINGLE_COUNTRY_LANGUAGE_LIST. isCountrySupported and the version check on the support package
 * let callers choose which entry point to offer.
 */
package com.samsung.android.shealthmonitor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.samsung.android.shealthmonitor.base.R;

import java.util.Locale;

public class ContactUsHelper {
    public static String TAG = "S HealthMonitor - ContactUsHelper";

    /**
     * For these languages the URL carries only the language code. Any other locale keeps the full
     * language_country pair, for example en_GB.
     */
    private static final String[] SINGLE_COUNTRY_LANGUAGE_LIST = {
            "bg", //	Bulgaria
            "cs", //	Czech Republic
            "hr", //	Croatia
            "da", //	Denmark
            "nl", //	Netherlands
            "et", //	Estonia
            "fi", //	Finland
            "gd", //	Scottish Gaelic
            "de", //	Germany
            "el", //	Greece
            "iw", //	Hebrew -> Israel
            "hu", //	Hungary
            "id", //	Indonesia
            "it", //	Italy
            "ja", //	Japan
            "kk", //	Kazakh
            "ko", //	Korea
            "lv", //	Latvia
            "lt", //	Lithuania
            "mk", //	Macedonia
            "ms", //	Malaysia
            "no", //	Norway
            "fa", //	Persian - Iran, Dari - Afghanistan
            "pl", //	Poland
            "ro", //	Romania
            "ru", //	Russian
            "sr", //	Serbia
            "sk", //	Slovakia
            "sl", //	Slovenia
            "sv", //	Sweden
            "th", //	Thailand
            "tr", //	Turkey
            "uk", //	Ukraine
            "uz", //	Uzbek
            "vi", //	Vietnamese
    };


    /**
     * Each page's path on the support server, sent as the targetUrl parameter.
     */
    public enum MusePage {
        PAGE_FAQ("/faq/searchFaq.do"),
        PAGE_CONTACT_US("/ticket/createQuestionTicket.do"),
        PAGE_MY_QUESTION("/ticket/searchTicketList.do");

        private String mTargetUrl;
        MusePage(String targetUrl) {
            mTargetUrl = targetUrl;
        }
        public String getTargetUrl() {
            return mTargetUrl;
        }
    }

    public static boolean isCountrySupported() {
        // False only when the saved country is US.
        return !CSCUtils.isUSModel();
    }

    public static boolean isSamsungMembersSupported(Context context) {
        LOG.d(TAG, "isSamsungMembersSupported");

        // Stays false unless the package is installed and its version code reaches the threshold
        // below. A missing package is logged and reported as unsupported.
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.samsung.android.voc", 0);
            versionCode = info.versionCode;
            if (versionCode >= 170001000) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOG.e(TAG, e.toString());
        } catch (Exception e) {
            LOG.e(TAG, e.toString());
        }

        LOG.e(TAG, "SamsungMembers is not supported");
        return false;
    }

    public static void startSamsungMembers(Context context) {
        LOG.d(TAG, "startSamsungMembers()");

        // Deep link to the support app's contact screen; the FAQ page URL is passed along as an
        // extra.
        Intent contactUsIntent = new Intent("android.intent.action.VIEW", Uri.parse(
                "voc://view/contactUs"));
        contactUsIntent.putExtra("packageName", context.getPackageName());
        contactUsIntent.putExtra("appId", "YOUR_APP_ID");
        contactUsIntent.putExtra("appName",
                context.getString(R.string.shealthmonitor_app_name));
        contactUsIntent.putExtra("faqUrl",
                makeServerUrl(context, MusePage.PAGE_FAQ.getTargetUrl()));

        // Started only when some activity resolves the intent; otherwise the call does nothing.
        if (contactUsIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(contactUsIntent);
        }
    }

    public static void startMuseScreen(Context context, final MusePage targetScreen) {
        LOG.d0(TAG, "startMuseScreen(). " + targetScreen);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(makeServerUrl(context, targetScreen.getTargetUrl())));
            // NEW_TASK allows starting from a context that is not an activity. Any failure, such
            // as no app able to handle the URL, is logged and swallowed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        } catch (Exception e) {
            LOG.e(TAG, e.toString());
        }
    }

    private static String makeServerUrl(Context context, String targetUrl) {
        LOG.d(TAG, "makeServerUrl()");
        // Uses the live network country first and falls back to the CSC code. getCountryCode never
        // returns null, so toUpperCase below always gets a string.
        String currentCountry = CSCUtils.getNetworkCountryIso();
        if (currentCountry == null || currentCountry.isEmpty()) {
            currentCountry = CSCUtils.getCountryCode();
        }
        String appName = context.getString(R.string.shealthmonitor_app_name);
        // For example, a de_DE locale gives _common_lang=de and an en_US locale gives
        // _common_lang=en_US.
        String url = "https://support.example/csweb/auth/gosupport.do?"
                + "serviceCd=shmonitor"
                + "&_common_country=" + currentCountry.toUpperCase()
                + "&_common_lang=" + getLanguageCode()
                + "&targetUrl=" + targetUrl
                + "&chnlCd=ODC"
                + "&mcc=" + NetworkUtil.getMCC(context)
                + "&mnc=" + NetworkUtil.getMNC(context)
                + "&brandNm="
                + NetworkUtil.getNetworkOperatorName(context)
                + "&dvcModelCd=" + Build.MODEL
                + "&odcVersion=" + appName + " "
                + Utils.getMobileAppVersionName()
                + "&dvcOSVersion=Android " + Build.VERSION.RELEASE;

        LOG.d0(TAG, "url is : " + url);
        return url;
    }

    private static String getLanguageCode() {
        String langCode = getMultiCountryLanguageCode();
        for (String startStr : SINGLE_COUNTRY_LANGUAGE_LIST) {
            // The match is on the language plus an underscore, so ko_KR returns ko. A locale with
            // no match returns the full pair.
            if (langCode.startsWith(startStr + "_")) {
                return startStr;
            }
        }
        return langCode;
    }

    private static String getMultiCountryLanguageCode() {
        String country = Locale.getDefault().getCountry();
        // With an empty country this yields, for example, ko_, which still matches the ko_ prefix
        // in getLanguageCode.
        return Locale.getDefault().getLanguage() + "_" + country;
    }
}
