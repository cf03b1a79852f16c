/*
 * Hides or shows the on-screen keyboard through InputMethodManager. The hide methods clear focus
 * and close the keyboard for a window token, and the stateHidden variant also sets the window's
 * soft input mode. showSoftInput focuses the view before asking for the keyboard.
 */
package com.samsung.android.shealthmonitor.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputUtils {

    /**
     * Needs a non-null context and view; the view's window token picks the window to close the
     * keyboard for.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            LOG.e("S HealthMonitor - SoftInputUtils", "Activity object is NULL");
            return;
        }
        // Clear focus from the currently focused view, if any.
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The content root shares the window's token, so this works even when no view had focus.
        if (activity.findViewById(android.R.id.content) != null) {
            imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    /**
     * With stateHidden the window is also set to keep the keyboard hidden when it is next shown.
     */
    public static void hideSoftInput(Activity activity, boolean stateHidden) {
        hideSoftInput(activity);
        if (stateHidden && activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public static void showSoftInput(Context context, View view) {
        // Focus comes first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
