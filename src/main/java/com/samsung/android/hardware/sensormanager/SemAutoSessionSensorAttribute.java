/*
 * Builds the command bundle for an auto-session sensor. setDuration and setExerciseControl each
 * add their command to a shared command set and write their own key into one lazily created
 * Bundle. The Bundle goes to the inherited setAttribute under key 10. Keys from earlier calls
 * remain, so one instance can carry both a duration and an exercise control.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemAutoSessionSensorAttribute extends SemSensorAttribute {
    public static final Parcelable.Creator<SemAutoSessionSensorAttribute> CREATOR = new Parcelable.Creator<SemAutoSessionSensorAttribute>() {
        @Override // android.os.Parcelable.Creator
        public SemAutoSessionSensorAttribute createFromParcel(Parcel in) {
            return new SemAutoSessionSensorAttribute(in);
        }

        @Override // android.os.Parcelable.Creator
        public SemAutoSessionSensorAttribute[] newArray(int size) {
            return new SemAutoSessionSensorAttribute[size];
        }
    };
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    public enum Cmd {
        DURATION,
        EXER_CTRL
    }

    public SemAutoSessionSensorAttribute() {
    }

    public SemAutoSessionSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * Returns false for the NONE type or negative seconds, before anything is created or changed.
     */
    public boolean setDuration(SemAutoSessionSensorParam.ExerciseType type, int seconds) {
        if (type == SemAutoSessionSensorParam.ExerciseType.NONE || seconds < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.DURATION);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("type", type);
        // seconds is narrowed to a short before it is stored, so only its low 16 bits are kept.
        this.mAttribute.putShort("duration", (short) seconds);
        super.setAttribute(10, this.mAttribute);
        return true;
    }

    /**
     * ctrl is stored as given, without any check, and the method always returns true.
     */
    public boolean setExerciseControl(SemAutoSessionSensorParam.ExerciseControl ctrl) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.EXER_CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("exer_ctrl", ctrl);
        super.setAttribute(10, this.mAttribute);
        return true;
    }
}
