/*
 * Looks up a device property by a short key such as "vendor" or "mcc" and reads its string value
 * from a content provider. The key selects a URI from a map built once on first use. The same key
 * is then matched against the rows that URI returns, through ContentResolverUtil.
 */
package com.samsung.android.wcs.extension.provider

import android.content.ContentResolver
import android.net.Uri
import com.samsung.android.wcs.extension.provider.common.ContentResolverUtil

class CompanionInfo {
    companion object {
        private val LOG_TAG: String = CompanionInfo::class.java.simpleName
        /**
         * Each key here equals the path of its URI, so one string both picks the URI and selects
         * the matching row from the query result.
         */
        private val map by lazy {
            hashMapOf(Pair("device_bt_name", CompanionInfoConstants.URI_DEVICE_BT_NAME),
            Pair("model_number", CompanionInfoConstants.URI_MODEL_NUMBER),
            Pair("vendor", CompanionInfoConstants.URI_VENDOR),
            Pair("screen_width", CompanionInfoConstants.URI_SCREEN_WIDTH),
            Pair("screen_height", CompanionInfoConstants.URI_SCREEN_HEIGHT),
            Pair("fbe_mode", CompanionInfoConstants.URI_FBE_MODE),
            Pair("plugin_version", CompanionInfoConstants.URI_PLUGIN_VERSION),
            Pair("mcc", CompanionInfoConstants.URI_MCC),
            Pair("mnc", CompanionInfoConstants.URI_MNC),
            Pair("device_platform_version", CompanionInfoConstants.URI_PLATFORM_VERSION),
            Pair("sw_version", CompanionInfoConstants.URI_SW_VERSION),
            Pair("sdk_version", CompanionInfoConstants.URI_SDK_VERSION),
            Pair("csc", CompanionInfoConstants.URI_CSC),
            Pair("one_number", CompanionInfoConstants.URI_ONE_NUMBER),
            Pair("device_name", CompanionInfoConstants.URI_DEVICE_NAME),
            Pair("sim_iso_country", CompanionInfoConstants.URI_SIM_ISO_COUNTRY))
        }

        fun getString(resolver: ContentResolver, key : String?): String? {
            // A null or unmapped key yields null without any query being made.
            return map[key]?.let {
                ContentResolverUtil.getString(resolver, it, key)
            }
        }
    }
}
