/*
 * Shows the ECG intro screen on a shared base layout, with a heading, a description built from
 * three strings and a button that opens the how-to-use screen.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.Utils;

/**
 * This activity shows the ecg proposition view
 */
public class SHealthMonitorEcgPropositionActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.samsung.android.shealthmonitor.base.R.layout.shealth_monitor_proposition_activity);
        // Kept in a variable because the same string is also announced at the end of onCreate.
        int propositionTitleRes = R.string.shealth_monitor_proposition_head;
        ((TextView) findViewById(R.id.mPropositionTitle)).setText(propositionTitleRes);

        // The three strings are joined with blank lines between them into one paragraph block.
        String desc = getString(R.string.shealth_monitor_ecg_intro_desc) +
                "\n\n" +
                getString(R.string.ecg_on_boarding_view_0_desc2) +
                "\n\n" +
                getString(R.string.ecg_on_boarding_view_0_desc3);
        ((TextView) findViewById(R.id.mPropositionDesc)).setText(desc);
        TextView howToUseButton = findViewById(R.id.mHowToUseButton);
        // Started by class name through Utils rather than by a class reference.
        howToUseButton.setOnClickListener(v -> Utils.startActivityByClassName(this,
                "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgHowToUseActivity"));
        howToUseButton.setContentDescription(howToUseButton.getText().toString() + ", " +
                getString(R.string.base_tts_button));
        // The window title is blanked, so the heading is announced explicitly instead.
        setTitle("");
        AccessibilityUtil.announce(this, getString(propositionTitleRes));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes this screen; the call then still goes to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
