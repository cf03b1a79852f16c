/*
 * Builds the command bundle for an auto-swimming sensor. Each method that passes its checks adds a
 * command to a shared command set and writes its own key into one lazily created Bundle. It then
 * hands that Bundle to the inherited setAttribute under key 6. Keys from earlier accepted calls
 * remain, so the Bundle reflects all of them. Calls that fail their checks return false and change
 * nothing.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemAutoSwimmingSensorAttribute extends SemSensorAttribute {
    public static final Parcelable.Creator<SemAutoSwimmingSensorAttribute> CREATOR = new Parcelable.Creator<SemAutoSwimmingSensorAttribute>() {
        @Override // android.os.Parcelable.Creator
        public SemAutoSwimmingSensorAttribute createFromParcel(Parcel in) {
            return new SemAutoSwimmingSensorAttribute(in);
        }

        @Override // android.os.Parcelable.Creator
        public SemAutoSwimmingSensorAttribute[] newArray(int size) {
            return new SemAutoSwimmingSensorAttribute[size];
        }
    };
    /**
     * setMode accepts only this value and MODE_TEST; any other mode returns false.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_TEST = 0;
    private Bundle mAttribute = null;
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

    public enum Cmd {
        FLUSH,
        DURATION,
        MODE,
        EXER_CTRL
    }

    public SemAutoSwimmingSensorAttribute() {
    }

    public SemAutoSwimmingSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * Writes only "cmd" and always returns true.
     */
    public boolean flush() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.FLUSH);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        super.setAttribute(6, this.mAttribute);
        return true;
    }

    public boolean setDuration(int seconds) {
        // Accepts 0 to 600 inclusive: 600 is stored, while 601 or -1 returns false before any
        // state changes.
        if (seconds < 0 || seconds > 600) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.DURATION);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("duration", seconds);
        super.setAttribute(6, this.mAttribute);
        return true;
    }

    public boolean setMode(int mode) {
        // Checked against the literals 0 and 1, which equal MODE_TEST and MODE_NORMAL.
        if (mode != 0 && mode != 1) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.MODE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("mode", mode);
        super.setAttribute(6, this.mAttribute);
        return true;
    }

    /**
     * ctrl is stored without any check, and the method always returns true.
     */
    public boolean setExerciseControl(SemAutoSwimmingSensorParam.ExerciseControl ctrl) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.EXER_CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("exer_ctrl", ctrl);
        super.setAttribute(6, this.mAttribute);
        return true;
    }
}
