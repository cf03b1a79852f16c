/* Stand-in for the watch's sensor service (not served by any registry): the base of the events that
   SemSensorManager delivers. The project's event classes read their values from mContext. */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemSensorEvent {
    protected int mSensorId;
    protected Bundle mContext;

    public int getType() {
        return mSensorId;
    }
}
