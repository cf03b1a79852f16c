// Stand-in for the vendor accessory SDK (com.samsung.android.sdk.accessory, not served by any
// registry), written from the project's callers. The accessory framework it talks to is a host
// program that can't be had; this stand-in is that framework, so initialisation only checks its
// argument.
package com.samsung.android.sdk.accessory;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SA {
    public SA() {
    }

    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
