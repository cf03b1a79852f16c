/*
 * Tall images are shown as horizontal strips. setImage opens a decoder on a fresh single-thread
 * executor and posts the result back to the main thread. The executor's identity works as a token:
 * any posted result whose executor is no longer mExecutor belongs to an older image and is
 * dropped. onDraw works out the scale, strip height and sample size from the view width, draws the
 * strips it has, queues decodes for missing ones and evicts distant ones. Drags, flings and rotary
 * input all end in the clamping scrollTo, and reset runs whenever the image changes or the view is
 * detached.
 */
package com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder.DecoderFactory;
import com.samsung.android.shealthmonitor.ui.pdflibrary.scalelistview.decoder.ImageRegionDecoder;
import com.samsung.android.shealthmonitor.util.LOG;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a tall image, such as the pages of a document one below the other, fitted to the view's
 * width and scrolled vertically (touch drag, fling or rotary input). The image is never decoded
 * whole: an ImageRegionDecoder made by the region decoder factory decodes one screen-high strip at
 * a time, subsampled to about the view's resolution, on a background thread. Only the strips
 * around the visible part are kept.
 */
public class SubsamplingScaleImageView extends View {
    private static final String TAG = "S HealthMonitor - SubsamplingScaleImageView";

    /**
     * Told when the image size is known (loaded) or when opening the image or decoding a strip of
     * it fails. Called on the main thread.
     */
    public interface OnImageEventListener {
        /**
         * Posted only while this image is still current, once mSWidth and mSHeight are set.
         */
        void onImageLoaded();

        /**
         * Also reached when no region decoder factory was set, because make() then throws inside
         * the caught block.
         */
        void onImageLoadError(Exception e);

        /**
         * After a failure the strip stays in mPendingTiles, so it is not asked for again until
         * clearTiles runs.
         */
        void onTileLoadError(Exception e);
    }

    /**
     * Background results come back through this handler, so every field below is read and written
     * on the main thread only.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Keyed by strip index; the view owns these bitmaps and recycles them when they are evicted or
     * cleared.
     */
    private final SparseArray<Bitmap> mTiles = new SparseArray<>();
    /**
     * Strip indices that are queued or have failed; this stops one strip being requested on every
     * frame.
     */
    private final SparseArray<Boolean> mPendingTiles = new SparseArray<>();
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * One thread per image, so its decoder is only ever used by one thread.
     */
    private ExecutorService mExecutor;
    private DecoderFactory<? extends ImageRegionDecoder> mRegionDecoderFactory;
    private ImageRegionDecoder mDecoder;
    private OnImageEventListener mOnImageEventListener;
    private Uri mUri;
    /**
     * Source size in pixels; it stays 0 until onDecoderReady, which keeps isReady false.
     */
    private int mSWidth;
    private int mSHeight;
    /**
     * Source pixels in one strip; fixed when the first strip is asked for at the current width.
     */
    private int mTileSourceHeight;
    /**
     * Always a power of two, passed to decodeRegion.
     */
    private int mSampleSize;
    /**
     * The view width the strips were sized for; 0 forces onDraw to recompute.
     */
    private int mTileViewWidth;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so the finger takes over; returning true lets the detector
                // see the rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // scrollBy goes through the overridden scrollTo, so dragging past either end is
                // clamped.
                scrollBy(0, Math.round(distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated so that an upward fling (negative velocityY) raises
                // scrollY; the range is 0 to getMaxScrollY.
                mScroller.fling(0, getScrollY(), 0, Math.round(-velocityY), 0, 0, 0, getMaxScrollY());
                // Makes the next frame call computeScroll, which advances the fling.
                postInvalidateOnAnimation();
                return true;
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
        setVerticalScrollBarEnabled(true);
    }

    public final void setRegionDecoderFactory(DecoderFactory<? extends ImageRegionDecoder> regionDecoderFactory) {
        mRegionDecoderFactory = regionDecoderFactory;
    }

    public void setOnImageEventListener(OnImageEventListener onImageEventListener) {
        mOnImageEventListener = onImageEventListener;
    }

    /**
     * Opens the image at the uri with a decoder from the region decoder factory. The size is read
     * on the background thread; onImageLoaded follows on the main thread.
     */
    public final void setImage(Uri uri) {
        // reset shuts down the previous executor, which turns all of its still-pending posts
        // stale.
        reset();
        mUri = uri;
        // Captured now, so a later setRegionDecoderFactory call does not affect this load.
        final DecoderFactory<? extends ImageRegionDecoder> factory = mRegionDecoderFactory;
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        mExecutor = executor;
        final Context context = getContext();
        executor.execute(() -> {
            try {
                ImageRegionDecoder decoder = factory.make();
                Point size = decoder.init(context, uri);
                mHandler.post(() -> onDecoderReady(executor, decoder, size));
            } catch (Exception e) {
                LOG.e(TAG, "setImage(), failed to open " + uri + ": " + e);
                mHandler.post(() -> {
                    // Errors from an image that has since been replaced are ignored.
                    if (executor == mExecutor && mOnImageEventListener != null) {
                        mOnImageEventListener.onImageLoadError(e);
                    }
                });
            }
        });
    }

    private void onDecoderReady(ExecutorService executor, ImageRegionDecoder decoder, Point size) {
        if (executor != mExecutor) {
            // Another image was set meanwhile; this decoder's thread has nothing else to do.
            decoder.recycle();
            return;
        }
        mDecoder = decoder;
        mSWidth = size.x;
        mSHeight = size.y;
        LOG.d(TAG, "onDecoderReady() " + mSWidth + "x" + mSHeight);
        if (mOnImageEventListener != null) {
            mOnImageEventListener.onImageLoaded();
        }
        // The scrollbar range comes from computeVerticalScrollRange, which is only valid once the
        // size is known.
        awakenScrollBars();
        invalidate();
    }

    public final boolean isReady() {
        return mDecoder != null && mSWidth > 0 && mSHeight > 0;
    }

    public final int getSWidth() {
        return mSWidth;
    }

    public final int getSHeight() {
        return mSHeight;
    }

    public final Uri getUri() {
        return mUri;
    }

    /**
     * Frees the decoder and the decoded strips; the view shows nothing until setImage is called
     * again.
     */
    public void recycle() {
        reset();
    }

    private void reset() {
        if (mExecutor != null) {
            final ImageRegionDecoder decoder = mDecoder;
            if (decoder != null) {
                // The recycle is queued behind any decodes already waiting, so the decoder is not
                // freed in the middle of one; their results are dropped as stale.
                mExecutor.execute(decoder::recycle);
            }
            // shutdown lets queued tasks finish but rejects new ones; requestTile checks mExecutor
            // for null first.
            mExecutor.shutdown();
            mExecutor = null;
        }
        mDecoder = null;
        mUri = null;
        mSWidth = 0;
        mSHeight = 0;
        clearTiles();
        // With mSHeight at 0 the maximum scroll is 0, so this always returns to the top.
        scrollTo(0, 0);
    }

    private void clearTiles() {
        for (int i = 0; i < mTiles.size(); i++) {
            mTiles.valueAt(i).recycle();
        }
        mTiles.clear();
        mPendingTiles.clear();
        // Zeroing these makes the next onDraw rebuild the strip geometry.
        mTileSourceHeight = 0;
        mTileViewWidth = 0;
    }

    private float getScale() {
        // The image is fitted to the width; for example, a 1240-pixel-wide source in a 450-pixel
        // view gives a scale of about 0.3629.
        return mSWidth == 0 ? 0f : getWidth() / (float) mSWidth;
    }

    private int getMaxScrollY() {
        // Continuing the example, a 3508-pixel-high source scales to 1273 view pixels; with a
        // 450-pixel view height the maximum scroll is 823.
        return Math.max(0, Math.round(mSHeight * getScale()) - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = getScale();
        // Only a width change rebuilds the strips; strips decoded for the old width are cleared.
        if (mTileViewWidth != getWidth()) {
            clearTiles();
            mTileViewWidth = getWidth();
            // One strip covers one view height of source; in the example, 450 / 0.3629 rounded up
            // gives 1241.
            mTileSourceHeight = Math.max(1, (int) Math.ceil(getHeight() / scale));
            int sampleSize = 1;
            // Doubles while half the resolution would still cover the view: 0.3629 leads to a
            // sample of 2 (decoded 620 wide), because 4 would give 310, below 450.
            while (scale * sampleSize * 2 <= 1f) {
                sampleSize *= 2;
            }
            mSampleSize = sampleSize;
        }
        int top = getScrollY();
        // For example, scrollY 900 gives 900 / 0.3629, about 2480 source pixels, which is strip 1.
        int first = (int) (top / scale) / mTileSourceHeight;
        // Clamped to the last strip of the image; in the example (3508 − 1) / 1241 = 2.
        int last = Math.min((int) ((top + getHeight()) / scale) / mTileSourceHeight,
                (mSHeight - 1) / mTileSourceHeight);
        for (int index = first; index <= last; index++) {
            Bitmap tile = mTiles.get(index);
            if (tile == null) {
                // The strip's area stays blank until its decode arrives and invalidates the view.
                requestTile(index);
                continue;
            }
            Rect sRect = getTileSourceRect(index);
            // These are content coordinates; View.draw has already translated the canvas by the
            // scroll offset.
            RectF dst = new RectF(0, sRect.top * scale, sRect.right * scale, sRect.bottom * scale);
            // A null source rect stretches the whole subsampled bitmap over the strip's area,
            // making up for the sample size.
            canvas.drawBitmap(tile, null, dst, mBitmapPaint);
        }
        // Strips more than one away from the visible ones are dropped.
        for (int i = mTiles.size() - 1; i >= 0; i--) {
            int index = mTiles.keyAt(i);
            if (index < first - 1 || index > last + 1) {
                mTiles.valueAt(i).recycle();
                mTiles.removeAt(i);
            }
        }
    }

    private Rect getTileSourceRect(int index) {
        int top = index * mTileSourceHeight;
        // The last strip may be shorter than mTileSourceHeight.
        return new Rect(0, top, mSWidth, Math.min(mSHeight, top + mTileSourceHeight));
    }

    private void requestTile(int index) {
        if (mPendingTiles.get(index) != null || mExecutor == null) {
            return;
        }
        mPendingTiles.put(index, Boolean.TRUE);
        // Snapshot of the main-thread state; those fields can change before the background task
        // runs.
        final ExecutorService executor = mExecutor;
        final ImageRegionDecoder decoder = mDecoder;
        final Rect sRect = getTileSourceRect(index);
        final int sampleSize = mSampleSize;
        final int tileViewWidth = mTileViewWidth;
        executor.execute(() -> {
            try {
                Bitmap bitmap = decoder.decodeRegion(sRect, sampleSize);
                if (bitmap == null) {
                    throw new IllegalStateException("no bitmap for " + sRect);
                }
                mHandler.post(() -> {
                    // Drops the bitmap if the image or the width changed after the request, since
                    // it was cut for the old geometry.
                    if (executor != mExecutor || tileViewWidth != mTileViewWidth) {
                        bitmap.recycle();
                        return;
                    }
                    mPendingTiles.remove(index);
                    mTiles.put(index, bitmap);
                    invalidate();
                });
            } catch (Exception e) {
                LOG.e(TAG, "decodeRegion() failed: " + e);
                mHandler.post(() -> {
                    if (executor == mExecutor && mOnImageEventListener != null) {
                        mOnImageEventListener.onTileLoadError(e);
                    }
                });
            }
        });
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is ignored, and y is kept between 0 and getMaxScrollY.
        super.scrollTo(0, Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the size is known, touches get the default view handling.
        if (!isReady()) {
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * The watch's rotary crown or bezel scrolls the pages.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (isReady() && event.getAction() == MotionEvent.ACTION_SCROLL
                && event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            // The scroll axis value is negated and turned into pixels with the platform's vertical
            // scroll factor.
            float delta = -event.getAxisValue(MotionEvent.AXIS_SCROLL)
                    * ViewConfiguration.get(getContext()).getScaledVerticalScrollFactor();
            scrollBy(0, Math.round(delta));
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    protected int computeVerticalScrollRange() {
        // The scaled image height; together with the default extent (the view height) this sizes
        // the scrollbar thumb.
        return isReady() ? Math.round(mSHeight * getScale()) : super.computeVerticalScrollRange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the decoder and the strips once the view leaves its window.
        reset();
    }
}
