/*
 * getDiagnosis returns no data and always returns true. It adds the DIAGNOSIS flag to mCmd, stores
 * that set under "cmd" in a Bundle created on first use, and passes the Bundle to setAttribute
 * with the fixed id 27. Repeated calls leave the set unchanged, because an EnumSet holds each flag
 * only once.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemEcgSensorAttribute extends SemSensorAttribute {
    public enum Cmd {
        DIAGNOSIS
    }

    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    public SemEcgSensorAttribute() {
    }

    public boolean getDiagnosis() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.DIAGNOSIS);
        mAttribute.putSerializable("cmd", mCmd);
        super.setAttribute(27, mAttribute);
        return true;
    }

    public static final Parcelable.Creator<SemEcgSensorAttribute> CREATOR = new Parcelable.Creator<SemEcgSensorAttribute>() {
        public SemEcgSensorAttribute createFromParcel(Parcel p) {
            return new SemEcgSensorAttribute(p);
        }

        public SemEcgSensorAttribute[] newArray(int size) {
            return new SemEcgSensorAttribute[size];
        }
    };

    public SemEcgSensorAttribute(Parcel p) {
        super(p);
    }
}
