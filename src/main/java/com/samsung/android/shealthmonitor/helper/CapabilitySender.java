/*
 * Sends capability data to a fixed receiver class in another package as explicit broadcasts. The
 * two methods share the same category, target component and "capability" extra key. They differ
 * only in action and payload: the add response carries one string and the sync response carries a
 * string list. Each call is independent and keeps no state.
 */
package com.samsung.android.shealthmonitor.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;

public class CapabilitySender {
    private String TAG = "S HealthMonitor - " + CapabilitySender.class.getSimpleName();

    public CapabilitySender() {
    }

    public void sendAddCapability(Context context, String capabilitiesString) {
        LOG.d(TAG, "sendAddCapability()");
        Intent intent = new Intent("com.samsung.android.shealthmonitor.intent.action.RESPONSE_ADD_CAPABILITY");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The explicit component limits delivery to that receiver class in that package; if either
        // name does not match an installed component, the broadcast goes nowhere and no error is
        // raised.
        intent.setComponent(new ComponentName("com.sec.android.app.shealth",
                "com.samsung.android.app.shealth.tracker.samsunghealthmonitor.receiver.CapabilityReceiver"));
        intent.putExtra("capability", capabilitiesString);
        context.sendBroadcast(intent);
    }

    public void sendSyncCapability(Context context, ArrayList<String> capabilitiesStringList) {
        LOG.d(TAG, "sendSyncCapability()");
        Intent intent = new Intent("com.samsung.android.shealthmonitor.intent.action.RESPONSE_SYNC_CAPABILITY");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setComponent(new ComponentName("com.sec.android.app.shealth",
                "com.samsung.android.app.shealth.tracker.samsunghealthmonitor.receiver.CapabilityReceiver"));
        // The key is the same as in the add path but the value is an ArrayList, so a receiver
        // reading this extra with getStringExtra would get null instead of the list.
        intent.putStringArrayListExtra("capability", capabilitiesStringList);
        context.sendBroadcast(intent);
    }
}
