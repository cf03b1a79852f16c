/*
 * Row view for the blood pressure history list that shows one reading and has two click
 * behaviours. In delete mode a tap flips the check box, writes the new state back to the list item
 * and notifies the adapter's listener. Otherwise it opens a detail activity with the reading
 * attached. setTimeFormat must come before setData, since setViewData picks among three date
 * formats when it runs, and setDeleteMode must come after setData because it reads the item's
 * selection. The spoken description is rebuilt on each delete-mode change and each toggle, using
 * the time text already on screen.
 */
package com.samsung.android.shealthmonitor.bp.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.ui.view.internal.BloodPressureDataListItem;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Blood Pressure History Item View
 * @see LinearLayout
 *
 */
public class SHealthMonitorBpHistoryView extends LinearLayout {
    private Context mContext;
    private BloodPressureDataListItem mItemData;
    private BloodPressureData mData;
    private TextView mValue;
    private TextView mHeartRate;
    private ImageView mNoteImg;
    private View mRootView;
    private TextView mTimeView;
    /**
     * Visible only in delete mode; its checked state mirrors the item's delete selection.
     */
    private CheckBox mDeleteRadio;
    private View.OnClickListener mDeleteModeClickListener;
    private boolean mIsDeleteMode = false;
    private boolean mIsFullTimeFormat;
    private View mUnderLine;
    /**
     * Formatters are built once per view and reused for every reading bound to it; the RTL one
     * uses a fixed pattern with the AM/PM marker first instead of going through getBestDateFormat.
     */
    private final SimpleDateFormat simpleDate = new SimpleDateFormat(Utils.getBestDateFormat("hh:mm a"), Locale.getDefault());
    private final SimpleDateFormat simpleDateRtl = new SimpleDateFormat("a hh:mm", Locale.getDefault());
    private final SimpleDateFormat fullDate = new SimpleDateFormat(Utils.getBestDateFormat("MMM dd, hh:mm a"), Locale.getDefault());

    public SHealthMonitorBpHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public SHealthMonitorBpHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SHealthMonitorBpHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected void initView(Context context) {
        mContext = context;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = vi.inflate(R.layout.shealth_monitor_bp_history_item_view, this, true);
        mDeleteRadio = (CheckBox) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_delete);
        mValue = (TextView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_value);
        mHeartRate = (TextView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_hr);
        mNoteImg = (ImageView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_comment);
        mTimeView = (TextView) mRootView.findViewById(R.id.shealth_monitor_bp_history_item_time);
        mUnderLine = mRootView.findViewById(R.id.shealth_monitor_bp_history_item_under_line);
        // One click listener on the whole row serves both modes; the delete branch needs mItemData
        // to have been set through setData.
        setOnClickListener(view -> {
            if (mIsDeleteMode) {
                // The box is toggled first and its new state copied into the item, so the
                // adapter's count and delete list already see it when the listener runs.
                mDeleteRadio.toggle();
                mItemData.setDeleteSelected(mDeleteRadio.isChecked());
                if (mDeleteModeClickListener != null) {
                    mDeleteModeClickListener.onClick(view);
                }
                setCustomAccessibilityDescription();
            } else {
                startItemActivity();
            }
        });
    }

    private void startItemActivity() {
        try {
            // The activity class is resolved by name and the reading travels in the "data" extra.
            // If the class is missing, the error is only logged.
            Intent i = new Intent(mContext, Class.forName("com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorHistoryItemActivity"));
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("data", mData);
            mContext.startActivity(i);
        } catch (ClassNotFoundException e) {
            LOG.e("S HealthMonitor - SHealthMonitorBpHistoryView", " Exception : class not found = " + e.toString());
        }
    }

    /**
     * Keeps the list item for selection state and its reading for display.
     */
    public void setData(BloodPressureDataListItem data) {
        mItemData = data;
        mData = mItemData.getData();
        setViewData();
    }

    private void setViewData() {
        if (mData != null) {
            mValue.setText(String.format(Locale.getDefault(), "%d/%d",
                    new Object[]{mData.getSystolic(), mData.getDiastole()}));
            mHeartRate.setText(String.format(Locale.getDefault(), "%d", new Object[]{mData.getHeartRate()}));
            if (mData.getComment() == null || mData.getComment().isEmpty()) {
                mNoteImg.setVisibility(GONE);
            } else {
                mNoteImg.setVisibility(VISIBLE);
            }
            // The full date format takes precedence and returns early. Otherwise the layout
            // direction of the default locale chooses between the RTL and regular clock patterns;
            // an RTL locale gets "a hh:mm".
            if (mIsFullTimeFormat) {
                mTimeView.setText(com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils.getTimeString(mData.getStartTime(), mData.getTimeOffset(), fullDate));
                return;
            }
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                            == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                mTimeView.setText(com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils.getTimeString(mData.getStartTime(), mData.getTimeOffset(), simpleDateRtl));
            } else {
                mTimeView.setText(com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils.getTimeString(mData.getStartTime(), mData.getTimeOffset(), simpleDate));
            }
        }
    }

    /**
     * Only stored; it takes effect on the next setData.
     */
    public void setTimeFormat(boolean isFullTime) {
        mIsFullTimeFormat = isFullTime;
    }

    /**
     * Because inflate attached the layout to this view, mRootView is this row. This therefore
     * returns the row instead of the top of the window's hierarchy.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Leaving delete mode clears the box and drops the listener but does not clear the item's
     * stored selection.
     */
    public void setDeleteMode(boolean isDeleteMode, View.OnClickListener deleteModeClickListener) {
        mIsDeleteMode = isDeleteMode;
        if (mIsDeleteMode) {
            mDeleteRadio.setVisibility(VISIBLE);
            // Restores the box from the item, which matters because recycled rows are rebound to
            // different items.
            mDeleteRadio.setChecked(mItemData.isDeleteSelected());
            mDeleteModeClickListener = deleteModeClickListener;
        } else {
            mDeleteRadio.setChecked(false);
            mDeleteRadio.setVisibility(GONE);
            mDeleteModeClickListener = null;
        }
        setCustomAccessibilityDescription();
    }

    /**
     * Adds the check box wording and its checked state only in delete mode. The action label
     * passed to AccessibilityUtil says deselect when the box is checked and select otherwise, even
     * outside delete mode, where the box is unchecked.
     */
    private void setCustomAccessibilityDescription() {
        if (mData != null) {
            String sys = "";
            String dia = "";
            String pulse = "";
            String time = mTimeView.getText().toString();
            sys = getResources().getQuantityString(R.plurals.bp_tts_systolic_mercury, mData.getSystolic(),
                    new Object[]{Integer.valueOf(mData.getSystolic())});
            dia = getResources().getQuantityString(R.plurals.bp_tts_diastolic_mercury, mData.getDiastole(),
                    new Object[]{Integer.valueOf(mData.getDiastole())});
            pulse = getResources().getQuantityString(R.plurals.bp_tts_pulse_rate, mData.getHeartRate(),
                    new Object[]{Integer.valueOf(mData.getHeartRate())});
            StringBuilder sb = new StringBuilder();
            sb.append(sys);
            sb.append(", ");
            sb.append(dia);
            sb.append(", ");
            sb.append(pulse);
            sb.append(", ");
            sb.append(time);
            if (mIsDeleteMode) {
                sb.append(", ");
                sb.append(getResources().getString(R.string.base_tts_check_box));
                sb.append(", ");
                sb.append(mDeleteRadio.isChecked() ? getResources().getString(R.string.base_tts_checked) : getResources().getString(R.string.base_tts_not_checked));
                sb.append(" ,");
            }
            AccessibilityUtil.setContentDescription(this, sb.toString(),
                    mDeleteRadio.isChecked() ? mContext.getString(R.string.base_tts_deselect) : mContext.getString(R.string.base_tts_select));
        }
    }

    /**
     * The adapter passes GONE for the last row and VISIBLE for the others.
     */
    public void setVisibleUnderLine(int visible) {
        mUnderLine.setVisibility(visible);
    }

    /**
     * Picks one of four ripple backgrounds: fully rounded for a single row, rounded top for the
     * first row, rounded bottom for the last row, and a plain rectangle in between.
     */
    public void changeBackground(boolean isTop, boolean isBottom) {
        if (isTop && isBottom) {
            setBackgroundResource(R.drawable.bp_round_ripple);
        } else if (isTop) {
            setBackgroundResource(R.drawable.bp_round_top_ripple);
        } else if (isBottom) {
            setBackgroundResource(R.drawable.bp_round_bottom_ripple);
        } else {
            setBackgroundResource(R.drawable.bp_rectangle_ripple);
        }
    }
}
