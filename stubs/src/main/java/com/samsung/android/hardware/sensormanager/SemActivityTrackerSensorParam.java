/* Stand-in for the watch's sensor service (not served by any registry): the parameter types of SemActivityTrackerSensorParam that the
   project's attribute and event classes name. No caller names a constant, so none is declared. */
package com.samsung.android.hardware.sensormanager;

public class SemActivityTrackerSensorParam {
    public enum Activity {
    }
}
