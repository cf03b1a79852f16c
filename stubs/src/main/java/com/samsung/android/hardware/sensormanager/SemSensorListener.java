/* Stand-in for the watch's sensor service (not served by any registry): the listener that SemSensorManager calls. */
package com.samsung.android.hardware.sensormanager;

public interface SemSensorListener {
    void onEventChanged(SemSensorEvent event);

    void onStatusChanged(int sensorType, String status);
}
