/*
 * Enlarges a button's touch area by installing a TouchDelegate on its parent, whose hit rectangle
 * is the button's own extended by dp amounts. The work is posted to the parent so the hit rect is
 * read after layout. Each call replaces the parent's existing delegate, so only the last button
 * handled per parent keeps an enlarged area.
 */
package com.samsung.android.shealthmonitor.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.Button
import com.samsung.android.shealthmonitor.helper.ContextHolder

object TouchUtil {
    //expand touch for buttons to bottom
    fun bottomButtonTouchExpand(button: Button) {
        // The parent must be a View; the cast throws otherwise.
        val parent = button.parent as View
        parent.post {
            val rect = Rect()
            button.getHitRect(rect)
            // Only the bottom edge grows, by 12 dp converted through Utils.convertDpToPx and
            // truncated to an int.
            rect.bottom += Utils.convertDpToPx(ContextHolder.getContext(), 12f).toInt()
            val touchDelegate = TouchDelegate(rect, button)
            parent.touchDelegate = touchDelegate
        }
    }

    //expand touch for buttons has containers
    fun containedBottomButtonTouchExpand(button: Button) {
        val parent = button.parent as View
        parent.post {
            val rect = Rect()
            button.getHitRect(rect)
            // Top and bottom each grow by 6 dp, 12 dp in total.
            rect.top -= Utils.convertDpToPx(ContextHolder.getContext(), 6f).toInt()
            rect.bottom += Utils.convertDpToPx(ContextHolder.getContext(), 6f).toInt()
            val touchDelegate = TouchDelegate(rect, button)
            parent.touchDelegate = touchDelegate
        }
    }

    //expand touch area of buttons
    fun buttonTouchExpand(button: Button?, expandTopDp: Float, expandBottomDp: Float) {
        // A null button is ignored, and the expansion amounts are used exactly as given.
        if (button != null) {
            val parent = button.parent as View
            parent.post {
                val rect = Rect()
                button.getHitRect(rect)
                rect.top -= Utils.convertDpToPx(ContextHolder.getContext(), expandTopDp).toInt()
                rect.bottom += Utils.convertDpToPx(ContextHolder.getContext(), expandBottomDp).toInt()
                parent.touchDelegate = TouchDelegate(rect, button)
            }
        }
    }
}
