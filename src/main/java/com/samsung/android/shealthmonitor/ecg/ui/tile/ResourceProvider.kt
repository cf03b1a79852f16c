/*
 * Shared drawable resources for both ECG tile views, each binding a string id to its drawable.
 */
package com.samsung.android.shealthmonitor.ecg.ui.tile

import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ui.widget.tile.component.ResourceProperty

object ResourceProvider {
    val iconResource =  ResourceProperty("ecg_top_icon", R.drawable.ecg_icon)
    val bottomButtonBgResource = ResourceProperty("tile_bottom_button_round_bg",
        R.drawable.widget_button_round_bg
    )
}
