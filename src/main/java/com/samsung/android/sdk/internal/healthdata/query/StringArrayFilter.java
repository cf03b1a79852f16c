/*
 * Holds a field name and a string array under the STRING_ARRAY type, without checking either. The
 * array reference is kept as given. Parceling writes the base fields, then the field, then the
 * array, and reads them in that order.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;

public class StringArrayFilter extends Filter {
    private String mField = null;
    private String[] mValues = null;

    public StringArrayFilter(String field, String[] list) {
        mType = ParcelType.STRING_ARRAY;
        mField = field;
        mValues = list;
    }

    public StringArrayFilter(Parcel p) {
        readFromParcel(p);
    }

    @Override
    protected void readFromParcel(Parcel p) {
        super.readFromParcel(p);
        mField = p.readString();
        // createStringArray returns null when a null array was written, so a null list survives
        // the round trip.
        mValues = p.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        super.writeToParcel(p, i);
        p.writeString(mField);
        p.writeStringArray(mValues);
    }

    public String getField() {
        return mField;
    }

    public String[] getList() {
        return mValues;
    }
}
