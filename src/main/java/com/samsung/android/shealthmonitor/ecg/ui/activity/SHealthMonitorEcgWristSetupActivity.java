/*
 * Builds a WristSelectionView in code and makes it the whole content, with no layout file. The
 * only other logic is the up arrow.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.shealthmonitor.ecg.ui.view.WristSelectionView;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;

/**
 * The wrist choice in a new device's setup, started for a result by SHealthMonitorSetupActivity
 * when ECG is set up with no wrist chosen. It holds the wrist selection view tagged to close it:
 * the view's save stores the wrist, opens home and finishes this screen.
 */
public class SHealthMonitorEcgWristSetupActivity extends BaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WristSelectionView wristSelectionView = new WristSelectionView(this);
        wristSelectionView.setTag("CLOSE_PARENT_ACTIVITY_WITH_SAVE");
        setContentView(wristSelectionView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here skips the view's save, so no wrist is stored and the setup screen that
        // started this one gets the default canceled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
