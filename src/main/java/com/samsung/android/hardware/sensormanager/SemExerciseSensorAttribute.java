/*
 * Builds an attribute Bundle of exercise-sensor commands for the base class to submit. Each public
 * method adds its Cmd to mCmd, rewrites the "cmd" entry with the whole set and writes its own
 * keys. It then hands the same Bundle to setAttribute with id 2, except flush, which uses
 * setWakeLockAttribute. Nothing is ever removed, so each submission also repeats every command and
 * value set earlier on this instance. Methods with numeric arguments return false on a negative or
 * out-of-range value before touching the Bundle, while the enum, lap-data and lane setters accept
 * any value, null included.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemExerciseSensorAttribute extends SemSensorAttribute {
    public static final Parcelable.Creator<SemExerciseSensorAttribute> CREATOR = new Parcelable.Creator<SemExerciseSensorAttribute>() {
        public SemExerciseSensorAttribute createFromParcel(Parcel in) {
            return new SemExerciseSensorAttribute(in);
        }

        public SemExerciseSensorAttribute[] newArray(int size) {
            return new SemExerciseSensorAttribute[size];
        }
    };
    /**
     * Created by whichever command runs first and shared by all later commands on this instance.
     */
    private Bundle mAttribute = null;
    /**
     * Records which commands the Bundle carries. The EnumSet ignores repeats, so calling
     * setGpsControl twice keeps one GPS_CTRL and the newer gps_ctrl value.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);

    public enum Cmd {
        FLUSH,
        GPS_CTRL,
        PAUSE_CTRL,
        COACHING_TRIGGER_CTRL,
        COACHING_TRIGGER_PARAM,
        AUTOPAUSE_CTRL,
        AUTOPAUSE_PARAM,
        BATCH_PERIOD,
        EXERCISE_TYPE,
        GPS_MODE,
        OFFSET_DATA,
        LAP_DATA,
        GOLF_SHOT_CTRL,
        GOLF_SHOT_PLACE_INFO,
        PRE_STOP_SESSION,
        LANE_NUM
    }

    public SemExerciseSensorAttribute() {
    }

    public SemExerciseSensorAttribute(Parcel in) {
        super(in);
    }

    public boolean flush() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.FLUSH);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // Unlike the other commands here, flush goes through the wake-lock variant, with an extra
        // argument of 1.
        setWakeLockAttribute(2, this.mAttribute, 1);
        return true;
    }

    public boolean setGpsControl(SemExerciseSensorParam.GpsControl gpsCtrl) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.GPS_CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("gps_ctrl", gpsCtrl);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setPauseControl(SemExerciseSensorParam.PauseControl pauseCtrl) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.PAUSE_CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("pause_ctrl", pauseCtrl);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setBatchPeriod(int interval) {
        if (interval < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.BATCH_PERIOD);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // Stored as an unsigned 16-bit char, so intervals above 65535 wrap: 65536 is sent as 0.
        this.mAttribute.putChar("batch_period", (char) interval);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setCoachingTriggerParam(int distance, int calorie, int duration, float speed, boolean repeat) {
        if (distance < 0 || calorie < 0 || duration < 0 || speed < 0.0f) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.COACHING_TRIGGER_PARAM);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("coaching_distance", distance);
        this.mAttribute.putInt("coaching_calorie", calorie);
        this.mAttribute.putInt("coaching_duration", duration);
        // Speed is sent as an int in thousandths, truncated toward zero: 2.5f becomes 2500 and
        // 1.2345f becomes 1234.
        this.mAttribute.putInt("coaching_speed", (int) (speed * 1000.0));
        // Repeat is an int here, 2 for repeat and 1 for once, while the calorie attribute stores
        // the same flag as a char.
        this.mAttribute.putInt("coaching_repeat", repeat ? 2 : 1);
        setAttribute(2, this.mAttribute);
        return true;
    }

    /**
     * Same as the five-argument form plus a step target: a step of 0 passes, 1 to 9 are rejected,
     * and 10 or more pass. Because the Bundle persists, a coaching_step written here is still sent
     * when the five-argument form is called later.
     */
    public boolean setCoachingTriggerParam(int distance, int calorie, int duration, float speed, int step, boolean repeat) {
        if (distance < 0 || calorie < 0 || duration < 0 || speed < 0.0f || step < 0 || (step > 0 && step < 10)) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.COACHING_TRIGGER_PARAM);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("coaching_distance", distance);
        this.mAttribute.putInt("coaching_calorie", calorie);
        this.mAttribute.putInt("coaching_duration", duration);
        this.mAttribute.putInt("coaching_speed", (int) (speed * 1000.0));
        this.mAttribute.putInt("coaching_step", step);
        this.mAttribute.putInt("coaching_repeat", repeat ? 2 : 1);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setAutoPauseControl(SemExerciseSensorParam.AutoPauseControl autoPauseCtrl ) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.AUTOPAUSE_CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("auto_pause_ctrl", autoPauseCtrl );
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setAutoPauseParam(float speed, int window, int resume_window ) {
        // A NaN speed passes this check, since NaN < 0 is false, and the int cast below then
        // stores 0.
        if (speed < 0 || window < 0 || resume_window < 0 ) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.AUTOPAUSE_PARAM);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("auto_pause_speed", (int) (speed * 1000.0));
        // Both windows are narrowed to unsigned 16-bit chars, so values over 65535 wrap; speed
        // uses the same thousandths scaling as coaching speed.
        this.mAttribute.putChar("auto_pause_window", (char) window);
        this.mAttribute.putChar("auto_pause_resume_window", (char) resume_window);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setExerciseType(SemExerciseSensorParam.ExerciseType exerciseType) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.EXERCISE_TYPE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // Enum arguments are stored as Serializable objects rather than through getValue, so a
        // null enum is stored as null.
        this.mAttribute.putSerializable("exercise_type", exerciseType);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setGpsMode(SemExerciseSensorParam.GpsMode gpsMode) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.GPS_MODE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("gps_mode", gpsMode);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setOffsetData(int[] offsetData) {
        // Accepts 4 to 15 values inclusive. A null array throws NullPointerException instead of
        // returning false.
        if (offsetData.length < 0x4 || offsetData.length > 0xf) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.OFFSET_DATA);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putIntArray("offset_values", offsetData);
        setAttribute(2, this.mAttribute);
        return true;
    }

    /**
     * No length or null check: whatever array is given, null included, is stored under lap_data
     * and submitted.
     */
    public boolean setCurrentLapData(int[] lapData) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.LAP_DATA);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putIntArray("lap_data", lapData);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setGolfShotTrackingControl(SemExerciseSensorParam.GolfShotTrackingControl golfShotTrackingControl) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.GOLF_SHOT_CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("golf_shot_ctrl", golfShotTrackingControl);
        setAttribute(2, this.mAttribute);
        return true;
    }

    public boolean setGolfShotTrackingPlaceInfo(SemExerciseSensorParam.GolfShotTrackingPlaceInfo placeInfo) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.GOLF_SHOT_PLACE_INFO);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("golf_shot_place_info", placeInfo);
        setAttribute(2, this.mAttribute);
        return true;
    }

    /**
     * Any int, negative included, is stored unchanged under lane.
     */
    public boolean setTrackLaneNumber(int lane) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.LANE_NUM);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("lane", lane);
        setAttribute(2, this.mAttribute);
        return true;
    }

    /**
     * Carries no value of its own; only the PRE_STOP_SESSION flag in the command set marks it,
     * alongside any earlier commands.
     */
    public boolean preStopSession() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.PRE_STOP_SESSION);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        setAttribute(2, this.mAttribute);
        return true;
    }
}
