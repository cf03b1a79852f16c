/*
 * Serves the ECG Wear OS tile: on creation it may start the background service module and chooses
 * one of two tile views, then answers each tile request with a single-entry timeline built from
 * that view and each resources request with that view's resources. The view is chosen once in
 * onCreate and shared by every later callback, so tile and resources requests depend on onCreate
 * having run first. Entering the tile asks the system for a fresh tile request, so the layout is
 * rebuilt whenever the tile becomes visible.
 */
package com.samsung.android.shealthmonitor.ecg.ui.tile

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
import com.samsung.android.shealthmonitor.ecg.helper.EcgSharedPreferenceHelper
import com.samsung.android.shealthmonitor.ecg.ui.tile.view.EcgMeasureTileView
import com.samsung.android.shealthmonitor.ecg.ui.tile.view.EcgOnBoardingTileView
import com.samsung.android.shealthmonitor.ihrn.control.IhrnService
import com.samsung.android.shealthmonitor.ihrn.util.IhrnSharedPreference
import com.samsung.android.shealthmonitor.service.ServiceModuleManager
import com.samsung.android.shealthmonitor.ui.widget.tile.BaseTileView
import com.samsung.android.shealthmonitor.ui.widget.tile.TileConstants
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.wearable.manager.ConnectionManager

class EcgTile : TileService() {
    /**
     * Assigned only in onCreate, so the onboarding-versus-measure choice stays fixed for this
     * service instance even if the setup state changes while it lives.
     */
    private lateinit var tileView: BaseTileView

    override fun onCreate() {
        super.onCreate()
        LOG.i(TAG, "onCreate")

        checkServices()

        // Any one failing check selects onboarding: with the mobile app installed and terms
        // accepted but no wrist position saved, the result is still EcgOnBoardingTileView; all
        // three checks must pass for the measure view.
        tileView = if (!ConnectionManager.getInstance().isMobileAppInstalled() ||
            !EcgSharedPreferenceHelper.getTermsAndConditionComplete() ||
            EcgSharedPreferenceHelper.getWristPosition().isEmpty()) {
            EcgOnBoardingTileView(applicationContext)
        } else {
            EcgMeasureTileView(applicationContext)
        }
    }

    /**
     * Starts ServiceModuleManager only when the IHRN on/off preference equals exactly "enable" and
     * IhrnService reports that it is not scheduled; any other preference value skips the start.
     */
    private fun checkServices() {
        val sharedPreference = IhrnSharedPreference()
        var enableIhrn = (sharedPreference.onOffStatus == "enable")

        if (enableIhrn) {
            if (!IhrnService.isScheduled()) {
                Log.i("SHM-EcgTile", "Calling ServiceModuleManager")
                ServiceModuleManager.start()
            }
        }
    }

    override fun onTileRequest(requestParams: RequestBuilders.TileRequest): ListenableFuture<TileBuilders.Tile> {
        LOG.i(TAG, "onTileRequest")
        val element = tileView.create()

        // state is null when the request carries no state; then no click id reaches the view and
        // only the layout is returned.
        requestParams.state?.let {
            LOG.i(TAG, "it.lastClickableId:" + it.lastClickableId)
            tileView.onClicked(it.lastClickableId)
        } ?: kotlin.run {
            LOG.i(TAG, "requestParams.state is null")
        }

        // One timeline entry with no validity period, so this layout stays on screen until the
        // next tile request; its resources version is what the system uses when asking
        // onResourcesRequest for images.
        val tile = TileBuilders.Tile.Builder()
            .setResourcesVersion(TileConstants.RES_VERSION)
            .setTimeline(
                TimelineBuilders.Timeline.Builder()
                    .addTimelineEntry(
                        TimelineBuilders.TimelineEntry.Builder()
                            .setLayout(
                                LayoutElementBuilders.Layout.Builder()
                                    .setRoot(element).build()
                            ).build()
                    ).build()
            ).build()

        // Everything is computed synchronously, so the returned future is already complete.
        val tileFuture = Futures.immediateFuture(tile)
        LOG.i(TAG, "onTileRequest")
        return tileFuture
    }

    override fun onResourcesRequest(requestParams: RequestBuilders.ResourcesRequest): ListenableFuture<ResourceBuilders.Resources> {
        // Comes from the same tileView used by onTileRequest, so the served resources belong to
        // the layout that was sent.
        val resources = tileView.getResources()
        val resourcesFuture = Futures.immediateFuture(resources)
        LOG.i(TAG, "onResourcesRequest")
        return resourcesFuture
    }

    override fun onTileEnterEvent(requestParams: EventBuilders.TileEnterEvent) {
        super.onTileEnterEvent(requestParams)
        LOG.i(TAG, "onTileEnterEvent")

        // Requesting an update for this same tile class makes the system call onTileRequest again.
        val tileUpdateRequester = TileService.getUpdater(applicationContext)
        tileUpdateRequester.requestUpdate(EcgTile::class.java)
    }

    override fun onTileLeaveEvent(requestParams: EventBuilders.TileLeaveEvent) {
        super.onTileLeaveEvent(requestParams)
        LOG.i(TAG, "onTileLeaveEvent")
    }

    companion object {
        private val TAG = "SHWearMonitor-" + EcgTile::class.java.simpleName
    }
}
