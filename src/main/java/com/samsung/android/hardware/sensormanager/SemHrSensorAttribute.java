package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

/**
 * @brief Hr Sensor Attribute 클래스
 */
public class SemHrSensorAttribute extends SemSensorAttribute
{
    /**
     * Commands accumulate here and are never removed, so each call sends every command set so far
     * on this object.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    /**
     * Created on first use and then reused, so values put by earlier setters stay in the bundle
     * and are sent again with later commands.
     */
    private Bundle mAttribute = null;

    /**
     * @hide
     */
    public enum Cmd {
        FLUSH,
        TYPE,
        DURATION,
        ELEVATED_HR,
        LOW_ALERT,
        MODE,
        OFFSET_DATA,
        EXERCISE_ALERT
    };

    public SemHrSensorAttribute() {
    }

    public SemHrSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * It flushes previous data. It's used for Continuous operation mode.
     * @return true if successful, false otherwise.
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam.OperationMode#CONTINUOUS
     */
    public boolean flush() {
        // The bundle is created lazily, so every setter must check it before writing.
        if(mAttribute == null)
            mAttribute = new Bundle();

        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);
        // Unlike the other setters, flush goes through the wake-lock variant with the same sensor
        // id 24.
        super.setWakeLockAttribute(24, mAttribute, 1);

        return true;
    }

    /**
     * Sets operation mode. It can be used while sensor is working.
     * @param mode operation mode
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam.OperationMode
     * @return true if successful, false otherwise.
     */
    public boolean setOperationMode(SemHrSensorParam.OperationMode mode) {
        if(mAttribute == null)
            mAttribute = new Bundle();

        mCmd.add(Cmd.MODE);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putSerializable("mode", mode);
        super.setAttribute(24, mAttribute);

        return true;
    }

    /**
     * Sets type of workout.
     * @param type type of workout
     * @see com.samsung.android.hardware.sensormanager.SemHrSensorParam.Type
     * @return true if successful, false otherwise.
     */
    public boolean setType(SemHrSensorParam.Type type) {
        if(mAttribute == null)
            mAttribute = new Bundle();

        mCmd.add(Cmd.TYPE);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putSerializable("type", type);
        super.setAttribute(24, mAttribute);

        return true;
    }

    /**
     * Sets sampling period for PPG-Green in seconds. It could be combined with {@link #setType(SemHrSensorParam.Type)}
     * @param secs duration value. 1 ~ 600
     * @return true if successful, false otherwise.
     */
    public boolean setDuration(int secs) {
        // Only 1 to 600 seconds are accepted; 0, negatives and values over 600 return false with
        // nothing stored.
        if (secs <=0 || secs > 600)
            return false;
        if(mAttribute == null)
            mAttribute = new Bundle();

        mCmd.add(Cmd.DURATION);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("duration", secs);
        super.setAttribute(24, mAttribute);

        return true;
    }

    /**
     * Sets threshold values for elevated HR detect.
     * @param duration Duration for check elevated HR
     * @param threshold Threshold of elevated HR in BPM
     * @return true if successful, false otherwise.
     */
    public boolean setElevatedHr(int duration, int threshold) {
    	 // The duration and threshold are passed through as given, with no range check.
    	 if(mAttribute == null)
    		 mAttribute = new Bundle();
    	 
    	 mCmd.add(Cmd.ELEVATED_HR);
         mAttribute.putSerializable("cmd", mCmd);
         mAttribute.putInt("elevated_dur", duration);
         mAttribute.putInt("elevated_thr", threshold);
    	 super.setAttribute(24, mAttribute);
    	
    	return true;
    }
   
    /**
     * Sets threshold values for Low Alert detect.
     * @param duration Duration for check Low Alert
     * @param threshold Threshold of Low Alert in BPM
     * @return true if successful, false otherwise.
     */
    public boolean setLowAlert(int duration, int threshold) {
    	if(mAttribute == null)
    		mAttribute = new Bundle();
    	
    	mCmd.add(Cmd.LOW_ALERT);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("lowalert_dur", duration);
        mAttribute.putInt("lowalert_thr", threshold);
    	super.setAttribute(24, mAttribute);
    	
    	return true; 
    }

    /**
     * Sets HR offset data for HR algorithm.
     * @param values HR offset data
     * @return true if successful, false otherwise.
     */
    public boolean setOffsetData(int[] values) {
    	// Fewer than four values are rejected, but longer arrays are accepted as is; a null array
    	// throws here.
    	if(values.length < 4)
    		return false;
    	
    	if(mAttribute == null)
    		mAttribute = new Bundle();
    	
        mCmd.add(Cmd.OFFSET_DATA);
        mAttribute.putSerializable("cmd", mCmd);
        // The caller's array is put into the bundle directly, so changing it afterwards may change
        // what is sent.
        mAttribute.putIntArray("offset_values", values);
    	super.setAttribute(24, mAttribute);
    	
    	return true;
    }

    /**
     * Sets in-range and out-range thresholds for Fat Burn and Cardio zones.
     * @param out_low_hr Lower heart rate threshold to out of Fat Burn zone
     * @param out_high_hr High heart rate threshold to out of Cardio zone
     * @param out_sec duration for get out of zone
     * @param in_sec duration for get in zone
     * @return true if successful, false otherwise.
     */
    public boolean setExerciseAlert(int out_low_hr, int out_high_hr, int out_sec, int in_sec) {
        // None of the four values is range checked, and the low and high limits are not compared
        // with each other.
        if (mAttribute == null)
            mAttribute = new Bundle();
        
        mCmd.add(Cmd.EXERCISE_ALERT);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("low_hr", out_low_hr);
        mAttribute.putInt("high_hr", out_high_hr);
        mAttribute.putInt("out_sec", out_sec);
        mAttribute.putInt("in_sec", in_sec);
        super.setAttribute(24, mAttribute);

        return true;
    }

    /**
     * Parcel-backed instances start with an empty command set and no bundle, like the no-argument
     * constructor.
     */
    public static final Parcelable.Creator<SemHrSensorAttribute> CREATOR =
        new Parcelable.Creator<SemHrSensorAttribute>() {

            @Override
            public SemHrSensorAttribute[] newArray(int size) {
                return new SemHrSensorAttribute[size];
            }

            @Override
            public SemHrSensorAttribute createFromParcel(Parcel source) {
                return new SemHrSensorAttribute(source);
            }
        };

}
