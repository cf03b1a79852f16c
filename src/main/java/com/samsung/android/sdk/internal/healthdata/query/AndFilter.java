/*
 * Builds an AND node from one or more child filters, each checked by Filter.checkFilter first. It
 * parcels as the base fields followed by the typed child list.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;

import java.util.Arrays;

public class AndFilter extends Filter {
    public AndFilter(Filter left, Filter... right) {
        Filter.checkFilter(left);
        for (Filter i : right) {
            Filter.checkFilter(i);
        }
        mType = ParcelType.AND;
        mFilters.add(left);
        mFilters.addAll(Arrays.asList(right));
    }

    public AndFilter(Parcel p) {
        readFromParcel(p);
    }

    @Override
    protected void readFromParcel(Parcel p) {
        super.readFromParcel(p);
        // This must follow super.readFromParcel so the child list is read at the same position
        // where writeToParcel wrote it.
        mFilters = p.createTypedArrayList(Filter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        super.writeToParcel(p, i);
        p.writeTypedList(mFilters);
    }
}
