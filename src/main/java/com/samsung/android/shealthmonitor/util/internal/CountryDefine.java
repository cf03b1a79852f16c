/*
 * A fixed record that pairs country codes from the device's CSC with those of the SIM network and
 * carries the support type for that pairing. Its arrays are kept as given, not copied. Matching is
 * only against the MNC list, case-insensitively, while toString shows all three values for logs.
 */
package com.samsung.android.shealthmonitor.util.internal;

import java.util.Arrays;

/**
 * One entry of the country table of CSCUtils: the CSC country codes and the SIM network (MNC)
 * country codes that belong together, and the support type saved for them.
 */
public class CountryDefine {
    private final String[] mCscCountries;
    private final String[] mMncCountries;
    /**
     * The value saved for this country group when it matches; 0 for test entries.
     */
    private final int mSupportType;

    public CountryDefine(String[] cscCountries, String[] mncCountries, int supportType) {
        mCscCountries = cscCountries;
        mMncCountries = mncCountries;
        mSupportType = supportType;
    }

    /**
     * A fake entry for test builds: the one code stands for both lists, with support type 0.
     */
    public CountryDefine(String country) {
        this(new String[]{country}, new String[]{country}, 0);
    }

    /**
     * True when the SIM network country is one of this entry's MNC countries (case ignored); a
     * null or empty country matches nothing.
     */
    public boolean isContainMnc(String mncCountry) {
        // Rejected up front, so an empty SIM country cannot match an empty entry in the list.
        if (mncCountry == null || mncCountry.isEmpty()) {
            return false;
        }
        for (String country : mMncCountries) {
            // The list entries must be non-null; the argument is on the right-hand side of the
            // comparison.
            if (country.equalsIgnoreCase(mncCountry)) {
                return true;
            }
        }
        return false;
    }

    public int getSupportType() {
        return mSupportType;
    }

    @Override
    public String toString() {
        // For logs only; Arrays.toString writes each list as "[a, b]".
        return "csc " + Arrays.toString(mCscCountries) + ", mnc " + Arrays.toString(mMncCountries)
                + ", supportType " + mSupportType;
    }
}
