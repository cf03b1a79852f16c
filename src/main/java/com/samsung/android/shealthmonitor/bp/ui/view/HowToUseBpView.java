/*
 * Inflated tile that opens the blood pressure how-to-use screen when tapped, acting as its own
 * click listener.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.util.LOG;

public class HowToUseBpView extends LinearLayout implements View.OnClickListener {
    private Activity mActivity;

    public HowToUseBpView(Activity context) {
        super(context);
        initView(context);
    }

    /**
     * Registering itself as click listener means a tap anywhere on the tile reaches onClick, which
     * needs mActivity set here to start the screen.
     */
    private void initView(Activity context) {
        mActivity = context;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.shealth_monitor_how_to_use_bp_view, this, true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LOG.i("S HealthMonitor - HowToUseBpView", "onClick() - End");
        // The activity class is looked up by name at run time; if it is not found, the error and
        // stack trace are logged and nothing opens. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
        // instance and removes activities above it.
        try {
            Class<?> clx = Class.forName("com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHowToUseActivity");
            Intent i = new Intent(mActivity, clx);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivity(i);
        } catch (ClassNotFoundException e){
            LOG.e("S HealthMonitor - HowToUseBpView", " Exception : class not found = " +
                    e.toString() + LOG.getStackTraceString(e));
        }
    }
}
