/*
 * Shrinks each laid-out row along a circle by its distance from the list's vertical middle, so the
 * middle row is full size and edge rows approach zero.
 */
package com.samsung.android.shealthmonitor.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.widget.WearableLinearLayoutManager
import kotlin.math.abs
import kotlin.math.sqrt

class CustomScrollingLayoutCallback : WearableLinearLayoutManager.LayoutCallback() {
    /**
     * 각 Item의 currentCenterOffset 과 RecyclerView 의 Center 에 대한 비율을 구해
     * scaling 을 계산
    */
    override fun onLayoutFinished(child: View, parent: RecyclerView) {
        val currentCenterOffset = (child.height / 2f / parent.height) + (child.y / parent.height)
        // The cap keeps 1-4r² non-negative; e.g. a 100px row at y=0 in a 400px list gives offset
        // 0.125, ratio 0.375, scale √0.4375 ≈ 0.66.
        val ratio = (abs(0.5f - currentCenterOffset)).toDouble().coerceAtMost(0.5)
        val scaling = sqrt(1.0-4.0*ratio*ratio).toFloat()
        child.scaleX = scaling
        child.scaleY = scaling
    }
}
