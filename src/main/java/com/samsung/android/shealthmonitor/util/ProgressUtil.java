/*
 * Holds at most one indeterminate, non-cancelable progress dialog per instance. showProgressBar
 * creates and shows it, and hideProgressBar dismisses it and clears the field, so the next show
 * builds a fresh dialog. The field is the only shared state, so show and hide must be called on
 * the same instance.
 */
package com.samsung.android.shealthmonitor.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.samsung.android.shealthmonitor.base.R;

public class ProgressUtil {
    private static final String TAG = "S HealthMonitor - " + ProgressUtil.class.getSimpleName();
    private ProgressDialog mProgressDialog;

    public void showProgressBar(Context context) {
        // A dialog is not shown over a finishing or destroyed activity. Non-Activity contexts
        // always pass this check.
        if (isHostActivityFinishing(context)) {
            return;
        }

        // A second call while the dialog is visible keeps the existing one instead of stacking
        // another.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        mProgressDialog = new ProgressDialog(context, R.style.progress_theme);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The window is styled after show(), when it exists. The transparent background leaves
        // only the custom layout visible.
        if (mProgressDialog.getWindow() != null) {
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.getWindow().setGravity(Gravity.CENTER);
        }

        View layout = LayoutInflater.from(context).inflate(R.layout.progress_dialog_view, null);
        // Setting the content after show() replaces the dialog's default progress layout with the
        // inflated view.
        mProgressDialog.setContentView(layout);
    }


    private boolean isHostActivityFinishing(Context context) {
        boolean result = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                result = true;
            }
        }
        return result;
    }

    public void hideProgressBar() {
        try {
            // dismiss can throw if the host window is already gone. The finally still clears the
            // field, so a later show starts clean.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            LOG.e(TAG, "exception: " + e.toString());
        } finally {
            mProgressDialog = null;
        }
    }
}
