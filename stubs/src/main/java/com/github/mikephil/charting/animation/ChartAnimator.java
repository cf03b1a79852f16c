// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** How much of the data is shown while the chart animates in: phaseX goes from 0 to 1. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    private float mPhaseX = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        // Zero or negative durations show all data at once and skip the listener, while the
        // library runs its animator regardless.
        if (durationMillis <= 0) {
            mPhaseX = 1f;
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            mListener.onAnimationUpdate(a);
        });
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }
}
