/*
 * Draws a scrolling photoplethysmography-style waveform as a buffer of line segments.
 * onSizeChanged derives the scale factors, then stop and start rebuild the buffer with a flat
 * baseline and post a Choreographer frame callback. Each frame turns elapsed time into a leftward
 * pixel offset, mGap, and requests a redraw through a main-looper handler. add feeds raw samples:
 * the first 100 only fill a peak window and add baseline points, and later samples are scaled by
 * the window peak and appended through process. onDraw first grows a flat line across the width,
 * then, after setSensorBufferReady, draws the buffer shifted by mGap.
 */
package com.samsung.android.shealthmonitor.bp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.samsung.android.shealthmonitor.bp.R;
import com.samsung.android.shealthmonitor.util.Utils;

public class BpPpgView extends View {
    private static final String TAG = BpPpgView.class.getSimpleName();
    /**
     * Milliseconds a point takes to cross the drawable width; getGap converts nanoseconds to
     * milliseconds before applying the per-millisecond scale.
     */
    private int mScreenTime = 2400;
    /**
     * 240 slots; mDesc holds four floats per segment (x0, y0, x1, y1) as drawLines expects, so 960
     * floats.
     */
    private int mPointSize = mScreenTime / 10;
    private boolean mWindowInit = false;
    /**
     * Starts at -1 so the pre-increment in add writes slot 0 first.
     */
    private int mWindowIndex = -1;
    private float[] mDesc = null;
    private float[] mWindow;
    private float mWidthTimeGap = 0f;
    private float mYAmp = 0f;
    private float mHalfHeight;
    private float mWidthDpGap;
    private long mStartTime = 0;
    private int mDescIndex;
    /**
     * 100 acts as an "unset" marker that add replaces with the baseline height on the first scaled
     * sample.
     */
    private float mPrevValue = 100;
    /**
     * Unshifted x where the next appended segment begins; process only moves it forward.
     */
    private double mAxis = -1;
    /**
     * Stays -1 until the view is measured; add skips process while it is not positive.
     */
    private int mWidth = -1;
    private float mGap = 0f;
    private float mFirstXPos = 0f;
    private boolean mIsSensorBufferReady = false;

    private Choreographer mChoreographer;
    private Paint mPathPaint;
    private Choreographer.FrameCallback mFrameCallback;
    /**
     * Frame callbacks send a message here and the handler calls postInvalidate; the message code
     * is not inspected.
     */
    private Handler mHandler = new Handler(getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            postInvalidate();
        }
    };

    public BpPpgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint = new Paint();
        mPathPaint.setStrokeWidth(Utils.convertDpToPx(context, 5f));
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setColor(ContextCompat.getColor(context, R.color.bp_primary));
        mPathPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mChoreographer = Choreographer.getInstance();
    }

    private double getGap() {
        return getGap(System.nanoTime());
    }

    private double getGap(long time) {
        // The result is negative and grows in magnitude over time, e.g. width 392 gives 392/2400 ≈
        // 0.163 px/ms, so after one second the gap is about -163 px.
        return (mStartTime - time) * mWidthTimeGap / 1e6;
    }

    public void stop() {
        if (mFrameCallback != null) {
            mChoreographer.removeFrameCallback(mFrameCallback);
        }
    }

    public Choreographer.FrameCallback getFrameCallback() {
        return frameTimeNanos -> {
            mGap = (float) getGap(frameTimeNanos);
            // On-screen x of the current segment's end after shifting by the gap.
            float currentMovementPos = mDesc[mDescIndex + 2] + mGap;
            int currentClipWidth = mWidth + 4;
            // If that point would pass four pixels beyond the width, the gap is reduced by the
            // overshoot so the newest data stays at the right edge.
            if (currentMovementPos > currentClipWidth) {
                float backward = currentMovementPos - currentClipWidth;
                mGap -= backward;
            }
            mHandler.sendEmptyMessage(1000);
            // Reposts itself every frame until stop removes it.
            mChoreographer.postFrameCallback(mFrameCallback);
        };
    }

    public void start() {
        // Every start discards earlier waveform data and restarts timing from now.
        mDesc = new float[mPointSize * 4];
        mDescIndex = 0;
        mWindow = new float[100];
        mPrevValue = 100;
        mWindowInit = false;
        mWindowIndex = -1;
        mStartTime = System.nanoTime();
        double x = -1;
        mAxis = x;

        // Each pass writes flat segments 1.8 px long at mHalfHeight through getIndex, moving x by
        // 5.4 px and the index by one segment; it stops once x passes mWidth.
        while (mDescIndex <= mDesc.length) {
            double x2 = x;
            for (int i = 0; ++i < 4; ) {
                mDesc[getIndex(mDescIndex + (i * 4))] = (float) x2;
                mDesc[getIndex(mDescIndex + (i * 4) + 1)] =
                        mHalfHeight;
                x2 += 1.8f;
                mDesc[getIndex(mDescIndex + (i * 4) + 2)] = (float) x2;
                mDesc[getIndex(mDescIndex + (i * 4) + 3)] =
                        mHalfHeight;
            }
            x = x2;
            mAxis = x;
            mDescIndex += 4;
            if (x > mWidth) {
                break;
            }
        }
        mFrameCallback = getFrameCallback();
        mChoreographer.postFrameCallback(mFrameCallback);
    }

    private void process(float newPos) {
        // Since the gap is negative, mWidth minus the gap is the unshifted x that lands at the
        // right edge after translation.
        double newAxis = mWidth - getGap();
        if (mAxis < newAxis) {
            mAxis = newAxis;
        }

        // Writes go to a copy, which replaces mDesc only at the end of the method.
        float[] newDesc = mDesc.clone();
        // Moves the end of the previous segment to the new start so the line stays joined, unless
        // that slot is still empty.
        if (newDesc[getIndex(mDescIndex - 2)] != 0) {
            newDesc[getIndex(mDescIndex - 2)] = (float) mAxis;
        }

        // Four sub-segments, each a quarter of mWidthDpGap wide (about 0.41 px for width 392): the
        // first ramps from the previous value to newPos and the rest stay at newPos.
        for (int i = -1; ++i < 4; ) {
            newDesc[getIndex(mDescIndex + (i * 4))] = (float) mAxis;
            newDesc[getIndex(mDescIndex + (i * 4) + 1)] =
                    mPrevValue;

            mAxis += mWidthDpGap / 4;
            newDesc[getIndex(mDescIndex + (i * 4) + 2)] = (float) mAxis;
            newDesc[getIndex(mDescIndex + (i * 4) + 3)] = (mPrevValue = newPos);
        }
        mDescIndex += 4;
        // Wraps by one segment short of the length, e.g. index 956 on a 960-float buffer becomes
        // 0.
        if (mDescIndex >= mDesc.length - 4) {
            mDescIndex -= mDesc.length - 4;
        }
        mDesc = newDesc;
    }

    // Wraps an index around the bounds of mDesc.
    private int getIndex(int index) {
        // Only corrects by one buffer length, e.g. 962 becomes 2 for length 960, so callers stay
        // within one length of the bounds.
        if (index >= mDesc.length) {
            return index - mDesc.length;
        } else if (index < 0) {
            return index + mDesc.length;
        }
        return index;
    }

    /**
     * add is wave data method.
     * @param data is raw data.
     */
    public void add(float data) {
        // The window is a ring of 100 slots; after slot 99 the next sample goes to slot 0.
        if (mWindowIndex >= 99) {
            mWindowIndex = -1;
        }

        // mWindow is null until start has run.
        if (mWindow == null) {
            return;
        }
        // Absolute values are stored so yMax is a magnitude; the signed sample is used for the
        // plotted value below.
        mWindow[++mWindowIndex] = Math.abs(data);

        if (!mWindowInit ) {
            // mYAmp is 0 until onSizeChanged has run, so early samples only fill the window.
            if (mYAmp == 0) {
                return;
            }

            if (mPrevValue == 100f) {
                // mYAmp times 100 equals h/2, the same height as the baseline drawn by start.
                mPrevValue = mYAmp * 100f;
            }

            // Don't process until The layout for the wave is created.
            if (mWidth > 0) {
                process(mYAmp * 100f);
            }

            // The window is initialized once its last slot has been filled.
            if (mWindowIndex == 99) {
                mWindowInit = true;
            }
        } else {
            // yMax means a high peak point of mWindow.
            float yMax = 0;
            // Peak magnitude over the whole window; it is recomputed on every sample, so it
            // follows the latest 100 values.
            for (int i = -1; ++i < 100; ) {
                if (mWindow[i] > yMax) {
                    yMax = mWindow[i];
                }
            }

            // Scale the point by the window peak around the base line.
            float result = (data * 90f / yMax + 100f) * mYAmp;

            // Do not start process for changing size until view becomes changed.
            if (mWidth > 0) {
                process(result);
            }
        }
    }

    public void setSensorBufferReady() {
        mIsSensorBufferReady = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stops the old frame callback before start posts a new one, so two callbacks never run at
        // once.
        stop();
        // For w=400: mWidth=392, mWidthDpGap=392/240≈1.63, and mYAmp=h/200 maps the 0–200 value
        // range to the full height.
        mWidth = w - 8;
        mHalfHeight = h / 2f;
        mWidthTimeGap = (float) mWidth / mScreenTime;
        mWidthDpGap = (float) mWidth / mPointSize;
        mYAmp = (float) h / 200;
        start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDesc == null || mPathPaint == null) {
            return;
        }

        int p = canvas.save();
        // mFirstXPos grows by 1.8 px per draw until it passes mWidth, after which the real buffer
        // is drawn.
        if (mFirstXPos <= mWidth) {
            // This is initial wave.
            mFirstXPos += 1.8f;
            canvas.drawLine(0, mHalfHeight, mFirstXPos, mHalfHeight, mPathPaint);
        } else if (mIsSensorBufferReady) {
            // This is real wave.
            if (mDesc[mDescIndex + 3] > 0) {
                canvas.translate(mGap, 0);
                canvas.drawLines(mDesc, mPathPaint);
            }
        }
        canvas.restoreToCount(p);
    }
}
