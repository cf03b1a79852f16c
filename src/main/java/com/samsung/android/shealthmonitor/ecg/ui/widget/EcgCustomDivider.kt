/*
 * Reserves a gap under each child in getItemOffsets and fills that gap with a rectangle in onDraw,
 * so the line is drawn in space the layout already left free.
 */
package com.samsung.android.shealthmonitor.ecg.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Line of the given height and colour below each item of a list but the last, inset by padding
 * on both sides.
 */
class EcgCustomDivider(private val height: Float, private val padding: Float, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // toInt truncates, so a height of 2.7 reserves 2 pixels while onDraw paints 2.7.
        outRect.bottom = height.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops one child short, so zero or one attached child draws nothing, though every child
        // still gets its reserved gap.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            c.drawRect(parent.paddingLeft + padding, child.bottom.toFloat(),
                parent.width - parent.paddingRight - padding, child.bottom + height, paint)
        }
    }
}
