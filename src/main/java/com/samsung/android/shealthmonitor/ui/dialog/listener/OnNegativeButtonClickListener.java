/*
 * Callback whose onClick receives the clicked View and returns nothing.
 */
package com.samsung.android.shealthmonitor.ui.dialog.listener;

import android.view.View;

public interface OnNegativeButtonClickListener {
    void onClick(View v);
}
