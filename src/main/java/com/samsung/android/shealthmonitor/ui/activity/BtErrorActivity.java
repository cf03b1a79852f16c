/*
 * Error screen that runs BaseActivity's permission check, shows its layout, vibrates once with the
 * short pattern from CommonConstants, and closes itself when the OK button is tapped.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Button;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.TouchUtil;

public class BtErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bt_error_activity);

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once without looping.
        vibrator.vibrate(CommonConstants.VIBRATION_SHORT_PATTER, -1);

        Button okButton = findViewById(R.id.ok_button);
        TouchUtil.INSTANCE.bottomButtonTouchExpand(okButton);


        okButton.setText(getResources().getString(R.string.ok_button));
        okButton.setOnClickListener(v -> {
            finish();
        });
    }
}
