/*
 * Shows blood-pressure history for one day, week or month as a chart, rounded averages and a list,
 * with a delete mode for removing readings. onCreate sets the layout and posts initView and
 * initActionBar. displayTime turns the anchor time mSetTime and the period mode into a start/end
 * range and posts mShiftLoadDataRunnable 150 ms later. That runnable calls loadHistoryData, which
 * observes a fresh LiveData query whose results reach doDataChange. doDataChange builds list items
 * and padded chart data on a worker thread, then updates the views on the UI thread. Delete mode
 * runs from the menu entry through the row listener, the select-all checkbox and a confirmation
 * dialog to doDeleteProcess.
 */
package com.samsung.android.shealthmonitor.bp.ui.activity;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper;
import com.samsung.android.shealthmonitor.bp.helper.PdfGenHelper;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.bp.roomdata.manager.DataRoomBpManager;
import com.samsung.android.shealthmonitor.bp.ui.view.BpHistoryAdapter;
import com.samsung.android.shealthmonitor.bp.ui.view.chart.SHealthMonitorLineChart;
import com.samsung.android.shealthmonitor.bp.ui.view.internal.BloodPressureDataListItem;
import com.samsung.android.shealthmonitor.dataroom.data.DeleteTable;
import com.samsung.android.shealthmonitor.dataroom.manager.DataRoomManager;
import com.samsung.android.shealthmonitor.ui.activity.BaseActivity;
import com.samsung.android.shealthmonitor.ui.dialog.SAlertDlgFragment;
import com.samsung.android.shealthmonitor.util.AccessibilityUtil;
import com.samsung.android.shealthmonitor.util.CustomTypefaceSpan;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;
import com.samsung.android.shealthmonitor.wearable.sync.WearableSyncManager;
import com.samsung.android.shealthmonitor.widget.HColorButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every clickable view registers this activity, so onClick tells buttons apart by view identity
 * and by the tag set in initButtons. The chart-selection callbacks only log.
 */
public class SHealthMonitorHistoryActivity extends BaseActivity implements OnChartValueSelectedListener,
        View.OnClickListener {

    private static final String TAG = "S HealthMonitor - SHealthMonitorHistoryActivity";

    private TextView mSysAvg;
    private TextView mSysAvgValue;
    private TextView mDiaAvg;
    private TextView mDiaAvgValue;
    private TextView mPulseAvg;
    private TextView mPulseAvgValue;
    private BpHistoryAdapter mAdapter;
    private SHealthMonitorLineChart mBpChart;
    private LinearLayout mDeleteLayout;
    private RelativeLayout mAvgGuideLayout;
    private TextView mNoDataView;
    /**
     * Three ARGB colors passed to mBpChart.initChart together with the 60 and 140 bounds; nothing
     * else here reads them.
     */
    private int[] pbColorSet = {
            0xFFFF4B69,
            0xFFFF764B,
            0xFF646ED8
    };
    /**
     * Indexed by period mode: 0 is a day, 1 a week, 2 a month, matching the branches of
     * displayTime and shiftTime. Each button's tag holds its index.
     */
    private Button[] mPeriodButton = new Button[3];
    private LinearLayout mPrevButton;
    private LinearLayout mNextButton;
    private ListView mBpHistoryListView;
    private ActionBar mActionBar;
    private TextView mActionBarTitle;
    private LinearLayout mHomeDeleteLayout;
    private CheckBox mHomeRadioButton;
    /**
     * Written only by setChangeButtonEnable. It is read by displayTime, shiftTime,
     * checkNextDayButton and doDataChange to choose the range, the step size and the row format.
     */
    private int mPeriodMode = 0;
    private boolean mIsPulseSwitchOn = false;
    private boolean mIsDeleteMode = false;
    /**
     * Restored from the saved bundle and consumed once by the first doDataChange UI pass, which
     * clears it before re-entering delete mode.
     */
    private boolean mSavedIsDeleteMode = false;
    private boolean mIsNoData;
    /**
     * Stays null when no selection was saved, because onSaveInstanceState writes the array only
     * when it is non-empty.
     */
    private long[] mSavedSelectItemList;

    /**
     * Holds the query currently being observed. loadHistoryData detaches mBpDataReadObserver from
     * it before replacing it, so results from an older range do not keep reaching doDataChange.
     */
    private LiveData<List<BloodPressureData>> mBpData;

    private Observer<List<BloodPressureData>> mBpDataReadObserver = new Observer<List<BloodPressureData>>() {
        @Override
        public void onChanged(List<BloodPressureData> bpData) {
            doDataChange(bpData);
        }
    };

    private HColorButton mDeleteButton;
    private LinearLayout mWarningLayout;
    private RelativeLayout mBottomLayout;
    /**
     * Starts true and is cleared by the first click, scroll or delete-menu tap. Nothing here sets
     * it back to true, so the warning hides only once.
     */
    private boolean mIsWarningVisible = true;

    private TextView mTimeText;
    private ImageView mNextImage;
    /**
     * Anchor time for the shown period. displayTime clamps it so it never passes mTodayTime, and
     * shiftTime steps from it.
     */
    private long mSetTime;

    private View mPulseSwitchBg;
    private View mPulseSwitch;
    private RadioGroup mDaySelectLayout;
    private LinearLayout mMainChartLayout;
    private LinearLayout mPulseSwitchLayout;

    /**
     * Captured once in initView and never refreshed, so the clamp in displayTime uses the moment
     * the screen opened.
     */
    private long mTodayTime;

    /**
     * Re-evaluates the selection after each row toggle, after select-all, and once with a null
     * view when a saved selection is restored. With zero rows selected it shows the plain title
     * and unchecks select-all. It also disables the delete button and sets its grey background.
     * Otherwise it shows a plural count. Example: 3 of 5 rows selected gives the "3 selected"
     * string, and select-all stays unchecked because 3 is not 5.
     */
    private View.OnClickListener mDeleteModeItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int selectedItem = mAdapter.getDeleteDataCount();
            if (selectedItem == 0) {
                mActionBarTitle.setText(getString(R.string.common_select_items));
                mHomeRadioButton.setChecked(false);
                mDeleteButton.setEnabled(false);
                mDeleteButton.setAlpha(1f);
                mDeleteButton.setBackgroundColor(0xFFE6E6E6);     //disable  color
            } else {
                mActionBarTitle.setText(getResources().getQuantityString(R.plurals.common_quantity_selected,
                        selectedItem, Integer.valueOf(selectedItem)));
                mHomeRadioButton.setChecked(selectedItem == mAdapter.getCount());
                mDeleteButton.setEnabled(true);
                mDeleteButton.setAlpha(1f);
                mDeleteButton.setBackgroundColor(0xFF000000);  //normal color
            }
            setCustomContentDescriptionForAllButton();
        }
    };

    /**
     * Builds the spoken text "All, CheckBox, checked" or "... not checked" plus a select or
     * deselect action hint. It reads mHomeRadioButton, so it must run after each change to that
     * checkbox.
     */
    private void setCustomContentDescriptionForAllButton() {
        String desc = getString(R.string.shealth_monitor_all) + ", " + CheckBox.class.getSimpleName() + ", ";
        boolean isChecked = mHomeRadioButton.isChecked();

        AccessibilityUtil.setContentDescription(
                mHomeDeleteLayout,
                desc + (isChecked ? getString(R.string.base_tts_checked) : getString(R.string.base_tts_not_checked)),
                (isChecked ? getString(R.string.base_tts_deselect) : getString(R.string.base_tts_select)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SHealthMonitorThemeLightNoDividerGrayUp);
        requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        setSetDefaultMenuColor(false);
        super.onCreate(savedInstanceState);
        LOG.i(TAG, "onCreate() - Start");

        setContentView(R.layout.shealth_monitor_bp_history_activity);
        // The Handler binds to the main looper because onCreate runs on the main thread.
        new Handler().post(() -> {
            initView();
            initActionBar();

            LOG.i(TAG, "onCreate() - second End");
        });

        if (savedInstanceState != null) {
            mSavedIsDeleteMode = savedInstanceState.getBoolean(SaveInstance.DELETE_MODE.name());
            mSavedSelectItemList = savedInstanceState.getLongArray(SaveInstance.SELECT_ITEM.name());
        }

        LOG.i(TAG, "onCreate() - End");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SaveInstance.DELETE_MODE.name(), mIsDeleteMode);
        if (mAdapter != null && mAdapter.getSelectedId() != null && mAdapter.getSelectedId().length > 0) {
            outState.putLongArray(SaveInstance.SELECT_ITEM.name(), mAdapter.getSelectedId());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mIsDeleteMode) {
            getMenuInflater().inflate(R.menu.shealth_monitor_history_menu, menu);
            if (mAdapter != null && mAdapter.getCount() <= 0) {
                menu.findItem(R.id.shealth_monitor_history_menu_delete).setVisible(false);
                setCustomContentDescription(menu, false);
            } else {
                menu.findItem(R.id.shealth_monitor_history_menu_delete).setVisible(true);
                setCustomContentDescription(menu, true);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Gives each menu item a description of the form "name, button, i of n". n is 3 when delete is
     * visible and 2 otherwise, and i counts up in menu order. Example: with delete hidden, share
     * reads "1 of 2" and re-calibrate reads "2 of 2".
     */
    private void setCustomContentDescription(Menu menu, boolean isDeleteVisible) {
        int maxItem = isDeleteVisible ? 3 : 2;
        String button = ", " + getString(R.string.base_tts_button);

        int i = 0;
        if (isDeleteVisible) {
            // for delete
            i++;
            MenuItemCompat.setContentDescription(
                    menu.findItem(R.id.shealth_monitor_history_menu_delete),
                    getString(R.string.common_delete)
                                    + button + ", "
                                    + getString(R.string.base_tts_pd_of_pd, i, maxItem));
        }

        // share
        i++;
        final MenuItem shareItem = menu.findItem(R.id.shealth_monitor_history_menu_share);
        final String share = getString(R.string.common_share);
        final String currentItemTts = getString(R.string.base_tts_pd_of_pd, i, maxItem);
        MenuItemCompat.setContentDescription(shareItem, share + button + ", " + currentItemTts);

        // re-calibrate
        i++;
        MenuItemCompat.setContentDescription(
                menu.findItem(R.id.shealth_monitor_history_menu_re_calibrate),
                getString(R.string.shealth_monitor_bp_history_recalibrate_title)
                        + button + ", "
                        + getString(R.string.base_tts_pd_of_pd, i, maxItem));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.shealth_monitor_history_menu_delete) {
            if (mIsWarningVisible) {
                mWarningLayout.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
                mIsWarningVisible = false;
            }
            setDeleteMode(true);
        } else if (item.getItemId() == R.id.shealth_monitor_history_menu_share) {
            PdfGenHelper.INSTANCE.showSelectPeriodDialog(SHealthMonitorHistoryActivity.this,
                    "SELECT_PERIOD_DIALOG_TAG");
        } else if (item.getItemId() == R.id.shealth_monitor_history_menu_re_calibrate) {
            Utils.startActivityByClassName(SHealthMonitorHistoryActivity.this,
                    "com.samsung.android.shealthmonitor.bp.ui.activity.SHealthMonitorBpHistoryRecalibrate");
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // list view setting
        mBpHistoryListView = findViewById(R.id.shealth_monitor_bp_history_list);
        // The adapter starts with no data; doDataChange fills it once the first query returns.
        mAdapter = new BpHistoryAdapter(SHealthMonitorHistoryActivity.this, null);
        mBpHistoryListView.setAdapter(mAdapter);

        // chart view
        mBpChart = findViewById(R.id.shealth_monitor_bp_history_bp_chart);
        // Fixes the chart's initial range to 60 and 140 and gives it its colors before any data is
        // set.
        mBpChart.initChart(60, 140, pbColorSet);

        // labels
        mSysAvg = findViewById(R.id.shealth_monitor_bp_history_avg_sys);
        mSysAvgValue = findViewById(R.id.shealth_monitor_bp_history_avg_sys_value);
        mDiaAvg = findViewById(R.id.shealth_monitor_bp_history_avg_dia);
        mDiaAvgValue = findViewById(R.id.shealth_monitor_bp_history_avg_dia_value);
        mPulseAvg = findViewById(R.id.shealth_monitor_bp_history_avg_pulse);
        mPulseAvgValue = findViewById(R.id.shealth_monitor_bp_history_avg_pulse_value);
        mAvgGuideLayout = findViewById(R.id.shealth_monitor_bp_history_bp_guide);

        mDeleteLayout = findViewById(R.id.shealth_monitor_bp_history_delete_layout);
        mDeleteButton = findViewById(R.id.shealth_monitor_bp_history_delete_button);
        mDeleteButton.setOnClickListener(this);

        mWarningLayout = findViewById(R.id.shealth_monitor_bp_history_warning_layout);
        mBottomLayout = findViewById(R.id.shealth_monitor_bp_history_bottom_layout);

        // Must be read before setBottomButton below, which sizes the chart and draws the switch
        // from this flag.
        mIsPulseSwitchOn = BpSharedPreferenceHelper.getChartPulseOn();
        final TextView warningTextView = findViewById(R.id.shealth_monitor_bp_history_warning_text);
        // Wraps part of the warning text in annotation markup with value 700. setSpanText then
        // looks for Annotation spans with that value in the converted text.
        final String originText = getString(R.string.shealth_monitor_bp_history_warning,
                "<annotation type=\"700\">",
                "</annotation>");
        warningTextView.setText(Utils.convertSpannedString(originText));
        setSpanText(warningTextView);

        // initButtons must come first: setBottomButton uses the pulse-switch views it finds, and
        // the average labels looked up above.
        initButtons();
        setBottomButton();

        mNoDataView = findViewById(R.id.shealth_monitor_bp_history_no_data);
        TooltipCompat.setTooltipText(mNoDataView, getString(R.string.base_tts_no_records_available));

        ScrollView mainScrollView = findViewById(R.id.shealth_monitor_bp_history_main_scroll_view);
        // The first scroll of the page hides the warning and bottom layouts, just like the first
        // click.
        mainScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
            if (mIsWarningVisible) {
                mWarningLayout.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
                mIsWarningVisible = false;
            }
        });

        mMainChartLayout = findViewById(R.id.shealth_monitor_bp_history_main_chart_view);
        mDaySelectLayout = findViewById(R.id.shealth_monitor_bp_history_select_group);

        // Anchor and today start equal. displayTime draws the day label and schedules the first
        // data load 150 ms later.
        mSetTime = mTodayTime = System.currentTimeMillis();
        displayTime(mSetTime);
        // Syncs only when wearable information exists and a calibration time has been recorded.
        // The progress bar shown by forceSyncRequest is hidden by doDataChange through
        // delayedDismissProgressBar.
        if (BpSharedPreferenceHelper.getWearableInformation() != null
                && BpSharedPreferenceHelper.getLastBpCalibrationTime() > 0) {
            forceSyncRequest();
        }
        setCustomAccessibilityBase();
    }

    /**
     * Replaces each Annotation span valued "700" with a bold font span over the same range. A cast
     * failure, or any other Exception or Error, is only logged, so the text stays as it was set.
     */
    private void setSpanText(TextView textView) {
        try {
            SpannedString originString = (SpannedString) textView.getText();
            if (originString == null) {
                return;
            }

            // If the text has no annotations, it is left unchanged.
            final Annotation[] spans = originString.getSpans(0, originString.length(), Annotation.class);
            if (spans.length <= 0) {
                return;
            }

            final SpannableString spannableString = new SpannableString(originString);
            for (Annotation annotation : spans) {
                final String annotationValue = annotation.getValue();
                if ("700".equals(annotationValue)) {
                    // The typeface span copies the annotation's start and end. EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge out of the bold range.
                    spannableString.setSpan(
                            new CustomTypefaceSpan("", ResourcesCompat.getFont(this,
                                    com.samsung.android.shealthmonitor.base.R.font.samsungone_700)),
                            originString.getSpanStart(annotation),
                            originString.getSpanEnd(annotation),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            textView.setText(spannableString);
        } catch (Exception e) {
            LOG.i(TAG, " [setSpanText] Exception : " + LOG.getStackTraceString(e));
        } catch (Error e) {
            LOG.i(TAG, " [setSpanText] Error : " + LOG.getStackTraceString(e));
        }
    }

    /**
     * Period button ids are found by name, from "..._select_0" to "..._select_2". Only index 0 is
     * announced as selected, matching the initial mPeriodMode of 0. The prev and next tags, -1 and
     * 1, are the step direction that shiftTime receives.
     */
    private void initButtons() {
        for (int i = 0; i < 3; i++) {
            int resId = Utils.getResId("shealth_monitor_bp_history_select_" + i, R.id.class);
            mPeriodButton[i] = findViewById(resId);
            mPeriodButton[i].setOnClickListener(this);
            mPeriodButton[i].setTag(i);
            setCustomAccessibilityButton(i, i == 0);
        }

        mPrevButton = findViewById(R.id.shealth_monitor_bp_history_prev);
        mPrevButton.setOnClickListener(this);
        mPrevButton.setTag(-1);
        mTimeText = findViewById(R.id.shealth_monitor_bp_history_time_text);
        mNextButton = findViewById(R.id.shealth_monitor_bp_history_next);
        mNextButton.setOnClickListener(this);
        mNextButton.setTag(1);
        mNextImage = findViewById(R.id.shealth_monitor_bp_history_next_image);
        mPulseSwitchLayout = findViewById(R.id.shealth_monitor_bp_history_select_pulse);
        TooltipCompat.setTooltipText(mPulseSwitchLayout, getString(R.string.bp_tts_show_pulse_rate));
        mPulseSwitchLayout.setOnClickListener(this);
        mPulseSwitchBg = findViewById(R.id.shealth_monitor_bp_history_select_pulse_switch_bg);
        mPulseSwitch = findViewById(R.id.shealth_monitor_bp_history_select_pulse_switch);
    }

    /**
     * The sync request runs on its own thread, so the UI thread is not blocked while it runs.
     */
    private void forceSyncRequest() {
        showProgressBar(true);
        new Thread(() -> {
            WearableSyncManager.getInstance().syncRequest(WearableSyncManager.RequestModule.UI);
        }).start();
    }

    /**
     * Works on a worker thread. The list items are built in reverse order by inserting each at
     * index 0, while the chart keeps the query order. The chart always gets at least four points:
     * missing ones are empty BloodPressureData added at the front. Example: one reading becomes
     * three empties plus that reading, and no readings becomes four empties.
     */
    private void doDataChange(List<BloodPressureData> list) {
        // add empty bp data here
        new Thread(() -> {
            // A null result only dismisses the progress bar and leaves the chart, list and labels
            // as they were.
            if (list == null) {
                delayedDismissProgressBar();
                return;
            }
            LOG.i(TAG, " [onChanged] item Count : " + list.size());
            mIsNoData = list.size() <= 0;
            ArrayList<BloodPressureDataListItem> datalist = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {

                BloodPressureDataListItem customData = new BloodPressureDataListItem(list.get(i));
                datalist.add(0, customData);
            }
            if (mIsNoData) {
                ArrayList<BloodPressureData> emptyData = new ArrayList<>();
                emptyData.add(new BloodPressureData());
                emptyData.add(new BloodPressureData());
                emptyData.add(new BloodPressureData());
                emptyData.add(new BloodPressureData());
                runOnUiThread(() -> mBpChart.setData(emptyData, mIsPulseSwitchOn));
            } else {
                if (list.size() < 4) {
                    final int addDataSize = 4 - list.size();
                    final ArrayList<BloodPressureData> tempData = new ArrayList<>();
                    for (int i = 0; i < addDataSize; i++) {
                        tempData.add(new BloodPressureData());
                    }
                    tempData.addAll(list);
                    runOnUiThread(() -> mBpChart.setData(tempData, mIsPulseSwitchOn));
                } else {
                    runOnUiThread(() -> mBpChart.setData(list, mIsPulseSwitchOn));
                }
            }

            // Passes whether the period is a week or a month rather than a single day.
            mAdapter.setFullTimeView(mPeriodMode != 0);

            // This block is posted after the chart's setData, so it runs after it on the UI
            // thread. That lets setUpdateAvgLabel read averages from the new data.
            runOnUiThread(() -> {
                mAdapter.setData(datalist);
                mNoDataView.setVisibility(mIsNoData ? View.VISIBLE : View.GONE);
                mBpHistoryListView.setVisibility(mIsNoData ? View.GONE : View.VISIBLE);
                setUpdateAvgLabel(mIsNoData);
                // Sized from the real reading count, not the padded chart data, so an empty range
                // gives a list height of 0.
                setListViewSize(list.size());
                if (mBpChart != null) {
                    mBpChart.highlightValues(null);
                }
                mAdapter.notifyDataSetChanged();
                // Re-enters delete mode only once after a state restore. It reapplies the saved
                // ids, then runs the row listener to refresh the title, select-all and delete
                // button.
                if (mSavedIsDeleteMode) {
                    mSavedIsDeleteMode = false;
                    setDeleteMode(true);
                    mAdapter.setSavedSelectList(mSavedSelectItemList);
                    if (mDeleteModeItemClickListener != null) {
                        mDeleteModeItemClickListener.onClick(null);
                    }
                }
            });

            invalidateOptionsMenu();
            delayedDismissProgressBar();
            LOG.i(TAG, " [onChanged] end ");
        }).start();
    }

    /**
     * Waits 450 ms on the main looper, then makes the chart visible and hides the progress bar.
     * The inner runOnUiThread is already on the main thread, so it runs immediately.
     */
    private void delayedDismissProgressBar() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> runOnUiThread(() -> {
            setChartVisibility(true);
            showProgressBar(false);
        }), 450);
    }

    /**
     * Hiding uses INVISIBLE, so the chart keeps its layout space. It also blanks the average
     * values so old numbers do not show during a load.
     */
    private void setChartVisibility(boolean visible) {
        if (visible) {
            mBpChart.setVisibility(View.VISIBLE);
        } else {
            mSysAvgValue.setText("");
            mDiaAvgValue.setText("");
            mPulseAvgValue.setText("");
            mBpChart.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows progress and hides the chart, then swaps the observed query for the new range. Its
     * results arrive in doDataChange through mBpDataReadObserver.
     */
    private void loadHistoryData(long startTime, long endTime) {
        showProgressBar(true);
        setChartVisibility(false);
        LOG.i(TAG, " [loadHistoryData] start : " + startTime + ", end_time : " + endTime);
        // The pattern uses hh, a 12-hour clock, and this formatting only feeds the log.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss ", Locale.getDefault());
        Date date1 = new Date(startTime);
        Date date2 = new Date(endTime);
        LOG.i(TAG, " [loadHistoryData] start : " + sdf.format(date1) + ", end_time : " + sdf.format(date2));
        if (mBpData != null) {
            mBpData.removeObserver(mBpDataReadObserver);
        }
        mBpData = DataRoomBpManager.getInstance().getBloodPressureData(startTime, endTime);
        mBpData.observe(this, mBpDataReadObserver);
    }

    /**
     * Sets the average labels from the chart's averages, rounded to whole numbers. With no data it
     * clears the values and sets each label 8 dp lower: 78, 138 and 249 against 70, 130 and 241.
     * The pulse pair is shown and placed only while the pulse switch is on.
     */
    private void setUpdateAvgLabel(boolean isNoData) {
        int sysLabelYpos;
        int diaLabelYpos;
        int pulseLabelYpos;
        if (isNoData) {
            sysLabelYpos = 78;
            diaLabelYpos = 138;
            pulseLabelYpos = 249;

            mSysAvgValue.setText("");
            mDiaAvgValue.setText("");
            mPulseAvgValue.setText("");
        } else {
            sysLabelYpos = 70;
            diaLabelYpos = 130;
            pulseLabelYpos = 241;

            int sysAvg = Math.round(mBpChart.getAvgValue()[0]);
            int diaAvg = Math.round(mBpChart.getAvgValue()[1]);
            int pulseAvg = Math.round(mBpChart.getAvgValue()[2]);

            mSysAvgValue.setText(getString(R.string.shealth_monitor_bp_avg_ps,
                    String.format(Locale.getDefault(), "%d", sysAvg)));
            mDiaAvgValue.setText(getString(R.string.shealth_monitor_bp_avg_ps,
                    String.format(Locale.getDefault(), "%d", diaAvg)));
            mPulseAvgValue.setText(getString(R.string.shealth_monitor_bp_avg_ps,
                    String.format(Locale.getDefault(), "%d", pulseAvg)));
        }

        changeYPos(sysLabelYpos, mSysAvg, mSysAvgValue);
        changeYPos(diaLabelYpos, mDiaAvg, mDiaAvgValue);

        if (mIsPulseSwitchOn) {
            mPulseAvg.setVisibility(View.VISIBLE);
            mPulseAvgValue.setVisibility(View.VISIBLE);
            changeYPos(pulseLabelYpos, mPulseAvg, mPulseAvgValue);
        } else {
            mPulseAvg.setVisibility(View.GONE);
            mPulseAvgValue.setVisibility(View.GONE);
        }

        setCustomAccessibilityGuideLayout(isNoData);
    }

    /**
     * Runs after layout so the label's height is known. The value sits directly below the label,
     * pulled up 3 dp. Example: yPos 70 places the label at 70 dp in pixels and the value at that
     * plus the label height minus 3 dp.
     */
    private void changeYPos(int yPos, TextView label, TextView value) {
        float yPosB = Utils.convertDpToPx(yPos);

        label.post(() -> {
            label.setY(yPosB);
            value.setY(yPosB + label.getHeight() - Utils.convertDpToPx(3));
        });

    }

    /**
     * Replaces the title with a custom view that holds the title text and the select-all checkbox
     * layout used in delete mode. These views stay unset if the activity has no action bar.
     */
    private void initActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setCustomView(R.layout.shealth_monitor_bp_custom_actionbar);

            mActionBarTitle = mActionBar.getCustomView().findViewById(
                    R.id.shealth_monitor_home_actionbar_title);
            mActionBarTitle.setTextColor(getResources().getColor(R.color.baseui_actionbar_up_button_color,
                    null));
            mActionBarTitle.setText(R.string.shealth_monitor_bp_history_name);
            setTitle(R.string.shealth_monitor_bp_history_name);

            mHomeDeleteLayout = mActionBar.getCustomView().findViewById(
                    R.id.shealth_monitor_home_actionbar_radio_layout);
            mHomeDeleteLayout.setOnClickListener(this);

            mHomeRadioButton = mActionBar.getCustomView().findViewById(
                    R.id.shealth_monitor_home_actionbar_radio_button);
            getActionBar().setTitle(getString(R.string.shealth_monitor_bp_history_name));
            setCustomContentDescriptionForAllButton();
        }
    }

    @Override
    protected void onResume() {
        LOG.i(TAG, "onResume() - Start");
        super.onResume();
        LOG.i(TAG, "onResume() - End");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        LOG.i(TAG, "Entry selected" + e.toString());

    }

    @Override
    public void onNothingSelected() {
        LOG.i(TAG, " Nothing selected.");
    }

    /**
     * With pulse on, the chart is 326 dp tall and the switch knob is aligned to the end. With
     * pulse off, it is 228 dp and the knob is aligned to the start. addRule with 0 removes the
     * opposite rule. The labels are then recomputed because pulse label visibility follows the
     * switch.
     */
    private void setBottomButton() {
        if (mIsPulseSwitchOn) {
            mBpChart.changeViewSets(true);
            ViewGroup.LayoutParams layoutParams = mBpChart.getLayoutParams();
            layoutParams.height = Utils.convertDpToPx(326);
            mBpChart.setLayoutParams(layoutParams);
            mPulseSwitchBg.setBackground(getDrawable(R.drawable.bp_round_switch_bg_on));
            mPulseSwitch.setBackground(getDrawable(R.drawable.bp_round_switch_on));
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mPulseSwitch.getLayoutParams();
            lp2.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            mPulseSwitch.setLayoutParams(lp2);
        } else {
            mBpChart.changeViewSets(false);
            ViewGroup.LayoutParams layoutParams = mBpChart.getLayoutParams();
            layoutParams.height = Utils.convertDpToPx(228);
            mBpChart.setLayoutParams(layoutParams);
            mPulseSwitchBg.setBackground(getDrawable(R.drawable.bp_round_switch_bg));
            mPulseSwitch.setBackground(getDrawable(R.drawable.bp_round_switch));
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mPulseSwitch.getLayoutParams();
            lp2.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
            mPulseSwitch.setLayoutParams(lp2);
        }

        setUpdateAvgLabel(mIsNoData);
    }

    @Override
    public void onClick(View view) {
        if (mIsWarningVisible) {
            mWarningLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mIsWarningVisible = false;
        }

        if (view == mPulseSwitchLayout && !mIsDeleteMode) {
            mIsPulseSwitchOn = !mIsPulseSwitchOn;
            BpSharedPreferenceHelper.setChartPulseOn(mIsPulseSwitchOn);
            setCustomAccessibilityPulseSwitch(mIsPulseSwitchOn);
            setBottomButton();
        } else if (view == mDeleteButton) {
            doDelete();
        } else if (view == mHomeDeleteLayout) {
            mHomeRadioButton.toggle();
            mAdapter.setAllCheck(mHomeRadioButton.isChecked());
            mDeleteModeItemClickListener.onClick(view);
        } else if (view == mPeriodButton[0]
                || view == mPeriodButton[1]
                || view == mPeriodButton[2]) {
            if (mIsDeleteMode) {
                return;
            }
            // The tag is the period index, from 0 to 2.
            setChangeButtonEnable((int) view.getTag());
        } else if (view == mPrevButton || view == mNextButton) {
            if (mIsDeleteMode) {
                return;
            }
            // The tag is -1 for previous and 1 for next.
            shiftTime((int) view.getTag());
        }
    }

    /**
     * Re-selecting the current mode does nothing. Otherwise it restyles all three buttons and
     * their spoken text. It then calls displayTime with the same anchor, so the new period
     * contains mSetTime and reloads.
     */
    private void setChangeButtonEnable(int changeViewMode) {
        if (mPeriodMode == changeViewMode) {
            return;
        }

        Drawable background = getDrawable(R.drawable.bp_round_background_stroke);
        mPeriodMode = changeViewMode;
        for (int i = 0; i < 3; i++) {
            if (i == changeViewMode) {
                mPeriodButton[i].setBackground(background);
                mPeriodButton[i].setTextColor(0xFFFAFAFA);
            } else {
                mPeriodButton[i].setBackgroundResource(
                        com.samsung.android.shealthmonitor.R.drawable.bp_round_background_unstroke);
                mPeriodButton[i].setTextColor(0xFF858585);
            }
            setCustomAccessibilityButton(i, i == changeViewMode);
        }

        displayTime(mSetTime);
        setCustomAccessibilityPeriod(changeViewMode);
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu skip inflating in delete mode. Chart and
     * period controls are dimmed to 0.4 alpha. Leaving delete mode clears every check and resets
     * the delete button to its disabled grey.
     */
    private void setDeleteMode(boolean deleteMode) {
        mIsDeleteMode = deleteMode;

        invalidateOptionsMenu();

        mDeleteLayout.setVisibility(mIsDeleteMode ? View.VISIBLE : View.GONE);
        mBottomLayout.setVisibility(mIsDeleteMode ? View.VISIBLE : View.GONE);

        mHomeDeleteLayout.setVisibility(mIsDeleteMode ? View.VISIBLE : View.GONE);
        mAdapter.setDeleteMode(mIsDeleteMode, mIsDeleteMode ? mDeleteModeItemClickListener : null);

        mActionBar.setHomeButtonEnabled(!mIsDeleteMode);
        mActionBar.setDisplayHomeAsUpEnabled(!mIsDeleteMode);
        mActionBarTitle.setText(getString(mIsDeleteMode ? R.string.common_select_items : R.string.shealth_monitor_bp_history_name));

        mMainChartLayout.setAlpha(mIsDeleteMode ? 0.4f : 1f);
        mDaySelectLayout.setAlpha(mIsDeleteMode ? 0.4f : 1f);

        if (!deleteMode) {
            mAdapter.setAllCheck(false);
            mHomeRadioButton.setChecked(false);
            mDeleteButton.setEnabled(false);
            mDeleteButton.setAlpha(1f);
            mDeleteButton.setBackgroundColor(0xFFE6E6E6);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the checked readings and records each in the delete table under the
     * "com.samsung.health.bp" key. Both run off the UI thread. The UI thread then leaves delete
     * mode and clears the chart highlight. Refreshing the list and chart is left to the observed
     * query.
     */
    private void doDeleteProcess() {
        runOnUiThread(() -> showProgressBar(true));
        new Thread(() -> {
            ArrayList<BloodPressureData> bpDeleteData = mAdapter.getDeleteData();
            int rows = DataRoomBpManager.getInstance().deleteBpData(bpDeleteData);
            LOG.i(TAG, " [setNeutralButtonClickListener] delete row count = " + rows);

            ArrayList<DeleteTable> deleteData = new ArrayList<>();
            for (BloodPressureData data : bpDeleteData) {
                deleteData.add(new DeleteTable(data, "com.samsung.health.bp"));
            }
            List<Long> deleteResult = DataRoomManager.getInstance().insertDeleteTableData(deleteData);
            LOG.i(TAG, " [setNeutralButtonClickListener] insert delete table : " + deleteResult.size());

            runOnUiThread(() -> {
                setDeleteMode(false);
                if (mBpChart != null) {
                    mBpChart.highlightValues(null);
                }
                showProgressBar(false);
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        if (mIsDeleteMode) {
            setDeleteMode(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Gives the list 73 dp per row so it shows every row in full inside the scroll view. Example:
     * 3 rows is 219 dp, and 0 rows is 0. Layout params are reassigned only when the height
     * changes, and focus then moves to the select-all layout.
     */
    private void setListViewSize(int rowCnt) {
        int heightDpValue = rowCnt > 0 ? Utils.convertDpToPx(rowCnt * 73) : 0;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBpHistoryListView.getLayoutParams();
        if (lp.height != heightDpValue) {
            lp.height = heightDpValue;
            mBpHistoryListView.setLayoutParams(lp);
        }
        mBpHistoryListView.post(() -> findViewById(R.id.shealth_monitor_home_actionbar_radio_layout).requestFocus());
    }

    /**
     * Bundle keys are taken from these constants with name().
     */
    enum SaveInstance {
        DELETE_MODE,
        SELECT_ITEM
    }

    /**
     * True only when the start time's year is strictly earlier than the end time's year.
     */
    private boolean checkYear(long startTime, long endTime) {
        Calendar oldDate = Calendar.getInstance();
        oldDate.setTimeInMillis(startTime);
        int oldYear = oldDate.get(Calendar.YEAR);
        Calendar newDate = Calendar.getInstance();
        newDate.setTimeInMillis(endTime);
        int newYear = newDate.get(Calendar.YEAR);

        return oldYear < newYear;
    }

    /**
     * Compares the chosen field of the shown time with now: WEEK_OF_YEAR for weeks, MONTH for
     * months, DAY_OF_YEAR otherwise. Next is disabled when that field is not behind now and the
     * year is not earlier. Example: day mode on Dec 31 seen on Jan 1 has 365 >= 1, but checkYear
     * is true, so next stays enabled. The enabled state uses the left arrow mirrored by scaleX -1.
     */
    private void checkNextDayButton(long endTime) {
        int position = Calendar.MONTH;
        if (mPeriodMode == 1) {
            position = Calendar.WEEK_OF_YEAR;
        } else if (mPeriodMode != 2) {
            position = Calendar.DAY_OF_YEAR;
        }
        if (getDayOfValue(position, endTime) >= getDayOfValue(position, System.currentTimeMillis())
                && !checkYear(endTime, System.currentTimeMillis())) {
            mNextImage.setBackground(getDrawable(R.drawable.ic_arrow_right));
            mNextImage.setScaleX(1);
            mNextButton.setEnabled(false);
        } else {
            mNextImage.setBackground(getDrawable(R.drawable.ic_arrow_left));
            mNextImage.setScaleX(-1);
            mNextButton.setEnabled(true);
        }
    }

    /**
     * Returns any Calendar field of the time, not only a day value.
     */
    private int getDayOfValue(int position, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(position);
    }

    /**
     * Fills startTime and endTime per mode and sets the label and its spoken form. The starting
     * values, now to now+86399999, remain only for a mode outside 0 to 2. It then clamps the
     * anchor and stores the range under the lock. Any pending load is cancelled and one is posted
     * 150 ms later, so quick taps load only the last range.
     */
    private void displayTime(long time) {
        Date date = new Date(time);
        long startTime = System.currentTimeMillis();
        long endTime = startTime + 86399999L;
        if (mPeriodMode == 0) {
            final String bestDateFmtStr = Utils.getBestDateFormat("E, MMMM dd");
            final String bestDateFmtStr2 = Utils.getBestDateFormat("EEEE, MMMM dd");
            SimpleDateFormat sdf = 
                    new SimpleDateFormat(bestDateFmtStr, Locale.getDefault());
            SimpleDateFormat sfc = new SimpleDateFormat(bestDateFmtStr2, Locale.getDefault());
            mTimeText.setText(sdf.format(date));
            mTimeText.setContentDescription(sfc.format(date));
            // Day mode uses the whole calendar day containing the time.
            startTime = BaseDateUtils.getStartOfDay(time);
            endTime = BaseDateUtils.getEndOfDay(time);
            mBpChart.setTimeFormatWithDay(false);

        } else if (mPeriodMode == 1) {
            final String bestMonthFormatStr = Utils.getBestDateFormat("MMMM");
            final String bestDayFormatStr = Utils.getBestDateFormat("dd");
            SimpleDateFormat sdfMonth = 
                    new SimpleDateFormat(bestMonthFormatStr, Locale.getDefault());
            SimpleDateFormat sddddMonth = 
                    new SimpleDateFormat(bestDayFormatStr, Locale.getDefault());
            // Moves back to the locale's first day of the week. The end is the day before the same
            // weekday a week later. Example: with Sunday first, Wednesday the 10th gives Sunday
            // the 7th to Saturday the 13th, labelled with the month and "07 - 13". A week that
            // crosses months uses the "MMM dd - MMM dd" form.
            Calendar startOfTime = Calendar.getInstance();
            startOfTime.setTimeInMillis(time);
            startOfTime.set(Calendar.DAY_OF_WEEK, startOfTime.getFirstDayOfWeek());
            String startOfWeek = sddddMonth.format(startOfTime.getTimeInMillis());
            int startMonth = startOfTime.get(Calendar.MONTH);
            startTime = BaseDateUtils.getStartOfDay(startOfTime.getTimeInMillis());

            startOfTime.add(Calendar.WEEK_OF_YEAR, 1);
            Calendar endOfTime = Calendar.getInstance();
            endOfTime.setTimeInMillis(startOfTime.getTimeInMillis());
            endOfTime.add(Calendar.DATE, -1);

            String endOfWeek = sddddMonth.format(endOfTime.getTimeInMillis());
            int endMonth = endOfTime.get(Calendar.MONTH);
            endTime = BaseDateUtils.getEndOfDay(endOfTime.getTimeInMillis());

            if (startMonth == endMonth) {
                mTimeText.setText(String.format(sdfMonth.format(date) + " " + 
                        startOfWeek + " - " + endOfWeek));
                mTimeText.setContentDescription(getString(
                        R.string.base_tts_range_date, sdfMonth.format(date) + " " + 
                                startOfWeek, endOfWeek));
            } else {
                final String monthDateFormatStr = Utils.getBestDateFormat("MMM dd");
                SimpleDateFormat sddddMonthDate = new SimpleDateFormat(monthDateFormatStr, 
                        Locale.getDefault());
                mTimeText.setText(sddddMonthDate.format(new Date(startTime)) + " - " 
                        + sddddMonthDate.format(new Date(endTime)));
                mTimeText.setContentDescription(
                        getString(R.string.base_tts_range_date, sddddMonthDate.format(new Date(startTime)),
                                sddddMonthDate.format(new Date(endTime))));
            }

            mBpChart.setTimeFormatWithDay(true);

        } else if (mPeriodMode == 2) {
            // Covers the first of the month up to 1 ms before the first of the next. The lenient
            // Calendar turns December +1 into January of the next year. The year appears in the
            // label only when it is not the current year.
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(time);
            day.set(Calendar.DATE, 1);
            final String monthPtrnStr = Utils.getBestDateFormat("MMMM");
            final String monthYearPtrnStr = Utils.getBestDateFormat("MMMM yyyy");
            SimpleDateFormat sdf = 
                    Calendar.getInstance().get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    ? new SimpleDateFormat(monthPtrnStr, Locale.getDefault())
                    : new SimpleDateFormat(monthYearPtrnStr, Locale.getDefault());

            startTime = BaseDateUtils.getStartOfDay(day.getTimeInMillis());
            day.set(Calendar.MONTH, day.get(Calendar.MONTH) + 1);
            endTime = BaseDateUtils.getStartOfDay(day.getTimeInMillis()) - 1;

            mTimeText.setText(sdf.format(date));
            mTimeText.setContentDescription(mTimeText.getText());

            mBpChart.setTimeFormatWithDay(true);
        }

        checkNextDayButton(time);

        // A step past today keeps the anchor at today's start time, while the range just computed
        // still follows the given time.
        if (time > mTodayTime) {
            mSetTime = mTodayTime;
        } else {
            mSetTime = time;
        }

        // The same lock as the runnable, so the runnable never reads the start of one range and
        // the end of another.
        synchronized (this) {
            mShiftStartTime = startTime;
            mShiftEndTime = endTime;
        }
        mShiftHandler.removeCallbacks(mShiftLoadDataRunnable);
        mShiftHandler.postDelayed(mShiftLoadDataRunnable, 150);
    }

    /**
     * Day and month steps set the field one higher or lower and let the lenient Calendar roll over
     * at year ends. The week step adds direction times 604800000 ms, which is seven days.
     */
    private void shiftTime(int direction) {
        Calendar timeOfOffset = Calendar.getInstance();
        timeOfOffset.setTimeInMillis(mSetTime);
        if (mPeriodMode == 0) {
            timeOfOffset.set(Calendar.DAY_OF_YEAR, timeOfOffset.get(Calendar.DAY_OF_YEAR) + direction);
        } else if (mPeriodMode == 1) {
            timeOfOffset.setTimeInMillis(mSetTime + direction * 604800000L);
        } else if (mPeriodMode == 2) {
            timeOfOffset.set(Calendar.MONTH, timeOfOffset.get(Calendar.MONTH) + direction);
        }
        displayTime(timeOfOffset.getTimeInMillis());
    }

    /**
     * Builds a confirmation dialog with an empty, hidden title. Only the positive button acts,
     * running doDeleteProcess on a new thread. commitAllowingStateLoss lets the dialog be added
     * even after the state has been saved.
     */
    private void doDelete() {
        SAlertDlgFragment.Builder builder = new SAlertDlgFragment.Builder("",
                3);
        builder.setContentText(R.string.shealth_monitor_bp_delete_bp_measurement);
        builder.setHideTitle(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setDialogDismissListener((dialog) -> {
        });
        builder.setNegativeButtonClickListener(R.string.common_cancel, (view) -> {
        });
        builder.setPositiveButtonClickListener(R.string.common_delete, (view) -> {
            new Thread(this::doDeleteProcess).start();
        });
        builder.setNegativeButtonTextColor(0xFF5280F2);
        builder.setNeutralButtonTextColor(0xFF5280F2);

        SAlertDlgFragment dialog = builder.build();
        FragmentTransaction ft = 
                getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "dialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Created while the activity is constructed on the main thread, so the posted loads run there
     * too.
     */
    private Handler mShiftHandler = new Handler();
    private long mShiftStartTime = 0;
    private long mShiftEndTime = 0;

    /**
     * Loads whatever range displayTime stored last, since earlier posts were removed before this
     * one was scheduled.
     */
    private Runnable mShiftLoadDataRunnable = () -> {
        synchronized (SHealthMonitorHistoryActivity.this) {
            LOG.i(TAG, " [mShiftPrevTimeRunnable] start : ");
            loadHistoryData(mShiftStartTime, mShiftEndTime);
        }
    };

    /**
     * Spoken text is "label, tab i+1 of 3, selected/not selected". The select action hint is given
     * only to buttons not yet selected.
     */
    private void setCustomAccessibilityButton(int index, boolean isSelected) {
        if (mPeriodButton == null || mPeriodButton.length < 3) {
            return;
        }
        String desc = mPeriodButton[index].getText() + ", ";
        desc += getString(R.string.base_tts_tab_pd_of_pd, index + 1, 3) + ", ";
        desc += getString(isSelected ? R.string.base_tts_selected : R.string.base_tts_not_selected);
        AccessibilityUtil.setContentDescription(mPeriodButton[index], desc,
                (!isSelected ? getString(R.string.base_tts_select) : ""));
    }

    /**
     * Reads the time label's spoken form, then the rounded systolic and diastolic averages, and
     * the pulse average only while the switch is on. Each plural form is chosen by its rounded
     * value. Example: a 120.4 average selects the plural for 120.
     */
    private void setCustomAccessibilityGuideLayout(boolean isNoData) {
        if (isNoData) {
            mAvgGuideLayout.setContentDescription(getString(R.string.base_tts_no_records_available));
        } else {
            if (mBpChart == null || mBpChart.getAvgValue() == null) {
                return;
            }
            String desc = mTimeText.getContentDescription() + ", ";
            final int count = Math.round(mBpChart.getAvgValue()[0]);
            desc += getResources().getQuantityString(R.plurals.bp_tts_systolic_mercury_avg,
                    count, count) + ", ";
            final int count2 = Math.round(mBpChart.getAvgValue()[1]);
            desc += getResources().getQuantityString(R.plurals.bp_tts_diastolic_mercury_avg,
                    count2, count2) + ", ";
            if (mIsPulseSwitchOn) {
                final int count3 = Math.round(mBpChart.getAvgValue()[2]);
                desc += getResources().getQuantityString(R.plurals.bp_tts_pulse_rate_avg,
                        count3, count3);
            }
            mAvgGuideLayout.setContentDescription(desc);
        }
    }

    /**
     * Matches the initial day mode and the pulse setting loaded from preferences.
     */
    private void setCustomAccessibilityBase() {
        // change date
        setCustomAccessibilityPeriod(0);
        setCustomAccessibilityPulseSwitch(mIsPulseSwitchOn);
    }

    /**
     * Any position other than 1 or 2 gets the day strings, matching the default branch of
     * checkNextDayButton.
     */
    private void setCustomAccessibilityPeriod(int position) {
        // change date
        String prev = "";
        String next = "";
        if (position == 1) {
            prev = getString(R.string.bp_tts_previous_week);
            next = getString(R.string.bp_tts_next_week);
        } else if (position == 2) {
            prev = getString(R.string.bp_tts_previous_month);
            next = getString(R.string.bp_tts_next_month);
        } else {
            prev = getString(R.string.bp_tts_previous_day);
            next = getString(R.string.bp_tts_next_day);
        }

        TooltipCompat.setTooltipText(mPrevButton, prev);
        TooltipCompat.setTooltipText(mNextButton, next);

        AccessibilityUtil.setButtonDescription(mPrevButton, prev);
        AccessibilityUtil.setButtonDescription(mNextButton, next);
    }

    /**
     * Spoken text is "show pulse rate, on/off, switch". It is refreshed at start and on each
     * toggle.
     */
    private void setCustomAccessibilityPulseSwitch(boolean isSelected) {
        String desc = getString(R.string.bp_tts_show_pulse_rate) + ", ";
        desc += getString(isSelected ? R.string.base_tts_on : R.string.base_tts_off) + ", ";
        desc += getString(R.string.base_tts_switch);
        mPulseSwitchLayout.setContentDescription(desc);
    }
}
