/* Stand-in for the watch's sensor service (not served by any registry): the attribute that sets the batch mode
   of the PPG sensor for irregular heart rhythm (type 37). */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemPpgIhrnSensorAttribute extends SemSensorAttribute {
    private SemPpgIhrnSensorParam.BatchMode mBatchMode = SemPpgIhrnSensorParam.BatchMode.ONE;

    public SemPpgIhrnSensorParam.BatchMode getBatchMode() {
        return mBatchMode;
    }

    public void setBatchMode(SemPpgIhrnSensorParam.BatchMode batchMode) {
        mBatchMode = batchMode;
        Bundle attribute = new Bundle();
        attribute.putSerializable("batch_mode", batchMode);
        setAttribute(37, attribute);
    }
}
