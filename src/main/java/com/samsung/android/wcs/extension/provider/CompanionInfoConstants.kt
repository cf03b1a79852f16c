/*
 * Holds one content URI per companion device property, all under a single provider authority with
 * the content scheme and differing only in their one-segment path. CompanionInfo maps its string
 * keys to these values and queries them. The path of each URI equals the key that CompanionInfo
 * also uses to pick the row.
 */
package com.samsung.android.wcs.extension.provider

import android.net.Uri

/**
 * Each value is built once when the object is first accessed and then shared by all callers.
 */
object CompanionInfoConstants {
    /**
     * path() sets the whole path, so the result has a single segment such as device_bt_name after
     * the authority.
     */
    val URI_DEVICE_BT_NAME: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("device_bt_name").build()
    val URI_MODEL_NUMBER: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("model_number").build()
    val URI_VENDOR: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("vendor").build()
    val URI_SCREEN_WIDTH: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("screen_width").build()
    val URI_SCREEN_HEIGHT: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("screen_height").build()
    val URI_FBE_MODE: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("fbe_mode").build()
    val URI_PLUGIN_VERSION: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("plugin_version").build()
    val URI_MCC: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("mcc").build()
    val URI_MNC: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("mnc").build()
    /**
     * The constant name drops the device_ prefix, but the path keeps it, matching the
     * device_platform_version key in CompanionInfo.
     */
    val URI_PLATFORM_VERSION: Uri = Uri.Builder().scheme("content")
        .authority("com.samsung.android.wcs.extension.provider.companion").path("device_platform_version").build()
    val URI_SW_VERSION: Uri = Uri.Builder().scheme("content")
            .authority("com.samsung.android.wcs.extension.provider.companion").path("sw_version").build()
    val URI_SDK_VERSION: Uri = Uri.Builder().scheme("content")
            .authority("com.samsung.android.wcs.extension.provider.companion").path("sdk_version").build()
    val URI_CSC: Uri = Uri.Builder().scheme("content")
            .authority("com.samsung.android.wcs.extension.provider.companion").path("csc").build()
    val URI_ONE_NUMBER: Uri = Uri.Builder().scheme("content")
            .authority("com.samsung.android.wcs.extension.provider.companion").path("one_number").build()
    val URI_DEVICE_NAME: Uri = Uri.Builder().scheme("content")
            .authority("com.samsung.android.wcs.extension.provider.companion").path("device_name").build()
    /**
     * The authority string is repeated in every builder, so changing the provider means editing
     * each of these lines.
     */
    val URI_SIM_ISO_COUNTRY: Uri = Uri.Builder().scheme("content")
            .authority("com.samsung.android.wcs.extension.provider.companion").path("sim_iso_country").build()
}
