/*
 * Accumulates daily heart-rate commands into one Bundle, with an EnumSet of flags under "cmd" and
 * the fixed id 25. flush is the exception: it hands the Bundle to setWakeLockAttribute with an
 * extra argument 1 instead of calling setAttribute. Each call keeps the flags and keys written by
 * earlier calls.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemDailyHrSensorAttribute extends SemSensorAttribute {
    public enum Cmd {
        FLUSH,
        INTERVAL,
        ELEVATED_HR,
        LOW_ALERT
    }

    /**
     * Starts at 30 but reaches the Bundle only when setInterval runs. flush and the alert setters
     * never write "interval".
     */
    private short mInterval = 30;
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;

    public SemDailyHrSensorAttribute() {
    }

    public boolean flush() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);
        super.setWakeLockAttribute(25, mAttribute, 1);
        return true;
    }

    public boolean setInterval(int intervalMin) {
        if (intervalMin < 0) {
            return false;
        }
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        // Only negative values are rejected. The short cast keeps just the low 16 bits, so 40000
        // passes the check and is stored as -25536.
        mInterval = (short)intervalMin;
        mCmd.add(Cmd.INTERVAL);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putShort("interval", mInterval);
        super.setAttribute(25, mAttribute);
        return true;
    }

    /**
     * No range check is made, so any duration or threshold, including a negative one, is stored
     * and the method returns true.
     */
    public boolean setElevatedHr(int durationMin, int value) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.ELEVATED_HR);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("elevated_dur", durationMin);
        mAttribute.putInt("elevated_thr", value);
        super.setAttribute(25, mAttribute);
        return true;
    }

    /**
     * Like setElevatedHr, this takes its two ints unchecked and always returns true.
     */
    public boolean setLowAlert(int durationMin, int minBpm) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.LOW_ALERT);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("lowalert_dur", durationMin);
        mAttribute.putInt("lowalert_thr", minBpm);
        super.setAttribute(25, mAttribute);
        return true;
    }

    public static final Parcelable.Creator<SemDailyHrSensorAttribute> CREATOR = new Parcelable.Creator<SemDailyHrSensorAttribute>() {
        public SemDailyHrSensorAttribute createFromParcel(Parcel p) {
            return new SemDailyHrSensorAttribute(p);
        }

        public SemDailyHrSensorAttribute[] newArray(int size) {
            return new SemDailyHrSensorAttribute[size];
        }
    };

    public SemDailyHrSensorAttribute(Parcel p) {
        super(p);
    }
}
