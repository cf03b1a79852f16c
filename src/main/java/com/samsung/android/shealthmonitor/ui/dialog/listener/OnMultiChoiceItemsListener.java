/*
 * Callback whose onClick receives the whole array of checked flags at once.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

public interface OnMultiChoiceItemsListener {
    void onClick(boolean[] checkedItems);
}
