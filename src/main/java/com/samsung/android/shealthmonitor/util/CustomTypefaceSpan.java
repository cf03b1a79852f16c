package com.samsung.android.shealthmonitor.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws its text with a given Typeface (for example a font resource) instead
 * of a family name. A null typeface leaves the family behaviour of TypefaceSpan.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface mTypeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        mTypeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (mTypeface == null) {
            super.updateDrawState(ds);
        } else {
            applyTypeface(ds, mTypeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (mTypeface == null) {
            super.updateMeasureState(paint);
        } else {
            applyTypeface(paint, mTypeface);
        }
    }

    /**
     * Keeps the bold or italic style the text already had by faking what the new typeface lacks.
     */
    private static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
