package com.samsung.android.shealthmonitor.ihrn.util

object IhrnConstants {
    /** The phone's notification screen for an IHRN detection; the time of the request is appended. */
    const val IHRN_INTENT_NOTIFICATION_DEEP_LINK =
        "shealthmonitors://app.example/notification?type=IHRN&id=ihrn_detection&time="
}
