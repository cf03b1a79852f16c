/*
 * Collects cycle-monitor commands into one shared Bundle. Each setter creates the Bundle if
 * needed, adds its flag to mCmd, stores the whole set under "cmd" and passes the Bundle to
 * setAttribute with the fixed id 47. Flags are never removed, so calling setGpsOn and then
 * setGpsOff leaves both GPS_ON and GPS_OFF in the set that goes into the Bundle.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemCycleMonitorSensorAttribute extends SemSensorAttribute {
    public enum Cmd {
        GPS_ON,
        GPS_ON_DEMAND,
        GPS_OFF,
        EXER_CTRL
    }

    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    public SemCycleMonitorSensorAttribute() {
    }

    public boolean setGpsOff() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.GPS_OFF);
        mAttribute.putSerializable("cmd", mCmd);
        super.setAttribute(47, mAttribute);
        return true;
    }

    public boolean setGpsOn() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.GPS_ON);
        mAttribute.putSerializable("cmd", mCmd);
        super.setAttribute(47, mAttribute);
        return true;
    }

    public boolean setGpsOnDemand() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.GPS_ON_DEMAND);
        mAttribute.putSerializable("cmd", mCmd);
        super.setAttribute(47, mAttribute);
        return true;
    }

    public boolean setExerciseControl(SemCycleMonitorSensorParam.ExerciseControl exerciseControl) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.EXER_CTRL);
        mAttribute.putSerializable("cmd", mCmd);
        // The enum is stored without a null check, and the method returns true even for null.
        mAttribute.putSerializable("exer_ctrl", exerciseControl);
        super.setAttribute(47, mAttribute);
        return true;
    }

    public static final Parcelable.Creator<SemCycleMonitorSensorAttribute> CREATOR = new Parcelable.Creator<SemCycleMonitorSensorAttribute>() {
        public SemCycleMonitorSensorAttribute createFromParcel(Parcel p) {
            return new SemCycleMonitorSensorAttribute(p);
        }

        public SemCycleMonitorSensorAttribute[] newArray(int size) {
            return new SemCycleMonitorSensorAttribute[size];
        }
    };

    /**
     * Field initializers run after the super constructor, so mCmd starts empty and mAttribute
     * starts null for an instance rebuilt from a Parcel.
     */
    public SemCycleMonitorSensorAttribute(Parcel p) {
        super(p);
    }
}
