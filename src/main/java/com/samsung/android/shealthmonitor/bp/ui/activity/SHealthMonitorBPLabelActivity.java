/*
 * Fills the parent label screen with the BP app's name, version, classification, model, approval
 * number and UDI strings. The watch UDI comes from the wearable information saved in preferences.
 * If there is no app version there, the watch UDI row is hidden and an empty string is returned.
 * When CSCUtils.isKoreanModel() is true, onCreate also asks a connected watch for fresh
 * information and, on success, rewrites the watch UDI field on the UI thread.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.manager.WearableBpManager;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ui.activity.SHealthMonitorLabelActivity;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import java.util.Locale;

public class SHealthMonitorBPLabelActivity extends SHealthMonitorLabelActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CSCUtils.isKoreanModel()) {
            checkForceVersion();
        }
    }

    @Override
    protected String getAppName() {
        return getString(R.string.app_name) + " "
                + getString(R.string.shealth_monitor_bp_label_app_name);
    }

    @Override
    protected String getVersion() {
        return getString(R.string.common_about_version_s, Utils.getMobileAppVersionName());
    }

    @Override
    protected String getClassification() {
        return getString(R.string.shealth_monitor_bp_label_classification);
    }

    @Override
    protected String getModelName() {
        return getString(R.string.shealth_monitor_bp_label_model_name);
    }

    @Override
    protected String getApprovalNumber() {
        return String.format(Locale.getDefault(), "제허 %d-%d호", 20, 295);
    }

    @Override
    protected String getPhoneUdi() {
        // The mobile app version name is appended after the fixed prefix.
        return String.format("(01)08806090792014(10)%s", Utils.getMobileAppVersionName());
    }

    @Override
    protected String getWatchUdi() {
        InformationJsonObject jsonObj = BpSharedPreferenceHelper.getWearableInformation();
        if (jsonObj != null) {
            String appVersion = jsonObj.getAppVersion();
            if(!TextUtils.isEmpty(appVersion)) {
                return makeUdiWatch(appVersion, jsonObj.getDeviceType());
            }
        }

        // Reached when there is no saved information or its app version is empty; the whole watch
        // UDI row is hidden rather than showing an empty value.
        View plateLayout = findViewById(com.samsung.android.shealthmonitor.base.R.id.health_monitor_label_udi_watch_layout);
        plateLayout.setVisibility(View.GONE);
        return "";
    }

    /**
     * Picks one of two fixed prefixes by device type and appends the watch app version; any type
     * other than the one checked gets the second prefix.
     */
    private String makeUdiWatch(String appVersion, int uiVersion) {
        // this device type carries its own watch UDI
        if (uiVersion == 2003132786) {
            return String.format("(01)08806092938878(10)%s", appVersion);
        }
        return String.format("(01)08806090792038(10)%s", appVersion);
    }

    /**
     * Does nothing unless a BP node is connected. On reply, it reads the saved information from
     * preferences again rather than using the callback values, and posts the view update to the UI
     * thread.
     */
    private void checkForceVersion() {
        Node wearableNode = NodeMonitor.getInstance().getConnectedBpNode();
        if (wearableNode != null) {
            WearableBpManager.getInstance().sendBpInformationRequest((result, type, value) -> {
                // Any result other than SUCCESS_REQUEST, compared without case, leaves the label
                // unchanged.
                if (WearableMessageManager.MessageResult.SUCCESS_REQUEST.name().equalsIgnoreCase(result)) {
                    Utils.runOnUiThread(() -> {
                        InformationJsonObject jsonObj = BpSharedPreferenceHelper.getWearableInformation();
                        if (jsonObj != null) {
                            String appVersion = jsonObj.getAppVersion();
                            if(!TextUtils.isEmpty(appVersion)) {
                                setFiledText(com.samsung.android.shealthmonitor.bp.R.id.health_monitor_label_udi_watch,
                                        makeUdiWatch(appVersion, jsonObj.getDeviceType()));
                            }
                        }
                    });
                }
            });
        }
    }
}
