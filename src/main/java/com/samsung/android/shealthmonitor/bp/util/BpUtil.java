/*
 * Reads two display conditions: the watch's wrist-position global setting, and whether an RTL
 * layout is in effect while the default locale prints digits as ASCII 0-9.
 */
package com.samsung.android.shealthmonitor.bp.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;

import java.util.Locale;
import java.util.regex.Pattern;

public class BpUtil {
    private static final Pattern IS_ARABIC_NUMERALS = Pattern.compile("^[0-9]*?");

    public static boolean isSystemWristPositionLeft(Context context) {
        // A missing setting falls back to 0, so it counts as left.
        return Settings.Global.getInt(context.getContentResolver(), "setting_watch_device_wrist_position", 0) == 0;
    }

    public static boolean isNeedToChangeNumberLayoutDirectionWhenRTL(Configuration configuration) {
        // String.format of 0 in the default locale gives either "0" or a native digit, and
        // matches() needs the whole string to be ASCII digits.
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL && IS_ARABIC_NUMERALS.matcher(String.format(Locale.getDefault(), "%d", 0)).matches();
    }
}
