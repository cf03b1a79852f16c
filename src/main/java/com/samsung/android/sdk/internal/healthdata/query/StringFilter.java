/*
 * Holds one field name and one string value under the STRING type, without checks. Parceling
 * writes the base fields, then the field, then the value, and reads them in that order.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;

public class StringFilter extends Filter {
    private String mField = null;
    private String mValue = null;

    public StringFilter(String field, String value) {
        mType = ParcelType.STRING;
        mField = field;
        mValue = value;
    }

    public StringFilter(Parcel p) {
        readFromParcel(p);
    }

    @Override
    protected void readFromParcel(Parcel p) {
        super.readFromParcel(p);
        mField = p.readString();
        // The read order matches writeToParcel; swapping the two reads would exchange the field
        // name and the value.
        mValue = p.readString();
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        super.writeToParcel(p, i);
        p.writeString(mField);
        p.writeString(mValue);
    }

    public String getField() {
        return mField;
    }

    public String getValue() {
        return mValue;
    }
}
