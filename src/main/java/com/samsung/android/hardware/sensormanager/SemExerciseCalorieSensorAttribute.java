/*
 * Builds an attribute Bundle of commands for a calorie sensor. Each public method checks its
 * arguments, creates the shared Bundle on first use, adds its Cmd to mCmd and stores that set
 * under "cmd" with its own keys. It then passes the whole Bundle to the inherited setAttribute
 * with id 3, or setWakeLockAttribute for flush. The Bundle and set live as long as the instance,
 * so calls accumulate: after setTargetCalorie and then setMaxHeartRate, the Bundle carries both
 * commands and both values. A rejected argument returns false before anything is written.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemExerciseCalorieSensorAttribute extends SemSensorAttribute {
    public static final Parcelable.Creator<SemExerciseCalorieSensorAttribute> CREATOR = new Parcelable.Creator<SemExerciseCalorieSensorAttribute>() {
        public SemExerciseCalorieSensorAttribute createFromParcel(Parcel in) {
            return new SemExerciseCalorieSensorAttribute(in);
        }

        public SemExerciseCalorieSensorAttribute[] newArray(int size) {
            return new SemExerciseCalorieSensorAttribute[size];
        }
    };
    /**
     * Created by whichever command runs first and then reused without reset, so earlier keys go
     * out with every later submission.
     */
    private Bundle mAttribute = null;
    /**
     * Grows with each command call. An EnumSet holds each Cmd at most once, so repeating a command
     * does not duplicate it.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

    public enum Cmd {
        FLUSH,
        CTRL,
        SET_CALORIE,
        SET_MAX_HR,
        PROFILE,
        COACHING_TRIGGER_PARAM,
        COACHING_TRIGGER_CTRL,
        OFFSET_DATA
    }

    public SemExerciseCalorieSensorAttribute() {
    }

    public SemExerciseCalorieSensorAttribute(Parcel in) {
        super(in);
    }

    public boolean flush() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.FLUSH);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        setWakeLockAttribute(3, this.mAttribute, 1);
        return true;
    }

    public boolean setControl(SemExerciseCalorieSensorParam.Control control, int type) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("ctrl", control);
        // The cast keeps only the low 16 bits as an unsigned char: a type of 65537 is stored as 1,
        // and -1 becomes 65535.
        this.mAttribute.putChar("type", (char) type);
        setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setTargetCalorie(int targetCalorie) {
        if (targetCalorie < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.SET_CALORIE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // The short cast wraps values above 32767: a target of 40000 is stored as -25536.
        this.mAttribute.putShort("calorie", (short) targetCalorie);
        setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setMaxHeartRate(int maxHeartRate) {
        if (maxHeartRate < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.SET_MAX_HR);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putChar("max_hr", (char) maxHeartRate);
        setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setProfile(int height, int weight, int age, SemExerciseCalorieSensorParam.Gender gender) {
        if (height < 0 || weight < 0 || age <= 0 || gender == null) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.PROFILE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("height", height);
        this.mAttribute.putInt("weight", weight);
        this.mAttribute.putInt("age", age);
        this.mAttribute.putInt("gender", gender.getValue());
        setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setCoachingTriggerParam(int calorie, int duration, boolean repeat) {
        if (duration < 0 || calorie < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.COACHING_TRIGGER_PARAM);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // Calorie is scaled by 100, so 5 is stored as 500; below, repeat is encoded as 2 and
        // no-repeat as 1.
        this.mAttribute.putInt("coaching_calorie", calorie * 100);
        this.mAttribute.putInt("coaching_duration", duration);
        this.mAttribute.putChar("coaching_repeat", repeat ? (char) 2 : (char) 1);
        setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setOffsetData(int[] offsetData) {
        // Exactly two values are required. A null array throws NullPointerException here instead
        // of returning false.
        if (offsetData.length != 2) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.OFFSET_DATA);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putIntArray("offset_values", offsetData);
        setAttribute(3, this.mAttribute);
        return true;
    }
}
