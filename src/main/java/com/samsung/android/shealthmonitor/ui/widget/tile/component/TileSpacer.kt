/*
 * Builds a vertical spacer element for a tile layout from a dimension resource, and declares no
 * tile resources of its own.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile.component

import android.content.Context
import androidx.wear.tiles.LayoutElementBuilders
import com.samsung.android.shealthmonitor.ui.widget.tile.TileComponent
import com.samsung.android.shealthmonitor.util.TileUtils

internal class TileSpacer(
    private val context: Context,
    override val id: String,
    private val widthId: Int
) : TileComponent {
    override fun toLayout(): LayoutElementBuilders.LayoutElement {
        // widthId is applied as the height; getDpProp divides the resource's pixel size by screen
        // density to get dp.
        val height = TileUtils.getDpProp(context, widthId).value
        return LayoutElementBuilders.Spacer.Builder().setHeight(height).build()
    }

    override val resources: List<Pair<String, Int>>
        get() = emptyList()
}
