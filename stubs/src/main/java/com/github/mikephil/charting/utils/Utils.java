// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only what the
// project's SHealthMonitorLineChart, SHealthMonitorMultiLineRenderer and SHealthMonitorHistoryActivity
// call, written from those callers; a plain line chart that draws its data.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    /** dp to pixels at the display density (no view needed, so it works in static initialisers). */
    public static float convertDpToPixel(float dp) {
        // Unlike MPAndroidChart, which returns dp unchanged until Utils.init has been called, this
        // stub always scales by the system display density.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Draws one line of text so that the point of its box given by anchor (0..1 of its width and
     * height) lies at (x, y), turned by angleDegrees around that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
            MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = fm.descent - fm.ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        c.save();
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees, x, y);
        }
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - fm.ascent, paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
