package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

/**
 * Class that represents commands and attributes that can be delivered from the main application to RawInjectorSensor.
 */
public class SemRawInjectorSensorAttribute extends SemSensorAttribute {

    /**
     * As in the other attribute classes, flags and bundle keys persist across calls on one
     * instance.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    public SemRawInjectorSensorAttribute(){}

    public SemRawInjectorSensorAttribute(Parcel src){
        super(src);
    }

    /**
     * Sets sensor inject data.
     * @return <code>true</code> if length is positive, otherwise <code>false</code>
     * @hide
     */
    public boolean setRawInjectArray(SemRawInjectorSensorParam.InjectData[] injectDatas, int length) {
        // Only length is validated: it is not compared with the array size, and a null array is
        // still stored.
        if(length <= 0){
            return false;
        }

        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.INJECT_DATA);
        mAttribute.putSerializable("cmd", mCmd);

        // Write Bundle data
        mAttribute.putParcelableArray("inject_data", injectDatas);
        mAttribute.putInt("length", length);

        // Uses attribute id 53, unlike id 1 for the pedometer and 19 for SLocation.
        super.setAttribute(53, mAttribute);
        return true;
    }

    public static final Parcelable.Creator<SemRawInjectorSensorAttribute> CREATOR =
            new Parcelable.Creator<SemRawInjectorSensorAttribute>() {
                @Override
                public SemRawInjectorSensorAttribute createFromParcel(Parcel in) {
                    return new SemRawInjectorSensorAttribute(in);
                }

                @Override
                public SemRawInjectorSensorAttribute[] newArray(int size) {
                    return new SemRawInjectorSensorAttribute[size];
                }
            };

    /**
     * Enum type for delivering information from main application to SemRawInjectorSensor.
     * @hide
     */
    public enum Cmd{
        /** Set Inject Data (array) */
        INJECT_DATA
    }
}
