/*
 * Requests runtime permissions from a dedicated portrait activity and reports the outcome either
 * as an activity result or as a broadcast scoped to this package. showPermissionPrompt finishes
 * any live instance tracked by the static weak reference, then starts a new one with the
 * permission list and mode flags as extras. onCreate restores these from saved state or the
 * intent, and requestPermission drops granted entries and asks for the rest.
 * onRequestPermissionsResult reports success, or offers a snackbar to app settings when a
 * permission can no longer be asked for. After a return from settings, onResume rechecks, reports
 * and finishes.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.LOG;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * The activity for permission activity
 */
public class SHealthMonitorPermissionActivity extends BaseActivity {

    private static final String TAG = "S HealthMonitor - " + SHealthMonitorPermissionActivity.class.getSimpleName();

    /**
     * Latest created instance, held weakly so a destroyed activity is not kept alive; onDestroy
     * clears it only while it still points to that instance.
     */
    private static WeakReference<SHealthMonitorPermissionActivity> sWeakPermissionActivity;

    public static String ACTION_NAME_PERMISSION_RESULT
            = "com.samsung.android.shealthmonitor.action.permission_result";
    public static String ACTION_INTENT_KEY_PERMISSION_GRANTED
            = "permission_granted";

    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Filled by requestPermission with every permission not granted before the request, so
     * isNeverAskChecked only counts permissions asked for in this round.
     */
    private final Set<String> mShouldNotShowRequestRationales = new HashSet<>();
    private ArrayList<String> mPermissions;
    /**
     * Set once settings were opened from the snackbar; it makes onResume recheck and finish, and
     * stops the snackbar's dismissal from finishing first.
     */
    private boolean mMoveToSettings = false;
    private boolean mBrResultMode = false;
    private boolean mIsNeedSnackBar = true;
    private View mContentLayout = null;

    /**
     * Check if the permission is denied or not.
     *
     * @param context the context
     * @param permissions the array which have the permissions which need to be checked
     * @return false if the permission is denied, otherwise true
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        // Stops at the first denied permission; an empty array returns true.
        for (String denied : permissions) {
            if (ContextCompat.checkSelfPermission(context, denied) == PackageManager.PERMISSION_DENIED) {
                Log.d(TAG, "checkPermission : PERMISSION_DENIED : " + denied);
                return false;
            }
        }
        return true;
    }

    /**
     * Show the permission prompt
     *
     * @param context the context
     * @param permissions the array which have the permissions which need to be checked
     * @param brResultMode the value which define the broadcast mode or not
     */
    public static void showPermissionPrompt(Context context, String[] permissions,
            boolean brResultMode, boolean isNeedSnackBar) {

        if (sWeakPermissionActivity != null) {
            SHealthMonitorPermissionActivity activity = sWeakPermissionActivity.get();
            // Only a live instance is finished, so the new one starts with its own list and modes.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        Intent intent = new Intent(context, SHealthMonitorPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("permissions", permissions);
        intent.putExtra("permission_broadcast_result_mode", brResultMode);
        intent.putExtra("permission_need_snackbar_mode", isNeedSnackBar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.d(TAG, "onCreate().");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sWeakPermissionActivity = new WeakReference<>(this);

        // Saved state wins over the intent, so a recreated activity keeps its already filtered
        // list; without saved state, a missing "permissions" extra makes requireNonNull throw.
        if (savedInstanceState != null) {
            mPermissions = savedInstanceState.getStringArrayList("permissions");
            mBrResultMode = savedInstanceState.getBoolean("permission_broadcast_result_mode", false);
            mIsNeedSnackBar = savedInstanceState.getBoolean("permission_need_snackbar_mode", true);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                String[] permissions = Objects.requireNonNull(intent.getStringArrayExtra("permissions"));
                mPermissions = new ArrayList<>(Arrays.asList(permissions));
                mBrResultMode = intent.getBooleanExtra("permission_broadcast_result_mode", false);
                mIsNeedSnackBar = intent.getBooleanExtra("permission_need_snackbar_mode", true);
            }
        }

        // An empty or absent list finishes without reporting any result.
        if (mPermissions == null || mPermissions.isEmpty()) {
            LOG.e(TAG, "There is no permission request");
            finish();
            return;
        }
        requestPermission();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 the orientation request is skipped entirely; on other versions an
        // IllegalStateException from the platform is swallowed so onCreate carries on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return; // not apply orientation
        }
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    // Get permission
    private void requestPermission() {
        // remove the granted permission from the permission list
        Iterator<String> iterator = mPermissions.iterator();
        // Example: [CAMERA, LOCATION] with CAMERA already granted becomes [LOCATION], and LOCATION
        // goes into the set.
        while (iterator.hasNext()) {
            String permission = iterator.next();
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                iterator.remove();
            } else {
                mShouldNotShowRequestRationales.add(permission);
            }
        }

        // When everything is already granted, success is reported without showing the system
        // dialog.
        if (mPermissions.isEmpty()) {
            notifyPermission(true);
            finish();
        } else {
            ActivityCompat.requestPermissions(this, mPermissions.toArray(new String[0]), MY_PERMISSIONS_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.d(TAG, "onResume().");
        // onResume also runs right after onCreate, so this flag limits the recheck to the return
        // from settings; it reports whether all remaining permissions are now granted.
        if (mMoveToSettings) {
            boolean granted = checkPermission(this, mPermissions.toArray(new String[0]));
            notifyPermission(granted);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Suppresses the exit animation, matching the NO_ANIMATION launch flag.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        LOG.d(TAG, "onDestroy().");
        if (sWeakPermissionActivity != null
                && this.equals(sWeakPermissionActivity.get())) {
            sWeakPermissionActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("permissions", mPermissions);
        outState.putBoolean("permission_broadcast_result_mode", mBrResultMode);
        outState.putBoolean("permission_need_snackbar_mode", mIsNeedSnackBar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = grantResults.length;
        LOG.d(TAG, "onRequestPermissionsResult().");

        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // An empty array, as delivered when the request is interrupted, returns without
            // reporting or finishing.
            if (permissions.length == 0) {
                LOG.e(TAG, "onRequestPermissionsResult : permission is 0");
                return;
            }
            // Only the first non-granted result matters: the inner scan checks all requested
            // permissions for the never-ask state, and if none is found the activity finishes
            // without reporting, so no broadcast is sent and the result stays at its default.
            for (int i = 0; i < length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if (!mShouldNotShowRequestRationales.isEmpty()) {
                    for (String permission : permissions) {
                        if (isNeverAskChecked(permission)) {
                            // With the snackbar the activity stays open until it is dismissed or
                            // settings are opened; without it the denial is reported at once.
                            if (mIsNeedSnackBar) {
                                showPermissionToast();
                            } else {
                                notifyPermission(false);
                                finish();
                            }
                            return;
                        }
                    }
                }
                finish();
                return;
            }
            notifyPermission(true);
            finish();
        }
    }

    private void notifyPermission(boolean granted) {
        LOG.d(TAG, "notifyPermission(). " + granted);
        // In broadcast mode delivery is limited to this app's package; otherwise the result is set
        // for the activity that started this one.
        if (mBrResultMode) {
            Intent intent = new Intent(ACTION_NAME_PERMISSION_RESULT);
            intent.setPackage(this.getPackageName());
            intent.putExtra(ACTION_INTENT_KEY_PERMISSION_GRANTED, granted);
            sendBroadcast(intent);
        } else {
            setResult(granted ? RESULT_OK : RESULT_CANCELED);
        }
    }

    private boolean isNeverAskChecked(final String permission) {
        // Denied, with no rationale to show, and already denied before the request: the case where
        // the system no longer prompts, such as after the user chose not to be asked again.
        return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) &&
                !shouldShowRequestPermissionRationale(permission) &&
                mShouldNotShowRequestRationales.contains(permission);
    }

    private void showPermissionToast() {
        if (mContentLayout == null) {
            mContentLayout = this.findViewById(android.R.id.content);
        }
        Snackbar permissionSnackBar = Snackbar.make(mContentLayout, R.string.base_permission_allow_permission_in_setting, Snackbar.LENGTH_LONG);
        permissionSnackBar.setAction(this.getString(R.string.base_settings), v -> {
            Intent appDetailsIntent = new Intent();
            appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appDetailsIntent.setData(Uri.parse("package:" + getPackageName()));
            try {
                startActivity(appDetailsIntent);
                // Set only after the settings screen actually started; if nothing handles the
                // intent, an error snackbar appears and the dismissal below finishes without
                // reporting.
                mMoveToSettings = true;
            } catch (ActivityNotFoundException e) {
                Snackbar.make(mContentLayout, R.string.base_app_unknown_error,
                        Snackbar.LENGTH_LONG).show();
            }
        });
        permissionSnackBar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Dismissal finishes the activity unless settings were opened, in which case
                // onResume reports and finishes on return.
                if (!mMoveToSettings) {
                    finish();
                }
            }
        });
        permissionSnackBar.show();
    }
}
