/*
 * Builds the tile shown when a calibration is stored and the phone app is installed, but the
 * current time has passed the calibration limit. It holds an icon, the app title, a one-line
 * expired-calibration notice and a wide learn-more button that opens BpMainActivity. initialize
 * adds its components in this sequence: spacer, icon, spacer, title, body text, button. The button
 * receives its click action before it is added. Apart from the body string, this view is the same
 * as the calibration view, including the button label, width and target activity.
 */
package com.samsung.android.shealthmonitor.bp.ui.tile.view

import android.content.Context
import android.content.Intent
import com.samsung.android.shealthmonitor.bp.R
import com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity
import com.samsung.android.shealthmonitor.bp.ui.tile.ResourceProvider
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

/**
 * context supplies dimensions, strings and font scaling to every component, and it also starts
 * BpMainActivity on tap.
 */
class BpRecalibrationTileView(private val context: Context) : BaseTileView() {

    companion object {
        private val TAG = "SHWearMonitor-" + BpRecalibrationTileView::class.java.simpleName
    }

    override fun initialize() {
        LOG.i(TAG, "init")

        // fontScale is for the button label, param for the body text, and fontSizeScale, computed
        // from the title string itself, for the title alone.
        val fontScale = TileUtils.getFontScaleFactorWithMaxScaleForSp(context, 1.1f)
        val param = TileUtils.getFixedSizeScaleFactorForDp(context)
        val fontSizeScale = TileUtils.getScaleFactorForBpTitle(context, R.string.shealth_monitor_bp_name_abb)

        // The spacers around the icon take the same BP tile dimension resources as the other two
        // views, keeping the icon's position identical across them.
        add(TileSpacer(context = context, id = "icon_top_spacer", widthId = R.dimen.bp_tile_icon_margin_top))
        add(
            TileImage(
                context = context,
                id = "icon",
                property = TileImageProperty(
                    widthId = R.dimen.bp_tile_icon_size,
                    property = ResourceProvider.iconResource
                )
            )
        )
        add(TileSpacer(context = context, id = "icon_bottom_spacer", widthId = R.dimen.bp_tile_title_margin_top))
        // The title's text, size, weight and scale are identical in all three BP tile views.
        add(
            TileText(
                context = context, id = "title", tileTextProperty = TileTextProperty(
                    textId = R.string.shealth_monitor_bp_name_abb,
                    sizeId = R.dimen.bp_tile_title,
                    colorId = R.color.white,
                    topPaddingId = R.dimen.base_dimen_value_12,
                    fontWeight = 500,
                    heightId = R.dimen.bp_tile_title_height,
                    fontScaleValue = fontSizeScale
                )
            )
        )
        // The expired-calibration string is the only element that differs from the calibration
        // view. It is limited to one line and scaled by the fixed-size factor.
        add(
            TileText(
                context = context,
                id = "body_text",
                tileTextProperty = TileTextProperty(
                    textId = R.string.bp_widget_calibration_expired,
                    sizeId = R.dimen.bp_tile_content,
                    colorId = R.color.white,
                    topPaddingId = R.dimen.base_dimen_value_12,
                    fontWeight = 400,
                    heightId = R.dimen.bp_tile_body_height,
                    fontScaleValue = param,
                    maxLine = 1
                )
            )
        )
        // The learn-more label and wide width match the calibration view; the measure view uses a
        // measure label and base_button_width.
        val bottomBtn = TileButton(
            context = context,
            id = "bottom_button", property = TileButtonProperty(
                buttonTextProperty = TileTextProperty(
                    textId = R.string.common_learn_more,
                    sizeId = R.dimen.base_dimen_value_15_sp,
                    colorId = R.color.white,
                    fontWeight = 500,
                    fontScaleValue = fontScale
                ),
                topPaddingId = R.dimen.base_dimen_value_36,
                sideMarginId = R.dimen.base_dimen_value_12,
                heightId = R.dimen.base_dimen_value_4,
                widthId = R.dimen.base_button_wide_width,
                bgResourceProperty = ResourceProvider.bottomButtonBgResource
            )
        )

        // NEW_TASK is needed because BpTile passes its applicationContext, which is not an
        // activity. CLEAR_TOP brings an existing BpMainActivity in the task forward by finishing
        // the activities above it.
        bottomBtn.setOnClickListener {
            val intent = Intent(ContextHolder.getContext(), BpMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        add(
            bottomBtn
        )
    }

    /**
     * Returns the same constant BpTile sets as the tile's resources version, so layout and
     * resources agree; each call is logged.
     */
    override fun getResourceVersion(): String {
        LOG.i(TAG, "getResourceVersion " + TileConstants.RES_VERSION)
        return TileConstants.RES_VERSION
    }
}
