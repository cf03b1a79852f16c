/*
 * Supplies the texts of the notification that asks the user to install the phone app, reading each
 * one from string resources on every access. The detail view is JSON built with Jackson: a
 * standard envelope whose paragraph list places the body text between two padding items of size
 * 13. The operation is the install enum name, which HealthMonitorNotificationManager puts on the
 * button's intent and matches in onReceive.
 */
package com.samsung.android.shealthmonitor.notification

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper
import com.samsung.android.shealthmonitor.base.R

internal class PhoneAppInstallNotification(val context: Context): Notification {
    override val title: String
        get() = context.getString(R.string.app_name)

    override val coverViewBody: String
        get() = context.getString(R.string.base_noti_phoneappinstall_body)

    override val detailViewBody: String
        get() {
            val mapper = ObjectMapper()
            return mapper
                .writeValueAsString(
                    LocalMessageExtraData.Builder(
                        paragraph = listOf(
                            PaddingType(
                                type = "padding",
                                size = 13
                            ),
                            CommonType(
                                type = "text",
                                content = context.getString(R.string.base_noti_phoneappinstall_body)
                            ),
                            PaddingType(
                                type = "padding",
                                size = 13
                            )
                        )
                    ).build()
                )
        }

    override val actionButtonName: String
        get() = context.getString(R.string.base_noti_phoneappinstall_action)

    /**
     * Must equal the name compared in onReceive, or the button has no effect.
     */
    override val operation: String
        get() = HealthMonitorNotificationManager.Operation.NOTIFICATION_ACTION_INSTALL_PHONE_APP.name
}
