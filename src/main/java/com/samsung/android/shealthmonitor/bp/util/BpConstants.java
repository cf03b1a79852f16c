package com.samsung.android.shealthmonitor.bp.util;

import android.Manifest;

/**
 * Constants of the BP module.
 */
public class BpConstants {
    /** What a scan for a Bluetooth cuff needs: the Bluetooth permissions and the location one. */
    public static final String[] BLE_PERMISSIONS = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
