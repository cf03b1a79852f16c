/*
 * Inflates a fixed how-to-use layout into itself and makes the whole view clickable. A tap opens
 * the ECG how-to-use activity.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.util.LOG;

public class HowToUseEcgView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "S HealthMonitor - HowToUseEcgView";

    public HowToUseEcgView(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_how_to_use_ecg_view, this, true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LOG.i(TAG, "onClick() - End");

        try {
            // The activity class is resolved by name at runtime; if it cannot be found, the error
            // is logged and nothing is launched.
            Class<?> cls = Class.forName("com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgHowToUseActivity");
            Intent intent = new Intent(getContext(), cls);
            // With CLEAR_TOP, an instance of that activity already in the task is brought forward
            // and the activities above it are finished, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            LOG.e(TAG, " Exception : class not found = " + e.toString() + LOG.getStackTraceString(e));
        }
    }
}
