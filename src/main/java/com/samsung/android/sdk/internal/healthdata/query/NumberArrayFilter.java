/*
 * Holds a field name and an array of numbers under the NUMBER_ARRAY type, without checking either.
 * The array reference is stored and returned as given. It travels through Java serialization,
 * which works because Number implements Serializable.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;

public class NumberArrayFilter extends Filter {
    private String mField = null;
    private Number[] mValues = null;

    public NumberArrayFilter(String field, Number[] list) {
        mType = ParcelType.NUMBER_ARRAY;
        mField = field;
        mValues = list;
    }

    public NumberArrayFilter(Parcel p) {
        readFromParcel(p);
    }

    @Override
    protected void readFromParcel(Parcel p) {
        super.readFromParcel(p);
        mField = p.readString();
        // The cast holds because writeToParcel wrote a Number[] at this position. A null array is
        // written as null and read back as null.
        mValues = (Number[]) p.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        super.writeToParcel(p, i);
        p.writeString(mField);
        p.writeSerializable(mValues);
    }

    public String getField() {
        return mField;
    }

    public Number[] getList() {
        return mValues;
    }
}
