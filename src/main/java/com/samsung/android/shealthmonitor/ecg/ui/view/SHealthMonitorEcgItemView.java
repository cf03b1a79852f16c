/*
 * Renders one ECG record as a tappable summary card with a title, a description, the average heart
 * rate, the time, a waveform chart and symptom rows. The constructors inflate the layout and cache
 * child views; setData then fills them all from one record. Every fill ends by rebuilding the
 * card's content description from the text just set, so the spoken summary always matches what is
 * shown. Tapping the card or its see-details button opens the detail screen for the record's UUID.
 * The record last passed to setData is the only state, and both click handlers read it.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.util.EcgConstant;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SHealthMonitorEcgItemView extends LinearLayout {

    /**
     * Record last passed to setData; both click handlers and the content description read it, and
     * while it is null, taps do nothing.
     */
    private ElectroCardioGramData mData;
    private TextView mTitle;
    private TextView mDesc;
    private TextView mPulse;
    private TextView mBpm;
    private TextView mTime;
    private SHealthMonitorEcgItemChartView mChartView;
    private LinearLayout mSymptomsOneLayout;
    private LinearLayout mSymptomsTwoLayout;
    private LinearLayout mSymptomsTwoLeftLayout;
    private LinearLayout mSymptomsTwoRightLayout;

    public SHealthMonitorEcgItemView(Context context) {
        super(context);
        initView();
    }

    public SHealthMonitorEcgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SHealthMonitorEcgItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as root and attached, so every findViewById below
        // searches the inflated children.
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.shealth_monitor_ecg_item, this, true);

        mTitle = (TextView) findViewById(R.id.ecg_item_title);
        mDesc = (TextView) findViewById(R.id.ecg_item_desc);
        mPulse = (TextView) findViewById(R.id.ecg_item_pulse);
        mBpm = (TextView) findViewById(R.id.ecg_item_bpm);
        mTime = (TextView) findViewById(R.id.ecg_item_time);
        mChartView = (SHealthMonitorEcgItemChartView) findViewById(R.id.ecg_item_chart);
        mSymptomsOneLayout = (LinearLayout) findViewById(R.id.ecg_item_symptom_one);
        mSymptomsTwoLayout = (LinearLayout) findViewById(R.id.ecg_item_symptom_two);
        mSymptomsTwoLeftLayout = (LinearLayout) findViewById(R.id.ecg_item_symptom_two_left);
        mSymptomsTwoRightLayout = (LinearLayout) findViewById(R.id.ecg_item_symptom_two_right);

        // This handler and the see-details handler do the same thing, so tapping the whole card or
        // the button opens the same detail screen.
        this.setOnClickListener(v -> {
            if (mData != null) {
                Bundle bundle = new Bundle();
                bundle.putString(EcgConstant.ITEM_DETAIL_UUID, mData.getUuid());
                Utils.startActivityByClassNameNewTask(getContext(),
                        "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgItemDetailActivity",
                        bundle);
            }
        });

        findViewById(R.id.ecg_item_see_details).setOnClickListener(v -> {
            if (mData != null) {
                Bundle bundle = new Bundle();
                bundle.putString(EcgConstant.ITEM_DETAIL_UUID, mData.getUuid());
                Utils.startActivityByClassNameNewTask(getContext(),
                        "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgItemDetailActivity",
                        bundle);
            }
        });

        AccessibilityUtil.setButtonDescription(findViewById(R.id.ecg_item_see_details), R.string.common_see_details);

        // Runs after the child views are cached because the posted task writes to mTitle.
        initTitleMaxWidth();
    }

    private void initTitleMaxWidth() {
        final View viewHeader = findViewById(R.id.ecg_item_header);
        // Posted so the width is read after the header has been measured; before layout,
        // getMeasuredWidth would still be 0.
        viewHeader.post(() -> {
            // Reserves 8 + 65 + 56 = 129 dp for the header's other content. For example, a 360 dp
            // header leaves the title at most 231 dp (converted to px). A header narrower than 129
            // dp gives a non-positive value, and then no limit is set.
            int maxWidth = viewHeader.getMeasuredWidth() - Utils.convertDpToPx(8 + 65 + 56);
            if (maxWidth > 0) {
                mTitle.setMaxWidth(maxWidth);
            }
        });
    }

    /**
     * Stores the record and refreshes every part of the card from it. A null record is stored, so
     * taps stop working, but the views are left as they were.
     */
    public void setData(ElectroCardioGramData data) {
        mData = data;

        if (mData == null) {
            return;
        }

        // The classification value is used as an index into CLASSIFICATION_ORDER to build a string
        // resource name, so it must lie within that array's bounds.
        mTitle.setText(Utils.getResId("ecg_on_boarding_possible_result_"
                + EcgConstant.CLASSIFICATION_ORDER[mData.getClassifications()] + "_title", R.string.class));
        // Classification 0 gets a description with a link annotation around the "record ECG" text,
        // turned into a span by convertSpannedString. Other classifications use a plain string
        // looked up by name.
        if (mData.getClassifications() == 0) {
            mDesc.setText(Utils.convertSpannedString(getResources().getString(R.string.ecg_item_detail_poor_desc,
                    "<annotation type=\"link\">" + getResources().getString(R.string.how_to_use_ecg_record_ecg) + "</annotation>",
                    getResources().getString(R.string.how_to_use))));
        } else {
            mDesc.setText(Utils.getResId("ecg_item_detail_"
                    + EcgConstant.CLASSIFICATION_ORDER[mData.getClassifications()] + "_desc", R.string.class));
        }

        SimpleDateFormat dformat = new SimpleDateFormat(Utils.getBestDateFormat("MMM dd, hh:mm a"), Locale.getDefault());
        mTime.setText(BaseDateUtils.getTimeString(mData.getStartTime(), mData.getTimeOffset(), dformat));

        // Only a positive average shows a number. Zero or negative shows "--", and both the number
        // and the unit use a fixed color.
        if (mData.getAvgHr() > 0) {
            int color = getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_ecg_results_txt);
            mPulse.setTextColor(color);
            mBpm.setTextColor(color);
            mPulse.setText(String.format(Locale.getDefault(), "%d", mData.getAvgHr()));
        } else {
            int color = Color.parseColor("#6D6D6D");
            mPulse.setTextColor(color);
            mBpm.setTextColor(color);
            mPulse.setText("--");
        }

        // Symptoms are replaced, not added, so calling setData twice on the same card shows only
        // the latest record's symptom rows.
        mChartView.setData(mData, 10, 30);

        setSymptoms(mData.getSymptomsArray());

        setCustomContentDescription();
    }

    /**
     * Clears all three containers first so each call shows only the given symptoms. Null or empty
     * input shows a single "none" row. One to four symptoms go into one column. With more than
     * four, the first four go into the left column and the rest into the right, so 6 symptoms give
     * 4 left and 2 right. Each value indexes SYMPTOM_ORDER.
     */
    private void setSymptoms(int[] symptoms) {
        mSymptomsOneLayout.removeAllViews();
        mSymptomsTwoLeftLayout.removeAllViews();
        mSymptomsTwoRightLayout.removeAllViews();
        if (symptoms == null || symptoms.length == 0) {
            mSymptomsOneLayout.setVisibility(View.VISIBLE);
            mSymptomsTwoLayout.setVisibility(View.GONE);
            mSymptomsOneLayout.addView(addDotTextView(R.string.ecg_symptom_none, false));
        } else if (symptoms.length > 4) {
            mSymptomsOneLayout.setVisibility(View.GONE);
            mSymptomsTwoLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < 4; i++) {
                mSymptomsTwoLeftLayout.addView(addDotTextView(Utils.getResId("ecg_symptom_"
                        + EcgConstant.SYMPTOM_ORDER[symptoms[i]], R.string.class), true));
            }

            for (int i = 4; i < symptoms.length; i++) {
                mSymptomsTwoRightLayout.addView(addDotTextView(Utils.getResId("ecg_symptom_"
                        + EcgConstant.SYMPTOM_ORDER[symptoms[i]], R.string.class), true));
            }
        } else {
            mSymptomsOneLayout.setVisibility(View.VISIBLE);
            mSymptomsTwoLayout.setVisibility(View.GONE);

            for (int i : symptoms) {
                mSymptomsOneLayout.addView(addDotTextView(Utils.getResId("ecg_symptom_"
                        + EcgConstant.SYMPTOM_ORDER[i], R.string.class), false));
            }
        }
    }

    /**
     * Builds one row: a 3 dp dot with a 10 dp top margin and a 9 dp right margin, followed by the
     * text of string resource id in 15 dp type, with 7 dp extra line spacing.
     */
    private LinearLayout addDotTextView(int id, boolean isLabel) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View dot = new View(getContext());
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(Utils.convertDpToPx(3), Utils.convertDpToPx(3));
        paramsLeft.setMargins(0, Utils.convertDpToPx(10), Utils.convertDpToPx(9), 0);
        dot.setLayoutParams(paramsLeft);
        dot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ecg_how_to_use_dot));

        layout.addView(dot);
        TextView tv = new TextView(getContext());
        if (isLabel) {
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setTypeface(ResourcesCompat.getFont(getContext(), R.font.samsungone_500));
        tv.setLineSpacing(Utils.convertDpToPx(7), tv.getLineSpacingMultiplier());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setTextColor(getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_ecg_results_txt));
        tv.setText(id);

        layout.addView(tv);

        return layout;
    }

    /**
     * Joins title, description, spoken heart rate, time, the symptoms heading and the text of
     * whichever symptom container is visible, separated by commas. It reads the views, so it must
     * run after setSymptoms.
     */
    private void setCustomContentDescription() {
        String cd = mTitle.getText() + ", ";
        cd += mDesc.getText() + ", ";
        // The average heart rate is both the plural quantity and the value formatted into the
        // string.
        cd += getResources().getQuantityString(R.plurals.base_tts_average_heart_rate_of_pd_beats_per_minute, mData.getAvgHr(), mData.getAvgHr()) + ", ";
        cd += mTime.getText() + ", ";
        cd += getResources().getString(R.string.ecg_detail_symptoms) + ", ";
        if (mSymptomsOneLayout.getVisibility() == View.VISIBLE) {
            cd += AccessibilityUtil.sumOfChildText(mSymptomsOneLayout);
        }
        if (mSymptomsTwoLayout.getVisibility() == View.VISIBLE) {
            cd += AccessibilityUtil.sumOfChildText(mSymptomsTwoLayout);
        }
        setContentDescription(cd);
    }
}
