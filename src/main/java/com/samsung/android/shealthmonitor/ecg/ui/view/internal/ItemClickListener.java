/*
 * Single-method callback that receives an integer view position.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view.internal;

public interface ItemClickListener {
    void onSelect(int viewPosition);
}
