package com.samsung.android.shealthmonitor.util;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;

import java.io.File;

/**
 * Checks whether the device is rooted: a build signed with test keys, or an su binary or
 * Superuser app where rooting tools put them. On a rooted device the app may not be used: a
 * dialog says so, and closing it closes the app's task.
 */
public class RootingCheckUtil {
    private static final String TAG = "S HealthMonitor - RootingCheckUtil";
    private static final String DIALOG_TAG = "rooting_check_dialog";

    private static final String[] ROOT_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
            "/system/bin/.ext/.su", "/system/bin/failsafe/su", "/system/sd/xbin/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk", "/system/app/SuperSU.apk"
    };

    public boolean isRooted(FragmentManager fragmentManager, Activity activity) {
        boolean rooted = isRootedDevice();
        LOG.d(TAG, "isRooted() " + rooted);
        if (rooted) {
            showRootedDialog(fragmentManager, activity);
        }
        return rooted;
    }

    private boolean isRootedDevice() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private void showRootedDialog(FragmentManager fragmentManager, Activity activity) {
        if (fragmentManager == null || activity == null || activity.isFinishing()
                || fragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(R.string.base_alert, 1);
        builder.setContentText(R.string.base_error_not_supported);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButtonClickListener(R.string.ok_button, view -> {
        });
        // However the dialog goes away (OK, back), the app's screens close.
        builder.setDialogDismissListener(owner -> activity.finishAffinity());
        fragmentManager.beginTransaction().add(builder.build(), DIALOG_TAG).commitAllowingStateLoss();
    }
}
