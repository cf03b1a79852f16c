/*
 * Builds the ECG tile layout shown once setup is complete: an icon framed by spacers, the app
 * name, a guide text and a record button that opens EcgMainActivity. initialize appends these
 * components to this BaseTileView in that sequence, and EcgTile then calls create and getResources
 * on it. The title and body sizes take a fixed-size scale factor from the context, while the
 * button label takes a font-scale factor. Apart from text color, strings and the button's width
 * and one dimension, the layout matches EcgOnBoardingTileView.
 */
package com.samsung.android.shealthmonitor.ecg.ui.tile.view

import android.content.Context
import android.content.Intent
import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity
import com.samsung.android.shealthmonitor.ecg.ui.tile.ResourceProvider
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.ui.widget.tile.BaseTileView
import com.samsung.android.shealthmonitor.ui.widget.tile.TileConstants
import com.samsung.android.shealthmonitor.ui.widget.tile.component.TileButton
import com.samsung.android.shealthmonitor.ui.widget.tile.component.TileButtonProperty
import com.samsung.android.shealthmonitor.ui.widget.tile.component.TileImage
import com.samsung.android.shealthmonitor.ui.widget.tile.component.TileImageProperty
import com.samsung.android.shealthmonitor.ui.widget.tile.component.TileSpacer
import com.samsung.android.shealthmonitor.ui.widget.tile.component.TileText
import com.samsung.android.shealthmonitor.ui.widget.tile.component.TileTextProperty
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.TileUtils

class EcgMeasureTileView(private val context: Context) : BaseTileView() {
    override fun initialize() {
        LOG.i(TAG, "init")

        val contents = this
        // Passed 1.1f and used only by the button label; the title and body below take
        // dynamicBodyContentsSize instead.
        val dynamicFontScale = TileUtils.getFontScaleFactorWithMaxScaleForSp(context, 1.1f)
        val dynamicBodyContentsSize = TileUtils.getFixedSizeScaleFactorForDp(context)

        // Component ids are the same as in EcgOnBoardingTileView, so an id alone does not tell
        // which view produced an element.
        contents.add(
            TileSpacer(
                context,
                "icon_top_spacer",
                R.dimen.ecg_tile_icon_margin_top
            )
        )

        // The image comes from ResourceProvider.iconResource, so its id must also appear in what
        // getResources serves for the icon to render.
        contents.add(
            TileImage(
                context,
                "icon",
                TileImageProperty(
                    R.dimen.ecg_tile_icon_size,
                    ResourceProvider.iconResource
                )
            )
        )

        contents.add(
            TileSpacer(
                context,
                "icon_bottom_spacer",
                R.dimen.ecg_tile_title_margin_top
            )
        )

        contents.add(
            TileText(
                context,
                "title",
                TileTextProperty(
                    R.string.ecg_app_name,
                    R.dimen.base_dimen_value_28,
                    R.color.white,
                    R.dimen.base_dimen_value_12,
                    500,
                    R.dimen.ecg_tile_title_height,
                    dynamicBodyContentsSize
                )
            )
        )

        // maxLine = 2 keeps the measurement guide to at most two lines.
        contents.add(
            TileText(
                context,
                "body_text",
                TileTextProperty(
                    R.string.ecg_app_widget_guide,
                    R.dimen.base_dimen_value_14,
                    R.color.white,
                    R.dimen.base_dimen_value_12,
                    400,
                    R.dimen.ecg_tile_guide_height,
                    dynamicBodyContentsSize,
                    verticalAlignment = 1,
                    maxLine = 2
                )
            )
        )

        // Compared with the onboarding button, this one uses base_button_width instead of
        // base_button_wide_width and base_dimen_value_20 instead of base_dimen_value_12.
        val button = TileButton(
            context,
            "bottom_button",
            TileButtonProperty(
                TileTextProperty(
                    R.string.ecg_app_widget_record_button,
                    R.dimen.base_dimen_value_15_sp,
                    R.color.white,
                    fontWeight = 500,
                    fontScaleValue = dynamicFontScale
                ),
                R.dimen.base_dimen_value_36,
                R.dimen.base_dimen_value_20,
                R.dimen.base_dimen_value_4,
                R.dimen.base_button_width,
                ResourceProvider.bottomButtonBgResource
            )
        )

        button.setOnClickListener {
            val intent = Intent(
                ContextHolder.getContext(),
                EcgMainActivity::class.java
            )
            // NEW_TASK is required because context is not an activity here (EcgTile passes its
            // application context); CLEAR_TOP closes any activities above an existing
            // EcgMainActivity in its task rather than stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        contents.add(button)
    }

    /**
     * Returns the same TileConstants.RES_VERSION that EcgTile sets on every tile, so layout and
     * resources share one version.
     */
    override fun getResourceVersion(): String {
        LOG.i(TAG, "getResourceVersion " + TileConstants.RES_VERSION)
        return TileConstants.RES_VERSION
    }

    companion object {
        private val TAG = "SHWearMonitor-" + EcgMeasureTileView::class.java.simpleName
    }
}
