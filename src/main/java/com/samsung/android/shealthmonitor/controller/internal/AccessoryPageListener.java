/*
 * Callback that receives an activity's request code, result code and returned Intent.
 */
package com.samsung.android.shealthmonitor.controller.internal;

import android.content.Intent;

public interface AccessoryPageListener {
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data);
}
