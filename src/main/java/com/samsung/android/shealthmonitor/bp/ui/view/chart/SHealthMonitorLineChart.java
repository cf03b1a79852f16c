/*
 * Draws a blood pressure history as a scrollable chart of dots. Systolic and diastolic readings
 * use the left axis, pulse can be added on the right axis, and each record gets its own x
 * position. initChart must run first, because it sets the colour array, the typeface, the axes and
 * the renderers that setData relies on. setData turns the records into entries through makeData,
 * then makAvgLine rescales the axes so the averages land at fixed heights and marks them with
 * dashed limit lines. changeViewSets later turns the pulse series on or off over the same data.
 * The time label formatter and the spoken description both read the shared record list and flags,
 * and setData and the accessibility-focus delegate refresh that description.
 */
package com.samsung.android.shealthmonitor.bp.ui.view.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.bp.roomdata.data.BloodPressureData;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;
import com.samsung.android.shealthmonitor.util.calendar.BaseDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SHealthMonitorLineChart extends LineChart {

    /**
     * Whether the pulse series is shown on the right axis; setData and changeViewSets set it, and
     * makAvgLine and the spoken description read it.
     */
    private boolean mWithPulse = false;

    /**
     * Records in display order; the entry at x = i comes from element i, and the time formatter
     * and the spoken description look records up by that index.
     */
    private List<BloodPressureData> mData;
    /**
     * Left-axis limits: initChart sets them first, makeData replaces them with the data's
     * extremes, and makAvgLine recomputes them from the averages.
     */
    private float mMaxValue;
    private float mMinValue;
    private int[] mColorSet;
    /**
     * Averages of systolic, diastolic and pulse, in that order; setData zeroes them before
     * makeData sums into them.
     */
    private float[] mAvgValue = new float[3];
    /**
     * True when the systolic or the diastolic series has no value; it blanks the x labels and
     * replaces the spoken description.
     */
    private boolean mIsNoDataView = false;
    private boolean mTimeWithDay = false;
    private boolean mIsRTL;
    private Typeface mSamsung600;

    private float mPulseMaxValue;
    private float mPulseMinValue;
    /**
     * Keeps the smallest measured pulse so that makAvgLine, which may run again from
     * changeViewSets, lowers the pulse axis by 10 only once.
     */
    private float mPulseDataMinValue;

    /**
     * Labels x positions with the record's time. The axis value is cast to an index into mData,
     * and a no-data chart, an index outside the list or a zero start time gives an empty label.
     * Values between -1 and 0 truncate to index 0.
     */
    private IndexAxisValueFormatter mTimeValueFormatter = new IndexAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value) {
            if (mData == null || mIsNoDataView) {
                return "";
            } else if (value >= mData.size() || value <= -1) {
                return "";
            } else {
                long timeStamp = mData.get((int) value).getStartTime();
                if (timeStamp == 0) {
                    return "";
                } else {
                    long timeOffset = mData.get((int) value).getTimeOffset();
                    // With the day shown, the date follows the time after a newline, which
                    // SHealthMonitorMultiLineRenderer splits into two rows.
                    if (mTimeWithDay) {
                        return BaseDateUtils.getTimeString(timeStamp, timeOffset,
                                mIsRTL ? formatterRtl : formatter) + "\n"
                                + BaseDateUtils.getTimeString(timeStamp, timeOffset, formatterWithDay);
                    } else {
                        return BaseDateUtils.getTimeString(timeStamp, timeOffset,
                                mIsRTL ? formatterRtl : formatter);
                    }
                }
            }
        }

    };
    /**
     * These patterns are built from the default locale when the chart is created; the spoken
     * variant uses the full month name.
     */
    private final SimpleDateFormat formatterWithDayForTts = new SimpleDateFormat(
            Utils.getBestDateFormat("MMMM dd"), Locale.getDefault());
    private final SimpleDateFormat formatterWithDay = new SimpleDateFormat(
            Utils.getBestDateFormat("MMM dd"), Locale.getDefault());
    private final SimpleDateFormat formatter = new SimpleDateFormat(
            Utils.getBestDateFormat("hh:mma"), Locale.getDefault());
    /**
     * Fixed pattern that puts the am/pm marker before the time, used when the default locale lays
     * out right to left.
     */
    private final SimpleDateFormat formatterRtl = new SimpleDateFormat(
            "a hh:mm", Locale.getDefault());
    /**
     * Fractions of the left-axis span, measured down from its top, where the systolic, diastolic
     * and pulse averages are placed; row 0 applies without pulse and row 1 with pulse.
     */
    private float[][] mAvgRatio = {{0.369f, 0.672f, 0f}, {0.247f, 0.45f, 0.823f}};
    /**
     * Shows values as whole numbers truncated toward zero, so 72.9 becomes 72, with digits in the
     * default locale.
     */
    private ValueFormatter mIntFormatter = new ValueFormatter() {

        @Override
        public String getFormattedValue(float value) {
            return String.format(Locale.getDefault(), "%d",
                    (int) (value));
        }
    };

    public SHealthMonitorLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SHealthMonitorLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before setData, because mColorSet (read at indices 0 to 2) and the typeface are set
     * only here. minValue and maxValue are the starting limits for both y axes.
     */
    public void initChart(float minValue, float maxValue, int[] colorSet) {
        mMaxValue = maxValue;
        mMinValue = minValue;
        mColorSet = colorSet;
        mSamsung600 = ResourcesCompat.getFont(getContext(), R.font.samsungone_600);

        getDescription().setEnabled(false);

        // enable touch gestures
        setTouchEnabled(true);

        setDragDecelerationFrictionCoef(0.9f);

        setDragEnabled(true);
        setScaleEnabled(false);
        setDrawGridBackground(false);
        setHighlightPerDragEnabled(true);

        // set an alternative background color
        setPinchZoom(false);
        setBackgroundColor(getResources().getColor(
                R.color.shealth_monitor_base_gray_background, null));

        // draw points over time
        animateX(0);

        setRenderer(new SHealthMonitorValueRenderer(this, this.getAnimator(),
                this.getViewPortHandler()));
        // The x-axis renderer draws the two-line labels that mTimeValueFormatter produces.
        setXAxisRenderer(new SHealthMonitorMultiLineRenderer(getViewPortHandler(), getXAxis(),
                getTransformer(YAxis.AxisDependency.LEFT)));

        // get the legend
        Legend l = getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(
                com.samsung.android.shealthmonitor.R.color.material_bp_history_chart_view_txt));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Both y axes keep their range but hide labels and lines, so only the dots and the limit
        // lines carry values.
        YAxis leftAxis = getAxisLeft();
        leftAxis.setTextColor(Color.RED);
        leftAxis.setAxisMaximum(mMaxValue);
        leftAxis.setAxisMinimum(mMinValue);
        leftAxis.setDrawGridLines(false);

        leftAxis.setGranularityEnabled(true);

        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = getAxisRight();
        rightAxis.setTextColor(ColorTemplate.getHoloBlue());
        rightAxis.setAxisMaximum(mMaxValue);
        rightAxis.setAxisMinimum(mMinValue);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);

        // Regenerating the text before super fills in the event keeps what is spoken in step with
        // the current scroll position.
        setAccessibilityDelegate(new View.AccessibilityDelegate() {
            // This override is done only to update the custom tts message
            @Override
            public void onInitializeAccessibilityEvent(View host,
                    AccessibilityEvent event) {
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    setCustomAccessibilityDescription();
                }
                super.onInitializeAccessibilityEvent(host, event);
            }

        });

        // Read once from the default locale, so the label pattern follows a locale change only
        // after initChart runs again.
        mIsRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Dashed grey line (5 px dash, 5 px gap) that marks an average on a y axis.
     */
    private LimitLine makeLimitLine(float lineValue) {
        LimitLine bpNormalLine = new LimitLine(lineValue);

        bpNormalLine.setLineWidth(1f);
        bpNormalLine
                .enableDashedLine(5.0f, 5.0f, 0.0f);
        bpNormalLine.setLineColor(0xb3999999);

        return bpNormalLine;
    }

    /**
     * Fills entrys[0..2] with one entry per record for systolic, diastolic and pulse, sums the
     * averages into mAvgValue (which must already be zero) and sets the axes to the data's
     * extremes. A missing value (-1) still gets an entry at y = -999 so that x stays equal to the
     * record index. For example, systolic 120, -1, 140 gives entries (0,120), (1,-999), (2,140)
     * and an average of 260 / 2 = 130.
     */
    private void makeData(ArrayList<ArrayList<Entry>> entrys) {
        int count = mData.size();

        int maxSYS = 0;
        // Starting values that any real reading replaces; 99999 remains only if there is no
        // diastolic value.
        int minDIA = 99999;

        int validValueCnt = 0;

        for (int i = 0; i < count; i++) {
            int value = mData.get(i).getSystolic();

            if (value != -1) {
                mAvgValue[0] += value;
                if (maxSYS < value) {
                    maxSYS = value;
                }
                entrys.get(0).add(new Entry(i, value));
                validValueCnt++;
            } else {
                entrys.get(0).add(new Entry(i, -999));
            }
        }

        // mIsNoDataView is set when either blood pressure series has no values; the pulse series
        // does not change it.
        if (validValueCnt == 0) {
            mIsNoDataView = true;
            mAvgValue[0] = 0;
        } else {
            mAvgValue[0] /= validValueCnt;
            mIsNoDataView = false;
        }

        validValueCnt = 0;
        for (int i = 0; i < count; i++) {
            int value = mData.get(i).getDiastole();
            if (value != -1) {
                mAvgValue[1] += value;
                if (minDIA > value) {
                    minDIA = value;
                }
                entrys.get(1).add(new Entry(i, (float) value));
                validValueCnt++;
            } else {
                entrys.get(1).add(new Entry(i, -999));
            }
        }

        if (validValueCnt == 0) {
            mAvgValue[1] = 0;
            mIsNoDataView = true;
        } else {
            mAvgValue[1] /= validValueCnt;
        }

        int maxPulse = 0;
        int minPulse = 99999;

        validValueCnt = 0;
        for (int i = 0; i < count; i++) {
            int value = mData.get(i).getHeartRate();
            if (value != -1) {
                mAvgValue[2] += value;
                if (maxPulse < value) {
                    maxPulse = value;
                }

                if (minPulse > value) {
                    minPulse = value;
                }
                entrys.get(2).add(new Entry(i, value));
                validValueCnt++;
            } else {
                entrys.get(2).add(new Entry(i, -999));
            }
        }

        if (validValueCnt == 0) {
            mAvgValue[2] = 0;
        } else {
            mAvgValue[2] /= validValueCnt;
        }

        // Fallback ranges keep the axes meaningful when a blood pressure series has no values.
        if (mIsNoDataView) {

            minDIA = 60;
            maxSYS = 140;

            minPulse = 60;
            maxPulse = 140;
        }
        // Skipped when the largest systolic or the smallest diastolic value is 0; then the
        // previous axis limits stay.
        if (maxSYS != 0 && minDIA != 0) {

            // Pulse limits are stored even when pulse is hidden, so changeViewSets can switch
            // pulse on later without rescanning the records.
            mMaxValue = maxSYS;
            mMinValue = minDIA;
            mPulseMaxValue = maxPulse;
            mPulseMinValue = minPulse;
            mPulseDataMinValue = minPulse;
            getAxisLeft().setAxisMaximum(mMaxValue);

            getAxisLeft().setAxisMinimum(mMinValue);

            if (mWithPulse) {
                getAxisRight().setAxisMaximum(mPulseMaxValue);

                getAxisRight().setAxisMinimum(mPulseMinValue);
            } else {
                getAxisRight().setAxisMaximum(mMaxValue);
                getAxisRight().setAxisMinimum(mMinValue);
            }

        }

    }

    /**
     * Rescales both y axes so each average sits at its fraction from mAvgRatio, then redraws the
     * average limit lines. With data and no pulse, the span is (systolic avg - diastolic avg) /
     * (0.672 - 0.369). Averages of 130 and 80 give a span of 165.0, a max of 130 + 165.0 * 0.369 =
     * 190.9 and a min of 25.9, which puts 130 at 36.9% and 80 at 67.2% from the top.
     */
    private void makAvgLine() {
        // With no data, the axes keep the 60 to 140 fallback from makeData and the averages are
        // moved to the ratio heights instead, for example systolic 140 - 80 * 0.369 = 110.5.
        if (mIsNoDataView) {
            if (mWithPulse) {

                mAvgValue[0] = mMaxValue - (mMaxValue - mMinValue) * mAvgRatio[1][0];
                mAvgValue[1] = mMaxValue - (mMaxValue - mMinValue) * mAvgRatio[1][1];
                mAvgValue[2] = mMaxValue - (mMaxValue - mMinValue) * mAvgRatio[1][2];
            } else {
                mAvgValue[0] = mMaxValue - (mMaxValue - mMinValue) * mAvgRatio[0][0];
                mAvgValue[1] = mMaxValue - (mMaxValue - mMinValue) * mAvgRatio[0][1];
            }
        } else {
            if (mWithPulse) {

                float defaultRatio = (mAvgValue[0] - mAvgValue[1])
                        / (mAvgRatio[1][1] - mAvgRatio[1][0]);

                mMaxValue = mAvgValue[0] + defaultRatio * mAvgRatio[1][0];
                mMinValue = mMaxValue - defaultRatio;
                // The pulse axis bottom sits 10 below the lowest pulse, and its top is solved so
                // the average lands 82.3% down. A lowest pulse of 60 and an average of 70 give a
                // min of 50 and a max of (70 - 50 * 0.823) / 0.177 = 163.
                mPulseMinValue = mPulseDataMinValue - 10.0F;
                mPulseMaxValue =
                        (mAvgValue[2] - mPulseMinValue * mAvgRatio[1][2]) / (1 - mAvgRatio[1][2]);
            } else {

                float defaultRatio = (mAvgValue[0] - mAvgValue[1])
                        / (mAvgRatio[0][1] - mAvgRatio[0][0]);

                mMaxValue = mAvgValue[0] + defaultRatio * mAvgRatio[0][0];
                mMinValue = mMaxValue - defaultRatio;
            }
        }
        getAxisLeft().setAxisMaximum(mMaxValue);
        getAxisLeft().setAxisMinimum(mMinValue);

        if (mWithPulse) {
            getAxisRight().setAxisMaximum(mPulseMaxValue);
            getAxisRight().setAxisMinimum(mPulseMinValue);
        } else {
            getAxisRight().setAxisMaximum(mMaxValue);
            getAxisRight().setAxisMinimum(mMinValue);
        }

        AxisBase yAxis = getAxisLeft();

        yAxis.removeAllLimitLines();

        // The two blood pressure averages get limit lines on the left axis; the pulse average gets
        // one on the right axis only when pulse is shown.
        for (int i = 0; i < 2; i++) {
            LOG.i0("S HealthMonitor - SHealthMonitorLineChart", " [setData] mAvgValue = " + mAvgValue[i]);
            yAxis.addLimitLine(makeLimitLine(mAvgValue[i]));
        }

        yAxis = getAxisRight();
        yAxis.removeAllLimitLines();

        if (mWithPulse) {
            LOG.i("S HealthMonitor - SHealthMonitorLineChart", " [setData] Pulse mAvgValue = " + mAvgValue[2]);
            LOG.i("S HealthMonitor - SHealthMonitorLineChart", " [setData] Pulse max = " + mPulseMaxValue);
            LOG.i("S HealthMonitor - SHealthMonitorLineChart", " [setData] Pulse min = " + mPulseMinValue);

            yAxis.addLimitLine(makeLimitLine(mAvgValue[2]));
        }
    }

    /**
     * Turns the pulse series on or off without rebuilding the data. It does nothing until setData
     * has produced data, recomputes the axis limits for the new mode from the stored averages,
     * then removes set index 2 or re-adds the pulse set kept in mSets[2].
     */
    public void changeViewSets(boolean isPulse) {

        if (getData() != null &&
                ((LineData) getData()).getDataSetCount() > 0) {
            mWithPulse = isPulse;

            makAvgLine();
            List<ILineDataSet> dataSets =
                    ((LineData) getData()).getDataSets();

            if (!mWithPulse) {
                if (((LineData) getData()).getDataSetCount() > 2) {
                    dataSets.remove(2);
                }
            } else if (((LineData) getData()).getDataSetCount() < 3) {
                dataSets.add(mSets[2]);
            }

            ((LineData) getData()).notifyDataChanged();
            notifyDataSetChanged();

        }
    }

    /**
     * Data sets from the latest setData; index 2 holds the pulse set even when it isn't displayed,
     * so changeViewSets can add it back.
     */
    private LineDataSet[] mSets = new LineDataSet[4];

    /**
     * Replaces the chart content with data, which must not be null, and needs initChart to have
     * run. It builds the entries, rescales the axes and scrolls the view so the newest records
     * show at the right end.
     */
    public synchronized void setData(List<BloodPressureData> data, boolean isPulse) {
        int count = data.size();

        mData = data;

        mAvgValue[0] = 0;
        mAvgValue[1] = 0;
        mAvgValue[2] = 0;

        mWithPulse = isPulse;

        ArrayList<ArrayList<Entry>> entries = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            entries.add(new ArrayList<Entry>());
        }

        makeData(entries);

        makAvgLine();

        LineDataSet set2;

        LineDataSet[] sets;
        if (!mWithPulse) {
            sets = new LineDataSet[2];
        } else {
            sets = new LineDataSet[3];
        }

        if (getData() != null) {
            ((LineData) getData()).getDataSetCount();
        }

        // Resets the zoom, collapses the x range and clears the old values before the new data is
        // attached.
        if (getData() != null) {
            fitScreen();
            getXAxis().setAxisMinimum(0f);
            getXAxis().setAxisMaximum(0f);
            ((LineData) getData()).clearValues();
            notifyDataSetChanged();
        }

        // The blood pressure sets use a line width of zero and solid dots in the configured
        // colours, so only the points are visible.
        for (int i = 0; i < 2; i++) {
            sets[i] = set2 = new LineDataSet(entries.get(i), "");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(Color.WHITE);
            set2.setCircleColor(mColorSet[i]);
            set2.setLineWidth(0f);
            set2.setCircleRadius(5f);
            set2.setFillAlpha(65);
            set2.setFillColor(mColorSet[i]);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setDrawCircleHole(false);
            set2.setValueFormatter(mIntFormatter);
            set2.setDrawHighlightIndicators(false);

            mSets[i] = set2;
        }

        // The pulse set is always built and kept, but joins the displayed sets only when isPulse
        // is true.
        mSets[2] = new LineDataSet(entries.get(2), "");

        ((LineDataSet) mSets[2]).setAxisDependency(YAxis.AxisDependency.RIGHT);
        ((LineDataSet) mSets[2]).setColor(0xfffafafa);
        ((LineDataSet) mSets[2]).setCircleColor(mColorSet[2]);
        ((LineDataSet) mSets[2]).setLineWidth(0f);
        ((LineDataSet) mSets[2]).setCircleRadius(5f);
        ((LineDataSet) mSets[2]).setFillAlpha(65);
        ((LineDataSet) mSets[2]).setFillColor(mColorSet[2]);
        ((LineDataSet) mSets[2]).setHighLightColor(Color.rgb(244, 117, 117));
        ((LineDataSet) mSets[2]).setDrawCircleHole(true);
        ((LineDataSet) mSets[2]).setCircleHoleRadius(3.5f);
        ((LineDataSet) mSets[2]).setValueTextSize(14f);
        ((LineDataSet) mSets[2]).setValueTypeface(mSamsung600);
        ((LineDataSet) mSets[2]).setValueTextColor(0xff252525);
        ((LineDataSet) mSets[2]).setValueFormatter(mIntFormatter);
        ((LineDataSet) mSets[2]).setDrawHighlightIndicators(false);
        if (mWithPulse) {
            sets[2] = mSets[2];
        }

        // create a data object with the datasets
        LineData lineData = new LineData(sets);
        lineData.setValueTextColor(0xff252525);
        lineData.setValueTextSize(14f);
        lineData.setValueTypeface(mSamsung600);

        // set data
        setData(lineData);
        // maxShowCount limits the visible span, and moveViewToX(count) scrolls to the last
        // records.
        maxShowCount(mData);
        moveViewToX(count);

        // Half a unit of padding on each side keeps the first and last dots inside the axis; for
        // example, 6 records span -0.5 to 5.5.
        getXAxis().setAxisMinimum(((LineData) getData()).getXMin() - 0.5f);
        getXAxis().setAxisMaximum(((LineData) getData()).getXMax() + 0.5f);

        ((LineData) getData()).notifyDataChanged();
        notifyDataSetChanged();

        // Posted to the view's message queue so the visible range and the scroll are applied again
        // after any pending layout.
        post(new Runnable() {
            @Override
            public void run() {
                maxShowCount(data);
                moveViewToX(count);
            }
        });

        setCustomAccessibilityDescription();
    }

    /**
     * Sets the x-axis style and time labels, a zero left and 8 dp right viewport offset, and the
     * visible window. With more than 4 records the window shows 4.501 units, about four and a half
     * records, so the chart scrolls; otherwise the window is fixed at 4.
     */
    private void maxShowCount(List<BloodPressureData> dataList) {
        this.setViewPortOffsets(0f, getViewPortHandler().offsetTop(),
                com.github.mikephil.charting.utils.Utils.convertDpToPixel(8.0f),
                getViewPortHandler().offsetBottom());

        XAxis xAxis = getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setYOffset(-1f);
        xAxis.setTextColor(getResources().getColor(
                com.samsung.android.shealthmonitor.R.color.material_bp_history_chart_view_txt));
        xAxis.setTypeface(mSamsung600);
        xAxis.setValueFormatter(mTimeValueFormatter);

        if (dataList.size() > 4) {
            setVisibleXRangeMaximum(4.501f);
            setVisibleXRangeMinimum(4.501f);
        } else {
            setVisibleXRangeMaximum(4f);
            setVisibleXRangeMinimum(4f);
        }

        LOG.i("S HealthMonitor - SHealthMonitorLineChart", " offset left = " + getViewPortHandler().offsetLeft());

    }

    /**
     * Takes effect at the next label draw or spoken description; it does not redraw the chart by
     * itself.
     */
    public void setTimeFormatWithDay(boolean isTimeWithDay) {
        mTimeWithDay = isTimeWithDay;
    }

    /**
     * Returns the field array itself; later setData calls, and no-data rescaling in makAvgLine,
     * overwrite its values.
     */
    public float[] getAvgValue() {
        return mAvgValue;
    }

    /**
     * Builds spoken text for the records in view, newest first, each with its time, an optional
     * date and the measured values; a chart with no data says that no records are available.
     */
    private void setCustomAccessibilityDescription() {

        if (mData == null || mIsNoDataView) {
            setContentDescription(getResources().getString(R.string.base_tts_no_records_available));
            return;
        }

        // Small offsets trim edge points that are only partly visible. Scrolled to the end with 10
        // records, x runs from 4.999 to 9.5, so lastIndex = (int) 9.435 = 9, firstIndex = (int)
        // 5.184 = 5, and the loop speaks indices 9 down to 6.
        int lastIndex = (int) (getHighestVisibleX() - 0.065f);
        int firstIndex =
                getLowestVisibleX() + .185f < 0 ? -1
                        : (int) (getLowestVisibleX() + .185f);
        // When the visible range doesn't fit mData, the previous description is left in place.
        if (firstIndex + 1 > mData.size() || lastIndex > mData.size()) {
            return;
        }

        StringBuilder chartElementsString =
                new StringBuilder();
        Resources resources =
                getContext().getResources();
        for (int index = lastIndex; index >= firstIndex + 1; index--) {
            BloodPressureData data = mData.get(index);
            // skip entries without any measured value
            if (data.getDiastole() == -1 && data.getSystolic() == -1
                    && data.getHeartRate() == -1) {
                continue;
            }
            String text =
                    "";
            if (mTimeWithDay) {
                text +=
                        BaseDateUtils
                                .getTimeString(data.getStartTime(), data.getTimeOffset(), formatter)
                                + ","
                                + BaseDateUtils
                                .getTimeString(data.getStartTime(), data.getTimeOffset(),
                                        formatterWithDayForTts);

            } else {
                text +=
                        BaseDateUtils
                                .getTimeString(data.getStartTime(), data.getTimeOffset(), formatter);

            }
            // Each value is also passed as the plural quantity so that the resource picks the
            // matching wording.
            if (data.getSystolic() != -1) {
                text += ", " + resources.getQuantityString(
                        R.plurals.bp_tts_systolic_mercury, data.getSystolic(), data.getSystolic());
            }
            if (data.getDiastole() != -1) {
                text += ", " + resources.getQuantityString(
                        R.plurals.bp_tts_diastolic_mercury, data.getDiastole(), data.getDiastole());
            }
            // Pulse is spoken only while the pulse series is displayed.
            if (mWithPulse) {
                if (data.getHeartRate() != -1) {
                    text += ", " + resources.getQuantityString(
                            R.plurals.bp_tts_pulse_rate, data.getHeartRate(), data.getHeartRate());
                }
                text += "\n";
            } else {
                text += "\n";
            }
            chartElementsString.append(text);
        }

        // More than 4 records means some are off screen, so a hint to swipe is added.
        if (mData.size() > 4) {
            chartElementsString.append(resources.getString(R.string.bp_tts_sipe_left_right_more_data));
        }

        setContentDescription(chartElementsString);

    }

}
