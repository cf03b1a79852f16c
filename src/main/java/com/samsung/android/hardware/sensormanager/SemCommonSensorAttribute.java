/*
 * Builds one growing command Bundle for the common sensor settings. Each setter adds its flag to
 * mCmd, stores the whole flag set under "cmd", adds its own keys to the same Bundle and passes it
 * to setAttribute with the fixed id 255. Settings from earlier calls stay in the payload after
 * later calls.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemCommonSensorAttribute extends SemSensorAttribute {
    public enum Cmd {
        PROFILE,
        DISPLAY_UNIT,
        BLOCK_AR
    }

    /**
     * Flags only accumulate, because nothing here removes one. A second setter call adds to the
     * set instead of replacing it.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;
    private char mBlockAR = 0;

    public SemCommonSensorAttribute() {
    }

    public boolean setProfile(int height, int weight, int age, SemCommonSensorParam.Gender gender) {
        // Height and weight may be 0, but age must be at least 1. For example, age 0 returns false
        // before the Bundle or the flag set is touched.
        if (height < 0 || weight < 0 || age <= 0 || gender == null) {
            return false;
        }
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.PROFILE);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("height", height);
        mAttribute.putInt("weight", weight);
        mAttribute.putInt("age", age);
        mAttribute.putInt("gender", gender.getValue());
        super.setAttribute(255, mAttribute);
        return true;
    }

    public boolean setDisplayUnit(SemCommonSensorParam.Unit displayUnit) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mCmd.add(Cmd.DISPLAY_UNIT);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putSerializable("display_unit", displayUnit);
        super.setAttribute(255, mAttribute);
        return true;
    }

    public boolean setAutoRecognitionBlock(boolean block) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }
        mBlockAR = (char)(block ? 1: 0);
        mCmd.add(Cmd.BLOCK_AR);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putChar("block_ar", mBlockAR);
        super.setAttribute(255, mAttribute);
        return true;
    }

    public static final Parcelable.Creator<SemCommonSensorAttribute> CREATOR = new Parcelable.Creator<SemCommonSensorAttribute>() {
        public SemCommonSensorAttribute createFromParcel(Parcel p) {
            return new SemCommonSensorAttribute(p);
        }

        public SemCommonSensorAttribute[] newArray(int size) {
            return new SemCommonSensorAttribute[size];
        }
    };

    /**
     * Field initializers run after super(p) returns, so an instance read from a Parcel starts here
     * with an empty mCmd and a null mAttribute.
     */
    public SemCommonSensorAttribute(Parcel p) {
        super(p);
    }
}
