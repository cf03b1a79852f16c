/*
 * Single-method callback: onBackPressed takes no arguments and returns nothing.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

public interface OnBackPressedListener {
    void onBackPressed();
}
