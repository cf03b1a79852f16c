/*
 * Single-method callback with no arguments and no result, invoked as onInit.
 */
package com.samsung.android.shealthmonitor.controller.internal;

public interface NodeInitListener {
    public void onInit();
}
