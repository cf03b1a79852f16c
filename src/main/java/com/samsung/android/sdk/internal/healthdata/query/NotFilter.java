/*
 * Wraps a single checked filter as a NOT node. Parceling writes the base fields and then a
 * one-element typed child list, and reading takes them back in that order.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;

public class NotFilter extends Filter {
    public NotFilter(Filter filter) {
        Filter.checkFilter(filter);
        mType = ParcelType.NOT;
        mFilters.add(filter);
    }

    public NotFilter(Parcel p) {
        readFromParcel(p);
    }

    @Override
    protected void readFromParcel(Parcel p) {
        super.readFromParcel(p);
        mFilters = p.createTypedArrayList(Filter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        super.writeToParcel(p, i);
        p.writeTypedList(mFilters);
    }
}
