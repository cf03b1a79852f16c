/*
 * Callback whose onDismiss method receives an Activity and returns nothing.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

import android.app.Activity;

public interface OnDialogDismissListener {
    void onDismiss(Activity activity);
}
