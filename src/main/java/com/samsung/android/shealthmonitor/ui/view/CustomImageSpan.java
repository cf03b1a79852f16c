/*
 * Image span that centres its drawable on the middle of the text line instead of the baseline.
 * getSize widens the line's font metrics around the text centre to fit the drawable and reports
 * the drawable's width. draw translates the canvas to the same centred position before drawing.
 * getSize reads the drawable through a weakly held cache, while draw fetches it afresh each time.
 */
package com.samsung.android.shealthmonitor.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class CustomImageSpan extends ImageSpan {

    /**
     * Held weakly so the cache never keeps the drawable alive; getCachedDrawable fetches it again
     * once it is cleared.
     */
    @Nullable
    private WeakReference<Drawable> mDrawableRef;

    public CustomImageSpan(@NonNull Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        Drawable b = getDrawable();
        canvas.save();

        // center the drawable vertically on the text line
        Paint.FontMetricsInt fmIt = paint.getFontMetricsInt();
        int transY = fmIt.descent;
        // Example: baseline y 100, ascent -20, descent 5 and a drawable 30 high give 100 + 5 -
        // 25/2 - 15 = 78. The drawable spans 78 to 108 around the text's middle at about 92.
        canvas.translate(x, y + transY - (fmIt.descent - fmIt.ascent) / 2
                - (b.getBounds().bottom - b.getBounds().top) / 2);

        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {

        Drawable b = getCachedDrawable();
        Rect rect = b.getBounds();
        // fm is null when only the width is wanted. Example: ascent -20, descent 5 give fontHeight
        // 25 and centerY -8; a drawable 30 high then sets ascent/top -23 and descent/bottom 7.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The bounds' right edge is the span width, which equals the drawable's width when its
        // left bound is 0.
        return rect.right;
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

}
