/*
 * Selector button for the blood pressure entry that gives BaseSelector its label and icon, using
 * the same drawable for the selected and unselected states.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpIfuUpdateChecker;
import com.samsung.android.shealthmonitor.ui.view.BaseSelector;

public class BpSelectorButton extends BaseSelector {

    public BpSelectorButton(Context context) {
        super(context);
    }

    public BpSelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BpSelectorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getButtonText() {
        return getResources().getString(R.string.shealth_monitor_bp_name);
    }

    @Override
    protected int getSelectImageResourceId() {
        return R.drawable.bp_icon;
    }

    @Override
    protected int getUnSelectImageResourceId() {
        return R.drawable.bp_icon;
    }

    @Override
    public void setSelect(boolean select) {
        super.setSelect(select);
        if (select) {
            BpIfuUpdateChecker checker = new BpIfuUpdateChecker(getContext());
            checker.startChecker();
        }
    }
}
