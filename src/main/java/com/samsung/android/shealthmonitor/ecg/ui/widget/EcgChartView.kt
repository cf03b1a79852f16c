/*
 * Custom view. add appends a sample to a fixed 250-slot buffer, dropping the oldest when full, and
 * invalidates. Each onDraw rescales the stored samples between their own minimum and maximum.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Live trace of the measure screen: the last values added (five seconds of the 50 a second the
 * measurement gives), drawn left to right as one line scaled to their range.
 */
class EcgChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val values = FloatArray(250)
    private var count = 0
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xFF, 0x5A, 0x5A)
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    fun add(value: Float) {
        // When the buffer is full, everything shifts left by one so the newest value lands in the
        // last slot; at 250 values, the 251st pushes out the first.
        if (count == values.size) {
            System.arraycopy(values, 1, values, 0, values.size - 1)
            count--
        }
        values[count++] = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count < 2) return
        var min = values[0]
        var max = values[0]
        for (i in 0 until count) {
            min = minOf(min, values[i])
            max = maxOf(max, values[i])
        }
        // A flat trace, where max equals min, uses range 1 to avoid dividing by zero and is drawn
        // along the bottom edge.
        val range = if (max > min) max - min else 1f
        // The step comes from capacity, not count, so a partly filled buffer draws from the left
        // edge only as far as its last sample.
        val step = width.toFloat() / (values.size - 1)
        path.reset()
        for (i in 0 until count) {
            // Canvas y grows downward, so the minimum maps to the bottom edge and the maximum to
            // the top.
            val y = height - (values[i] - min) / range * height
            if (i == 0) path.moveTo(0f, y) else path.lineTo(i * step, y)
        }
        canvas.drawPath(path, paint)
    }
}
