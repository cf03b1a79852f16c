/*
 * Builds a clickable tile button from a TileButtonProperty whose sizes, colours and text are
 * resource ids, resolved through TileUtils on each toLayout call. The layout stacks a background
 * image, a fixed-height spacer and a single-line label in one box. That box sits inside an outer
 * box of touch height, which carries this component's id as its click id. BaseTileView.onClicked
 * matches that id and calls onClicked here, which runs the listener given to setOnClickListener.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile.component

import android.content.Context
import androidx.wear.tiles.ActionBuilders
import androidx.wear.tiles.DimensionBuilders
import androidx.wear.tiles.LayoutElementBuilders
import androidx.wear.tiles.ModifiersBuilders
import com.samsung.android.shealthmonitor.base.R
import com.samsung.android.shealthmonitor.ui.widget.tile.TileComponent
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TileUtils

class TileButton(private val context: Context,
                 override val id: String,
                 property: TileButtonProperty) : TileComponent {
    private val buttonProp = property
    private var clickListener: (() -> Unit)? = null

    override fun toLayout(): LayoutElementBuilders.LayoutElement {
        // sideMarginId pads the label's start and end, and heightId is used as its top and bottom
        // padding.
        val horizonPadding = TileUtils.getDpProp(context, buttonProp.sideMarginId)
        val verticalPadding = TileUtils.getDpProp(context, buttonProp.heightId)

        val buttonPadding = ModifiersBuilders.Padding.Builder()
            .setStart(horizonPadding.value)
            .setEnd(horizonPadding.value)
            .setTop(verticalPadding.value)
            .setBottom(verticalPadding.value)
            .build()

        // Fixed 36 dp height for the spacer box, which sets the minimum height of the button face.
        val imageHeight = DimensionBuilders.dp(
            TileUtils.getDp(context, R.dimen.base_dimen_value_36))

        val buttonText = LayoutElementBuilders.Text.Builder()
            .setText(context.getString(buttonProp.buttonTextProperty.textId))
            .setMaxLines(1)
            .setOverflow(3)
            .setModifiers(ModifiersBuilders.Modifiers.Builder()
                .setPadding(buttonPadding)
                .build()
            )
            .setFontStyle(LayoutElementBuilders.FontStyle.Builder()
                .setSize(TileUtils.getSpProp(
                    context,
                    buttonProp.buttonTextProperty.sizeId,
                    buttonProp.buttonTextProperty.fontScaleValue)
                )
                .setWeight(buttonProp.buttonTextProperty.fontWeight)
                .setColor(TileUtils.getColorProp(context, buttonProp.buttonTextProperty.colorId))
                .build()
            )
            .build()

        // Expanded both ways, the background fills the text box, whose wrapped height is at least
        // the spacer's 36 dp; a Box overlays its children, so the label is drawn on top of the
        // image.
        val buttonIcon = LayoutElementBuilders.Image.Builder()
            .setResourceId(buttonProp.bgResourceProperty.resourceId)
            .setExpandedHeight()
            .setExpandedWidth()
            .build()

        val iconBox = LayoutElementBuilders.Box.Builder()
            .setHeight(imageHeight.value)
            .setWidth(DimensionBuilders.dp(TileUtils.getDp(context, buttonProp.widthId)).value)
            .build()

        val textBox = LayoutElementBuilders.Box.Builder()
            .setWidth(DimensionBuilders.dp(TileUtils.getDp(context, buttonProp.widthId)).value)
            .setWrappedHeight()
            .addContent(buttonIcon)
            .addContent(iconBox)
            .addContent(buttonText)
            .build()

        // The outer box is widthId wide and base_tile_touch_height tall; its LoadAction asks for a
        // tile reload with this id as the clicked id.
        return LayoutElementBuilders.Box.Builder()
            .setWidth(DimensionBuilders.dp(TileUtils.getDp(context, buttonProp.widthId)).value)
            .setHeight(DimensionBuilders.dp(TileUtils.getDp(context, R.dimen.base_tile_touch_height)).value)
            .addContent(textBox)
            .setVerticalAlignment(1)
            .setModifiers(ModifiersBuilders.Modifiers.Builder()
                .setClickable(ModifiersBuilders.Clickable.Builder()
                    .setId(id)
                    .setOnClick(ActionBuilders.LoadAction.Builder().build())
                    .build())
                .build())
            .build()
    }

    /**
     * Registers the background drawable under the same resource id the image in toLayout uses, so
     * BaseTileView.getResources can map it.
     */
    override val resources: List<Pair<String, Int>>
        get() = listOf(Pair(buttonProp.bgResourceProperty.resourceId, buttonProp.bgResourceProperty.iconDrawable))

    fun setOnClickListener(listener: () -> Unit) {
        LOG.i(TAG, "setOnClickListener")
        this.clickListener = listener
    }

    /**
     * With no listener set, a click only logs an error.
     */
    override fun onClicked() {
        LOG.i(TAG, "onClicked")
        this.clickListener?.invoke() ?: LOG.e(TAG, "clickListener is null")
    }

    companion object {
        private val TAG = "SHWearMonitor-" + TileButton::class.java.simpleName
    }
}
