/*
 * Posts and clears the single "new ECG record" notification, which is identified by its tag
 * together with id 1005. showNotification builds only that tag and logs any other. Its tap action
 * opens an activity that is loaded by class name, with that activity's parent stack behind it.
 * removeNotification cancels the notification only if it is currently active.
 */
package com.samsung.android.shealthmonitor.ecg.helper

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.TaskStackBuilder

import com.samsung.android.shealthmonitor.ecg.R
import com.samsung.android.shealthmonitor.helper.ContextHolder
import com.samsung.android.shealthmonitor.util.LOG
import com.samsung.android.shealthmonitor.util.NotificationHelper

object EcgNotificationHelper {
    fun showNotification(context: Context, notificationTag: String) {
        LOG.i("NotificationHelper", " [showNotification] notificationId : $notificationTag")
        // Only this one tag is handled; any other value just logs an error and posts nothing.
        when (notificationTag) {
            "ECG_NOTIFICATION_TAG_NEW_RECORD" -> {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val newRecordTitle = context.getString(R.string.notification_ecg_data_sync_title)
                val newRecordDescription =
                    context.getString(R.string.notification_ecg_data_sync_description)
                val newRecordNotification = getNewRecordNotification(
                    context,
                    newRecordTitle,
                    newRecordDescription,
                    null
                )
                // This tag and id pair must stay identical to the pair that removeNotification
                // looks for.
                notificationManager.notify(
                    "ECG_NOTIFICATION_TAG_NEW_RECORD",
                    1005,
                    newRecordNotification
                )
            }
            else -> {
                LOG.e("NotificationHelper", " [showNotification] Not supported notificationId")
            }
        }
    }

    private fun getNewRecordNotification(
        context: Context,
        title: String,
        description: String,
        subDescription: String?,
    ): Notification {
        // The detail activity is resolved by reflection. If the class is absent, the
        // ClassNotFoundException is logged and rethrown as an AssertionError, which propagates out
        // of showNotification.
        return try {
            val clzName = "com.samsung.android.shealthmonitor.ecg.ui.activity.SHealthMonitorEcgItemDetailActivity"
            // The intent is built with ContextHolder's context, not the context passed in.
            val intent = Intent(ContextHolder.getContext(), Class.forName(clzName))
            // CLEAR_TOP reuses a running instance of the activity and finishes the activities
            // above it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val taskStackBuilder = TaskStackBuilder.create(context)
            // This adds the activity's declared parent activities below it, so Back moves through
            // them rather than exiting.
            taskStackBuilder.addNextIntentWithParentStack(intent)
            val resultPendingIntent: PendingIntent? =
                taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            NotificationHelper.getRecordNotification(
                context, title, description, subDescription,
                resultPendingIntent, "#FF4B69"
            )
        } catch (e: ClassNotFoundException) {
            LOG.e("NotificationHelper", " Exception : class not found = $e")
            throw AssertionError(e.toString())
        }
    }

    fun removeNotification(context: Context) {
        val manager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The manager returns only the notifications this app has posted that are still showing.
        val activeNotifications = manager.activeNotifications
        for (notification in activeNotifications) {
            // Both tag and id must match. The loop stops after the first cancel, since this pair
            // can name only one notification.
            if (notification.tag == "ECG_NOTIFICATION_TAG_NEW_RECORD" &&
                notification.id == 1005
            ) {
                manager.cancel("ECG_NOTIFICATION_TAG_NEW_RECORD", 1005)
                break
            }
        }
    }
}
