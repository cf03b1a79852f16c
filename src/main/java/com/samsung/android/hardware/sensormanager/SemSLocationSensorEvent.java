/*
 * Wraps a sensor id and its context Bundle, exposing the byte array stored under "data" as the
 * payload.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemSLocationSensorEvent extends SemSensorEvent{

    public byte[] getData() {
        return mContext.getByteArray("data");
    }

    public SemSLocationSensorEvent(int mSensorId, Bundle mContext){
        this.mSensorId = mSensorId;
        this.mContext = mContext;
    }

}
