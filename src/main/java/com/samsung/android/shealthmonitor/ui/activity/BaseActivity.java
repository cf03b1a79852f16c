/*
 * Base screen that, when created, registers itself as the current activity in ContextHolder and
 * asks for the body-sensor permission. A denial the system will no longer prompt for opens
 * PermissionDlgFragment, which offers the app's settings page, and a permission still denied
 * afterwards closes this screen or its whole task. Foreground state follows onResume and onPause.
 * Subclasses also get a module-name comparison against the current activity, which
 * checkAndFinishAffinity uses to close the task, and a centred progress spinner created on first
 * use. mSetDefaultMenuColor is only stored here.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.ui.widget.PermissionDlgFragment;
import com.samsung.android.shealthmonitor.util.LOG;

public class BaseActivity extends FragmentActivity {

    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    private String TAG = "SHWearMonitor-" + getClass().getSimpleName();

    private boolean mIsForeground = false;
    private boolean mIsPermissionGranted = false;
    /**
     * Set only by checkActivityStack and read only by checkAndFinishAffinity.
     */
    private boolean mIsDiffActivityStack = false;
    /**
     * True once checkPermissionSelf has run; an empty result array then finishes the screen and
     * clears the flag, while an empty result with the flag cleared asks again.
     */
    private boolean mIsCheckedPermission = false;
    private boolean mSetDefaultMenuColor = true;
    private ProgressBar mProgressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the permission check and removed in onDestroy; checkActivityStack
        // reads whichever activity registered last.
        ContextHolder.setCurrentActivity(this);

        //first call
        mIsCheckedPermission = false;
        // Sets mIsCheckedPermission back to true at once, so the flag is true when the first
        // permission result arrives.
        checkPermissionSelf();

    }

    @Override
    protected void onDestroy() {
        ContextHolder.removeCurrentActivity(this);
        super.onDestroy();
        LOG.i(TAG, "onDestroy() " + getClass());
    }

    @Override
    protected void onResume() {
        super.onResume();

        mIsForeground = true;
    }

    @Override
    protected void onPause() {

        mIsForeground = false;
        super.onPause();
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    /**
     * Requests only BODY_SENSORS, under request code 9999. If the permission is already granted,
     * mIsPermissionGranted is set directly; otherwise it stays unchanged until
     * onRequestPermissionsResult runs.
     */
    private void checkPermissionSelf() {
        mIsCheckedPermission = true;
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.BODY_SENSORS;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS) == PackageManager.PERMISSION_DENIED) {
            LOG.i(TAG, "PERMISSION_DENIED checkSelfPermission : " + ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS));

            ActivityCompat.requestPermissions(this, permissions, 9999);
        } else {
            LOG.i(TAG, "PERMISSION_GRANTED");

            mIsPermissionGranted = true;
        }
    }

    /**
     * Handles only request code 9999. Empty arrays mean the request was interrupted and count as a
     * cancellation. Otherwise any denied result clears mIsPermissionGranted, and all results
     * granted sets it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissionNeeded = false;
        if (requestCode == 9999) {

            boolean isPermissionGranted = true;
            if (permissions.length <= 0) {
                if (mIsCheckedPermission) {
                    LOG.i(TAG, "mIsCheckedPermission is true");
                    mIsCheckedPermission = false;
                    finish();
                } else {
                    LOG.i(TAG, "mIsCheckedPermission is false");
                    checkPermissionSelf();
                }
                return;
            }

            // Only one permission is requested, so permissions[0] is the one checked for a
            // rationale. A false rationale after a denial means the system prompt will not appear
            // again, so the settings dialog is needed instead.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    isPermissionGranted = false;

                    boolean shouldShowRationale = shouldShowRequestPermissionRationale(permissions[0]);

                    if (!shouldShowRationale) {
                        isPermissionNeeded = true;
                    }
                    mIsPermissionGranted = false;
                }
            }

            if (isPermissionGranted) {
                mIsPermissionGranted = true;
            }

            // Negative button: closes the whole task if still denied (-1 is PERMISSION_DENIED).
            // Positive: opens the app's details page in Settings, and its return is handled in
            // onActivityResult. Dismissal other than via the positive button: finishes only this
            // screen if still denied.
            if (isPermissionNeeded) {
                PermissionDlgFragment dlgFragment = new PermissionDlgFragment();
                dlgFragment.setNegativeButtonClickListener(v -> {
                    if (ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.BODY_SENSORS) == -1) {
                        finishAffinity();
                    }
                });
                dlgFragment.setPositiveButtonClickListener(v -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 0);
                });

                dlgFragment.setDismissListener(() -> {
                    if (ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.BODY_SENSORS) == -1) {
                        finish();
                    }
                });

                FragmentManager mFragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.add(dlgFragment, "permission_dialog");
                // Allowing state loss keeps the add from throwing if the activity's state has
                // already been saved.
                ft.commitAllowingStateLoss();
                // The window title becomes the alert string and the permission-needed string
                // joined by a comma while the dialog shows.
                setTitle(getResources().getString(R.string.base_alert) + ", " + getResources().getString(R.string.base_permission_needed));

            } else {
                // Denied but the system can still prompt again: no dialog is shown, and the task
                // closes if the permission is still denied.
                if (!isPermissionGranted && ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS) == -1) {
                    finishAffinity();
                }
            }
        }
    }

    /**
     * The request code is not checked, so any returning result, including the Settings page
     * started with code 0, closes the task if BODY_SENSORS is still denied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.BODY_SENSORS) == -1) {
            LOG.d0(TAG, " checkSelfPermission : " + ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.BODY_SENSORS));
            finishAffinity();
        }
    }

    protected boolean isPermissionGranted() {
        return mIsPermissionGranted;
    }

    /**
     * Does nothing unless checkActivityStack has already set the flag.
     */
    protected void checkAndFinishAffinity() {
        if (mIsDiffActivityStack) {
            finishAffinity();
        }
    }

    /**
     * Flags a different stack when the current activity's module segment differs from this one's
     * and is not "home". A null current activity yields "", which also counts as different.
     */
    protected void checkActivityStack() {
        String activityStack = extractModuleName((FragmentActivity) ContextHolder.getCurrentActivity());
        String thisActivityStack = extractModuleName(this);
        mIsDiffActivityStack = !activityStack.equals(thisActivityStack) && !activityStack.equals("home");
    }

    /**
     * Returns the fifth dot-separated segment of the class name and needs at least five segments.
     * For example, com.samsung.android.shealthmonitor.ui.activity.BtErrorActivity gives "ui". A
     * null activity gives "".
     */
    private String extractModuleName(FragmentActivity activity) {
        String moduleName = "";

        if (activity != null) {
            String className = activity.getClass().getName();
            String[] classNameArray = className.split("\\.");
            moduleName = classNameArray[4];
        }
        return moduleName;

    }

    /**
     * Whether the options menu keeps the theme's default colours; screens with their own menu
     * colours turn it off before onCreate.
     */
    public void setSetDefaultMenuColor(boolean setDefault) {
        mSetDefaultMenuColor = setDefault;
    }

    /**
     * Shows or hides a spinner centred over the screen's content while the screen loads or saves.
     */
    public void showProgressBar(boolean show) {
        // Created lazily on the first show, so hiding before any show does nothing. It is added
        // once to the android.R.id.content frame, centred and wrap-sized.
        if (mProgressBar == null) {
            if (!show) {
                return;
            }
            mProgressBar = new ProgressBar(this);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(mProgressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Keeps the spinner above views added to the content frame after it was created.
            mProgressBar.bringToFront();
        }
    }

}
