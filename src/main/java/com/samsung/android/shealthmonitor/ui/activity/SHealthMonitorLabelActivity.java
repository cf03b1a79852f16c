/*
 * Shows a regulatory label screen whose visible sections depend on the device's region.
 * makeViewFlag turns the CSC region checks into a bit mask in mFlag. initView must run after it:
 * it fills the text fields from the overridable getters, then shows or hides layout groups by
 * testing single bits. The getters here return empty text and getType returns null, so any content
 * and the package-specific bit come only from overrides.
 */
package com.samsung.android.shealthmonitor.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.util.CSCUtils;
import com.samsung.android.shealthmonitor.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SHealthMonitorLabelActivity extends BaseAppCompatActivity {

    /**
     * Bit mask of label sections: 0x01 picks the model-name string, 0x02 shows the UDI rows, 0x04
     * swaps the title, classification and approval rows for the manufacturer image and EU block,
     * 0x08 shows the AU mark, 0x10 the manufacture division and 0x20 the SZ block; 0 keeps the
     * layout defaults.
     */
    private int mFlag = 0;

    public enum PACKAGE_TYPE {
        BP, ECG
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initActionBar();
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setTitle("");
        }
        setTitle(getString(R.string.common_label));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void makeViewFlag() {
        // The checks run in order and the first match wins, so a model matching none leaves mFlag
        // at 0. For example, an EU model gets 0x27 = 0x20|0x04|0x02|0x01, and a CA model gets 0x17
        // = 0x10|0x04|0x02|0x01.
        if (CSCUtils.isEUModel()) {
            mFlag = 0x27;
        } else if (CSCUtils.isISOModel("CA")) {
            mFlag = 0x17;
        } else if (CSCUtils.isAUModel()) {
            // AU starts at 0x07 and becomes 0x0F only when getType reports ECG; with the null
            // default it stays 0x07.
            mFlag = 0x07;
            if (getType() == PACKAGE_TYPE.ECG) {
                mFlag = mFlag | 0x08;
            }
        } else if (CSCUtils.isKoreanModel()) {
            mFlag = 0x02;
        }
    }

    private void initView() {
        setContentView(R.layout.shealth_monitor_label_activity);

        // Must come before every mFlag test below, or the mask is still 0 and only the defaults
        // show.
        makeViewFlag();

        int modelName = (mFlag & 0x01) != 0 ? R.string.common_label_model_name : R.string.common_label_model;

        setFiledText(R.id.health_monitor_label_model_name, getString(modelName));
        setFiledText(R.id.health_monitor_label_app_name, getAppName());
        setFiledText(R.id.health_monitor_label_version, getVersion());
        setFiledText(R.id.health_monitor_label_classification, getClassification());
        setFiledText(R.id.health_monitor_label_model, getModelName());
        setFiledText(R.id.health_monitor_label_approval, getApprovalNumber());
        setFiledText(R.id.health_monitor_label_release, getReleaseDate());

        // Only the UDI rows are hidden when their bit is clear; every other group is changed only
        // when its bit is set and otherwise keeps the layout's own visibility.
        if ((mFlag & 0x02) != 0) {
            findViewById(R.id.health_monitor_label_udi_phone_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.health_monitor_label_udi_watch_layout).setVisibility(View.VISIBLE);
            setFiledText(R.id.health_monitor_label_udi_phone, getPhoneUdi());
            setFiledText(R.id.health_monitor_label_udi_watch, getWatchUdi());
        } else {
            findViewById(R.id.health_monitor_label_udi_phone_layout).setVisibility(View.GONE);
            findViewById(R.id.health_monitor_label_udi_watch_layout).setVisibility(View.GONE);
        }

        if ((mFlag & 0x10) != 0) {
            findViewById(R.id.health_monitor_label_manufacture_division).setVisibility(View.VISIBLE);
        }

        if ((mFlag & 0x04) != 0) {
            findViewById(R.id.health_monitor_label_title).setVisibility(View.GONE);
            findViewById(R.id.health_monitor_label_classification_layout).setVisibility(View.GONE);
            findViewById(R.id.health_monitor_label_approval_layout).setVisibility(View.GONE);
            findViewById(R.id.health_monitor_label_manufacture_image).setVisibility(View.VISIBLE);
            findViewById(R.id.health_monitor_label_eu_layout).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.health_monitor_label_eu_gmbh_text)).setText(
                    getString(R.string.common_label_gmbh) + "\n" + getString(R.string.common_label_gmbh_detail));
        }

        // Both 0x08 and 0x20 hide the EU guide line; an AU ECG mask of 0x0F sets 0x08 but not
        // 0x20.
        if ((mFlag & 0x08) != 0) {
            findViewById(R.id.health_monitor_label_eu_guide_line).setVisibility(View.GONE);
            findViewById(R.id.health_monitor_label_au_mark).setVisibility(View.VISIBLE);
        }

        if ((mFlag & 0x20) != 0) {
            findViewById(R.id.health_monitor_label_eu_guide_line).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.health_monitor_label_eu_gmbh_sz_text)).setText(
                    getString(R.string.common_label_gmbh_sz) + "\n" + getString(R.string.common_label_gmbh_detail_sz));
            findViewById(R.id.health_monitor_label_sz_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assumes viewId names a TextView in the inflated layout; for a missing id findViewById
     * returns null and setText throws.
     */
    protected void setFiledText(int viewId, String value) {
        TextView view = findViewById(viewId);
        view.setText(value);
    }

    protected String getAppName() {
        return "";
    }

    protected String getVersion() {
        return "";
    }

    protected String getClassification() {
        return "";
    }

    protected String getModelName() {
        return "";
    }

    protected String getApprovalNumber() {
        return "";
    }

    private String getReleaseDate() {
        // Formats a fixed millisecond timestamp, not the current time, using the pattern
        // Utils.getBestDateFormat derives from "MMM, yyyy" in the default locale.
        return new SimpleDateFormat(
                Utils.getBestDateFormat("MMM, yyyy"), Locale.getDefault())
                .format(new Date(1656321788968L));
    }

    protected String getPhoneUdi() {
        return "";
    }

    protected String getWatchUdi() {
        return "";
    }

    /**
     * Null by default, so the ECG check in makeViewFlag is false unless this is overridden.
     */
    protected PACKAGE_TYPE getType() {
        return  null;
    }
}
