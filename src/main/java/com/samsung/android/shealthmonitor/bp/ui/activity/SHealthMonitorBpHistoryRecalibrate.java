/*
 * Shows a screen explaining recalibration, with a button that opens the first prerequisite step of
 * calibration. Theme and menu colour are set before super.onCreate. Then the layout, the body
 * text, the button's accessibility description and a custom action bar title are set up. The
 * button starts the prerequisite activity by class name, with scenario extra 13 and
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.LOG;

public class SHealthMonitorBpHistoryRecalibrate extends BaseActivity {
    private static final String TAG = "S HealthMonitor - " + SHealthMonitorBpHistoryRecalibrate.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView for the theme to apply to the
        // inflated views.
        setTheme(R.style.SHealthMonitorThemeLightNoDividerGrayUp);
        setSetDefaultMenuColor(false);
        super.onCreate(savedInstanceState);
        LOG.i(TAG, "onCreate() - Start");
        setContentView(R.layout.shealth_monitor_bp_history_recalibrate);
        initView();
        initActionBar();

        LOG.i(TAG, "onCreate() - End");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity; the item is still passed to super, whose return value is
        // used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        LinearLayout recalibrateLayout = findViewById(R.id.shealth_monitor_bp_history_recalibrate_button);
        recalibrateLayout.setOnClickListener(v -> lauchPrerequisiteScreen());

        TextView mWhatBodyText;
        mWhatBodyText = findViewById(R.id.shealth_monitor_bp_history_recalibrate_desc);
        // The string id is looked up by resource name in R.string through
        // CSCUtils.getApprovedStringId, so the body text depends on which id that helper returns.
        String body = getString(CSCUtils.getApprovedStringId("shealth_monitor_bp_history_recalibrate_what_body", R.string.class));
        mWhatBodyText.setText(body);

        // Runs after the layout is set, so the button text exists when the description is built.
        initAccessibility();
    }

    private void initActionBar() {
        String title_text = getString(R.string.shealth_monitor_bp_history_recalibrate_title);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // The title is shown through the custom view, so the built-in title and home button
            // are turned off.
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.home_action_bar);
            TextView tv = (TextView) actionBar.getCustomView().findViewById(
                    R.id.shealth_monitor_home_actionbar_title);
            tv.setTextColor(getResources().getColor(R.color.baseui_actionbar_up_button_color, null));
            tv.setText(title_text);
            // The same text is also set as the action bar and activity title, outside the custom
            // view.
            getActionBar().setTitle(title_text);
        }
        setTitle(title_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.i(TAG, "onResume() - Start");
        LOG.i(TAG, "onResume() - End");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void lauchPrerequisiteScreen() {
        // Looked up by name at run time; if the class cannot be loaded, the click only logs.
        String className = "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpCalibrateFirstPrerequisiteActivity";
        try {
            Class itemClass = Class.forName(className);
            Intent itemActivity = new Intent(ContextHolder.getContext(), itemClass);
            // CLEAR_TOP removes activities above an existing instance of the prerequisite screen
            // in the task.
            itemActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            itemActivity.putExtra("BP_CALIBRATE_FIRST_PREREQUISITE_STEP_SCENARIO", 13);
            startActivity(itemActivity);
        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString());
        }
    }

    private void initAccessibility() {
        LinearLayout recalibrateLayout = findViewById(R.id.shealth_monitor_bp_history_recalibrate_button);

        TextView recalibrateText = findViewById(R.id.shealth_monitor_bp_history_recalibrate_button_text);
        // The description is the button's visible text and the localised button word, joined by a
        // comma.
        String text = recalibrateText.getText().toString() + ", " + getString(R.string.base_tts_button);
        recalibrateLayout.setContentDescription(text);
    }
}
