/* Stand-in for the watch's sensor service (not served by any registry): the parameters of the PPG sensor for
   irregular heart rhythm (type 37). ONE delivers each sample as it comes, MAX delivers full batches. */
package com.samsung.android.hardware.sensormanager;

public class SemPpgIhrnSensorParam {
    public enum BatchMode {
        ONE,
        MAX
    }

    public enum EventType {
        NORMAL
    }
}
