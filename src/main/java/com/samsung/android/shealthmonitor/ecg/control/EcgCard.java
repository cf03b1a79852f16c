/*
 * Supplies the ECG entry for the card list. getSelector returns a BaseCardItem whose click handler
 * opens either the wrist guide activity or the ECG main activity by class name. It picks between
 * them through checkSystemWrist, which reads and updates wrist settings in
 * EcgSharedPreferenceHelper.
 */
package com.samsung.android.shealthmonitor.ecg.control;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.shealthmonitor.controller.BaseCardItem;
import com.samsung.android.shealthmonitor.controller.Card;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.util.EcgUtil;
import com.samsung.android.shealthmonitor.util.Utils;

public class EcgCard implements Card {
    private static final String TAG = "SHWearMonitor-" + EcgCard.class.getSimpleName();

    @Override
    public void init(){
    }

    @Override
    public BaseCardItem getSelector(final Context context) {

        // The check runs on every tap, so the target follows the preferences at that moment.
        return new BaseCardItem(2, R.string.ecg_app_name, R.drawable.ecg_icon_list, v -> {
            if(checkSystemWrist()){
                final String className = "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgWristGuideActivity";
                // NEW_TASK lets the start work from a context that is not an activity; SINGLE_TOP
                // reuses the activity when it is already on top.
                Utils.startActivityByClassName(context, className,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                final String className = "com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity";
                Utils.startActivityByClassName(context, className,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        });
    }

    /**
     * Returns true only when the system supports a wrist setting, the guide is not yet marked
     * shown, the saved wrist is right and the system wrist is left. For example, saved right and
     * system right marks the guide shown and returns false, so the guide never appears afterwards.
     */
    private boolean checkSystemWrist() {
        if (EcgUtil.isSystemWristSupport()) {
            if (!EcgSharedPreferenceHelper.getSystemWristGuideShown()) {
                // if system wrist and custom wrist is not equals, show
                if (!TextUtils.isEmpty(EcgSharedPreferenceHelper.getWristPosition()) &&
                        "right".equalsIgnoreCase(
                                EcgSharedPreferenceHelper.getWristPosition()) &&
                        "left".equalsIgnoreCase(
                                EcgUtil.getSystemWristPosition())) {
                    // The flag stays unset on this path, so the next tap makes the same check.
                    return true;
                } else {
                    EcgSharedPreferenceHelper.setSystemWristGuideShown(true);
                }
            }
        }
        return false;
    }
}
