// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a line chart and the ranges they span. */
public class LineData {
    private final List<ILineDataSet> mDataSets;
    private float mXMin;
    private float mXMax;
    private final float[] mYMin = new float[2];
    private final float[] mYMax = new float[2];

    public LineData(ILineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    /** The live list: sets added or removed here are drawn after notifyDataChanged. */
    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** Recomputes the ranges from the sets and their entries. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        Arrays.fill(mYMin, Float.MAX_VALUE);
        Arrays.fill(mYMax, -Float.MAX_VALUE);
        for (ILineDataSet set : mDataSets) {
            set.calcMinMax();
            if (set.getEntries().isEmpty()) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            int axis = set.getAxisDependency().ordinal();
            mYMin[axis] = Math.min(mYMin[axis], set.getYMin());
            mYMax[axis] = Math.max(mYMax[axis], set.getYMax());
        }
    }

    /** Removes every data set. */
    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    /** The lowest y of the sets drawn against this axis (Float.MAX_VALUE when there are none). */
    public float getYMin(YAxis.AxisDependency axis) {
        // With no sets on the asked axis, this stub gives Float.MAX_VALUE, while the library
        // returns the other axis's value instead.
        return mYMin[axis.ordinal()];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return mYMax[axis.ordinal()];
    }

    public void setValueTextColor(int color) {
        for (ILineDataSet set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    /** Value text size in dp for every set. */
    public void setValueTextSize(float sizeDp) {
        for (ILineDataSet set : mDataSets) {
            set.setValueTextSize(sizeDp);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (ILineDataSet set : mDataSets) {
            set.setValueTypeface(typeface);
        }
    }
}
