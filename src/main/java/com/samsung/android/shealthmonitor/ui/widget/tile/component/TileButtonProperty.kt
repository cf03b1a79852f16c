package com.samsung.android.shealthmonitor.ui.widget.tile.component

/**
 * height is stored but not read by any code in this class; sizes are dimension resource ids, not
 * pixel values.
 */
class TileButtonProperty(val textProperty: TileTextProperty,
                         private val height: Int,
                         val horizonPadding: Int,
                         val verticalPadding: Int,
                         val buttonWidth: Int,
                         val resourceProperty: ResourceProperty)
