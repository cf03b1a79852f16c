/*
 * Supplies the ECG-specific text that a shared label screen asks for: app name, version,
 * classification, model name, approval number, and the phone and watch UDI strings. Each UDI is a
 * fixed prefix followed by the app version of the phone or of the watch. When
 * CSCUtils.isKoreanModel is true, creation also asks a connected ECG watch for fresh information.
 * On a successful reply it rewrites the watch UDI field on the UI thread.
 */
package com.samsung.android.shealthmonitor.ecg.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.manager.WearableEcgManager;
import com.samsung.android.shealthmonitor.ui.activity.SHealthMonitorLabelActivity;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

import java.util.Locale;

public class SHealthMonitorECGLabelActivity extends SHealthMonitorLabelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CSCUtils.isKoreanModel()) {
            checkForceVersion();
        }
    }


    @Override
    protected String getAppName() {
        return this.getString(R.string.app_name) + " " + this.getString(R.string.shealth_monitor_ecg_label_app_name);
    }

    @Override
    protected String getVersion() {
        return this.getString(R.string.common_about_version_s, Utils.getMobileAppVersionName());
    }

    @Override
    protected String getClassification() {
        return this.getString(R.string.shealth_monitor_ecg_label_classification);
    }

    @Override
    protected String getModelName() {
        return this.getString(R.string.shealth_monitor_ecg_label_model_name);
    }

    @Override
    protected String getApprovalNumber() {
        // Fills the fixed pattern with 20 and 378, formatted with the default locale.
        return String.format(Locale.getDefault(), "제허 %d-%d호", 20, 378);
    }

    @Override
    protected String getPhoneUdi() {
        // For example, app version 1.0.0 gives the prefix followed directly by 1.0.0.
        return "(01)08806090792021(10)" + Utils.getMobileAppVersionName();
    }

    @Override
    protected String getWatchUdi() {
        InformationJsonObject jsonObject = EcgSharedPreferenceHelper.getWearableInformation();
        if (jsonObject != null) {
            String watchVersion = jsonObject.getAppVersion();
            if (watchVersion != null && !watchVersion.isEmpty()) {
                int deviceType = jsonObject.getDeviceType();
                return makeUdiWatch(watchVersion, deviceType);
            }
        }

        // Without a stored watch version, the whole watch UDI row is hidden and an empty string is
        // returned.
        findViewById(com.samsung.android.shealthmonitor.base.R.id.health_monitor_label_udi_watch_layout).setVisibility(View.GONE);
        return "";
    }

    private String makeUdiWatch(String watchVersion, int deviceType) {
        // This device type has its own UDI product code
        if (deviceType == 2003132786) {
            return "(01)08806092938823(10)" + watchVersion;
        }
        // Any other device type, including 0, gets the common watch prefix.
        return "(01)08806090792045(10)" + watchVersion;
    }

    private void checkForceVersion() {
        // No request is sent when no ECG node is connected, so the value from getWatchUdi stays in
        // place.
        if (NodeMonitor.getInstance().getConnectedEcgNode() != null) {
            WearableEcgManager.getInstance().sendEcgInformationRequest((result, msg, errorCode) -> {
                // Any result other than SUCCESS_REQUEST, compared case-insensitively, leaves the
                // field unchanged.
                if (WearableMessageManager.MessageResult.SUCCESS_REQUEST.name().equalsIgnoreCase(result)) {
                    // The stored information is read again and the view is updated on the UI
                    // thread, because this callback touches views.
                    Utils.runOnUiThread(() ->
                    {
                        InformationJsonObject jsonObject = EcgSharedPreferenceHelper.getWearableInformation();
                        if (jsonObject != null) {
                            String watchVersion = jsonObject.getAppVersion();
                            if (watchVersion != null && !watchVersion.isEmpty()) {
                                int deviceType = jsonObject.getDeviceType();
                                String udiWatch = makeUdiWatch(watchVersion, deviceType);
                                setFiledText(com.samsung.android.shealthmonitor.ecg.R.id.health_monitor_label_udi_watch, udiWatch);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected PACKAGE_TYPE getType() {
        return PACKAGE_TYPE.ECG;
    }
}
