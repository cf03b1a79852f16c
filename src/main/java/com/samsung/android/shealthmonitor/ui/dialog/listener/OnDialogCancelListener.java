/*
 * Callback whose onCanceled method receives the Activity its caller passes.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

import android.app.Activity;

public interface OnDialogCancelListener {
    void onCanceled(Activity activity);
}
