/*
 * Contract for one tile element: a layout, a click id with an optional handler, and the image
 * resources that layout names.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile

import androidx.wear.tiles.LayoutElementBuilders

interface TileComponent {
    val id: String

    fun toLayout(): LayoutElementBuilders.LayoutElement

    fun onClicked() {}

    val resources: List<Pair<String, Int>>
}
