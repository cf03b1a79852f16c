/*
 * Supplies the ECG-specific hooks for the base IfuUpdateChecker, keyed on a check version stored
 * through EcgSharedPreferenceHelper. makeUpdateCountry turns that stored version into the country
 * codes that still need the IFU update, isInValidChecker compares a version against it, and
 * doCheckerDone overwrites it. The IFU file label and the dialog text are built from the current
 * country code and from the context.
 */
package com.samsung.android.shealthmonitor.ecg.helper;

import android.content.Context;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.helper.IfuUpdateChecker;
import com.samsung.android.shealthmonitor.helper.SharedPreferenceHelper;
import com.samsung.android.shealthmonitor.util.CSCUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EcgIfuUpdateChecker extends IfuUpdateChecker {

    public EcgIfuUpdateChecker(Context context) {
        super(context);
    }

    /**
     * Returns true only when the stored check version equals the given one.
     */
    @Override
    protected boolean isInValidChecker(int checkVersion) {
        final int availableVersion = EcgSharedPreferenceHelper.getIfuUpdateCheckVersion();
        return availableVersion == checkVersion;
    }

    @Override
    protected String[] makeUpdateCountry() {
        final int currentVersion = EcgSharedPreferenceHelper.getIfuUpdateCheckVersion();

        // A stored version of 0 with the first-installed flag set yields no countries, before the
        // version table is read.
        if (currentVersion == 0 && SharedPreferenceHelper.getAppFirstInstalled()) {
            return new String[0];
        }

        // Add other country codes according to version.
        Map<Integer, String[]> countryByVersionMap = new HashMap<Integer, String[]>() {
            {
                put(1101175, new String[] {
                        "AE",
                        "AZ",
                        "CL",
                        "GE",
                        "ID",
                        "PY",
                        "SG",
                        "AU",
                        "BR",
                        "EU",
                        "HK",
                        "KR",
                        "RU",
                        "TW"
                });

                put(1101197, new String[] {
                        "EU",
                        "KR"
                });
            }
        };

        // Takes the union of the country lists whose version key is above the stored version, and
        // the set drops duplicates. Example: stored 1101175 leaves only 1101197, giving EU and KR.
        // Stored 0 without the first-install flag takes both lists, and EU and KR count once,
        // giving 14 codes.
        Set<String> availableCountrySet = new HashSet<>();
        for (Map.Entry<Integer, String[]> entry : countryByVersionMap.entrySet()) {
            final int countryVersion = entry.getKey();
            if (countryVersion > currentVersion) {
                String[] cntry = entry.getValue();
                if (cntry != null && cntry.length > 0) {
                    Collections.addAll(availableCountrySet, cntry);
                }
            }
        }

        if (availableCountrySet.size() > 0) {
            // The array order follows HashSet iteration, not the order of the table.
            return availableCountrySet.toArray(new String[0]);
        }

        return new String[0];
    }

    @Override
    protected void doCheckerDone(int version) {
        // Stores the version, so a later isInValidChecker call with the same value returns true.
        EcgSharedPreferenceHelper.setIfuUpdateCheckVersion(version);
    }

    @Override
    protected String getIfuFilePath() {
        // A country code of KR gives the label "[KR] ECG IFU".
        return "[" + CSCUtils.getCountryCodeForIfu() + "] ECG IFU";
    }

    @Override
    protected String getDialogDescription() {
        // mContext is read through get(), and the method returns null when it is unset or has been
        // cleared.
        if (mContext != null && mContext.get() != null) {
            return mContext.get().getString(R.string.shealth_ecg_ifu_update_description_later);
        }
        return null;
    }
}
