/*
 * Gathers blood-pressure sensor input from two managers: the vendor SemSensorManager delivers
 * heart-rate flags and the getGreenRaw value of manual events, and the platform SensorManager
 * delivers a status value. init resets the ring buffer, stores the error subject and registers all
 * three listeners; deInit unregisters them, so the two calls are meant to be paired. Heart-rate
 * flags and a zero platform status become negative codes pushed to the shared BehaviorSubject.
 * Green readings go into a 4096-slot ring buffer filled by the listener and drained by readBuffer,
 * and two counters let a reader see that it has run ahead of the writer.
 */
package com.samsung.android.shealthmonitor.bp.control;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.samsung.android.hardware.sensormanager.SemBpManualSensorEvent;
import com.samsung.android.hardware.sensormanager.SemHrSensorAttribute;
import com.samsung.android.hardware.sensormanager.SemHrSensorEvent;
import com.samsung.android.hardware.sensormanager.SemHrSensorParam;
import com.samsung.android.hardware.sensormanager.SemSensorEvent;
import com.samsung.android.hardware.sensormanager.SemSensorListener;
import com.samsung.android.hardware.sensormanager.SemSensorManager;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;

public class BpSensorController {
    private SemSensorManager mWearSensorManager;
    private SensorManager mPublicSensorManager;
    private Sensor mPublicSensor;
    /**
     * Write index into mBpManualBuffer; it stays in 0..4095 because it is masked after each
     * increment.
     */
    private int mPosition = 0;
    private int mReadPosition = 0;
    /**
     * Total writes and reads since init; unlike the indices these never wrap, so comparing them
     * shows how far each side has gone.
     */
    private long mRefCount = 0;
    private long mRefReadCount = 0;
    private BehaviorSubject<Integer> mErrorCode;

    public BpSensorController() {
        LOG.i("SHWearMonitor-BpSensorController", " [BpController] constructor ");
        this.mWearSensorManager = (SemSensorManager) ContextHolder.getContext().getSystemService("sem_sensor");
        this.mPublicSensorManager = (SensorManager) ContextHolder.getContext().getSystemService("sensor");
    }

    /**
     * The resets and the subject come before registration because the listeners write the buffer
     * and call mErrorCode.onNext as soon as events arrive.
     */
    public void init(BehaviorSubject<Integer> errorCode) {
        this.mPosition = 0;
        this.mReadPosition = 0;
        this.mRefCount = 0;
        this.mRefReadCount = 0;
        Arrays.fill(this.mBpManualBuffer, 0.0f);
        this.mErrorCode = errorCode;
        if (this.mWearSensorManager != null) {
            SemHrSensorAttribute hrSensorAttribute = new SemHrSensorAttribute();
            hrSensorAttribute.setType(SemHrSensorParam.Type.WALK);
            hrSensorAttribute.setDuration(60);
            // The attribute is set on mHrListener before that listener is registered.
            this.mWearSensorManager.setAttribute(this.mHrListener, 24, hrSensorAttribute);
            this.mWearSensorManager.registerListener(this.mHrListener, 24);
            this.mWearSensorManager.registerListener(this.mManualListener, 28);
        }
        if (this.mPublicSensorManager != null) {
            Sensor sensor = this.mPublicSensorManager.getDefaultSensor(69659);
            this.mPublicSensor = sensor;
            this.mPublicSensorManager.registerListener(this.mEventListener, sensor, 2);
            // flush asks the platform to hand any batched events for this sensor to mEventListener
            // at once.
            this.mPublicSensorManager.flush(this.mEventListener);
        }
    }

    public void deInit() {
        if (this.mWearSensorManager != null) {
            this.mWearSensorManager.unregisterListener(this.mHrListener, 24);
            this.mWearSensorManager.unregisterListener(this.mManualListener, 28);
        }
        if (this.mPublicSensorManager != null) {
            this.mPublicSensorManager.unregisterListener(this.mEventListener, this.mPublicSensor);
        }
    }

    private SemSensorListener mHrListener = new SemSensorListener() {
        public void onEventChanged(SemSensorEvent event) {
            BpSensorController.this.processHrEvent((SemHrSensorEvent) event);
        }

        public void onStatusChanged(int sensorType, String str) {
        }
    };

    private SemSensorListener mManualListener = new SemSensorListener() {
        public void onEventChanged(SemSensorEvent event) {
            BpSensorController.this.processBpManualEvent((SemBpManualSensorEvent) event);
        }

        public void onStatusChanged(int sensorType, String str) {
        }
    };

    private void processHrEvent(SemHrSensorEvent event) {
        // One event can carry several flags; each is handled in turn, and a null list does
        // nothing.
        SemHrSensorParam.Flag[] flags = event.getFlagList();
        if (flags != null) {
            for (SemHrSensorParam.Flag flag : flags) {
                LOG.i("SHWearMonitor-BpSensorController", " [onSemSensorChanged] flag val = " + flag);
                if (flag == SemHrSensorParam.Flag.FIND_HR) {
                    LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] FIND HR");
                } else {
                    if (flag == SemHrSensorParam.Flag.NONE) {
                        LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] NONE");
                    } else if (flag == SemHrSensorParam.Flag.ATTACHED) {
                        LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] ATTACHED");
                    } else if (flag == SemHrSensorParam.Flag.DETECT_MOVE) {
                        LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] Move Detected");
                        // Movement gives -11; OBJECT, low and very low reliability all give -10;
                        // FIND_HR, NONE, ATTACHED and unknown flags are only logged.
                        this.mErrorCode.onNext(-11);
                    } else if (flag == SemHrSensorParam.Flag.OBJECT) {
                        LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] OBJECT");
                        this.mErrorCode.onNext(-10);
                    } else if (flag == SemHrSensorParam.Flag.LOW_RELIABILITY) {
                        LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] Low reliability");
                        this.mErrorCode.onNext(-10);
                    } else if (flag == SemHrSensorParam.Flag.VERYLOW_RELIABILITY) {
                        LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] very Low reliabilit");
                        this.mErrorCode.onNext(-10);
                    } else {
                        LOG.i("SHWearMonitor-BpSensorController", " [processHrEvent] Error : " + flag);
                    }
                }
            }
        }
    }

    private final SensorEventListener mEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float status = event.values[0];
            LOG.i("SHWearMonitor-BpSensorController", "[onSensorChanged] status: " + status);
            // Only an exact 0.0 in the first value gives -9; any other status is only logged.
            if (status == 0.0f) {
                BpSensorController.this.mErrorCode.onNext(-9);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * The length has to stay a power of two because the index masks use length - 1, e.g. (4095 +
     * 1) & 4095 wraps to 0.
     */
    private float[] mBpManualBuffer = new float[4096];

    private void processBpManualEvent(SemBpManualSensorEvent event) {
        int greenRaw = event.getGreenRaw();
        // The int reading is stored as a float; after 4096 writes the oldest slots are overwritten
        // with no check against the read index.
        this.mBpManualBuffer[this.mPosition] = greenRaw;
        this.mPosition = (this.mPosition + 1) & (mBpManualBuffer.length - 1);
        this.mRefCount++;
    }

    /**
     * Returns the slot at the read index and advances it; the read counter lets
     * isReadBufferInvalid notice reads beyond what was written.
     */
    public float readBuffer() {
        float data = this.mBpManualBuffer[this.mReadPosition];
        this.mReadPosition = (this.mReadPosition + 1) & (mBpManualBuffer.length - 1);
        this.mRefReadCount++;
        return data;
    }

    public boolean isReadBufferInvalid() {
        // True once more values were read than written since init, e.g. 10 writes and 11 reads.
        return this.mRefCount < this.mRefReadCount;
    }

    public int getBufferedDataSize() {
        // This is the write index, not a count: after 4100 writes it returns 4.
        return this.mPosition;
    }

    public void setReadPosition() {
        // Puts the reader 100 samples behind the writer, e.g. write index 500 gives read index
        // 400, so the next reads return the latest 100 readings.
        this.mReadPosition = this.mPosition - 100;
    }
}
