/*
 * Pairs a width dimension resource id with a ResourceProperty to describe a tile image.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile.component

data class TileImageProperty(
    val widthId: Int,
    val property: ResourceProperty
)
