package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

/**
 * Class that represents commands and attributes that can be delivered from the main application to PedometerSensor.
 * @hide
 */
public class SemPedometerSensorAttribute extends SemSensorAttribute{

    /**
     * Commands accumulate across calls on one instance: each setter adds its flag and never clears
     * earlier ones, so the set can carry several commands at once.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    /**
     * Created lazily by the first setter and then reused, so keys written by earlier calls stay in
     * the bundle alongside later ones.
     */
    private Bundle mAttribute = null;

    /**
     * Enum type for delivering information from main application to PedometerSensor.
     * @hide
     */
    public enum Cmd {
        /** Used for flushing stored data */
        FLUSH,

        /** Used in setting user profile */
        PROFILE,

        /** Used for resetting step counters */
        RESET,

        /** Used for requesting scale factor */
        REQUEST_SCALE_FACTOR,

        /** Used for updating scale factor */
        SET_SCALE_FACTOR,

        /** Used for requesting step count history */
        HISTORY,

        /** Used for setting inactive time parameters */
        COACHING_TRIGGER_PARAM,

        /** Used for TPDC control */
        TPDC_CTRL,

        /** Used for delivering TPDC result */
        TPDC_RESULT,

        /** Used to request scale factor of TPDCS. */
        REQUEST_TPDC_SCALE_FACTOR,

        /** Used to set scale factor of TPDCS. */
        SET_TPDC_SCALE_FACTOR
    }

    /**
     * Used to construct a new instance of this class.
     * @hide
     */
    public SemPedometerSensorAttribute(){}

    /**
     * Rebuilds an instance from a parcel through the superclass; mCmd starts empty and mAttribute
     * null again, so neither is restored here.
     */
    public SemPedometerSensorAttribute(Parcel src){
        super(src);
    }

    /**
     * Flushes stored step count.
     * @return <code>true</code> since operation always succeeds
     * @hide
     */
    public boolean flush(){
        // The same bundle is reused on later calls, so a flush sent after a profile call still
        // carries the profile keys.
        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FLUSH);

        // The set is stored under "cmd" each time, so the receiver sees every command added so
        // far, not just this one.
        mAttribute.putSerializable("cmd", mCmd);

        // This is the only command sent through the wake-lock variant of the superclass call; the
        // others use plain setAttribute with the same id 1.
        super.setWakeLockAttribute(1, mAttribute, 1);

        return true;
    }

    /**
     * Sets user profile data.
     * @param height the height of the user. Must not be negative.
     * @param weight the weight of the user. Must not be negative.
     * @param age the age of the user. Must be greater than 0.
     * @param gender the gender of the user. Must not be null.
     * @return <code>true</code> if parameters are valid, otherwise <code>false</code>.
     * @see SemPedometerSensorParam.Gender
     * @hide
     */
    public boolean setProfile(int height, int weight, int age, SemPedometerSensorParam.Gender gender){
        // Zero is accepted for height and weight but not for age; on rejection nothing is added to
        // the command set or the bundle.
        if(height < 0 || weight < 0 || age <= 0 || gender == null) {
            return false;
        }

        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.PROFILE);

        mAttribute.putSerializable("cmd", mCmd);

        // The char cast keeps only the low 16 bits, so a value above 65535 wraps, e.g. 65537
        // arrives as 1.
        mAttribute.putChar("height", (char)height);
        mAttribute.putChar("weight", (char)weight);
        mAttribute.putChar("age", (char)age);
        // The enum's numeric value is sent, 1 for MALE and 2 for FEMALE, not its ordinal.
        mAttribute.putChar("gender", (char)gender.getValue());

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Resets stored step count.
     * @return <code>true</code> since operation always succeeds
     * @hide
     */
    public boolean resetSteps(){
        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.RESET);

        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Request scale factor which is used for step count calculation.
     * @return <code>true</code> since operation always succeeds
     * @hide
     */
    public boolean requestScaleFactor(){
        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.REQUEST_SCALE_FACTOR);

        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Request scale factor used for TPDC.
     * @return <code>true</code> since operation succeeds
     * @hide
     */
    public boolean requestTPDCScaleFactor(){
        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.REQUEST_TPDC_SCALE_FACTOR);

        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Sets scale factor which is used for step count calculation.
     * @param scale_values array of 20 scale factor values
     * @return <code>true</code> if scale values are valid, otherwise <code>false</code>
     * @hide
     */
    public boolean setScaleFactor(int[] scale_values){
        // A null array throws NullPointerException here rather than returning false; any length
        // other than exactly 20 is rejected.
        if(scale_values.length != 20){
            return false;
        }

        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.SET_SCALE_FACTOR);

        mAttribute.putSerializable("cmd", mCmd);

        // The array is put straight into the bundle, so changing it before the attribute is sent
        // may change what is delivered.
        mAttribute.putIntArray("scale_factor_value", scale_values);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Sets scale factor values used for TPDC.
     * @param scale_values array of 20 scale factor values
     * @return <code>true</code> if vectors are valid, <code>false</code> otherwise
     * @see SemPedometerSensorEvent#getScaleFactorList()
     * @hide
     */
    public boolean setTPDCScaleFactor(int[] scale_values){
        // Both scale-factor setters write the same "scale_factor_value" key, so calling both on
        // one instance leaves only the last array, while both flags stay set.
        if(scale_values.length != 20){
            return false;
        }

        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.SET_TPDC_SCALE_FACTOR);

        mAttribute.putSerializable("cmd", mCmd);

        // Shares the key with setScaleFactor; the command flag is the only thing that tells the
        // two apart.
        mAttribute.putIntArray("scale_factor_value", scale_values);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Request step count history.
     * @return <code>true</code> since operation always succeeds
     * @see SemPedometerSensorEvent
     * @see SemPedometerSensorParam.EventType#HISTORY
     * @hide
     */
    public boolean requestHistory(){
        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.HISTORY);

        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Sets data needed for inactive time detection such as current step count and target step count.
     *
     * @param currentStep current step count
     * @param currentDistance current distance
     * @param currentCalorie current calorie
     * @param targetStep target step count
     * @param targetDistance target distance
     * @param targetCalorie target calorie
     * @return <code>true</code> if all arguments are valid, otherwise <code>false</code>.
     * @hide
     */
    public boolean setCoachingTriggerParam(int currentStep, int currentDistance, int currentCalorie, int targetStep,
                                           int targetDistance, int targetCalorie){
        // Negative values are rejected first, so the target checks below only ever compare
        // non-negative numbers.
        if(currentStep < 0 || currentDistance < 0 || currentCalorie < 0 || targetStep < 0 ||
                targetDistance < 0 || targetCalorie < 0){
            return false;
        }

        // reject non-zero targets that are not above the current values (step target needs a margin of 10)
        if(targetStep != 0 && targetStep-10 < currentStep
                || targetDistance != 0 && targetDistance <= currentDistance
                || targetCalorie != 0 && targetCalorie <= currentCalorie){
            // A target of 0 skips its check. For steps the target must be at least current + 10,
            // e.g. current 100 needs a target of 110 or more; distance and calorie targets only
            // need to be strictly greater.
            return false;
        }

        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.COACHING_TRIGGER_PARAM);

        mAttribute.putSerializable("cmd", mCmd);

        mAttribute.putInt("coaching_current_step", currentStep);
        mAttribute.putInt("coaching_current_distance", currentDistance);
        mAttribute.putInt("coaching_current_calorie", currentCalorie);
        mAttribute.putInt("coaching_target_step", targetStep);
        mAttribute.putInt("coaching_target_distance", targetDistance);
        mAttribute.putInt("coaching_target_calorie", targetCalorie);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Sets TPDC operation command.
     * @param command operation command
     * @return <code>true</code> since operation always succeeds
     * @see SemPedometerSensorParam.TPDCControl
     * @hide
     */
    public boolean setTPDCControl(SemPedometerSensorParam.TPDCControl command){
        // No null check on command: a null is stored under "tpdc_ctrl" and the call still returns
        // true.
        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.TPDC_CTRL);

        mAttribute.putSerializable("cmd", mCmd);

        mAttribute.putSerializable("tpdc_ctrl", command);

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Sends calculated distance, duration, step count and average speed.
     * @param distance calculated distance
     * @param duration the time spent walking
     * @param stepCount step count value
     * @param speed calculated average speed, sent multiplied by 100
     * @hide
     */
    public boolean updateTPDCResult(int distance, int duration, int stepCount, float speed){

        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.TPDC_RESULT);

        mAttribute.putSerializable("cmd", mCmd);

        mAttribute.putInt("distance", distance);
        mAttribute.putInt("duration", duration);
        mAttribute.putInt("step_count", stepCount);
        // Speed is sent as a scaled int, truncated toward zero, e.g. 1.234f becomes 123.
        mAttribute.putInt("avg_speed", (int)(speed*100));

        super.setAttribute(1, mAttribute);

        return true;
    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<SemPedometerSensorAttribute> CREATOR =
            new Parcelable.Creator<SemPedometerSensorAttribute>() {
                @Override
                public SemPedometerSensorAttribute createFromParcel(Parcel in) {
                    return new SemPedometerSensorAttribute(in);
                }

                @Override
                public SemPedometerSensorAttribute[] newArray(int size) {
                    return new SemPedometerSensorAttribute[size];
                }
            };
}
