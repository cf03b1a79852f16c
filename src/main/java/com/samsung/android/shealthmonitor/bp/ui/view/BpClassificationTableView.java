/*
 * Shows the blood-pressure classification information block: it inflates a fixed content layout
 * and fills two text views with strings formatted by Utils.getLeadingMarginString. Both
 * constructors take an AttributeSet, so the view is created with attributes, as during XML
 * inflation, and setChildVisibility lets the host show or hide any part of the inflated layout by
 * id.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.util.Utils;

public class BpClassificationTableView extends LinearLayout {
    public BpClassificationTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BpClassificationTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_bp_history_item_info_content, this, true);

        TextView textView = findViewById(R.id.shealth_monitor_bp_info_content_desc);
        textView.setText(Utils.getLeadingMarginString(getContext()
                .getString(R.string.shealth_monitor_bp_information_desc_2)));

        textView = findViewById(R.id.shealth_monitor_bp_info_desc2_body);
        textView.setText(Utils.getLeadingMarginString(getContext()
                .getString(R.string.shealth_monitor_bp_information_desc_2_1)));
    }

    /**
     * Searches this view's own tree for the id; an id that is not found here is ignored instead of
     * throwing.
     */
    public void setChildVisibility(int id, int visibility) {
        View child = findViewById(id);
        if (child != null) {
            child.setVisibility(visibility);
        }
    }
}
