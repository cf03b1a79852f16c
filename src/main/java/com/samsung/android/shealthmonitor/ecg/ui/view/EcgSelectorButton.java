/*
 * Selector button for ECG that shows the ECG title and uses the same icon for selected and
 * unselected states. Each time it becomes selected, it also starts a new EcgIfuUpdateChecker.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgIfuUpdateChecker;
import com.samsung.android.shealthmonitor.ui.view.BaseSelector;

public class EcgSelectorButton extends BaseSelector {

    public EcgSelectorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EcgSelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EcgSelectorButton(Context context) {
        super(context);
    }

    @Override
    public String getButtonText() {
        return getResources().getString(R.string.ecg_title);
    }

    @Override
    protected int getSelectImageResourceId() {
        return R.drawable.ecg_icon;
    }

    @Override
    protected int getUnSelectImageResourceId() {
        return R.drawable.ecg_icon;
    }

    @Override
    public void setSelect(boolean isSelect) {
        super.setSelect(isSelect);
        // Only selecting triggers the check; a fresh checker is built on every selection and
        // nothing extra happens on deselect.
        if (isSelect) {
            new EcgIfuUpdateChecker(getContext()).startChecker();
        }
    }
}
