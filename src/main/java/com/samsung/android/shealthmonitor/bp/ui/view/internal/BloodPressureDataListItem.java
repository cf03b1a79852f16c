/*
 * Pairs a reading with its per-row deletion mark, so the list can track selections without
 * touching the reading itself.
 */
package com.samsung.android.shealthmonitor.bp.ui.view.internal;

import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;

/**
 * One row of the BP history list: the reading and whether it is picked for deletion.
 */
public class BloodPressureDataListItem {
    private final BloodPressureData mData;
    /**
     * Every row starts unselected, and only setDeleteSelected changes it.
     */
    private boolean mDeleteSelected = false;

    public BloodPressureDataListItem(BloodPressureData data) {
        mData = data;
    }

    public BloodPressureData getData() {
        return mData;
    }

    public boolean isDeleteSelected() {
        return mDeleteSelected;
    }

    public void setDeleteSelected(boolean deleteSelected) {
        mDeleteSelected = deleteSelected;
    }
}
