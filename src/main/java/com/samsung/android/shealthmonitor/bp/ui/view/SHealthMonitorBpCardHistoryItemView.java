/*
 * Compact card row that shows one blood pressure reading: systolic/diastolic, pulse, a note icon
 * when a comment exists, and the measurement time in a month-day plus clock format. setData fills
 * the text views and then builds a single spoken description for the row from the same values.
 * That description reads the time back from the view setData has just filled.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SHealthMonitorBpCardHistoryItemView extends LinearLayout {
    private Context mContext;
    private BloodPressureData mData;
    private TextView mValue;
    private TextView mHeartRate;
    private ImageView mNoteImg;
    private View mRootView;
    private TextView mTimeView;

    public SHealthMonitorBpCardHistoryItemView(Context context) {
        super(context);
        initView(context);
    }

    public SHealthMonitorBpCardHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SHealthMonitorBpCardHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors route here; the layout is inflated into this view and the child views
     * are cached for setData. With attachToRoot true, inflate returns this view itself, so
     * mRootView is the row.
     */
    protected void initView(Context context) {
        mContext = context;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = vi.inflate(R.layout.shealth_monitor_bp_home_item_view, this, true);
        mValue = (TextView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_value);
        mHeartRate = (TextView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_hr);
        mNoteImg = (ImageView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_comment);
        mTimeView = (TextView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_time);
    }

    public void setData(BloodPressureData data) {
        // A null reading leaves the previous text in place, and updateAccessibility then does
        // nothing, so the old description also stays.
        mData = data;
        if (mData != null) {
            // Formatted with the default locale, so digits follow the device's numeral system;
            // systolic 120 and diastolic 80 give 120/80.
            mValue.setText(String.format(Locale.getDefault(), "%d/%d",
                    new Object[]{Integer.valueOf(mData.getSystolic()), Integer.valueOf(mData.getDiastole())}));
            mHeartRate.setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(mData.getHeartRate())}));
            // A null or empty comment hides the note icon; updateAccessibility later checks this
            // visibility to decide whether to add the note phrase.
            if (mData.getComment() == null || mData.getComment().isEmpty()) {
                mNoteImg.setVisibility(View.GONE);
            } else {
                mNoteImg.setVisibility(View.VISIBLE);
            }
            // The pattern is passed through Utils.getBestDateFormat before use, and BaseDateUtils
            // formats the record's start time together with its time offset.
            SimpleDateFormat fullDate = new SimpleDateFormat(Utils.getBestDateFormat("MMM dd, hh:mm a"), Locale.getDefault());
            mTimeView.setText(com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils.getTimeString(mData.getStartTime(), mData.getTimeOffset(), fullDate));
        }
        updateAccessibility();
    }

    private void updateAccessibility() {
        if (mData != null) {
            String sys = "";
            String dia = "";
            String pulse = "";
            // Read from the time view, so this depends on setData having set that text first.
            String time = mTimeView.getText().toString();
            String condition = "";
            // Each value both selects the plural form of its phrase and is inserted into it; for
            // example, a pulse of 1 picks the singular form.
            sys = getResources().getQuantityString(R.plurals.bp_tts_systolic_mercury, mData.getSystolic(),
                    new Object[]{Integer.valueOf(mData.getSystolic())});
            dia = getResources().getQuantityString(R.plurals.bp_tts_diastolic_mercury, mData.getDiastole(),
                    new Object[]{Integer.valueOf(mData.getDiastole())});
            pulse = getResources().getQuantityString(R.plurals.bp_tts_pulse_rate, mData.getHeartRate(),
                    new Object[]{Integer.valueOf(mData.getHeartRate())});
            // 0 is View.VISIBLE, so the note phrase is added only when the icon is shown.
            if (mNoteImg.getVisibility() == 0) {
                condition = getResources().getString(R.string.base_tts_with_note);
            }

            // Joined in the order systolic, diastolic, pulse, time, note, and set on mRootView,
            // which is this row.
            StringBuilder sb = new StringBuilder();
            sb.append(sys);
            sb.append(", ");
            sb.append(dia);
            sb.append(", ");
            sb.append(pulse);
            sb.append(", ");
            sb.append(time);
            sb.append(", ");
            sb.append(condition);
            mRootView.setContentDescription(sb.toString());
        }
    }
}
