/*
 * Opens a read-only view of a single reading. The reading passed in the intent is wrapped as a
 * history list item and drawn by the same history row view the list uses. That row view is set as
 * the whole content of the screen.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.ui.view.SHealthMonitorBpHistoryView;
import com.samsung.android.shealthmonitor.bp.ui.view.internal.BloodPressureDataListItem;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.util.LOG;

/**
 * Shows one blood pressure reading (the "data" extra) as a history row shows it, with its date
 * and time. Opened from a BP history row and from the BP card's latest reading.
 */
public class SHealthMonitorHistoryItemActivity extends BaseActivity {
    /**
     * Gives "S HealthMonitor - SHealthMonitorHistoryItemActivity" as the log tag.
     */
    private static final String TAG = "S HealthMonitor - " + SHealthMonitorHistoryItemActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the window and the views created
        // from then on use it.
        setTheme(R.style.SHealthMonitorThemeLightNoDividerGrayUp);
        setSetDefaultMenuColor(false);
        super.onCreate(savedInstanceState);
        LOG.i(TAG, "onCreate() - Start");

        // The reading comes under the "data" key, so the caller must put a BloodPressureData there
        // as a Serializable.
        BloodPressureData data = (BloodPressureData) getIntent().getSerializableExtra("data");
        SHealthMonitorBpHistoryView itemView = new SHealthMonitorBpHistoryView(this);
        itemView.setTimeFormat(true);
        itemView.setData(new BloodPressureDataListItem(data));
        // Delete mode is off, so no selection listener is passed.
        itemView.setDeleteMode(false, null);
        // The row opens this screen when tapped; here it only shows the reading.
        itemView.setClickable(false);
        setContentView(itemView);
        setTitle(R.string.shealth_monitor_bp_history_name);

        LOG.i(TAG, "onCreate() - End");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
