/*
 * Offers the blood-pressure card: init throws UnsupportedOperationException when
 * CSCUtil.isEcgOnlyModel is true, and getSelector builds the list item whose click starts
 * BpMainActivity by its class name.
 */
package com.samsung.android.shealthmonitor.bp.control;

import android.content.Context;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.controller.BaseCardItem;
import com.samsung.android.shealthmonitor.controller.Card;
import com.samsung.android.shealthmonitor.util.CSCUtil;
import com.samsung.android.shealthmonitor.util.Utils;

public class BpCard implements Card {
    private static final String TAG = "SHWearMonitor-" + BpCard.class.getSimpleName();

    @Override
    public void init() throws UnsupportedOperationException {
        // Throwing is the only signal this method gives; on any other model init returns with no
        // side effects.
        if (CSCUtil.isEcgOnlyModel()) {
            throw new UnsupportedOperationException("bp is not supported");
        }
    }

    @Override
    public BaseCardItem getSelector(Context context) {
        return new BaseCardItem(
                2,
                R.string.shealth_monitor_bp_name_abb,
                R.drawable.bp_icon_list, v -> Utils.startActivityByClassName(context, "com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity", 0));
    }
}
