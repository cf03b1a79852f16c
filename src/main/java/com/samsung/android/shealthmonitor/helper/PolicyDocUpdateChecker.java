/*
 * On an app package replacement, finds which countries must be shown updated privacy policy and
 * terms documents, and keeps that state in shared preferences. It compares a saved policy update
 * version with a built-in table of version codes. For each table version above the saved one, it
 * adds that version's country codes to a privacy set and a terms set, stored as JSON.
 * isPrivacyPolicyShow and isTncPolicyShow read those sets back per country. setPolicyCheckDone
 * empties both sets and records the current version, so isPolicyCheckDone is true until the app
 * version changes. An in-memory flag also records whether the privacy countries at version 1101195
 * included Korea.
 */
package com.samsung.android.shealthmonitor.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * This class is for policy doc update.
 * interface BroadcastReceiver
 */

public class PolicyDocUpdateChecker extends BroadcastReceiver {
    private static final String TAG = "S HealthMonitor - PolicyDocUpdateChecker";

    // version code -> { privacy policy countries, T&C countries }
    private Map<Integer, String[][]> policyHistory = new HashMap<Integer, String[][]>() {
        {
            put(1100177, new String[][]{new String[]{"BR", "KR", "US"}, new String[]{}});
            put(1101163, new String[][]{new String[]{"KR"}, new String[]{}});
            put(1101195, new String[][]{new String[]{"KR"}, new String[]{}});
        }
    };

    /**
     * Static and not persisted, so it is false again in a fresh process until onReceive runs.
     */
    private static boolean isKoreaPnUpdated = false;

    /**
     * Save version.
     */
    public static void setPolicyCheckDone() {
        // An empty HashSet serializes to an empty JSON array, so both show checks return false
        // afterwards.
        SharedPreferenceHelper.setPrivacyUpdateCountryList(new Gson().toJson(new HashSet<>()));
        SharedPreferenceHelper.setTncUpdateCountryList(new Gson().toJson(new HashSet<>()));

        // If the version code can't be parsed, 0 is saved, and the next package replacement treats
        // every table entry as newer.
        int version = 0;
        try {
            version = Integer.parseInt(Utils.getMobileAppVersionCode());
        } catch (Exception e) {
            // do nothing
        }
        SharedPreferenceHelper.setPolicyUpdateVersion(version);
        LOG.i0(TAG, " [setPolicyCheckDone] save current version : " + version);
    }

    /**
     * Check if privacy policy update is necessary or not.
     *
     * @param country country code
     * @return update necessity
     */
    public static boolean isPrivacyPolicyShow(String country){
        final String str = SharedPreferenceHelper.getPrivacyUpdateCountryList();
        // Gson yields null for a missing or empty stored string, which is handled below the same
        // as an empty set.
        final HashSet<String> ppSet = new Gson().fromJson(str, new TypeToken<HashSet<String>>() {
        }.getType());

        if(ppSet == null || ppSet.isEmpty()) {
            return false;
        } else {
            return ppSet.contains(country);
        }
    }


    /**
     * Same lookup as isPrivacyPolicyShow, but on the terms country list.
     */
    public static boolean isTncPolicyShow(String country){
        final String str = SharedPreferenceHelper.getTncUpdateCountryList();
        final HashSet<String> tncSet = new Gson().fromJson(str, new TypeToken<HashSet<String>>() {
        }.getType());

        if(tncSet == null || tncSet.isEmpty()) {
            return false;
        } else {
            return tncSet.contains(country);
        }
    }

    /**
     * Check version update is necessary or not.
     *
     * @return if update done return true
     */
    public static boolean isPolicyCheckDone() {
        int currentVersion = Utils.getMobileAppVersion();
        LOG.i(TAG, " [isPolicyCheckDone] current version : " + currentVersion);
        LOG.i(TAG, " [isPolicyCheckDone] getPolicyUpdateVersion : " + SharedPreferenceHelper.getPolicyUpdateVersion());
        // Any version change after the last setPolicyCheckDone makes this false.
        return currentVersion == SharedPreferenceHelper.getPolicyUpdateVersion();
    }

    /**
     * Policy check when package update.
     *
     * @param receiverCtx context
     * @param intent      intent
     */
    @Override
    public void onReceive(Context receiverCtx, Intent intent) {
        LOG.i(TAG, " [onReceive] intent" + intent.getAction());
        // Other actions are ignored; the action match ignores case.
        if (intent.getAction() == null || !intent.getAction().equalsIgnoreCase(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            return;
        }

        LOG.i(TAG, " [onReceive] package replace. ");
        SharedPreferenceHelper.setAppFirstInstalled(false);

        setWhenPackageReplaced();
    }

    private void setWhenPackageReplaced() {
        HashSet<String> pp = new HashSet<>();
        HashSet<String> tnc = new HashSet<>();

        // If a policy history version is newer than the saved update version, add its countries to the Sets.
        int beforeVersion = SharedPreferenceHelper.getPolicyUpdateVersion();
        for (Map.Entry<Integer, String[][]> entry : policyHistory.entrySet()) {
            // Example: saved 1101163 matches only 1101195, giving privacy {KR}, terms empty and
            // the Korea flag true; saved 0 matches all three, giving privacy {BR, KR, US}.
            if (entry.getKey() > beforeVersion) {
                final String[][] data = entry.getValue();

                // Both arrays must exist, because index 1 is read below.
                if(data == null || data.length < 2) {
                    continue;
                }

                Collections.addAll(pp, data[0]   );
                Collections.addAll(tnc, data[1]  );

                checkKoreaPnStatus(entry.getKey(), data[0]);
            }
        }

        // With nothing new, the current version is saved at once; otherwise the saved version is
        // left as it was, so isPolicyCheckDone stays false.
        if(pp.isEmpty() && tnc.isEmpty()) {
            setPolicyCheckDone();
        } else {
            // An empty set is not written, so that preference keeps its earlier contents.
            if(!pp.isEmpty()) {
                SharedPreferenceHelper.setPrivacyUpdateCountryList(new Gson().toJson(pp));
            }

            if(!tnc.isEmpty()) {
                SharedPreferenceHelper.setTncUpdateCountryList(new Gson().toJson(tnc));
            }
        }

        LOG.i0(TAG, " [makePolicyUpdateData] pp = " + pp);
        LOG.i0(TAG, " [makePolicyUpdateData] tnc = " + tnc);
    }

    private void checkKoreaPnStatus(int version, String[] countryList) {
        // An empty list leaves the flag untouched; a non-empty list overwrites it, true only for
        // version 1101195 with KR in any letter case.
        if(countryList.length > 0) {
            boolean isKoreaPN;
            if (version == 1101195 && Arrays.stream(countryList).anyMatch(c -> c.equalsIgnoreCase("KR"))) {
                isKoreaPN = true;
            } else {
                isKoreaPN = false;
            }

            isKoreaPnUpdated = isKoreaPN;
        }
    }

    /**
     * Reflects only the last onReceive in this process.
     */
    public static boolean isKoreaPNUpdated() {
        return isKoreaPnUpdated;
    }
}
