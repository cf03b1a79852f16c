/* Stand-in for the watch's sensor service (not served by any registry): the attribute that SemSensorSimulator
   uses to switch the service's simulation mode and to ask it to replay a scenario. */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemScontextSensorAttribute extends SemSensorAttribute {
    private final Bundle mAttribute = new Bundle();

    public SemScontextSensorAttribute() {
    }

    public boolean setSingleToMultiClient() {
        mAttribute.putBoolean("single_to_multi_client", true);
        return setAttribute(0, mAttribute);
    }

    public boolean setSimulationMode(boolean mode) {
        mAttribute.putBoolean("simulation_mode", mode);
        return setAttribute(0, mAttribute);
    }

    public boolean requestSimulation(int sensorType, int scenario) {
        mAttribute.putInt("simulation_type", sensorType);
        mAttribute.putInt("simulation_scenario", scenario);
        return setAttribute(0, mAttribute);
    }
}
