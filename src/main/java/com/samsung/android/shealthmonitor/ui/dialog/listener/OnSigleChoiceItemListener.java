/*
 * Callback whose onClick receives the chosen item's int index.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

public interface OnSigleChoiceItemListener {
    void onClick(int index);
}
