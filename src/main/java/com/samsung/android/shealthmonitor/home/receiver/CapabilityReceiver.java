/*
 * Answers a capability sync request broadcast. It first resets the controller manager's
 * capability-sent flag. Then, on a new thread, it gathers the non-empty enabled-capability strings
 * from every registered controller and sends them through CapabilitySender. The send is skipped if
 * the Samsung Health data sync manager is not connected or there are no controllers.
 */
package com.samsung.android.shealthmonitor.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.shealthmonitor.controller.ControlInterface;
import com.samsung.android.shealthmonitor.controller.ControlManager;
import com.samsung.android.shealthmonitor.dataroom.manager.SamsungHealthDataSyncManager;
import com.samsung.android.shealthmonitor.helper.CapabilitySender;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.CommonConstants;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.ArrayList;

public class CapabilityReceiver extends BroadcastReceiver {
    private static final String TAG = "S HealthMonitor - CapabilityReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.d(TAG, "onReceive()");

        // A null intent or empty action is logged and dropped.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            LOG.e(TAG, "Intent is invalid.");
            return;
        }

        // Reset the sent flag and resend the enabled capabilities in the background.
        if ("com.samsung.android.shealthmonitor.intent.action.REQUEST_SYNC_CAPABILITY".equalsIgnoreCase(intent.getAction())) {
            // The reset runs before the thread starts, so it takes effect even if the sync later
            // stops early.
            ControlManager.getInstance().doAction(CommonConstants.ACTION_TYPE.DO_RESET_ADD_CAPABILITY_SENT_FLAG);
            // The sync runs off the receiver's thread, and onReceive returns without waiting for
            // it.
            new Thread(this::doSyncCapability).start();
        }
    }

    private void doSyncCapability() {
        LOG.d(TAG, "doSyncCapability()");
        // Returns without sending anything when not connected.
        if (!SamsungHealthDataSyncManager.Companion.getInstance().isConnected()) {
            LOG.e(TAG, "SamsungHealthDataSyncManager is not connected to SamsungHealthSDK.");
            return;
        }

        ArrayList<String> capability = new ArrayList<>();
        ArrayList<ControlInterface> controlInterfaces =
                ControlManager.getInstance().getControllerInterfaces();
        if (controlInterfaces == null || controlInterfaces.isEmpty()) {
            LOG.e(TAG, "There is no controller");
            return;
        }

        for (ControlInterface ci : controlInterfaces) {
            LOG.d(TAG, "controller : " + ci.toString());

            // Only a non-empty String counts. Example: controllers returning "A", null and ""
            // produce the list ["A"].
            Object enabledCapability = ci.getAction(CommonConstants.GET_TYPE.GET_ENABLED_CAPABILITY);
            if (enabledCapability instanceof String) {
                String supportedCapability = (String) enabledCapability;
                if (!supportedCapability.isEmpty()) {
                    LOG.d(TAG, enabledCapability + " is supported.");
                    capability.add(supportedCapability);
                    continue;
                }
            }

            LOG.e(TAG, "This controller has not capability.");
        }

        // Sent even when the list is empty because no controller reported a capability.
        new CapabilitySender().sendSyncCapability(ContextHolder.getContext(), capability);
    }
}
