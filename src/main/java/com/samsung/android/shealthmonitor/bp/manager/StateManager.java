/*
 * Singleton that holds two things: the calibration step state, and a BLE cuff measurement session.
 * The step state is loaded from preferences and moved by prev, next and gotoInitSate; only next
 * persists it. For measurement, getStartBleMeasureDataFromDevice creates a BpBleCuffController
 * once and registers mListener, which caches each reading in fields. One activity listener either
 * gets an already cached reading at once on a new thread, or is kept to receive the next reading.
 * clearBleController ends the session and resets the cached values.
 */
package com.samsung.android.shealthmonitor.bp.manager;

import static com.samsung.android.shealthmonitor.bp.manager.CalibrationState.FIRST_2_STEP;
import static com.samsung.android.shealthmonitor.bp.manager.CalibrationState.FIRST_READY;
import static com.samsung.android.shealthmonitor.bp.manager.CalibrationState.SECOND_2_STEP;
import static com.samsung.android.shealthmonitor.bp.manager.CalibrationState.THIRD_2_STEP;

import android.content.Context;

import com.samsung.android.shealthmonitor.bp.control.BpReCalibrationController;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.helper.ble.BpBleCuffController;
import com.samsung.android.shealthmonitor.util.LOG;

/**
 * BP State manager::
 */
public class StateManager {
    private static final String TAG = "S HealthMonitor - StateManager";
    /**
     * Volatile field with a synchronized getInstance, so one instance is created and load runs
     * once when it is.
     */
    private static volatile StateManager mInstance;
    private CalibrationState mCalibrationState = CalibrationState.NONE;
    private BLE_BP_STATUS mKorBleBpMonitorStatus = BLE_BP_STATUS.NONE;
    private BpBleCuffController mBleCuffController = null;
    /**
     * -1 means no reading has arrived in this session, and -9999 marks a failed read.
     */
    private int mGetSystolic = -1;
    private int mGetDiastolic = -1;
    private boolean mLastStatus = false;
    private long mLastMeasureTime = -1;
    private BpBleCuffController.BpBleMonitorValueReadListener mActivityListener = null;
    /**
     * On success a reading is cached only if it was measured less than 60 seconds ago. An older
     * reading is logged, but the previously cached values are still passed on with status true.
     * For example, a measureTime 90 s in the past leaves sys and dia at their last values.
     */
    private final BpBleCuffController.BpBleMonitorValueReadListener mListener = (boolean status, int sys, int dia, long measureTime) -> {
        synchronized (this) {
            mLastStatus = status;
            if (mLastStatus) {
                LOG.i(TAG, " [BpBleMonitorValueReadListener] diff = " + (System.currentTimeMillis() - measureTime) + ", sys= " + sys + " , dia= " + dia);
                if (System.currentTimeMillis() - measureTime < 60 * 1000) {
                    mLastMeasureTime = measureTime;
                    mGetSystolic = sys;
                    mGetDiastolic = dia;
                }
            } else {
                // The -9999 values are not -1, so a later listener registration treats the failure
                // as an available result and receives it right away.
                mGetSystolic = -9999;
                mGetDiastolic = -9999;
            }
// temp solution : only 1 listener
            if (mActivityListener != null) {
                mActivityListener.onValueRead(mLastStatus, mGetSystolic, mGetDiastolic, mLastMeasureTime);
            }
        }
    };

    private StateManager() {
    }

    public static synchronized StateManager getInstance() {
        if (mInstance == null) {
            mInstance = new StateManager();
            mInstance.load();
        }
        return mInstance;
    }

    public synchronized void reLoad() {
        LOG.d(TAG, "reLoad");
        load();
    }

    public synchronized void load() {
        String bpCalibrationState = BpSharedPreferenceHelper.getBpCalibrationState();
        // A missing preference starts at FIRST_READY; a stored name that is not a CalibrationState
        // makes valueOf throw.
        if (bpCalibrationState == null) {
            setCalibrationState(FIRST_READY);
        } else {
            setCalibrationState(CalibrationState.valueOf(bpCalibrationState));
        }

        long remainMillisOfCalibration = BpReCalibrationController.getRemainMillisOfCalibration();
        // With no remaining calibration time the step times are reset, but the loaded state is
        // kept.
        if (remainMillisOfCalibration <= 0) {
            LOG.e(TAG, "remainMillisOfCalibration is less than zero.");
            BpReCalibrationController.resetCalibrationStepTime();
        } else {
            LOG.d(TAG, "load previousState " + mCalibrationState.name());
        }
    }

    public synchronized CalibrationState getCurrentState() {
        return mCalibrationState;
    }

    public synchronized void setCalibrationState(CalibrationState state) {
        LOG.d(TAG, " [setCalibrationState] state " + state.name());
        mCalibrationState = state;
    }

    public synchronized CalibrationState prev() {
        setCalibrationState(mCalibrationState.previousState());
        LOG.d(TAG, "move previousState " + mCalibrationState.name());
        return mCalibrationState;
    }

    public synchronized CalibrationState next() {
        setCalibrationState(mCalibrationState.nextState());
        LOG.d(TAG, "move nextState " + mCalibrationState.name());
        // Persisting happens only here; prev and gotoInitSate change the in-memory state without
        // saving.
        if (mCalibrationState.save()) {
            LOG.d(TAG, "save " + mCalibrationState.name());
        }
        return mCalibrationState;
    }

    public synchronized CalibrationState gotoInitSate() {
        setCalibrationState(mCalibrationState.initState());
        LOG.d(TAG, "move init sate " + mCalibrationState.name());
        return mCalibrationState;
    }

    public synchronized void checkCalibration2ndStep() {
        if (mCalibrationState != FIRST_2_STEP
                || mCalibrationState != SECOND_2_STEP
                || mCalibrationState != THIRD_2_STEP
        ) {
            // Calibration counts 1, 2 and 3 map to the matching second-step states; any other
            // count leaves the state unchanged.
            int count = mCalibrationState.getCalibrationCount();
            if (count == 1) {
                setCalibrationState(FIRST_2_STEP);
            } else if (count == 2) {
                setCalibrationState(SECOND_2_STEP);
            } else if (count == 3) {
                setCalibrationState(THIRD_2_STEP);
            }
        }

        LOG.i(TAG, " [checkCalibration2ndStep] : after current = " + mCalibrationState.name());
    }

    /**
     * Static and independent of the in-memory state: it schedules recalibration and marks initial
     * calibration complete in preferences.
     */
    public static void settingForCompletedCalibration(long totalRemainingMillis) {
        BpReCalibrationController.initBpRecalibrationSchedule(totalRemainingMillis);
        BpSharedPreferenceHelper.setInitialCalibrationComplete(true);
    }

    public void setBleBpMonitorStatus(BLE_BP_STATUS status) {
        mKorBleBpMonitorStatus = status;
    }

    public BLE_BP_STATUS getBleBpMonitorStatus() {
        return mKorBleBpMonitorStatus;
    }

    /**
     * Drops the controller and the activity listener and resets the cached reading to -1, so the
     * next session starts with no reading.
     */
    public void clearBleController() {
        if (mBleCuffController != null) {
            mBleCuffController.clear();
        }

        // temp solution : only 1 listener
        mActivityListener = null;
        mLastStatus = false;
        mGetDiastolic = -1;
        mGetSystolic = -1;
        mLastMeasureTime = -1;

        mBleCuffController = null;
    }

    public void getStartBleMeasureDataFromDevice(Context context) {
        // Does nothing while a session exists; this variant registers no activity listener.
        if (mBleCuffController == null) {
            mLastStatus = false;
            mGetDiastolic = -1;
            mGetSystolic = -1;
            mLastMeasureTime = -1;
            mBleCuffController = new BpBleCuffController(context);
            mBleCuffController.startBleMeasure(mListener);
        }
    }

    public boolean getStartBleMeasureDataFromDevice(Context context, BpBleCuffController.BpBleMonitorValueReadListener activityListener) {
        boolean retVal = true;
        if (mBleCuffController == null) {
            mLastStatus = false;
            mGetDiastolic = -1;
            mGetSystolic = -1;
            mBleCuffController = new BpBleCuffController(context);
            // The result is false only if a newly created controller fails to start; reusing an
            // existing controller returns true.
            retVal = mBleCuffController.startBleMeasure(mListener);
        }
        if (mBleCuffController != null) {
            // Called on every call, whether the controller is new or reused.
            mBleCuffController.setStartReadTimerOut();
        }
        // temp solution : only 1 listener
        synchronized (this) {
            // If both values are still -1, no reading has arrived, so this listener is stored for
            // the next callback and replaces any earlier one. Otherwise the cached result is
            // delivered on a new thread.
            if (mGetSystolic == -1 && mGetDiastolic == -1) {
                mActivityListener = activityListener;
            } else {
                Thread thread = new Thread(() -> activityListener.onValueRead(mLastStatus, mGetSystolic, mGetDiastolic, mLastMeasureTime));
                thread.start();
            }
        }
        return retVal;
    }

    public enum BLE_BP_STATUS {
        NONE,
        BLE_BP_MONITOR,
        BLEP_BP_APS_MONITOR
    }
}
