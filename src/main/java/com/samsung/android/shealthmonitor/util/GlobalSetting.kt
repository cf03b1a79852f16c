/*
 * Reads device-wide flags from Settings.Global to decide whether an alert may be shown and whether
 * kids mode is on. Each call queries the content resolver again, so results follow the current
 * values and nothing is cached.
 */
package com.samsung.android.shealthmonitor.util

import android.content.Context
import android.provider.Settings

class GlobalSetting(private val context: Context) {
    companion object {
        private val TAG = "SHWearMonitor-" + GlobalSetting::class.java.simpleName
        private const val ZEN_MODE = "zen_mode"
        private const val BED_TIME_MODE = "setting_bedtime_mode_running_state"
        private const val KIDS_MODE = "setting_kids_mode_state"
    }

    /**
     * Alerts are allowed only when zen mode, bedtime mode and theater mode all read 0. A key that
     * is absent reads as 0.
     */
    fun isAbleToLaunchAlert(): Boolean {
        // The theater mode key is written inline rather than as a companion constant, and it is
        // not printed in the log line below.
        val isTheaterMode = Settings.Global.getInt(
            context.contentResolver,
            "setting_theater_mode_on", 0
        )
        val zenMode = Settings.Global.getInt(
            context.contentResolver,
            ZEN_MODE, 0
        )
        val bedTimeMode = Settings.Global.getInt(
            context.contentResolver,
            BED_TIME_MODE, 0
        )
        LOG.i(TAG, "checkDoNotDisturbMode $zenMode, bedTimeMode $bedTimeMode")
        return zenMode == 0 && bedTimeMode == 0 && isTheaterMode == 0
    }

    /**
     * Only the exact value 1 counts as enabled; an absent key reads 0, and any other value returns
     * false.
     */
    fun isKidsModeEnabled(): Boolean {
        return Settings.Global.getInt(
            context.contentResolver,
            KIDS_MODE, 0
        ) == 1
    }
}
