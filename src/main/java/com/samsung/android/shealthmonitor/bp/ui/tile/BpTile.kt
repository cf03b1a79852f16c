/*
 * Chooses and serves the blood pressure watch tile: onCreate picks one BaseTileView based on the
 * stored calibration time and whether the phone app is installed, then checks a background
 * service. Every later callback reuses that single view. onTileRequest builds a one-entry timeline
 * from the view's layout and forwards any tapped clickable id to it, while onResourcesRequest
 * serves the same view's resources. The view is chosen only in onCreate, so a change in
 * calibration status appears only after the service is created again.
 */
package com.samsung.android.shealthmonitor.bp.ui.tile

import android.util.Log
import androidx.wear.tiles.EventBuilders
import androidx.wear.tiles.LayoutElementBuilders
import androidx.wear.tiles.RequestBuilders
import androidx.wear.tiles.ResourceBuilders
import androidx.wear.tiles.TileBuilders
import androidx.wear.tiles.TileService
import androidx.wear.tiles.TimelineBuilders
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.samsung.android.shealthmonitor.bp.helper.BpSharedPreferenceHelper
import com.samsung.android.shealthmonitor.bp.ui.tile.view.BpCalibrationTileView
import com.samsung.android.shealthmonitor.bp.ui.tile.view.BpMeasureTileView
import com.samsung.android.shealthmonitor.bp.ui.tile.view.BpRecalibrationTileView
import com.samsung.android.shealthmonitor.bp.util.BpDateUtils
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.service.ServiceModuleManager
import com.samsung.android.shealthmonitor.ui.widget.tile.BaseTileView
import com.samsung.android.shealthmonitor.ui.widget.tile.TileConstants
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager

class BpTile : TileService() {
    /**
     * Set once in onCreate. The request callbacks read it, so they rely on the Service lifecycle
     * calling onCreate first.
     */
    private lateinit var tileView: BaseTileView

    companion object {
        private val TAG = "SHWearMonitor-" + BpTile::class.java.simpleName
    }

    /**
     * Starts ServiceModuleManager only when the stored on/off status equals "enable" and
     * IhrnService reports it is not scheduled; otherwise nothing happens.
     */
    private fun checkServices() {
        val isIhrnOn = IhrnSharedPreference().onOffStatus.compareTo("enable") == 0
        if (isIhrnOn && !IhrnService.isScheduled()) {
            Log.i("SHM-BpTile", "Calling ServiceModuleManager")
            ServiceModuleManager.start()
        }
    }

    private fun createTile() {
        val calibrationSuccessTime = BpSharedPreferenceHelper.getCalibrationSuccessTime()
        // calibration expires 28 days after the last successful calibration
        val calibrationLimitTime = BpDateUtils.getStartOfDayForElapsed(calibrationSuccessTime, 28)
        val currentTime = System.currentTimeMillis()
        // A stored time of zero or below means no successful calibration, and that case or a
        // missing phone app shows the calibration view whatever the time. With a stored time and
        // the app installed, the measure view shows until the current time passes the limit, then
        // the recalibration view; a current time exactly equal to the limit still shows measure.
        tileView = if (calibrationSuccessTime > 0 && ConnectionManager.getInstance().isMobileAppInstalled()) {
            if (currentTime > calibrationLimitTime) {
                BpRecalibrationTileView(applicationContext)
            } else {
                BpMeasureTileView(applicationContext)
            }
        } else {
            BpCalibrationTileView(applicationContext)
        }
    }

    override fun onCreate() {
        super.onCreate()
        LOG.i(TAG, "onCreate")
        createTile()
        checkServices()
    }

    override fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<TileBuilders.Tile> {
        LOG.i(TAG, "onTileRequest")

        // The layout is built before the click is forwarded, so any change the click makes cannot
        // appear in the layout returned by this call.
        val tileLayout = tileView.create()

        // check the requestParams which has the clicked element
        requestParams.state?.let {
            LOG.i(TAG, "it.lastClickableId:" + it.lastClickableId)
            tileView.onClicked(it.lastClickableId)
        } ?: let {
            LOG.i(TAG, "requestParams.state is null")
        }

        // The resources version is the same constant the views return from getResourceVersion, so
        // this layout and the resources from onResourcesRequest share one version.
        return Futures.immediateFuture(
            TileBuilders.Tile.Builder()
                .setResourcesVersion(TileConstants.RES_VERSION)
                .setTimeline(
                    TimelineBuilders.Timeline.Builder().addTimelineEntry(
                        TimelineBuilders.TimelineEntry.Builder().setLayout(
                            LayoutElementBuilders.Layout.Builder().setRoot(tileLayout).build()
                        ).build()
                    ).build()
                ).build()
        )
    }

    override fun onResourcesRequest(requestParams: RequestBuilders.ResourcesRequest): ListenableFuture<ResourceBuilders.Resources> {
        return Futures.immediateFuture(tileView.getResources())
    }

    override fun onTileEnterEvent(requestParams: EventBuilders.TileEnterEvent) {
        super.onTileEnterEvent(requestParams)
        LOG.i(TAG, "onTileEnterEvent")

        // Asks the system to request this tile again, so each entry onto the tile leads to a fresh
        // onTileRequest.
        TileService.getUpdater(applicationContext).requestUpdate(BpTile::class.java)
    }

    override fun onTileLeaveEvent(requestParams: EventBuilders.TileLeaveEvent) {
        super.onTileLeaveEvent(requestParams)
        LOG.i(TAG, "onTileLeaveEvent")
    }
}
