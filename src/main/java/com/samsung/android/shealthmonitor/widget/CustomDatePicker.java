/*
 * Shows a date dialog in an SAlertDlgFragment that holds both a CalendarView and a spinner-style
 * DatePicker, limited to dates from the start of 1900 up to the current moment. Both views report
 * picks through setSelDate, which keeps the selected year, month and day in shared fields and
 * refreshes the month-year header above them. Pressing Save hands the current selection to the
 * caller's listener and turns on forwarding of later picks. show() turns forwarding off again and
 * re-adds the same fragment instance. The spinner's NumberPickers are restyled by reflection so
 * their divider is transparent and their text uses the app's color and size.
 */
package com.samsung.android.shealthmonitor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.shealthmonitor.base.R;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.ui.dialog.listener.ContentInitializationListener;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomDatePicker {
    private static final String TAG = "S HealthMonitor - CustomDatePicker";

    private CalendarView mCalendarView;
    private DatePicker mDatePickerSpinner;

    private boolean mIsSpinner = true;
    /**
     * True only between a Save press and the next show(); while it is true, setSelDate forwards
     * every pick to mDateChangeListener.
     */
    private boolean mIsFinish = false;

    /**
     * Selected date as the views report it; the month is 0-based, as in Calendar, and is passed to
     * the listener unchanged.
     */
    private int mSelYear;
    private int mSelMonth;
    private int mSelDay;

    private TextView mTopText;

    private OnCustomDateChangeListener mDateChangeListener = null;
    /**
     * Header format built once per instance from the locale's best pattern for the skeleton
     * "MMMMy", which gives the full month name with the year, using the default locale at
     * construction time.
     */
    private final SimpleDateFormat topTextFormat = new SimpleDateFormat(Utils.getBestDateFormat("MMMMy"),
            Locale.getDefault());

    private SAlertDlgFragment mFragment;

    public interface OnCustomDateChangeListener {
        void onDateChanged(int year, int month, int day);
    }

    public CustomDatePicker(Context ctx, OnCustomDateChangeListener onDateChangeListener,
                            String title, int defYear, int defMonth, int defDay) {

        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder(title, 3);
        builder.setContent(R.layout.custom_date_picker, new ContentInitializationListener() {
            @Override
            public void onContentInitialization(View view, Activity activity, Dialog dialog,
                                                Bundle savedInstanceState, SAlertDlgFragment.OKButtonHandler handleOk) {
                // The views are looked up before anything else in this callback because setInit
                // and setTopText below dereference them.
                mCalendarView = view.findViewById(R.id.custom_date_calendar);
                mDatePickerSpinner = view.findViewById(R.id.custom_date_picker_spinner);
                mTopText = view.findViewById(R.id.custom_date_picker_month);
                mTopText.setPaintFlags(mTopText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                setInit(defYear, defMonth, defDay);
                setTopText();

                // The calendar and the spinner don't update each other; each only feeds
                // setSelDate, so after a pick in one view the two can show different dates.
                mCalendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
                    setSelDate(year, month, dayOfMonth);
                });

                // init gives the spinner its starting date and its change listener in one call.
                mDatePickerSpinner.init(defYear, defMonth, defDay,
                        (datePicker, year1, month, dayOfMonth) -> {
                    setSelDate(year1, month, dayOfMonth);
                });

                removeSpinnerBar(mDatePickerSpinner, ctx);
            }
        });
        // Minimum dialog height of 390 dp, converted to pixels for this device.
        builder.setMinHeight((int)Utils.convertDpToPx(ctx, 390));
        builder.setPositiveButtonClickListener(R.string.baseui_button_save, view -> {
            // The listener is stored only on Save. Changes made before Save never reach it, but
            // once mIsFinish is set, every later change in either view is forwarded at once until
            // show() is called again.
            mDateChangeListener = onDateChangeListener;
            mIsFinish = true;
            if (onDateChangeListener != null) {
                onDateChangeListener.onDateChanged(mSelYear, mSelMonth, mSelDay);
            }
        });
        builder.setNegativeButtonClickListener(R.string.common_cancel, view -> {

        });
        builder.setNegativeButtonTextColor(ctx.getResources().getColor(R.color.baseui_control_activated_color, null));
        builder.setAutoDismiss(true);

        SAlertDlgFragment fragment = new SAlertDlgFragment(R.style.SAlertDialogThemeDatePicker);
        builder.build(fragment);
        mFragment = fragment;
    }

    /**
     * Each inner NumberPicker of the DatePicker is found through the framework id named "month",
     * "day" or "year" in the android package.
     */
    private void removeSpinnerBar(DatePicker picker, Context ctx) {
        String[] datePickerIds = new String[] {"month", "day", "year"};

        NumberPicker dividerPicker;
        for(String idString : datePickerIds) {
            int pickerId = Resources.getSystem().getIdentifier(idString,"id", "android");
            dividerPicker = picker.findViewById(pickerId);
            setNumberPickerDividerChange(dividerPicker, ctx);
        }
    }

    /**
     * Replaces the private mSelectionDivider drawable with a transparent ColorDrawable by
     * reflection; if the field is missing or can't be set, the error is only logged and the text
     * restyle still runs.
     */
    private void setNumberPickerDividerChange(NumberPicker picker, Context ctx) {
        try {
            Field pickerField = picker.getClass().getDeclaredField("mSelectionDivider");
            pickerField.setAccessible(true);
            pickerField.set(picker, new ColorDrawable(
                            ctx.getResources().getColor(R.color.baseui_transparent_color, null))
                    );
        } catch (Exception e) {
            LOG.i(TAG, "[setNumberPickerDividerChange] Exception : " + e.toString() + " " + LOG.getStackTraceString(e));
        }
        setTextColor(picker, ctx.getResources().getColor(R.color.baseui_control_activated_color, null), ctx);
        picker.invalidate();
    }

    /**
     * Applies the color and a 21.89 dp text size in up to three ways: the public NumberPicker
     * setters, then a reflective lookup of those setters, then the private mSelectorWheelPaint
     * field. Error is caught alongside Exception because a platform without the public setters
     * fails with NoSuchMethodError.
     */
    private void setTextColor(NumberPicker picker, int color, Context ctx) {
        try {
            picker.setTextColor(color);
            picker.setTextSize(Utils.convertDpToPx(ctx, 21.89f));
        } catch (Exception|Error e) {
            try {
                picker.getClass().getMethod("setTextColor", Integer.class).invoke(picker, color);
                picker.getClass().getMethod("setTextSize", Float.class).invoke(picker,
                        Utils.convertDpToPx(ctx, 21.89f));
            } catch (Exception|Error ee) {
                try {
                    // Last resort: edits the paint that draws the wheel's numbers, setting the
                    // size, the samsungone_600 font and the calendar_txt color; any failure here
                    // is ignored.
                    Field setTextColorField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
                    setTextColorField.setAccessible(true);
                    Paint mSelectorWheelPaint= (Paint) setTextColorField.get(picker);
                    mSelectorWheelPaint.setTextSize(Utils.convertDpToPx(ctx, 21.89f));
                    mSelectorWheelPaint.setTypeface(ResourcesCompat.getFont(ctx, R.font.samsungone_600));
                    mSelectorWheelPaint.setColor(ctx.getResources().getColor(com.samsung.android.shealthmonitor.R.color.calendar_txt));
                } catch (Exception|Error ff) {
                }
            }

            // Reached only when the public setters failed. The picker's EditText children are
            // restyled directly, with the size given in pixels because convertDpToPx has already
            // scaled it.
            int count = picker.getChildCount();
            for (int i = 0; i < count; i++) {
                if (picker.getChildAt(i) instanceof EditText) {
                    (((EditText) picker.getChildAt(i))).setTextColor(ctx.getResources().getColor(com.samsung.android.shealthmonitor.R.color.calendar_txt));
                    (((EditText) picker.getChildAt(i))).setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPx(ctx, 21.89f));
                }
            }
        }
    }

    /**
     * Does nothing if no fragment was built. Otherwise it clears the Save state so picks aren't
     * forwarded until the next Save, dismisses the fragment if it is already added or visible, and
     * adds it again under the tag "BIRTH_DIALOG". commitAllowingStateLoss lets the add go through
     * even after the activity has saved its state, and the add may be lost if that state is later
     * restored.
     */
    public void show(FragmentManager fragmentManager) {
        if (mFragment == null) {
            return;
        }
        mIsFinish = false;
        mDateChangeListener = null;
        if (mFragment.isAdded() || mFragment.isVisible()) {
            mFragment.dismissAllowingStateLoss();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(mFragment, "BIRTH_DIALOG");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stores the starting date and sets the bounds on both views. Calendar.getInstance keeps the
     * current time of day, so only the year, month and day are replaced before the millisecond
     * value is taken.
     */
    private void setInit(int year, int month, int day) {
        mSelYear = year; mSelMonth = month; mSelDay = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        mCalendarView.setDate(calendar.getTimeInMillis());

        calendar = Calendar.getInstance();
        // Month 0 is the first month because Calendar months are 0-based; both views share this
        // lower bound.
        calendar.set(1900, 0, 1);
        mCalendarView.setMinDate(calendar.getTimeInMillis());
        mDatePickerSpinner.setMinDate(calendar.getTimeInMillis());

        // The upper bound is the moment setInit runs, so no later date can be picked.
        long now = System.currentTimeMillis();
        mCalendarView.setMaxDate(now);
        mDatePickerSpinner.setMaxDate(now);
    }

    /**
     * Called by either view on every pick.
     */
    private void setSelDate(int year, int month, int day) {
        mSelYear = year; mSelMonth = month; mSelDay = day;
        setTopText();

        if (mIsFinish) {
            if (mDateChangeListener != null) {
                mDateChangeListener.onDateChanged(mSelYear, mSelMonth, mSelDay);
            }
        }
    }

    /**
     * Formats the selected date as month and year while mIsSpinner is true, and blanks the header
     * otherwise.
     */
    private void setTopText() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mSelYear, mSelMonth, mSelDay);

        if (mIsSpinner) {
            mTopText.setText(topTextFormat.format(new Date(calendar.getTimeInMillis())));
        }
        else {
            mTopText.setText("");
        }
    }
}
