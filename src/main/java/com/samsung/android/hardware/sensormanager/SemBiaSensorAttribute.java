/*
 * Builds the command bundle for this sensor. getDiagnosis records DIAGNOSIS in a command set,
 * stores that set in a lazily created Bundle and passes the Bundle to the inherited setAttribute
 * under key 38.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemBiaSensorAttribute extends SemSensorAttribute {
    public static final Parcelable.Creator<SemBiaSensorAttribute> CREATOR = new Parcelable.Creator<SemBiaSensorAttribute>() {
        @Override // android.os.Parcelable.Creator
        public SemBiaSensorAttribute createFromParcel(Parcel in) {
            return new SemBiaSensorAttribute(in);
        }

        @Override // android.os.Parcelable.Creator
        public SemBiaSensorAttribute[] newArray(int size) {
            return new SemBiaSensorAttribute[size];
        }
    };
    /**
     * Created on the first getDiagnosis call and reused by later calls.
     */
    private Bundle mAttribute = null;
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

    public enum Cmd {
        DIAGNOSIS
    }

    public SemBiaSensorAttribute() {
    }

    public SemBiaSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * Returns no diagnosis data, only true after the command is queued; repeated calls leave the
     * set unchanged because an EnumSet ignores duplicates.
     */
    public boolean getDiagnosis() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.DIAGNOSIS);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        super.setAttribute(38, this.mAttribute);
        return true;
    }
}
