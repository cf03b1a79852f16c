package com.samsung.android.shealthmonitor.ui.widget.tile.component

/**
 * topPaddingId is stored but not read by any code in this class; sizes are dimension resource ids, not
 * pixel values.
 */
class TileButtonProperty(val buttonTextProperty: TileTextProperty,
                         private val topPaddingId: Int,
                         val sideMarginId: Int,
                         val heightId: Int,
                         val widthId: Int,
                         val bgResourceProperty: ResourceProperty)
