/*
 * Provides an ECG top card on the ProtoTypeTopView base: it inflates the ECG card layout into
 * itself, binds the base class's root view, and runs a state check when it is built and again on
 * every onResume.
 */
package com.samsung.android.shealthmonitor.ecg.ui.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ui.view.ProtoTypeTopView;

public class SHealthMonitorEcgTopCard extends ProtoTypeTopView {
    public SHealthMonitorEcgTopCard(Context context) {
        super(context);
    }

    public SHealthMonitorEcgTopCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SHealthMonitorEcgTopCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(Context context) {
        // mContext must be set before the private initView, because inflation reads the inflater
        // from mContext.
        mContext = context;
        initView();
        checkStateAndUpdateView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_ecg_card, this, true);

        // mRoot is a base-class field; it is filled from the inflated layout's proto_type_root
        // view.
        mRoot = findViewById(R.id.proto_type_root);
        TextView name = findViewById(R.id.proto_type_view_name);
    }

    @Override
    public void onResume() {
        checkStateAndUpdateView();
    }

    private void checkStateAndUpdateView() {
    }
}
