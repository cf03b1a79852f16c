/*
 * Callback with a single onComplete method that takes no arguments and returns nothing.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

public interface OnNetworkCompleteListener {
    void onComplete();
}
