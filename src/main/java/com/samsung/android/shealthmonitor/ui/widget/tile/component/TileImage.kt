/*
 * Renders a square tile image sized from the property's widthId, and exposes its drawable through
 * resources under the same resource id that the layout uses.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile.component

import android.content.Context
import androidx.wear.tiles.LayoutElementBuilders
import com.samsung.android.shealthmonitor.ui.widget.tile.TileComponent
import com.samsung.android.shealthmonitor.util.TileUtils

class TileImage(private val context: Context,
                override val id: String,
                private var property: TileImageProperty) : TileComponent {
    override fun toLayout(): LayoutElementBuilders.LayoutElement {

        // widthId sizes both dimensions; no height resource is read.
        val iconSize = TileUtils.getDpProp(context, property.widthId)

        return LayoutElementBuilders.Image.Builder()
            .setResourceId(property.property.resourceId)
            .setHeight(iconSize.value)
            .setWidth(iconSize.value)
            .build()
    }

    override val resources: List<Pair<String, Int>>
        get() = listOf(Pair(property.property.resourceId, property.property.iconDrawable))
}
