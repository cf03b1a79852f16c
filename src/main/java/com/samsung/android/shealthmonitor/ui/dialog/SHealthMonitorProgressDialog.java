/*
 * Keeps one app-wide progress dialog in static fields and shows, updates or removes it.
 * showProgressbar turns away a null context or a finishing activity, then calls show, which reuses
 * the visible dialog, swaps its message or builds a new one. dismissProgressbar tears the dialog
 * down. All three methods lock on the class, and mLastMessage records the text now on screen so
 * that a repeat call with the same text does nothing.
 */
package com.samsung.android.shealthmonitor.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.LOG;

public class SHealthMonitorProgressDialog {
    private static final String TAG = "S HealthMonitor - SHealthMonitorProgressDialog";
    private static ProgressDialog mProgressDialog = null;
    private static String mLastMessage = "";

    public static synchronized void showProgressbar(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            LOG.e(TAG, "Activity is getting finished soon, so skip this progress");
            return;
        }

        // If the first attempt throws, the shared dialog is dismissed and dropped and one fresh
        // dialog is built for the retry; a second failure is only logged.
        boolean isShow = show(context, message);
        if (!isShow) {
            dismissProgressbar();
            show(context, message);
        }
    }

    private static synchronized boolean show(Context context, CharSequence message) {
        try {
            // A new dialog is built when none exists or the old one is hidden; a non-empty message
            // selects the plain light theme, and an empty one selects the centred theme used with
            // the custom layout below.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                context.getClass().getName();
                if (message != null && message.length() > 0) {
                    mProgressDialog = new ProgressDialog(context, R.style.ProgressDialogLightTheme);
                } else {
                    mProgressDialog = new ProgressDialog(context, R.style.ProgressDialogLightThemeCenter);
                }
            } else {
                if (mProgressDialog.isShowing()) {
                    // The same text ignoring case, for example "Loading" then "loading", leaves
                    // the visible dialog untouched; a different text dismisses it, and the same
                    // object is shown again with the new message.
                    if (mLastMessage.equalsIgnoreCase(message.toString())) {
                        return true;
                    } else {
                        try {
                            mProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            if (message == null || message.length() <= 0) {
                try {
                    mProgressDialog.show();
                } catch (Exception e) {
                }

                // Set after show() so it replaces the content the dialog installs when first
                // shown; dialogs with a message keep their default layout.
                mProgressDialog.setContentView(R.layout.progress_dialog_layout);
            }
            mProgressDialog.setMessage(message);
            mLastMessage = message == null ? "" : message.toString();
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);

            mProgressDialog.getWindow().setGravity(Gravity.CENTER);
            mProgressDialog.show();
            return true;
        } catch (Exception e) {
            LOG.e(TAG, "Exception occurs : " + e.toString());
            return false;
        }
    }

    public static synchronized void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                LOG.e(TAG, "Exception occurs : " + e.toString());
            }
            // The reference is cleared in both branches, so the next show builds a fresh dialog
            // for whatever context the caller passes.
            mProgressDialog = null;
        }else{
            mProgressDialog = null;
        }
    }
}
