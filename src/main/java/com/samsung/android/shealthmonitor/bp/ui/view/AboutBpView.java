/*
 * Builds the blood-pressure about screen: it inflates a fixed layout, wires the
 * instructions-for-use row to open a country-specific PDF, and then shows, hides or fills other
 * rows according to the CSCUtils model checks. The constructor runs three steps in order: initView
 * inflates the layout that every later findViewById relies on, showFlagView computes a bit mask in
 * mFlag and applies one block per set bit, and initAccessibility builds a spoken description for
 * the app name. The US and BR paths append an extra sub-layout with phone and watch UDI rows, and
 * read stored wearable information to decide whether the watch rows appear.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.data.InformationJsonObject;
import com.samsung.android.shealthmonitor.ui.dialog.listener.OnNetworkCompleteListener;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.PdfFileViewUtil;
import com.samsung.android.shealthmonitor.util.Utils;

public class AboutBpView extends LinearLayout {
    /**
     * Format pattern whose %s is filled with the IFU country code to name the PDF and TTS assets
     * looked up by Utils.getPdfAndTtsPath.
     */
    private static String IFU_ASSET_PATH = "[%s] BP IFU";

    // Bits selecting which parts of the about screen are shown
    private static final int FLAG_ITEM_MANUFACTURER = 1;
    /**
     * Each value is a distinct power of two (1, 2, 4 up to 0x40), so makeViewFlag can OR several
     * into mFlag and showFlagView can test each one with a bitwise AND.
     */
    private static final int FLAG_ITEM_MANUFACTURER_TW = 2;
    private static final int FLAG_ITEM_APP_ICON = 4;
    private static final int FLAG_ITEM_BASIC_VERSION = 8;
    private static final int FLAG_ITEM_PATENT = 0x10;
    private static final int FLAG_ITEM_UDI = 0x20;
    private static final int FLAG_ITEM_GLOBAL = 0x40;

    private LinearLayout mWatchUdiLayout;
    /**
     * Only initViewUs assigns mSubAppVersion, so setVersionString writes nothing on any other
     * path.
     */
    private TextView mSubAppVersion;
    private TextView mWatchUdi;
    /**
     * Stays 0 until makeViewFlag runs from showFlagView; each call replaces the value rather than
     * OR-ing into it.
     */
    private int mFlag = 0;

    public AboutBpView(Activity activity) {
        super(activity);
        // Order matters: initView must inflate first because showFlagView and initAccessibility
        // both look up views by id in the inflated layout.
        initView(activity);
        showFlagView();
        initAccessibility();
    }

    private void initView(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated children directly to this LinearLayout, which is why
        // the later findViewById calls on this view find them.
        inflater.inflate(R.layout.shealth_monitor_about_bp_app_view, this, true);

        final ProgressBar infoForUseProgressBar = findViewById(R.id.mInstructionProgress);

        // The asset paths are resolved once, with the country code current at construction time,
        // and captured by the click listener below.
        Pair<String, String> pdfPathAndTtsPath = Utils.getPdfAndTtsPath(
                String.format(IFU_ASSET_PATH, CSCUtils.getCountryCodeForIfu()));

        findViewById(R.id.mInstructionForUse).setOnClickListener(
                v -> {
                    // Runs when the network fetch finishes and hides the spinner on the UI thread,
                    // but only while the activity is still alive, so no view update is posted for
                    // a finished activity.
                    OnNetworkCompleteListener onNetworkCompleteListener = () -> {
                        if (Utils.isActivityContextAlive(activity)) {
                            Utils.runOnUiThread(() -> infoForUseProgressBar.setVisibility(View.GONE));
                        }
                    };
                    // When showPdfViewFromServer returns false the progress bar is made visible
                    // and the completion listener hides it again; on true the bar is left as it
                    // is. The query string repeats the country code used for the asset path.
                    if (! PdfFileViewUtil.showPdfViewFromServer(getContext(),
                            pdfPathAndTtsPath.first, pdfPathAndTtsPath.second, false,
                            "&type=IFU&svc=BP&cc=" + CSCUtils.getCountryCodeForIfu(),
                            onNetworkCompleteListener)) {
                        infoForUseProgressBar.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    private void makeViewFlag() {
        // The checks run top to bottom and the first true one wins, so a model matching US is
        // never treated as Korean or EU. For example the BR branch yields 8 | 0x10 = 0x18, turning
        // on both the version block and the patent block in showFlagView.
        if (CSCUtils.isUSModel()) {
            mFlag = FLAG_ITEM_UDI;
        } else if (CSCUtils.isKoreanModel()) {
            mFlag = FLAG_ITEM_MANUFACTURER;
        } else if (CSCUtils.isEUModel() || CSCUtils.isAUModel() || CSCUtils.isISOModel("CA")) {
            mFlag = (FLAG_ITEM_MANUFACTURER | FLAG_ITEM_APP_ICON);
        } else if (CSCUtils.isBRModel()) {
            mFlag = (FLAG_ITEM_BASIC_VERSION | FLAG_ITEM_PATENT);
        } else if (CSCUtils.isISOModel("TW")) {
            mFlag = FLAG_ITEM_MANUFACTURER_TW;
        } else {
            // Any model not matched above gets only the global layout changes.
            mFlag = FLAG_ITEM_GLOBAL;
        }
    }

    private void showFlagView() {
        makeViewFlag();
        // Each bit is tested on its own, so every block whose bit is set runs, in the order
        // written; makeViewFlag never sets both manufacturer bits, so the two blocks that write
        // mManufacturer don't both run.
        if ((mFlag & FLAG_ITEM_MANUFACTURER) != 0) {
            TextView manufacturers = findViewById(R.id.mManufacturer);
            manufacturers.setText(R.string.common_label);
            manufacturers.setOnClickListener(v -> Utils.startActivityByClassName(getContext(),
                    "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBPLabelActivity"));
            manufacturers.setBackground(getResources().getDrawable(R.drawable.common_round_bottom_ripple, null));
        }
        // Same row as the block above, but with the TW label title and a different label activity.
        if ((mFlag & FLAG_ITEM_MANUFACTURER_TW) != 0) {
            TextView manufacturers = findViewById(R.id.mManufacturer);
            manufacturers.setText(R.string.shealth_monitor_bp_label_tw_label_title);
            manufacturers.setOnClickListener(v -> Utils.startActivityByClassName(getContext(),
                    "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBPISOLabelActivity"));
            manufacturers.setBackground(getResources().getDrawable(R.drawable.common_round_bottom_ripple, null));
        }

        if ((mFlag & FLAG_ITEM_APP_ICON) != 0) {
            findViewById(R.id.mSubAppIcon).setVisibility(View.GONE);
        }
        // Hides the manufacturer row and shows the phone app version through the mSubAppVersion
        // view of the base layout; this local lookup does not assign the mSubAppVersion field.
        if ((mFlag & FLAG_ITEM_BASIC_VERSION) != 0) {
            TextView manufacturers = findViewById(R.id.mManufacturer);
            manufacturers.setVisibility(View.GONE);

            TextView version = findViewById(R.id.mSubAppVersion);
            version.setText(getResources().getString(R.string.common_about_version_s,
                    Utils.getMobileAppVersionName()));
            version.setVisibility(View.VISIBLE);
        }
        if ((mFlag & FLAG_ITEM_PATENT) != 0) {
            LinearLayout aboutContainer = findViewById(R.id.mAboutViewContainer);

            // Because attachToRoot is true, inflate returns aboutContainer itself, so lookups
            // through brAboutView and through aboutContainer search the same tree.
            View brAboutView =
                    LayoutInflater.from(getContext()).inflate(
                            R.layout.shealth_monitor_base_about_view_br, aboutContainer, true);

            TextView mPatent = brAboutView.findViewById(R.id.shealth_monitor_base_about_view_br_approval_no);
            mPatent.setText("81549259004");
            TextView udiPhone = aboutContainer.findViewById(R.id.shealth_monitor_base_about_view_br_udi_phone);
            udiPhone.setText("(01)08806090792014(10)" + Utils.getMobileAppVersionName());
            mWatchUdi = aboutContainer.findViewById(R.id.shealth_monitor_base_about_view_br_udi_watch);
            mWatchUdiLayout = aboutContainer.findViewById(R.id.shealth_monitor_base_about_view_br_udi_watch_layout);
            // A fixed watch version is set first and is replaced only when wearable information is
            // stored and its app version is non-empty.
            setVersionString("1.1.0103");
            InformationJsonObject infoJson = BpSharedPreferenceHelper.getWearableInformation();
            // The watch UDI row stays hidden unless wearable information has been saved by
            // BpSharedPreferenceHelper.
            if (infoJson != null) {
                mWatchUdiLayout.setVisibility(View.VISIBLE);
                setVersionString(infoJson.getAppVersion());
                setUdiString(infoJson.getAppVersion(), infoJson.getDeviceType());
            }
        }
        if ((mFlag & FLAG_ITEM_UDI) != 0) {
            initViewUs();
        }
        if ((mFlag & FLAG_ITEM_GLOBAL) != 0) {
            initViewGlobal();
        }
    }

    /**
     * The manufacturer row, its divider and the sub app icon are hidden, and the instructions row
     * gets common_round_ripple in place of its layout background.
     */
    private void initViewGlobal() {
        findViewById(R.id.mManufacturerDivider).setVisibility(View.GONE);
        findViewById(R.id.mManufacturer).setVisibility(View.GONE);
        findViewById(R.id.mSubAppIcon).setVisibility(View.GONE);
        findViewById(R.id.mInstructionForUse).setBackground(
            getContext().getDrawable(R.drawable.common_round_ripple));
    }

    /**
     * The manufacturer row opens the manufacturer activity with a rectangular ripple, then the US
     * sub-layout is appended with the phone app version and a phone UDI made of a fixed prefix
     * plus that version.
     */
    private void initViewUs() {
        TextView manufacturers = findViewById(R.id.mManufacturer);
        manufacturers.setText(R.string.common_about_manufacturer);
        manufacturers.setOnClickListener(v -> Utils.startActivityByClassName(getContext(),
                "com.samsung.android.shealthmonitor.home.ui.activity.SHealthMonitorManufacturerActivity"));
        manufacturers.setBackground(
                getResources().getDrawable(R.drawable.common_rectangle_ripple, null));

        LinearLayout aboutContainer = findViewById(R.id.mAboutViewContainer);

        View usAboutView =
                LayoutInflater.from(getContext()).inflate(
                        R.layout.shealth_monitor_base_about_view_us, aboutContainer, true);

        TextView udiPhone = usAboutView.findViewById(R.id.shealth_monitor_base_about_view_us_version_phone);
        udiPhone.setText(Utils.getMobileAppVersionName());
        udiPhone = usAboutView.findViewById(R.id.shealth_monitor_base_about_view_us_udi_phone);
        udiPhone.setText("(01)08806090792014(10)" + Utils.getMobileAppVersionName());

        // These three fields must be assigned before setVersionString and setUdiString run below,
        // since both write into them.
        mWatchUdiLayout = aboutContainer.findViewById(R.id.shealth_monitor_base_about_view_us_udi_watch_layout);
        mSubAppVersion = usAboutView.findViewById(R.id.shealth_monitor_base_about_view_us_version_watch);
        mWatchUdi = usAboutView.findViewById(R.id.shealth_monitor_base_about_view_us_udi_watch);

        // As in the patent block, the fixed value remains unless the stored wearable app version
        // is non-empty.
        setVersionString("1.1.0103");
        InformationJsonObject infoJson = BpSharedPreferenceHelper.getWearableInformation();
        if (infoJson != null) {
            mWatchUdiLayout.setVisibility(View.VISIBLE);
            setVersionString(infoJson.getAppVersion());
            setUdiString(infoJson.getAppVersion(), infoJson.getDeviceType());
        }
    }

    /**
     * Writes only when the target view exists and the version is non-empty, so a missing or blank
     * value leaves the previous text in place.
     */
    private void setVersionString(String version) {
        if (mSubAppVersion != null && version != null && !version.isEmpty()) {
            mSubAppVersion.setText(version);
        }
    }

    // The watch UDI prefix depends on the device type
    private void setUdiString(String version, int deviceType) {
        // A null or empty version leaves the text unchanged; otherwise one specific deviceType
        // value selects the first prefix, every other value selects the second, and the version is
        // appended to it.
        if (version != null && !version.isEmpty()) {
            if (deviceType == 2003132786) {
                mWatchUdi.setText("(01)08806092938878(10)" + version);
            } else {
                mWatchUdi.setText("(01)08806090792038(10)" + version);
            }
        }
    }

    /**
     * Sets the app name's content description to its shown text, then ", ", then the base TTS
     * header string, so screen readers announce both; the text is read once here, so later changes
     * to the name are not reflected.
     */
    private void initAccessibility() {
        TextView textView = findViewById(R.id.mSubAppName);

        final String desc = textView.getText().toString()
                + ", " + getContext().getString(R.string.base_tts_header);
        textView.setContentDescription(desc);
    }
}
