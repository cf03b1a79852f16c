package com.samsung.android.shealthmonitor.ui.widget.tile.component

/**
 * Defaults give weight 400, a scale factor of 1, up to three lines, and alignment value 2 on both
 * axes; a heightId or topPaddingId of 0 is still passed on as a dimension resource id.
 */
class TileTextProperty(
    val textId: Int,
    val sizeId: Int,
    val colorId: Int,
    val topPaddingId: Int = 0,
    val fontWeight: Int = 400,
    val heightId: Int = 0,
    val fontScaleValue: Float = 1f,
    val verticalAlignment: Int = 2,
    val horizontalAlignment: Int = 2,
    val maxLine: Int = 3
)
