/*
 * Builds the ECG tile layout shown while setup is incomplete, when EcgTile finds the mobile app
 * missing, terms not accepted or no wrist position stored. initialize appends a spacer, the icon,
 * another spacer, the app name, an onboarding guide and a learn-more button to this BaseTileView
 * in that sequence; EcgTile later calls create and getResources on it. The button opens
 * EcgMainActivity, the same screen the measure view opens. Text uses baseui_white, and the button
 * is wider than in EcgMeasureTileView.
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

class EcgOnBoardingTileView(private val context: Context) : BaseTileView() {
    override fun initialize() {
        LOG.i(TAG, "init")

        val contents = this
        // Used only for the button label, passed 1.1f; title and body sizes come from
        // dynamicBodyContentsSize.
        val dynamicFontScale = TileUtils.getFontScaleFactorWithMaxScaleForSp(context, 1.1f)
        val dynamicBodyContentsSize = TileUtils.getFixedSizeScaleFactorForDp(context)

        // Spacer and image ids and dimensions are identical to the measure view, so both tiles
        // place the icon the same way.
        contents.add(
            TileSpacer(
                context,
                "icon_top_spacer",
                R.dimen.ecg_tile_icon_margin_top
            )
        )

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

        // Colored baseui_white, whereas EcgMeasureTileView uses R.color.white for the same title.
        contents.add(
            TileText(
                context,
                "title",
                TileTextProperty(
                    R.string.ecg_app_name,
                    R.dimen.base_dimen_value_28,
                    R.color.baseui_white,
                    R.dimen.base_dimen_value_12,
                    500,
                    R.dimen.ecg_tile_title_height,
                    dynamicBodyContentsSize
                )
            )
        )

        // Shows the onboarding guide string instead of the measurement guide, capped at two lines
        // by maxLine = 2.
        contents.add(
            TileText(
                context,
                "body_text",
                TileTextProperty(
                    R.string.ecg_app_widget_onboarding_guide,
                    R.dimen.base_dimen_value_14,
                    R.color.baseui_white,
                    R.dimen.base_dimen_value_12,
                    400,
                    R.dimen.ecg_tile_guide_height,
                    dynamicBodyContentsSize,
                    verticalAlignment = 1,
                    maxLine = 2
                )
            )
        )

        // The learn-more label gets base_button_wide_width and base_dimen_value_12 where the
        // record button uses base_button_width and base_dimen_value_20.
        val button = TileButton(
            context,
            "bottom_button",
            TileButtonProperty(
                TileTextProperty(
                    R.string.common_learn_more,
                    R.dimen.base_dimen_value_15_sp,
                    R.color.baseui_white,
                    fontWeight = 500,
                    fontScaleValue = dynamicFontScale
                ),
                R.dimen.base_dimen_value_36,
                R.dimen.base_dimen_value_12,
                R.dimen.base_dimen_value_4,
                R.dimen.base_button_wide_width,
                ResourceProvider.bottomButtonBgResource
            )
        )

        button.setOnClickListener {
            val intent = Intent(
                ContextHolder.getContext(),
                EcgMainActivity::class.java
            )
            // Launched from a non-activity context, so NEW_TASK is needed; CLEAR_TOP reuses an
            // EcgMainActivity already in its task by closing the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        contents.add(button)
    }

    /**
     * Same version string as the measure view, so switching views does not change the resources
     * version EcgTile reports.
     */
    override fun getResourceVersion(): String {
        LOG.i(TAG, "getResourceVersion " + TileConstants.RES_VERSION)
        return TileConstants.RES_VERSION
    }

    companion object {
        private val TAG = "SHWearMonitor-" + EcgOnBoardingTileView::class.java.simpleName
    }
}
