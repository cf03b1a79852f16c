/*
 * Shows a blood pressure error screen. It vibrates once, picks the message from the integer extra
 * "bp_error_case", and uses that message for both the window title and the root view's content
 * description. When "bp_is_cal" is true the bottom container holding the OK button is hidden;
 * otherwise OK simply closes the screen.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.TouchUtil;

public class BpErrorActivity extends BaseActivity {
    private View mRootView;
    private View mBottomLayout;
    private TextView mBpErrorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bp_error_activity);

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Plays the short pattern once; -1 means no repeat.
        vibrator.vibrate(CommonConstants.VIBRATION_SHORT_PATTER, -1);

        // Must run before the lines below, which use the views it binds.
        init();

        // A missing extra gives 0, which lands on the weak-signal default message.
        int errorCase = getIntent().getIntExtra("bp_error_case", 0);
        boolean isCal = getIntent().getBooleanExtra("bp_is_cal", false);
        // Calibration errors hide the bottom container, OK button included.
        mBottomLayout.setVisibility(isCal ? View.GONE : View.VISIBLE);

        setErrorMessage(errorCase);
        // Reads the text setErrorMessage just set, so the order of these calls matters.
        setTitle(getResources().getString(R.string.base_alert) + ", "
                + mBpErrorText.getText());
        mRootView.setContentDescription(getResources().getString(R.string.base_alert) + ", "
                + mBpErrorText.getText());
    }

    private void init() {
        mRootView = (View) findViewById(R.id.bp_error_root_view);
        mBpErrorText = (TextView) findViewById(R.id.bp_error_text);
        Button okButton = findViewById(R.id.ok_button);
        // Enlarges the OK button's touch area.
        TouchUtil.INSTANCE.bottomButtonTouchExpand(okButton);
        okButton.setText(getResources().getString(R.string.ok_button));
        okButton.setOnClickListener(view -> finish());
        mBottomLayout = (View) findViewById(R.id.bottom_button_container);
    }

    /**
     * Maps -11, -10, -9 and -5 to their own messages; every other code, 0 included, shows the
     * weak-signal message.
     */
    private void setErrorMessage(int error) {
        switch (error) {
            case -11:
                mBpErrorText.setText(getResources().getString(R.string.bp_error_move));
                break;
            case -10:
                mBpErrorText.setText(getResources().getString(R.string.bp_error_object_is_interfering_with_the_band));
                break;
            case -9:
                mBpErrorText.setText(getResources().getString(R.string.bp_error_detached));
                break;
            case -5:
                mBpErrorText.setText(getResources().getString(R.string.bp_error_low_temperature));
                break;
            default:
                mBpErrorText.setText(getResources().getString(R.string.bp_error_signal_is_weak));
        }
    }
}
