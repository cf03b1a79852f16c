/*
 * Builds the ECG app's About screen. A region bit mask chosen from CSCUtils decides which label
 * entry, icon, version and UDI views show. Tapping "instructions for use" opens a country-specific
 * PDF from a server and shows a progress bar until the network step completes. The US and Brazil
 * variants inflate extra sections that display phone and watch version and UDI strings, using a
 * default watch version until stored wearable information replaces it. The US variant also asks a
 * connected ECG watch for fresh information and updates the version text when the request
 * succeeds.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.ecg.manager.WearableEcgManager;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNetworkCompleteListener;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.PdfFileViewUtil;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.wearable.device.Node;
import com.samsung.android.shealthmonitor.wearable.device.NodeMonitor;
import com.samsung.android.shealthmonitor.wearable.wearablemessage.WearableMessageManager;

public class AboutEcgView extends LinearLayout {
    /**
     * Format template filled with the IFU country code, e.g. code "XX" gives "[XX] ECG IFU";
     * Utils.getPdfAndTtsPath turns it into the pair passed to the PDF viewer.
     */
    private static String IFU_ASSET_PATH = "[%s] ECG IFU";
    /**
     * Bit mask built once by makeViewFlag and read by showFlagView; 0 until then.
     */
    private int mFlag = 0;

    private LinearLayout mWatchUdiLayout;
    private TextView mWatchUid;
    private TextView mSubAppVersion;

    public AboutEcgView(Context context) {
        super(context);
        initView(context);
    }

    public AboutEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AboutEcgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shealth_monitor_about_ecg_app_view, this, true);

        ProgressBar mInstructionProgress = findViewById(R.id.mInstructionProgress);
        Pair<String, String> ifu = Utils.getPdfAndTtsPath(String.format(IFU_ASSET_PATH, CSCUtils
                .getCountryCodeForIfu()));

        findViewById(R.id.mInstructionForUse).setOnClickListener(v -> {
            OnNetworkCompleteListener networkCompleteListener = () -> {
                if (Utils.isActivityContextAlive(context)) {
                    Utils.runOnUiThread(() -> mInstructionProgress.setVisibility(GONE));
                }
            };
            // A false return means the PDF is not ready locally, so the progress bar is shown; the
            // listener hides it on the UI thread once the network step finishes, but only if the
            // activity is still alive.
            if (!PdfFileViewUtil.showPdfViewFromServer(getContext(), ifu.first, ifu.second,
                    false, "&type=IFU&svc=ECG&cc=" + CSCUtils.getCountryCodeForIfu(), networkCompleteListener)) {
                mInstructionProgress.setVisibility(VISIBLE);
            }
        });

        showFlagView();
        initAccessibility();
    }

    // Flag bits: 1 label, 2 TW label, 4 hide sub app icon, 8 version, 0x10 BR view, 0x20 US view, 0x40 global view
    private void makeViewFlag() {
        // The first matching region wins, and mFlag is still 0 here, so "=" and "|=" give the same
        // result; e.g. EU, AU or CA gives 1|4 = 5 (label entry shown, sub-app icon hidden), Brazil
        // gives 0x18 (version shown plus the BR section), and any unmatched region gives 0x40.
        if (CSCUtils.isUSModel()) {
            mFlag = 0x20;
        } else if (CSCUtils.isKoreanModel()) {
            mFlag |= 1;
        } else if (CSCUtils.isEUModel() || CSCUtils.isAUModel() || CSCUtils.isISOModel("CA")) {
            mFlag |= 1 | 4;
        } else if (CSCUtils.isBRModel()) {
            mFlag = 0x10 | 8;
        } else if (CSCUtils.isISOModel("TW")){
            mFlag |= 2;
        } else {
            mFlag = 0x40;
        }

    }

    private void showFlagView() {
        makeViewFlag();

        // Bits 1 and 2 both turn the manufacturer row into a label entry that opens a different
        // activity; makeViewFlag never sets both together.
        if ((mFlag & 1) != 0) {
            TextView tv = findViewById(R.id.mManufacturer);
            tv.setText(R.string.common_label);
            tv.setOnClickListener(v -> {
                Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.ecg.ui.activity" +
                        ".SHealthMonitorECGLabelActivity");
            });
            tv.setBackground(getResources().getDrawable(R.drawable.common_round_bottom_ripple, null));
        }

        if ((mFlag & 2) != 0) {
            TextView tv = findViewById(R.id.mManufacturer);
            tv.setText(R.string.shealth_monitor_ecg_label_tw_label_title);
            tv.setOnClickListener(v -> {
                Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.ecg.ui.activity" +
                        ".SHealthMonitorECGISOLabelActivity");
            });
            tv.setBackground(getResources().getDrawable(R.drawable.common_round_bottom_ripple, null));
        }

        if ((mFlag & 4) != 0) {
            findViewById(R.id.mSubAppIcon).setVisibility(GONE);
        }

        // The Brazil variant hides the manufacturer row and shows the phone app version in its
        // place.
        if ((mFlag & 8) != 0) {
            findViewById(R.id.mManufacturer).setVisibility(GONE);
            TextView version = findViewById(R.id.mSubAppVersion);
            version.setText(getResources().getString(R.string.common_about_version_s, Utils
                    .getMobileAppVersionName()));
            version.setVisibility(VISIBLE);
        }

        if ((mFlag & 0x10) != 0) {
            LinearLayout mlayout = findViewById(R.id.mAboutViewContainer);
            // With attachToRoot true, inflate returns the container itself, so the lookups below
            // search the whole container, including the new section.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.shealth_monitor_base_about_view_br, mlayout, true);

            TextView tv = view.findViewById(R.id.shealth_monitor_base_about_view_br_approval_no);
            tv.setText("81549259006");

            tv = view.findViewById(R.id.shealth_monitor_base_about_view_br_udi_phone);
            tv.setText("(01)08806090792021(10)" + Utils.getMobileAppVersionName());

            mWatchUid = view.findViewById(R.id.shealth_monitor_base_about_view_br_udi_watch);
            mWatchUdiLayout = view.findViewById(R.id.shealth_monitor_base_about_view_br_udi_watch_layout);

            // A default watch version is set first; stored wearable information, if present,
            // overwrites it and also reveals the watch UDI row, which otherwise keeps its
            // layout-defined visibility.
            setVersionString("1.1.0105");
            InformationJsonObject infoJsonObject = EcgSharedPreferenceHelper.getWearableInformation();
            if (infoJsonObject != null) {
                mWatchUdiLayout.setVisibility(VISIBLE);
                setVersionString(infoJsonObject.getAppVersion());
                setUdiString(infoJsonObject.getAppVersion(), infoJsonObject.getDeviceType());
            }
        }

        if ((mFlag & 0x20) != 0) {
            initViewUs();
        }

        if ((mFlag & 0x40) != 0) {
            initViewGlobal();
        }

    }

    private void initViewGlobal() {
        findViewById(R.id.mManufacturerDivider).setVisibility(GONE);
        findViewById(R.id.mManufacturer).setVisibility(GONE);
        findViewById(R.id.mSubAppIcon).setVisibility(GONE);
        findViewById(R.id.mInstructionForUse).setBackground(getContext().getDrawable(R.drawable.common_round_ripple));
    }

    private void initViewUs() {
        // The US variant re-shows the sub-app icon and hides the instructions subtext.
        findViewById(R.id.mSubAppIcon).setVisibility(VISIBLE);

        findViewById(R.id.mInstructionForUseSubText).setVisibility(GONE);
        TextView mManufacturer = findViewById(R.id.mManufacturer);
        mManufacturer.setText(R.string.common_about_manufacturer);
        mManufacturer.setOnClickListener(v -> {
            Utils.startActivityByClassName(getContext(), "com.samsung.android.shealthmonitor.home.ui.activity" +
                    ".SHealthMonitorManufacturerActivity");
        });
        mManufacturer.setBackground(getResources().getDrawable(R.drawable.common_rectangle_ripple, null));

        LinearLayout mlayout = findViewById(R.id.mAboutViewContainer);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shealth_monitor_base_about_view_us, mlayout, true);

        TextView phone_version = view.findViewById(R.id.shealth_monitor_base_about_view_us_version_phone);
        phone_version.setText(Utils.getMobileAppVersionName());

        TextView phone_udi = view.findViewById(R.id.shealth_monitor_base_about_view_us_udi_phone);
        phone_udi.setText("(01)08806090792021(10)" + Utils.getMobileAppVersionName());

        // The watch UDI row is looked up from the container, which the inflate call above has just
        // extended.
        mWatchUdiLayout = mlayout.findViewById(R.id.shealth_monitor_base_about_view_us_udi_watch_layout);
        mSubAppVersion = view.findViewById(R.id.shealth_monitor_base_about_view_us_version_watch);
        mWatchUid = view.findViewById(R.id.shealth_monitor_base_about_view_us_udi_watch);

        setVersionString("1.1.0105");
        InformationJsonObject infoJsonObject = EcgSharedPreferenceHelper.getWearableInformation();
        if (infoJsonObject != null) {
            mWatchUdiLayout.setVisibility(VISIBLE);
            setVersionString(infoJsonObject.getAppVersion());
            setUdiString(infoJsonObject.getAppVersion(), infoJsonObject.getDeviceType());
        }

        // Runs after the stored values are shown, so the later network result can only overwrite
        // them.
        checkForceVersion();
    }

    private void setVersionString(String appVersion) {
        // Null or empty versions are ignored, so the earlier default or stored text stays; nothing
        // happens while mSubAppVersion has not been bound.
        if (mSubAppVersion != null && appVersion != null && !appVersion.isEmpty()) {
            mSubAppVersion.setText(appVersion);
        }
    }

    private void setUdiString(String appVersion, int type) {
        // Without a version there is nothing to append, so the watch UDI text is left as it is.
        if (appVersion == null || appVersion.isEmpty()) {
            return;
        }
        // The device type selects one of two fixed UDI prefixes, and the watch app version is
        // appended to it.
        if (type == 2003132786) {
            mWatchUid.setText("(01)08806092938823(10)" + appVersion);
        } else {
            mWatchUid.setText("(01)08806090792045(10)" + appVersion);
        }
    }

    /*
    * Only for us
    * */
    private void checkForceVersion() {
        // Without a connected ECG watch, no request is sent and the stored or default version
        // stays.
        Node node = NodeMonitor.getInstance().getConnectedEcgNode();

        if (node == null) {
            return;
        }
        WearableEcgManager.getInstance().sendEcgInformationRequest((result, deviceId, time) -> {
            // The result name is compared case-insensitively to SUCCESS_REQUEST; on success the
            // stored wearable information is read again and applied on the UI thread.
            if (WearableMessageManager.MessageResult.SUCCESS_REQUEST.name().equalsIgnoreCase(result)) {
                Utils.runOnUiThread(() -> {
                    InformationJsonObject informationJsonObject = EcgSharedPreferenceHelper.getWearableInformation();
                    if (informationJsonObject != null) {
                        setVersionString(informationJsonObject.getAppVersion());
                    }
                });
            }
        });
    }

    private void initAccessibility() {
        TextView subAppName = findViewById(R.id.mSubAppName);
        // Appends the localized "header" TTS word so screen readers announce the app name together
        // with its header role.
        subAppName.setContentDescription(subAppName.getText().toString() + ", " + getContext().getString(R.string
                .base_tts_header));
    }
}
