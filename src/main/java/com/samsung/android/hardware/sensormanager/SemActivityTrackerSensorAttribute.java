/*
 * Builds the command bundle for an activity-tracker sensor. Each public call adds a command to a
 * shared command set and may update the add or remove activity sets. It then writes these into one
 * lazily created Bundle and passes that Bundle to the inherited setAttribute under key 8. All
 * calls change the same instance, so the Bundle keeps the results of earlier calls. ADD and REMOVE
 * exclude each other: the later call wins, and an activity moves from one set to the other.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemActivityTrackerSensorAttribute extends SemSensorAttribute {
    public static final Parcelable.Creator<SemActivityTrackerSensorAttribute> CREATOR = new Parcelable.Creator<SemActivityTrackerSensorAttribute>() {
        @Override // android.os.Parcelable.Creator
        public SemActivityTrackerSensorAttribute createFromParcel(Parcel in) {
            return new SemActivityTrackerSensorAttribute(in);
        }

        @Override // android.os.Parcelable.Creator
        public SemActivityTrackerSensorAttribute[] newArray(int size) {
            return new SemActivityTrackerSensorAttribute[size];
        }
    };
    /**
     * Activities queued for adding; add and remove keep this set disjoint from mRemoveActivity.
     */
    private EnumSet<SemActivityTrackerSensorParam.Activity> mAddActivity = EnumSet.noneOf(SemActivityTrackerSensorParam.Activity.class);
    /**
     * Created by whichever method runs first and reused afterwards, so keys written by earlier
     * calls stay in it.
     */
    private Bundle mAttribute = null;
    /**
     * Commands gathered across calls; once added, FLUSH stays, while ADD and REMOVE replace each
     * other.
     */
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private EnumSet<SemActivityTrackerSensorParam.Activity> mRemoveActivity = EnumSet.noneOf(SemActivityTrackerSensorParam.Activity.class);

    public enum Cmd {
        FLUSH,
        ADD,
        REMOVE
    }

    public SemActivityTrackerSensorAttribute() {
    }

    public SemActivityTrackerSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * Writes only "cmd", so any "type" set stored by an earlier add or remove stays in the Bundle;
     * always returns true.
     */
    public boolean flush() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        EnumSet<Cmd> commands = this.mCmd;
        Cmd cmd = Cmd.FLUSH;
        commands.add(cmd);
        this.mAttribute.putSerializable("cmd", commands);
        super.setAttribute(8, this.mAttribute);
        return true;
    }

    /**
     * Example: after remove(X) and then add(X), the command set holds ADD but not REMOVE, X is in
     * mAddActivity and not in mRemoveActivity, and "type" refers to the add set; always returns
     * true.
     */
    public boolean add(SemActivityTrackerSensorParam.Activity type) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.ADD);
        EnumSet<Cmd> commands = this.mCmd;
        Cmd cmd = Cmd.REMOVE;
        // Dropping REMOVE ensures the command set never names both directions at once.
        if (commands.contains(cmd)) {
            this.mCmd.remove(cmd);
        }
        this.mAddActivity.add(type);
        EnumSet<SemActivityTrackerSensorParam.Activity> removeActivities = this.mRemoveActivity;
        if (removeActivities.contains(type)) {
            removeActivities.remove(type);
        }
        EnumSet<SemActivityTrackerSensorParam.Activity> addActivities = this.mAddActivity;
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // Overwrites "type", replacing any remove set stored by an earlier remove call.
        this.mAttribute.putSerializable("type", addActivities);
        super.setAttribute(8, this.mAttribute);
        return true;
    }

    /**
     * Mirrors add: REMOVE replaces ADD, the activity moves from the add set to the remove set, and
     * "type" then refers to the remove set; always returns true.
     */
    public boolean remove(SemActivityTrackerSensorParam.Activity type) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        EnumSet<Cmd> commands = this.mCmd;
        Cmd cmd = Cmd.REMOVE;
        commands.add(cmd);
        EnumSet<Cmd> currentCommands = this.mCmd;
        Cmd addCmd = Cmd.ADD;
        if (currentCommands.contains(addCmd)) {
            this.mCmd.remove(addCmd);
        }
        this.mRemoveActivity.add(type);
        EnumSet<SemActivityTrackerSensorParam.Activity> addActivities = this.mAddActivity;
        if (addActivities.contains(type)) {
            addActivities.remove(type);
        }
        EnumSet<SemActivityTrackerSensorParam.Activity> removeActivities = this.mRemoveActivity;
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("type", removeActivities);
        super.setAttribute(8, this.mAttribute);
        return true;
    }
}
