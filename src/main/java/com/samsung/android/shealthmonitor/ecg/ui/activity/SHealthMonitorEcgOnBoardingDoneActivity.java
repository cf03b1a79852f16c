/*
 * Shows the closing onboarding screen with a two-line title and a done button that finishes the
 * activity, and on creation asks the ECG controller to add its capability to Samsung Health.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.util.CommonConstants;

/**
 * This activity shows Onboarding Done view
 */

public class SHealthMonitorEcgOnBoardingDoneActivity extends BaseAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SHealthMonitorThemeLightNoDividerWhiteCompat);
        setSetDefaultMenuColor(false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shealth_monitor_ecg_on_boarding_done_activity);

        // getActionBar is the framework bar; it is hidden only if the theme provides one.
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        TextView title = findViewById(R.id.shealth_monitor_ecg_on_boarding_done_activity_title);
        title.setText(getString(R.string.ecg_on_boarding_view_last_title_all) + "\n" +
                getString(R.string.ecg_on_boarding_view_last_title));

        // The window title gets the same text as the heading for accessibility.
        setTitle(title.getText());

        TextView done = findViewById(R.id.shealth_monitor_ecg_on_boarding_done_activity_done);
        done.setOnClickListener(v -> finish());
        // Appends the button role for screen readers.
        done.setContentDescription(done.getText().toString() + ", " + getString(R.string.base_tts_button));

        // Add ECG capability to Samsung Health
        ControlInterface controlInterface = ControlManager.getInstance()
                .getControllerInterface("com.samsung.android.shealthmonitor.ecg.control.EcgController");
        // The controller is looked up by class name; if none is registered, the step is skipped.
        // It runs on every onCreate, including recreation.
        if (controlInterface != null) {
            controlInterface.doAction(CommonConstants.ACTION_TYPE.DO_ADD_CAPABILITY_TO_SAMSUNG_HEALTH, null);
        }
    }
}
