/*
 * Moves a calibration through its steps by enum order, so the declaration order is the step order
 * and must not be rearranged; nextState and previousState step through values(), and save persists
 * the current step by its name.
 */
package com.samsung.android.shealthmonitor.bp.manager;

import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;

/**
 * The steps of a BP calibration: three measurements against a cuff, then done. The calibration
 * count is the step's number (1 to 3 while calibrating, 4 when done, 0 before any); the stored
 * state is its name in BpSharedPreferenceHelper.
 */
public enum CalibrationState {
    NONE(0),
    FIRST_READY(1),
    FIRST_2_STEP(1),
    SECOND_2_STEP(2),
    THIRD_2_STEP(3),
    CALIBRATION_DONE(4);

    private final int mCalibrationCount;

    CalibrationState(int calibrationCount) {
        mCalibrationCount = calibrationCount;
    }

    public int getCalibrationCount() {
        return mCalibrationCount;
    }

    /** The step after this one; done stays done. */
    public CalibrationState nextState() {
        // NONE and CALIBRATION_DONE are fixed points; otherwise the next constant is returned,
        // e.g. FIRST_READY to FIRST_2_STEP (count stays 1), or THIRD_2_STEP to CALIBRATION_DONE.
        return this == CALIBRATION_DONE || this == NONE ? this : values()[ordinal() + 1];
    }

    /** The step before this one; the first step stays first. */
    public CalibrationState previousState() {
        // FIRST_2_STEP goes back to FIRST_READY; NONE and FIRST_READY stay where they are.
        return this == FIRST_READY || this == NONE ? this : values()[ordinal() - 1];
    }

    /** Where a calibration starts over. */
    public CalibrationState initState() {
        return FIRST_READY;
    }

    /** Stores this step; NONE is never stored. */
    public boolean save() {
        if (this == NONE) {
            return false;
        }
        BpSharedPreferenceHelper.setBpCalibrationState(name());
        return true;
    }
}
