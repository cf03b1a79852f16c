/* Stand-in for the watch's sensor service (not served by any registry): an event of the PPG sensor for irregular
   heart rhythm (type 37), count samples of green LED, accelerometer and status flags, read from mContext. */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemPpgIhrnSensorEvent extends SemSensorEvent {
    public SemPpgIhrnSensorEvent(int sensorId, Bundle context) {
        mSensorId = sensorId;
        mContext = context;
    }

    public SemPpgIhrnSensorParam.EventType getEventType() {
        return (SemPpgIhrnSensorParam.EventType) mContext.getSerializable("event_type");
    }

    public int getCount() {
        return mContext.getInt("count");
    }

    public long getTimestamp() {
        return mContext.getLong("timestamp");
    }

    public int getDataSequence() {
        return mContext.getInt("data_sequence");
    }

    public long[] getSystickList() {
        return mContext.getLongArray("systick");
    }

    public long[] getLedGreenList() {
        return mContext.getLongArray("led_green");
    }

    public int[] getAccXArray() {
        return mContext.getIntArray("acc_x");
    }

    public int[] getAccYArray() {
        return mContext.getIntArray("acc_y");
    }

    public int[] getAccZArray() {
        return mContext.getIntArray("acc_z");
    }

    public boolean[] getAgcList() {
        return mContext.getBooleanArray("agc");
    }

    public boolean[] getEcgModeList() {
        return mContext.getBooleanArray("ecg_mode");
    }

    public boolean[] getWristList() {
        return mContext.getBooleanArray("wrist");
    }

    public boolean[] getMotionList() {
        return mContext.getBooleanArray("motion");
    }
}
