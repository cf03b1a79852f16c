/*
 * Builds dynamic-workout commands the same way as the other attribute classes. Each setter creates
 * the shared Bundle if needed, adds its flag to mCmd, stores the flag set under "cmd" along with
 * its own value, and passes the Bundle to setAttribute with the fixed id 11. Flags and keys from
 * earlier calls remain in the Bundle.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemDynamicWorkoutSensorAttribute extends SemSensorAttribute {
    public enum Cmd {
        DURATION,
        EXER_CTRL
    }

    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    public SemDynamicWorkoutSensorAttribute() {
    }

    public boolean setDuration(int duration) {
        if (duration < 0) {
            return false;
        }
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.DURATION);
        mAttribute.putSerializable("cmd", mCmd);
        // Negative values were rejected above, but the short cast keeps only the low 16 bits, so
        // 70000 is stored as 4464.
        mAttribute.putShort("duration", (short)duration);
        super.setAttribute(11, mAttribute);
        return true;
    }

    public boolean setExerciseControl(SemDynamicWorkoutSensorParam.ExerciseControl exerciseControl) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.EXER_CTRL);
        mAttribute.putSerializable("cmd", mCmd);
        // The enum is stored without a check; null is stored too, and the method still returns
        // true.
        mAttribute.putSerializable("exer_ctrl", exerciseControl);
        super.setAttribute(11, mAttribute);
        return true;
    }

    public static final Parcelable.Creator<SemDynamicWorkoutSensorAttribute> CREATOR = new Parcelable.Creator<SemDynamicWorkoutSensorAttribute>() {
        public SemDynamicWorkoutSensorAttribute createFromParcel(Parcel p) {
            return new SemDynamicWorkoutSensorAttribute(p);
        }

        public SemDynamicWorkoutSensorAttribute[] newArray(int size) {
            return new SemDynamicWorkoutSensorAttribute[size];
        }
    };

    public SemDynamicWorkoutSensorAttribute(Parcel p) {
        super(p);
    }
}
