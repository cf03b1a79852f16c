package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

/**
 * Class that represents commands and attributes that can be delivered from the main application to SLocationSensor.
 * @hide
 */
public class SemSLocationSensorAttribute extends SemSensorAttribute{

    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    /**
     * Enum type for delivering information from main application to SemSLocationSensor.
     * @hide
     */
    public enum Cmd {
        /** Data payload */
        DATA
    }

    /**
     * Used to construct a new instance of this class.
     * @hide
     */
    public SemSLocationSensorAttribute(){}

    public SemSLocationSensorAttribute(Parcel src){
        super(src);
    }

    /**
     * Sets sensor data binary.
     * @return <code>true</code> if data is not empty, otherwise <code>false</code>
     * @hide
     */
    public boolean setData(byte[] data) {
        // A null array throws NullPointerException here; an empty array is rejected with false.
        int dataLength = data.length;
        if(dataLength <= 0){
            return false;
        }

        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.DATA);
        mAttribute.putSerializable("cmd", mCmd);

        // Write Bundle data
        mAttribute.putInt("length", dataLength);
        mAttribute.putByteArray("data", data);

        // Attribute id 19 addresses the SLocation sensor.
        super.setAttribute(19, mAttribute);
        return true;
    }

    public static final Parcelable.Creator<SemSLocationSensorAttribute> CREATOR =
            new Parcelable.Creator<SemSLocationSensorAttribute>() {
                @Override
                public SemSLocationSensorAttribute createFromParcel(Parcel in) {
                    return new SemSLocationSensorAttribute(in);
                }

                @Override
                public SemSLocationSensorAttribute[] newArray(int size) {
                    return new SemSLocationSensorAttribute[size];
                }
            };
}
