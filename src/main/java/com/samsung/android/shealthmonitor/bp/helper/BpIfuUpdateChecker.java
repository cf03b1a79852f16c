/*
 * Works out which countries need a notice about updated BP instructions-for-use content, and
 * records that a check has run. A fixed table maps content version numbers to country codes, and a
 * stored check version is compared against it. Countries are reported for every table version
 * newer than the stored one. doCheckerDone stores the version, so isInValidChecker reports true
 * for that same value afterwards.
 */
package com.samsung.android.shealthmonitor.bp.helper;

import android.content.Context;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.helper.IfuUpdateChecker;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.CSCUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BpIfuUpdateChecker extends IfuUpdateChecker {
    public BpIfuUpdateChecker(Context context) {
        super(context);
    }

    @Override
    protected boolean isInValidChecker(int countryCodeChanged) {
        // True only when the stored check version equals the given value, meaning this value was
        // already saved by doCheckerDone.
        return (BpSharedPreferenceHelper.getIfuUpdateCheckVersion() == countryCodeChanged);
    }

    @Override
    protected String[] makeUpdateCountry() {
        int lastVersion = BpSharedPreferenceHelper.getIfuUpdateCheckVersion();
        // A stored version of 0 together with the first-install flag yields no countries, so a
        // fresh install shows no update notice.
        if (lastVersion == 0 && SharedPreferenceHelper.getAppFirstInstalled()) {
            //first launch
            return new String[]{};
        }

        Map<Integer, String[]> contentVersionMap = new HashMap<Integer, String[]>() {
            {
                put(1101153, new String[]{"KR"});
                put(1101197, new String[]{"EU"});
            }
        };

        // Codes are collected in a set, so a code listed under several versions appears once; the
        // returned array has no defined order.
        Set<String> countryArray = new HashSet<>();
        for (Map.Entry<Integer, String[]> data : contentVersionMap.entrySet()) {
            // Strictly newer versions only. For example, a stored 1101153 yields {"EU"}, while a
            // stored 0 on a non-first install yields both KR and EU.
            if (data.getKey() > lastVersion) {
                String[] countries = data.getValue();
                if (countries != null && countries.length > 0) {
                    Collections.addAll(countryArray, countries);
                }
            }
        }

        if (countryArray.size() > 0) {
            return countryArray.toArray(new String[]{});
        }
        return new String[]{};
    }

    @Override
    protected void doCheckerDone(int countryCodeChanged) {
        BpSharedPreferenceHelper.setIfuUpdateCheckVersion(countryCodeChanged);
    }

    @Override
    protected String getIfuFilePath() {
        // The label is built from the IFU country code supplied by CSCUtils.
        return "[" + CSCUtils.getCountryCodeForIfu() + "] BP IFU";
    }

    @Override
    protected String getDialogDescription() {
        String description = null;
        // Returns null when there is no context reference or the referenced context is gone.
        if (mContext != null && mContext.get() != null) {
            description = mContext.get().getString(R.string.shealth_bp_ifu_update_description_later);
        }
        return description;
    }
}
