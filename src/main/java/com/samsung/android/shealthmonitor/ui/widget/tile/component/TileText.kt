/*
 * Renders a string resource as tile text inside a Box, taking alignment, height, padding, font
 * size, weight, colour and line limit from a TileTextProperty. toLayout builds the Box and its
 * accessibility semantics, then createText builds the inner Text element. Both read the same
 * textId, so the content description always matches the visible text. No image or other tile
 * resources are declared.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile.component

import android.content.Context
import androidx.wear.tiles.LayoutElementBuilders
import androidx.wear.tiles.ModifiersBuilders
import com.samsung.android.shealthmonitor.ui.widget.tile.TileComponent
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TileUtils

internal class TileText(
    private val context: Context,
    override val id: String,
    tileTextProperty: TileTextProperty
) : TileComponent {
    private val textProperty = tileTextProperty

    override fun toLayout(): LayoutElementBuilders.LayoutElement {
        LOG.d(TAG, "toLayout")
        return LayoutElementBuilders.Box.Builder()
            .setVerticalAlignment(textProperty.verticalAlignment)
            .setHorizontalAlignment(textProperty.horizontalAlignment)
            .addContent(createText())
            .setHeight(TileUtils.getDpProp(context, textProperty.heightId).value)
            .setModifiers(
                ModifiersBuilders.Modifiers.Builder().setSemantics(
                    ModifiersBuilders.Semantics.Builder()
                        .setContentDescription(context.getString(textProperty.textId))
                        .build()
                ).build()
            ).build()
    }

    private fun createText(): LayoutElementBuilders.Text {
        // One value from topPaddingId is applied to both start and end padding; no top padding is
        // set.
        val paddingValue = TileUtils.getDpProp(context, textProperty.topPaddingId).value
        return LayoutElementBuilders.Text.Builder()
            .setModifiers(
                ModifiersBuilders.Modifiers.Builder()
                    .setPadding(
                        ModifiersBuilders.Padding.Builder().setStart(paddingValue).setEnd(paddingValue).build()
                    )
                    .build()
            )
            .setText(context.getString(textProperty.textId))
            .setMaxLines(textProperty.maxLine)
            .setFontStyle(
                LayoutElementBuilders.FontStyle.Builder()
                    .setSize(
                        TileUtils.getSpProp(
                            context,
                            textProperty.sizeId,
                            textProperty.fontScaleValue
                        ).value
                    )
                    .setWeight(textProperty.fontWeight)
                    .setColor(
                        TileUtils.getColorProp(context, textProperty.colorId).argb
                    )
                    .build()
            ).build()
    }

    /**
     * Text needs no images, so the tile gets no resource entries from this component.
     */
    override val resources: List<Pair<String, Int>>
        get() = listOf()

    companion object {
        // The shared prefix groups this class's log lines with the rest of the app's tags.
        private val TAG = "SHWearMonitor-" + TileText::class.java.simpleName
    }
}
