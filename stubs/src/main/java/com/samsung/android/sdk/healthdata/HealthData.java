// Stand-in for the vendor health data SDK (com.samsung.android.sdk.healthdata, not served by any
// registry), written from the project's callers: one record of a health data type, its values
// by property name, the device that made it, and a uuid given at creation. Parcelable, as the
// project's UpdateRequestImpl parcels it.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class HealthData implements Parcelable {
    public static final Creator<HealthData> CREATOR = new Creator<HealthData>() {
        @Override
        public HealthData createFromParcel(Parcel source) {
            return new HealthData(source);
        }

        @Override
        public HealthData[] newArray(int size) {
            return new HealthData[size];
        }
    };

    private final String mUuid;
    private String mSourceDevice;
    private final ContentValues mValues;

    public HealthData() {
        mUuid = UUID.randomUUID().toString();
        mValues = new ContentValues();
    }

    protected HealthData(Parcel source) {
        mUuid = source.readString();
        mSourceDevice = source.readString();
        mValues = ContentValues.CREATOR.createFromParcel(source);
    }

    public String getUuid() {
        return mUuid;
    }

    /** The id of the device that made this record. */
    public void setSourceDevice(String deviceUuid) {
        mSourceDevice = deviceUuid;
    }

    public void putInt(String property, int value) {
        mValues.put(property, value);
    }

    public void putLong(String property, long value) {
        mValues.put(property, value);
    }

    public void putFloat(String property, float value) {
        mValues.put(property, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUuid);
        dest.writeString(mSourceDevice);
        mValues.writeToParcel(dest, flags);
    }
}
