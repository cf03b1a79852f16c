/*
 * Holds the tile resource version, set to the app version name.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile

import com.samsung.android.shealthmonitor.util.Utils

internal class TileConstants {
    companion object {
        val RES_VERSION: String = Utils.getAppVersionName()
    }
}
