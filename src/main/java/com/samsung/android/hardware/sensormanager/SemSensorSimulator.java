/*
 * Plays recorded sensor scenarios back through the sensor manager. A request runs on a single
 * worker thread. It checks that no run is active for that sensor type and sizes the scenario by
 * counting lines in a file under the vendor simulator directory. It then turns simulation mode on,
 * registers the caller's listener and this object for the type, and asks the manager to play the
 * scenario. This object counts incoming events per type in a shared concurrent map. When the count
 * reaches the line count it unregisters both listeners, reports SUCCESS and, once no runs remain,
 * turns simulation mode off.
 */
package com.samsung.android.hardware.sensormanager;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SemSensorSimulator implements SemSensorListener {
    /**
     * Holds one subdirectory per sensor type, named by the type's integer value; each file inside
     * is one scenario.
     */
    private static final String basePath = "/vendor/etc/sensor/simulator/";
    /**
     * A single thread runs requests one at a time in submission order, so two requests cannot both
     * pass the check-then-put on simulationMap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private SemSensorManager manager;
    /**
     * Active runs keyed by sensor type, at most one per type; an entry lives from registration
     * until its last expected event arrives.
     */
    private final ConcurrentHashMap<Integer, SensorSimulation> simulationMap = new ConcurrentHashMap<>();
    /**
     * Read and written only inside the synchronized adjustSimulationMode, so repeated on or off
     * requests are skipped.
     */
    private boolean simulationMode = false;
    /**
     * Empty listener that owns this class's type 0 registration and attribute requests.
     */
    private final SemSensorListener adjustListener = new SemSensorListener() {
        @Override
        public void onEventChanged(SemSensorEvent semSensorEvent) {

        }

        @Override
        public void onStatusChanged(int sensorType, String status) {

        }
    };

    private SemSensorSimulator() { }

    /**
     * Returns the shared instance, or null when no manager has been set yet and ctx is null.
     */
    public static SemSensorSimulator getInstance(Context ctx) {
        return Holder.instance.setManager(ctx);
    }

    /**
     * The instance is created the first time getInstance touches this holder class.
     */
    private static class Holder {
        private static final SemSensorSimulator instance = new SemSensorSimulator();
    }

    /**
     * Starts simulating the given scenario of a sensor type on a worker thread.
     */
    public void startSimulate(final int sensorType, final int scenario, final SemSensorListener listener, final SimulationResultCallback simulationResultCallback) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                requestSimulation(sensorType, scenario, listener, simulationResultCallback);
            }
        };
        // Returns at once; the outcome arrives later through the callback.
        executor.execute(runnable);
    }

    /**
     * If any check fails, the callback (when non-null) gets the reason and no listener, map entry
     * or mode is changed.
     */
    private void requestSimulation(final int sensorType, final int scenario, final SemSensorListener listener, final SimulationResultCallback simulationResultCallback) {
        if (simulationMap.get(sensorType) != null) {
            if (simulationResultCallback != null) {
                simulationResultCallback.simulationEnd(Result.FAIL_SIMULATING);
            }
            return;
        }

        // A 120-line scenario file gives dataSize 120, so the run ends on the 120th event; -1, -2
        // and -3 map to the three failure results below.
        final int dataSize = getScenarioSize(sensorType, scenario);
        if (dataSize < 0) {
            if (simulationResultCallback != null) {
                switch (dataSize) {
                    case -1:
                        simulationResultCallback.simulationEnd(Result.FAIL_NOT_SUPPORTED_SENSOR);
                        break;

                    case -2:
                        simulationResultCallback.simulationEnd(Result.FAIL_INVALID_SCENARIO);
                        break;

                    case -3:
                        simulationResultCallback.simulationEnd(Result.FAIL);
                        break;
                }
            }
            return;
        }

        // The mode is on before anything registers or the scenario is requested.
        adjustSimulationMode(true);

        SemScontextSensorAttribute attribute = new SemScontextSensorAttribute();
        attribute.setSingleToMultiClient();
        // Both register for the type: the caller receives the events, while this object counts
        // them to know when to stop.
        manager.registerListener(listener, sensorType);
        manager.registerListener(SemSensorSimulator.this, sensorType, attribute);

        final SensorSimulation simulation = new SensorSimulation(dataSize, listener, simulationResultCallback);
        // The entry is stored before the scenario is requested, so the first event already finds
        // it.
        simulationMap.put(sensorType, simulation);

        attribute = new SemScontextSensorAttribute();
        attribute.requestSimulation(sensorType, scenario);
        manager.setAttribute(adjustListener, 0, attribute);
    }

    @Override
    public void onEventChanged(SemSensorEvent event) {
        final int type = event.getType();
        SensorSimulation simulation = simulationMap.get(type);
        // Events for a type with no active run are ignored.
        if (simulation == null) {
            return;
        }

        // With dataSize 3, the third event raises current to 3 and ends the run; an empty scenario
        // file (dataSize 0) ends on the first event.
        if (++simulation.current >= simulation.dataSize) {
            simulationMap.remove(type);
            manager.unregisterListener(SemSensorSimulator.this, type);
            manager.unregisterListener(simulation.listener, type);
            if (simulation.simulationResultCallback != null) {
                simulation.simulationResultCallback.simulationEnd(Result.SUCCESS);
            }

            // Mode goes off only after the last active run has ended.
            if (simulationMap.size() == 0) {
                adjustSimulationMode(false);
            }
        } else {
            // Puts the same object back; current was already raised in place.
            simulationMap.put(type, simulation);
        }
    }

    /**
     * The type 0 registration of adjustListener brackets the mode change: it is added before
     * turning on and removed after turning off.
     */
    private synchronized void adjustSimulationMode(boolean mode) {
        if (simulationMode == mode) {
            return;
        }

        if (mode) {
            manager.registerListener(adjustListener, 0);
        }
        SemScontextSensorAttribute attribute = new SemScontextSensorAttribute();
        attribute.setSimulationMode(mode);
        manager.setAttribute(adjustListener, 0, attribute);
        simulationMode = mode;

        if (!mode) {
            manager.unregisterListener(adjustListener, 0);
        }
    }

    /**
     * Returns the scenario's line count; -1 if the type's directory is missing, -2 for a negative
     * or out-of-range index, -3 on any exception.
     */
    private int getScenarioSize(int sensorType, int scenario) {
        try {
            final String path = basePath + sensorType;
            final File file = new File(path);
            if (!file.exists()) {
                Log.e("sensor", "invalid simulator data path : " + path);
                return -1;
            }

            // A path that exists but is not a directory gives null from listFiles and so yields
            // -2.
            if (scenario < 0 ||
                    file.listFiles() == null ||
                    file.listFiles().length <= scenario) {
                return -2;
            }

            // The scenario number is an index into the listFiles() array.
            final File targetFile = file.listFiles()[scenario];
            int count = 0;

            Log.i("sensor", "simulation file name : " + targetFile.getName());

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(targetFile), StandardCharsets.UTF_8))) {
                while ((reader.readLine()) != null) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }
    }

    @Override
    public void onStatusChanged(int sensorType, String status) {

    }

    /**
     * Only the first non-null context sets the manager; later contexts are ignored.
     */
    private SemSensorSimulator setManager(Context context) {
        if (manager != null) {
            return this;
        }

        if (context == null) {
            return null;
        }

        manager = (SemSensorManager) context.getSystemService("sem_sensor");

        return this;
    }

    /**
     * Per-run state: events seen so far, the count that ends the run, the listener to unregister
     * and the callback to notify.
     */
    private static class SensorSimulation {
        int current;
        int dataSize;
        SemSensorListener listener;
        SimulationResultCallback simulationResultCallback;

        SensorSimulation(int size, SemSensorListener simulator, SimulationResultCallback callback) {
            dataSize = size;
            current = 0;
            listener = simulator;
            simulationResultCallback = callback;
        }
    }

    public interface SimulationResultCallback {
        void simulationEnd(Result result);
    }

    public enum Result {
        FAIL_SIMULATING,
        FAIL_NOT_SUPPORTED_SENSOR,
        FAIL_INVALID_SCENARIO,
        FAIL,
        SUCCESS
    }
}
