/*
 * Holds the icon and bottom-button background resource properties that all three BP tile views
 * share.
 */
package com.samsung.android.shealthmonitor.bp.ui.tile

import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.ui.widget.tile.component.ResourceProperty

object ResourceProvider {
    val iconResource = ResourceProperty("bp_top_icon", R.drawable.bp_icon)

    val bottomButtonBgResource = ResourceProperty("tile_bottom_button_round_bg", R.drawable.widget_button_round_bg)
}
