/*
 * Receives Bluetooth ACL connect and disconnect broadcasts and forwards each one to NodeMonitor as
 * a connection-status change. The change is keyed by the remote device's address, with true for
 * connected and false for disconnected. Any other action is only logged.
 */
package com.samsung.android.shealthmonitor.wearable.device;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.shealthmonitor.wearable.utils.WLOG;

public class BluetoothReceiver extends BroadcastReceiver {
    private static final String TAG = "S HealthMonitor - BluetoothReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no intent or no action is logged and ignored.
        if (intent == null) {
            WLOG.e0(TAG, "Intent is null");
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            WLOG.e0(TAG, "action is null");
            return;
        }

        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                WLOG.d(TAG, "WearableSaAgent_BluetoothReceiver ACTION_ACL_CONNECTED");
                // The device extra is used directly; only its address reaches NodeMonitor.
                BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                NodeMonitor.getInstance().onReceiveConnectionStatusChange(connectedDevice.getAddress(), true);
                break;

            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                WLOG.d(TAG, "WearableSaAgent_BluetoothReceiver ACTION_ACL_DISCONNECTED");
                BluetoothDevice disconnectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                NodeMonitor.getInstance().onReceiveConnectionStatusChange(disconnectedDevice.getAddress(), false);
                break;

            default:
                WLOG.d0(TAG, "WearableSaAgent_BluetoothReceiver Invalid action : " + action);
                break;
        }
    }

}
