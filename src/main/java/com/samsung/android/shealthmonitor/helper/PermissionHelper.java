/*
 * Relays the result of a permission prompt back to a caller-supplied callback. The constructor
 * registers a non-exported receiver for the permission-result broadcast through the callback's
 * context. A granted result calls onPermissionGranted. A denial calls onPermissionDenied, but only
 * when the callback also implements the extended interface. showPermission opens the prompt
 * activity and hasPermission checks permissions directly. clear() must be called to unregister the
 * receiver before the owner goes away.
 */
package com.samsung.android.shealthmonitor.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.samsung.android.shealthmonitor.ui.activity.SHealthMonitorPermissionActivity;
import com.samsung.android.shealthmonitor.util.LOG;

public class PermissionHelper {
    private static final String TAG = "S HealthMonitor - " + PermissionHelper.class.getSimpleName();

    private PermissionBroadcastReceiver mPermissionBr;
    private PermissionInterface mPermissionInterface;

    /**
     * Static, so it holds no implicit reference to the helper; its own clear() drops the callback,
     * so a broadcast arriving afterwards is ignored.
     */
    private static class PermissionBroadcastReceiver extends BroadcastReceiver {
        private PermissionInterface mPermissionInterface;

        public PermissionBroadcastReceiver(PermissionInterface permissionInterface) {
            mPermissionInterface = permissionInterface;
        }

        public void clear() {
            mPermissionInterface = null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            if (SHealthMonitorPermissionActivity.ACTION_NAME_PERMISSION_RESULT.equals(action)) {
                // A missing extra defaults to false and is treated as a denial.
                boolean result = intent.getBooleanExtra(SHealthMonitorPermissionActivity.ACTION_INTENT_KEY_PERMISSION_GRANTED, false);
                if (result) {
                    if (mPermissionInterface != null) {
                        mPermissionInterface.onPermissionGranted();
                    }
                } else {
                    if (mPermissionInterface != null && mPermissionInterface instanceof PermissionInterfaceWithDenied) {
                        ((PermissionInterfaceWithDenied) mPermissionInterface).onPermissionDenied();
                    }
                }
            }
        }
    }

    public interface PermissionInterface {
        Context getContext();
        void onPermissionGranted();
    }

    public interface PermissionInterfaceWithDenied extends  PermissionInterface {
        void onPermissionDenied();
    }

    public PermissionHelper(PermissionInterface permissionInterface) {
        mPermissionInterface = permissionInterface;
        // The only registration point: if getContext() returns null here, no receiver is ever
        // registered, and results never reach the callback.
        registerBr(true);
    }

    public void clear() {
        // Unregistering must come before nulling the interface, because registerBr(false) reads
        // the context through it. In the reverse order the receiver would stay registered.
        registerBr(false);
        mPermissionInterface = null;
    }

    private void registerBr(boolean register) {
        if (register) {
            if (mPermissionBr == null && mPermissionInterface != null) {
                Context context = mPermissionInterface.getContext();
                if (context != null) {
                    mPermissionBr = new PermissionBroadcastReceiver(mPermissionInterface);
                    IntentFilter filter = new IntentFilter(SHealthMonitorPermissionActivity.ACTION_NAME_PERMISSION_RESULT);
                    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app's own uid
                    // or the system.
                    ContextCompat.registerReceiver(context, mPermissionBr, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                }
            }
        } else {
            if (mPermissionBr != null && mPermissionInterface != null) {
                Context context = mPermissionInterface.getContext();
                if (context != null) {
                    // If getContext() returns null at this point, the receiver stays registered
                    // and mPermissionBr is kept.
                    context.unregisterReceiver(mPermissionBr);
                    mPermissionBr.clear();
                    mPermissionBr = null;
                }
            }
        }
    }

    public void showPermission(String[] permissions) {
        showPermission(permissions, true);
    }

    public void showPermission(String[] permissions, boolean isShowReason) {
        if (mPermissionInterface != null) {
            Context context = mPermissionInterface.getContext();
            if (context != null) {
                // The single-argument overload passes true for isShowReason.
                SHealthMonitorPermissionActivity.showPermissionPrompt(context, permissions, true, isShowReason);
            }
        }
    }

    public boolean hasPermission(String[] permissions) {
        try {
            // Any NullPointerException, for example after clear() has nulled the interface, is
            // logged and reported as no permission.
            return SHealthMonitorPermissionActivity.checkPermission(mPermissionInterface.getContext(), permissions);
        }catch (NullPointerException e){
            LOG.e(TAG, "NullPointerException : " + e.toString());
            return false;
        }
    }

}
