/*
 * Callback with one method that receives a dialog's content view, its activity, the dialog, saved
 * state and an SAlertDlgFragment OK-button handler.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;

public interface ContentInitializationListener {
    void onContentInitialization(
            View contentView, Activity activity, Dialog contentDialog,
            Bundle savedInstanceState, SAlertDlgFragment.OKButtonHandler okButtonhandler
    );
}
