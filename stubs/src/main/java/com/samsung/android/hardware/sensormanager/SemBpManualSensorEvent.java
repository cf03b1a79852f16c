/* Stand-in for the watch's sensor service (not served by any registry): an event of the manual blood pressure
   sensor (type 28), one green LED raw sample, read from mContext. */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemBpManualSensorEvent extends SemSensorEvent {
    public SemBpManualSensorEvent(int sensorId, Bundle context) {
        mSensorId = sensorId;
        mContext = context;
    }

    public int getGreenRaw() {
        return mContext.getInt("green_raw");
    }
}
