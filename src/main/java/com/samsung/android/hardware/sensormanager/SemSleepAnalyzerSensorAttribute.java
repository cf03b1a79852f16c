/*
 * Builds a sleep analyzer attribute. Each command method adds its command to a set and stores that
 * set in a Bundle. For the algorithm version it also stores the version. The Bundle then goes to
 * the parent under attribute id 31. Nothing removes commands, so calling flush and then
 * setForceWakeUp sends both.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemSleepAnalyzerSensorAttribute extends SemSensorAttribute {
    /**
     * Commands requested so far on this instance; all three methods add to it.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    /**
     * Created by the first command call and reused, so each later call overwrites "cmd" with the
     * grown set.
     */
    private Bundle mAttribute = null;

    public SemSleepAnalyzerSensorAttribute() {
    }

    /**
     * Only the parent reads the parcel; this instance starts with no commands.
     */
    public SemSleepAnalyzerSensorAttribute(Parcel in) {
        super(in);
    }

    public static final
    Parcelable.Creator<SemSleepAnalyzerSensorAttribute> CREATOR =
            new Parcelable.Creator<SemSleepAnalyzerSensorAttribute>() {
                public SemSleepAnalyzerSensorAttribute createFromParcel(Parcel in) {
                    return new SemSleepAnalyzerSensorAttribute(in);
                }

                public SemSleepAnalyzerSensorAttribute[] newArray(int size) {
                    return new SemSleepAnalyzerSensorAttribute[size];
                }
            };

    public enum Cmd {
        FLUSH,
        FORCE_WAKEUP,
        ALGORITHM_VERSION
    }

    /**
     * Requests a flush of the sleep analyzer data.
     *
     * @return true
     */
    public boolean flush() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);
        super.setAttribute(31, mAttribute);
        return true;
    }

    /**
     * Requests a forced wake-up.
     *
     * @return true
     */
    public boolean setForceWakeUp() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.FORCE_WAKEUP);
        mAttribute.putSerializable("cmd", mCmd);
        super.setAttribute(31, mAttribute);
        return true;
    }

    /**
     * Sets the algorithm version for sleep analyzer.
     *
     * @param version algorithm version
     * @return true
     */
    public boolean setAlgorithmVersion(SemSleepAnalyzerSensorParam.ALGORITHM_VERSION version) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.ALGORITHM_VERSION);
        mAttribute.putSerializable("cmd", mCmd);
        // A later call replaces the stored version.
        mAttribute.putSerializable("algorithm_version", version);
        super.setAttribute(31, mAttribute);
        return true;
    }
}
