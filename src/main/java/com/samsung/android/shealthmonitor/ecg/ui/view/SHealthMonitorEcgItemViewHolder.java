/*
 * Binds ECG records into rows of a RecyclerView list and manages their selection state. setData
 * fills the text at once and draws the waveform chart on a background thread; clear resets the row
 * and shows the progress bar until the next chart is drawn. In select mode, a tap toggles a radio
 * button (single choice) or a checkbox (multiple choice) and reports the row index to a listener.
 * Outside select mode, a tap opens the detail screen. Every change to data or selection rebuilds
 * the row's accessibility description.
 */
package com.samsung.android.shealthmonitor.ecg.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.shealthmonitor.ecg.R;
import com.samsung.android.shealthmonitor.ecg.roomdata.data.ElectroCardioGramData;
import com.samsung.android.shealthmonitor.ecg.ui.view.internal.ItemClickListener;
import com.samsung.android.shealthmonitor.ecg.util.EcgConstant;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SHealthMonitorEcgItemViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private TextView mPulse;
    private TextView mBpm;
    private TextView mTime;
    private SHealthMonitorEcgItemChartView mChardView;
    private ProgressBar mProgress;
    private CheckBox mChecked;
    private RadioButton mRadio;
    private View mDivider;

    /**
     * Volatile because the chart thread compares it with the record it was started for. clear and
     * a later setData change it, so a pending chart job can tell it is out of date.
     */
    private volatile ElectroCardioGramData mData;
    private Context mContext;
    /**
     * Adapter position passed to the listener on selection; it stays -1 until setData is first
     * called.
     */
    private int mIndex = -1;
    private ItemClickListener mSelectModeClickListener;
    private boolean mIsSelectMode;
    private boolean mIsOnlyOneMode;

    public SHealthMonitorEcgItemViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        initView(itemView);
    }

    private void initView(View view) {
        mTitle = (TextView) view.findViewById(R.id.list_item_title);
        mPulse = (TextView) view.findViewById(R.id.list_item_pulse);
        mBpm = (TextView) view.findViewById(R.id.list_item_bpm);
        mTime = (TextView) view.findViewById(R.id.list_item_time);
        mDivider = view.findViewById(R.id.list_item_divider_for_home);
        mChecked = (CheckBox) view.findViewById(R.id.list_item_checked);
        mRadio = (RadioButton) view.findViewById(R.id.list_item_radio);
        mChardView = (SHealthMonitorEcgItemChartView) view.findViewById(R.id.list_item_chart);
        mProgress = (ProgressBar) view.findViewById(R.id.list_item_progress);

        view.setOnClickListener(v -> {
            if (mIsSelectMode) {
                // Single-choice mode reports the tap through a Handler created on the click
                // thread, so onSelect runs on a later pass of that thread's message loop rather
                // than inside this click. Multiple-choice mode calls it directly.
                if (mIsOnlyOneMode) {
                    mRadio.setChecked(!mRadio.isChecked());
                    if (mSelectModeClickListener != null) {
                        Handler mHandler = new Handler();
                        mHandler.post(() -> mSelectModeClickListener.onSelect(mIndex));
                    }
                } else {
                    mChecked.toggle();
                    if (mSelectModeClickListener != null) {
                        mSelectModeClickListener.onSelect(mIndex);
                    }
                }
                // Called after the toggle so the spoken state reflects the new checked value.
                setCustomContentDescription();
            } else {
                if (mData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(EcgConstant.ITEM_DETAIL_UUID, mData.getUuid());
                    Utils.startActivityByClassNameNewTask(mContext,
                            "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgItemDetailActivity",
                            bundle);
                }
            }
        });
    }

    /**
     * Expects a non-null record: it is dereferenced at once, with no null check.
     */
    public void setData(ElectroCardioGramData data, int index) {
        mIndex = index;
        mData = data;

        // Hidden on every bind, so a recycled row never keeps a visible divider.
        mDivider.setVisibility(View.GONE);
        mTitle.setText(Utils.getResId("ecg_on_boarding_possible_result_"
                + EcgConstant.CLASSIFICATION_ORDER[mData.getClassifications()] + "_title", R.string.class));

        SimpleDateFormat dformat = new SimpleDateFormat(Utils.getBestDateFormat("MMM dd, hh:mm a"), Locale.getDefault());
        mTime.setText(BaseDateUtils.getTimeString(mData.getStartTime(), mData.getTimeOffset(), dformat));

        if (mData.getAvgHr() > 0) {
            int color = mContext.getResources().getColor(com.samsung.android.shealthmonitor.R.color.material_ecg_results_txt);
            mPulse.setTextColor(color);
            mPulse.setText(String.format(Locale.getDefault(), "%d", mData.getAvgHr()));
            mBpm.setTextColor(color);
        } else {
            mPulse.setTextColor(Color.parseColor("#6D6D6D"));
            mPulse.setText("--");
            mBpm.setTextColor(Color.parseColor("#6D6D6D"));
        }

        // The chart is filled off the UI thread, one record at a time, and only if the row still
        // shows that record; the progress bar is hidden back on the UI thread once it is done.
        new Thread(() -> {
            // Locking on the chart view means only one record is drawn into it at a time.
            // Rechecking mData inside the lock skips the work if the row was cleared or rebound
            // while this thread waited.
            synchronized (mChardView) {
                if (mData != data) {
                    return;
                }
                mChardView.setData(data, 10, 30);
            }
            // Checked again on the UI thread: if the row was rebound in the meantime, its progress
            // bar stays visible for the newer job to hide.
            Utils.runOnUiThread(() -> {
                if (mData == data) {
                    mProgress.setVisibility(View.GONE);
                }
            });
        }).start();

        setCustomContentDescription();
    }

    /**
     * Nulling mData cancels any chart job that has not yet taken the lock. The progress bar is
     * shown again until the next setData finishes drawing.
     */
    public void clear() {
        mData = null;
        mTitle.setText("");
        mTime.setText("");
        mPulse.setText("");
        mChardView.clearView();
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving select mode unchecks only the checkbox; the radio keeps its state. Only one of the
     * two controls is made visible, depending on isOnlyOneMode.
     */
    public void setSelectMode(boolean isSelectMode, ItemClickListener listener, boolean isOnlyOneMode) {
        mIsSelectMode = isSelectMode;

        if (!mIsSelectMode) {
            mChecked.setChecked(false);
        }

        mSelectModeClickListener = listener;
        mChecked.setVisibility(isSelectMode && !isOnlyOneMode ? View.VISIBLE : View.GONE);
        mRadio.setVisibility(isSelectMode && isOnlyOneMode ? View.VISIBLE : View.GONE);
        // setChecked and the click handler read this flag to choose between the radio and the
        // checkbox.
        mIsOnlyOneMode = isOnlyOneMode;

        setCustomContentDescription();
    }

    /**
     * Sets whichever control the current mode uses, so setSelectMode should come first for the
     * right control to be updated.
     */
    public void setChecked(boolean isChecked) {
        if (mIsOnlyOneMode) {
            mRadio.setChecked(isChecked);
        } else {
            mChecked.setChecked(isChecked);
        }

        setCustomContentDescription();
    }

    /**
     * Skipped until data is bound. In select mode, it adds the control type and its checked state
     * and passes select or deselect as the action text. Otherwise it sets a plain description and
     * installs a default accessibility delegate on the row.
     */
    private void setCustomContentDescription() {
        if (mData == null || mContext == null) {
            return;
        }

        String cd = mTitle.getText() + ", ";
        cd += mContext.getResources().getQuantityString(R.plurals.base_tts_average_heart_rate_of_pd_beats_per_minute, mData.getAvgHr(), mData.getAvgHr()) + ", ";
        cd += mTime.getText();

        if (mIsSelectMode) {
            if (mIsOnlyOneMode) {
                cd += ", " + mContext.getString(R.string.base_tts_radio_button);
                boolean isChecked = mRadio.isChecked();
                cd += ", " + mContext.getString(isChecked ? R.string.base_tts_selected : R.string.base_tts_not_selected);
                AccessibilityUtil.setContentDescription(itemView, cd, mContext.getString(isChecked ? R.string.base_tts_deselect : R.string.base_tts_select));
            } else {
                cd += ", " + mContext.getString(R.string.base_tts_check_box);
                boolean isChecked = mChecked.isChecked();
                cd += ", " + mContext.getString(isChecked ? R.string.base_tts_checked : R.string.base_tts_not_checked);
                AccessibilityUtil.setContentDescription(itemView, cd, mContext.getString(isChecked ? R.string.base_tts_deselect : R.string.base_tts_select));
            }
        } else {
            itemView.setContentDescription(cd);
            itemView.setAccessibilityDelegate(new View.AccessibilityDelegate());
        }

    }
}
