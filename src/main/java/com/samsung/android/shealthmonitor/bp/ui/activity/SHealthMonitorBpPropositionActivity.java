/*
 * Builds the BP proposition screen from the shared proposition layout. It sets the feature name
 * and description and wires the how-to-use button. It also announces the feature name for
 * accessibility when the screen opens.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.ui.activity.BaseAppCompatActivity;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.Utils;

/**
 * This activity shows the bp proposition view, opened from the BP intro top card
 */
public class SHealthMonitorBpPropositionActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.samsung.android.shealthmonitor.base.R.layout.shealth_monitor_proposition_activity);
        int propositionTitleRes = R.string.shealth_monitor_bp_name;
        ((TextView) findViewById(R.id.mPropositionTitle)).setText(propositionTitleRes);
        ((TextView) findViewById(R.id.mPropositionDesc)).setText(R.string.shealth_monitor_bp_intro_card_desc);
        TextView howToUseButton = findViewById(R.id.mHowToUseButton);
        // The how-to-use screen is started by its full class name as a string, so renaming or
        // moving that class would not be caught at compile time.
        howToUseButton.setOnClickListener(v -> Utils.startActivityByClassName(this,
                "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHowToUseActivity"));
        // The spoken description is the button's own text followed by the localized button role,
        // joined with a comma.
        howToUseButton.setContentDescription(howToUseButton.getText().toString() + ", " +
                getString(R.string.base_tts_button));
        // The empty title keeps the action bar blank and leaves the heading to the layout.
        setTitle("");
        AccessibilityUtil.announce(this, getString(propositionTitleRes));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
